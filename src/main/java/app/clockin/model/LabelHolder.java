/*
 * Wraps one label string, given at construction and read through getLabel or the public field.
 */
package app.clockin.model;

/**
 * 标签持有者
 */
public class LabelHolder {
    /**
     * 标签字段
     */
    public String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
