/*
 * Mutable holder for one settings-list row. Title and subtitle are public and also reachable
 * through getters and setters, and either stays null until set.
 */
package app.clockin.model;

/**
 * 设置项: a row of the settings list, its title and the value shown beside it.
 */
public class SettingItem {
    public String title;
    public String subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
