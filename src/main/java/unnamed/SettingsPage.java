/*
 * The settings pages, in the order SettingsCatalog lists their entries. Each page has the id its
 * route `settings/{page}` uses, a title resource and an optional hint resource; written from
 * SettingsCatalog's calls (buildEntry reads id, titleRes and hintRes).
 */
package unnamed;

import com.melneno.app.R;

public enum SettingsPage implements ShareLink {
    ACCOUNT("account", R.string.accounts_title, R.string.accounts_page_hint),
    PRIVACY("privacy", R.string.settings_label_privacy, null),
    RELAYS("relays", R.string.settings_relays, null),
    MESSAGES("messages", R.string.messages_title, R.string.settings_dm_relays_sub),
    SEARCH("search", R.string.settings_search_relays, R.string.settings_search_relays_hint),
    MONERO("monero", R.string.settings_page_monero, null),
    NOTIFICATIONS("notifications", R.string.tab_notifications, null),
    MEDIA("media", R.string.settings_page_media, null),
    REACTIONS("reactions", R.string.settings_reactions, R.string.settings_reactions_hint),
    TRANSLATION("translation", R.string.settings_page_translation, null),
    APPEARANCE("appearance", R.string.settings_page_appearance, null),
    HELP("help", R.string.settings_page_help, null);

    public final String id;
    public final int titleRes;
    public final Integer hintRes;
    /** id and titleRes under R8's field names, which the settings screens read. */
    public final String o;
    public final int p;

    SettingsPage(String id, int titleRes, Integer hintRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.hintRes = hintRes;
        this.o = id;
        this.p = titleRes;
    }
}
