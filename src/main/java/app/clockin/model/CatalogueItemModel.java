/*
 * Carries one catalogue entry as two strings, a title and an image value, each reachable both as a
 * public field and through its getter and setter.
 */
package app.clockin.model;

/**
 * 目录项数据
 */
public class CatalogueItemModel {

    /**
     * 标题文本
     */
    public String catalogueTitleText;
    /**
     * 图标图片
     */
    public String catalogueAvatarImage;

    public String getCatalogueAvatarImage() {
        return catalogueAvatarImage;
    }

    public String getCatalogueTitleText() {
        return catalogueTitleText;
    }

    public void setCatalogueAvatarImage(String catalogueAvatarImage) {
        this.catalogueAvatarImage = catalogueAvatarImage;
    }

    public void setCatalogueTitleText(String catalogueTitleText) {
        this.catalogueTitleText = catalogueTitleText;
    }

    @Override
    public String toString() {
        // Both values are quoted in the output, so a null prints as 'null' inside quotes and an
        // empty string prints as ''.
        return "CatalogueItemModel{" +
                "catalogueTitleText='" + catalogueTitleText + '\'' +
                ", catalogueAvatarImage='" + catalogueAvatarImage + '\'' +
                '}';
    }
}
