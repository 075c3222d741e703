/*
 * Reads a settings search query as the settings page it names (SettingsPage id, case and
 * surrounding whitespace ignored); null when it names none.
 */
package unnamed;

public final class ShareLinkParser {
    private ShareLinkParser() {
    }

    public static ShareLink parse(String query) {
        if (query == null) return null;
        String id = query.trim().toLowerCase(java.util.Locale.ROOT);
        for (SettingsPage page : SettingsPage.values()) {
            if (page.id.equals(id)) return page;
        }
        return null;
    }
}
