/*
 * Two public mutable strings set by the constructor. Nothing checks them, so either may be null.
 */
package app.common;

/**
 * A name and its value: a form field NetworkUtil posts, or a row's label and value text in
 * ListAdapter.
 */
public class ListItem {
    public String key;
    public String value;

    public ListItem(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
