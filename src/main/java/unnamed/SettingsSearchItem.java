/*
 * A setting as the settings search shows and ranks it: the catalogue entry, its title and summary
 * in the device's language, and its page's title as the category. The result list
 * (ScreenLambda's results) reads it as its row (cq5): the hit (the entry's id and entry), the
 * title, the summary under a page hit and under an entry hit (none when empty).
 */
package unnamed;

public final class SettingsSearchItem extends cq5 {
    public final SettingsIndex.SettingsEntry entry;
    public final String title;
    public final String summary;
    public final String category;

    public SettingsSearchItem(SettingsIndex.SettingsEntry entry, String title, String summary, String category) {
        super(new SettingsSearchHit(entry.setting.id, entry.setting), title, summary, summary.isEmpty() ? null : summary);
        this.entry = entry;
        this.title = title;
        this.summary = summary;
        this.category = category;
    }
}
