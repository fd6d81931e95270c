package unnamed;

/**
 * One promoted app of the welcome screen's list: its name, store link, account link and icon URL.
 * Plain fields, so Gson can store lists of it in the SharedPreferences cache.
 */
public class AppItem {

    /**
     * Gson uses the field names as JSON keys in the cache, so renaming a field drops its value
     * from lists already stored.
     */
    private String name;
    private String link;
    private String accountLink;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setAccountLink(String accountLink) {
        this.accountLink = accountLink;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
