/*
 * Holds two strings; only firstText has a setter, so secondText is written through its public
 * field.
 */
package app.clockin.model;

public class TextPairModel {
    public String firstText;
    public String secondText;

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }
}
