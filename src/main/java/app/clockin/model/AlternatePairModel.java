/*
 * Holds a left and a right string; both have getters, but leftText has no setter and is written
 * through its public field.
 */
package app.clockin.model;

/**
 * 成对出现的模型类型封装
 */
public class AlternatePairModel {
    /**
     * 左侧文本
     */
    public String leftText;
    /**
     * 右侧文本
     */
    public String rightText;

    public String getRightText() {
        return rightText;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
