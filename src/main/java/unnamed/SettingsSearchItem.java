/*
 * A setting as the settings search shows and ranks it: the catalogue entry, its title and summary
 * in the device's language, and its page's title as the category.
 */
package unnamed;

public final class SettingsSearchItem {
    public final SettingsIndex.SettingsEntry entry;
    public final String title;
    public final String summary;
    public final String category;

    public SettingsSearchItem(SettingsIndex.SettingsEntry entry, String title, String summary, String category) {
        this.entry = entry;
        this.title = title;
        this.summary = summary;
        this.category = category;
    }
}
