/*
 * Wraps one string, set by the constructor and read by getValue.
 */
package app.clockin.model;

/**
 * 值持有者
 */
public class ValueHolder {
    public String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
