/*
 * g56: R8's name of the settings page enum, which the build knows as SettingsPage; its constants
 * are reachable under this name too (g56.HELP), and the pages' route ids and titles under R8's
 * field names (SettingsPage.o, SettingsPage.p).
 */
package unnamed;

public final class g56 {
    public static final SettingsPage ACCOUNT = SettingsPage.ACCOUNT;
    public static final SettingsPage PRIVACY = SettingsPage.PRIVACY;
    public static final SettingsPage RELAYS = SettingsPage.RELAYS;
    public static final SettingsPage MESSAGES = SettingsPage.MESSAGES;
    public static final SettingsPage SEARCH = SettingsPage.SEARCH;
    public static final SettingsPage MONERO = SettingsPage.MONERO;
    public static final SettingsPage NOTIFICATIONS = SettingsPage.NOTIFICATIONS;
    public static final SettingsPage MEDIA = SettingsPage.MEDIA;
    public static final SettingsPage REACTIONS = SettingsPage.REACTIONS;
    public static final SettingsPage TRANSLATION = SettingsPage.TRANSLATION;
    public static final SettingsPage APPEARANCE = SettingsPage.APPEARANCE;
    public static final SettingsPage HELP = SettingsPage.HELP;

    private g56() {
    }
}
