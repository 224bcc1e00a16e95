package com.midaza.safefolder.securefolder.model;

import java.io.Serializable;

/**
 * A lock-screen theme, stored in the preferences as Gson JSON (one object for the chosen theme,
 * an array for the theme list). JSON keys are the field names: name, pic, packageName,
 * themeColor, local and selected.
 *
 * <p>A local theme's name is the prefix of its mipmaps (name + "_bg", "_selected", "_normal",
 * "_wrong") and pic is the mipmap name of its thumbnail. For a server theme, pic is the thumbnail
 * URL and packageName is the package that must be installed before it can be applied;
 * themeColor is a colour string for Color.parseColor, e.g. "#2196F3".
 *
 * <p>Equality uses name and packageName only, so the saved theme (stored with selected set)
 * still matches its entry in the list. Serializable because the lock settings snapshot that
 * holds it is.
 */
public class Theme implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String pic;
    private String packageName;
    private String themeColor;
    private boolean local;
    private boolean selected;

    public Theme() {
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Theme)) {
            return false;
        }
        Theme other = (Theme) o;
        return (name == null ? other.name == null : name.equals(other.name))
                && (packageName == null ? other.packageName == null : packageName.equals(other.packageName));
    }

    @Override
    public int hashCode() {
        int result = name == null ? 0 : name.hashCode();
        return 31 * result + (packageName == null ? 0 : packageName.hashCode());
    }
}
