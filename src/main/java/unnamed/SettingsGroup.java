/*
 * The settings pages as the settings header and icon composables of SettingsScreensKt see them:
 * the same pages in the same order as SettingsPage (SettingsIcon picks a page's icon by ordinal),
 * each with the page whose icon it shares when it sits in no display group of its own (the
 * direct-message and search relay pages belong with the relays).
 */
package unnamed;

public enum SettingsGroup {
    ACCOUNT(SettingsPage.ACCOUNT, null),
    PRIVACY(SettingsPage.PRIVACY, null),
    RELAYS(SettingsPage.RELAYS, null),
    MESSAGES(SettingsPage.MESSAGES, RELAYS),
    SEARCH(SettingsPage.SEARCH, RELAYS),
    MONERO(SettingsPage.MONERO, null),
    NOTIFICATIONS(SettingsPage.NOTIFICATIONS, null),
    MEDIA(SettingsPage.MEDIA, null),
    REACTIONS(SettingsPage.REACTIONS, null),
    TRANSLATION(SettingsPage.TRANSLATION, null),
    APPEARANCE(SettingsPage.APPEARANCE, null),
    HELP(SettingsPage.HELP, null);

    /** The catalogue page of this group. */
    public final SettingsPage page;
    /** The group whose header this one shows, or null when it shows its own. */
    public final SettingsGroup parent;

    SettingsGroup(SettingsPage page, SettingsGroup parent) {
        this.page = page;
        this.parent = parent;
    }

    /** The group of a catalogue page. */
    public static SettingsGroup of(SettingsPage page) {
        return values()[page.ordinal()];
    }
}
