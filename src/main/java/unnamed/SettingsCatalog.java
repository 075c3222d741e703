/*
 * Declares two fixed tables at class load: pages arranged in display groups, and a flat list of
 * searchable settings entries. Each page's block of entries begins with a page-level entry made by
 * buildEntry, which takes its title and hint from the page itself. Specific entries follow, built
 * directly with their own id, resources, keywords and action. Both tables come from
 * ComposeUiHelpers list builders and are shared as static finals.
 */
package unnamed;

import com.melneno.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Settings pages grouped for display, and the searchable settings entries with their keywords.
 */
public abstract class SettingsCatalog {
    /**
     * Three groups in display order hold 3, 4 and 1 pages. ACCOUNT, MESSAGES, SEARCH and REACTIONS
     * have entries in settings but sit in no group, and HELP is the only single-page group. A page
     * added to SettingsPage shows up in grouped display only if it is listed here.
     */
    public static final List groups = CollectionsKt.listOf(new List[]{CollectionsKt.listOf(new SettingsPage[]{SettingsPage.PRIVACY, SettingsPage.RELAYS, SettingsPage.MONERO}), CollectionsKt.listOf(new SettingsPage[]{SettingsPage.NOTIFICATIONS, SettingsPage.MEDIA, SettingsPage.TRANSLATION, SettingsPage.APPEARANCE}), CollectionsKt.listOf(SettingsPage.HELP)});

    static {
        // Flattens the grouped pages; the result is not kept.
        ArrayList allPages = new ArrayList<>();
        // Static initializers run in text order, so groups must stay declared above this block for
        // the iteration to see the built list rather than an unset field.
        Iterator iterator = groups.iterator();
        while (iterator.hasNext()) {
            // Appends each group's pages in order, so allPages ends with 3 + 4 + 1 = 8 pages,
            // starting at PRIVACY and ending at HELP.
            CollectionsKt.addAll(allPages, (Iterable) iterator.next());
        }
    }

    /**
     * Entries run page by page: ACCOUNT, PRIVACY, RELAYS, MESSAGES, SEARCH, MONERO, NOTIFICATIONS,
     * MEDIA, REACTIONS, TRANSLATION, APPEARANCE, HELP. Each detailed entry passes an id, its page,
     * a title resource, a hint resource or null, a keyword list mixing English and German terms,
     * and an action. Most actions are EntryAction(19); some account and MONERO entries use other
     * EntryAction codes, and two entries use EntryAction 30 and 31. Explicit ids start
     * with "settings-" except "appearance-language". A new entry belongs after its page's
     * buildEntry line to keep this grouping.
     */
    public static final List<SettingEntry> settings = CollectionsKt.listOf(new SettingEntry[]{SettingsCatalog.buildEntry(SettingsPage.ACCOUNT, "key", "nsec", "npub", "amber", "konto", "schlüssel", "login"), new SettingEntry("settings-show-key", SettingsPage.ACCOUNT, R.string.settings_show_key, null, CollectionsKt.listOf(new String[]{"nsec", "private key", "schlüssel", "backup"}), new EntryAction((byte) 23)), new SettingEntry("settings-amber-renew", SettingsPage.ACCOUNT, R.string.settings_amber_renew, null, CollectionsKt.listOf(new String[]{"signer", "permission", "berechtigung"}), new EntryAction((byte) 24)), SettingsCatalog.buildEntry(SettingsPage.PRIVACY, "onion", "ip", "datenschutz", "privatsphäre"), new SettingEntry("settings-tor", SettingsPage.PRIVACY, R.string.tor_connect, R.string.tor_orbot, CollectionsKt.listOf(new String[]{"onion", "proxy", "ip", "zwiebel", "orbot", "anonym"}), new EntryAction((byte) 19)), new SettingEntry("settings-ask-links", SettingsPage.PRIVACY, R.string.settings_ask_links, R.string.settings_ask_links_hint, CollectionsKt.listOf(new String[]{"url", "browser", "warning", "warnung"}), new EntryAction((byte) 19)), new SettingEntry("settings-link-previews", SettingsPage.PRIVACY, R.string.settings_link_previews, R.string.settings_link_previews_hint, CollectionsKt.listOf(new String[]{"preview", "vorschau", "url"}), new EntryAction((byte) 19)), new SettingEntry("settings-client-tag", SettingsPage.PRIVACY, R.string.settings_client_tag, R.string.settings_client_tag_hint, CollectionsKt.listOf(new String[]{"client", "via"}), new EntryAction((byte) 19)), new SettingEntry("settings-muted", SettingsPage.PRIVACY, R.string.mute_settings_title, null, CollectionsKt.listOf(new String[]{"mute", "muted", "block", "blocked", "accounts", "stumm", "blockiert", "konten"}), new EntryAction((byte) 19)), new SettingEntry("settings-muted-threads", SettingsPage.PRIVACY, R.string.settings_muted_threads, null, CollectionsKt.listOf(new String[]{"mute", "conversation", "thread", "stumm", "unterhaltung"}), new EntryAction((byte) 19)), SettingsCatalog.buildEntry(SettingsPage.RELAYS, "nip-65", "server"), new SettingEntry("settings-relay-input", SettingsPage.RELAYS, R.string.settings_relay_add, R.string.settings_suggested_relays_hint, CollectionsKt.listOf(new String[]{"wss", "server", "add", "hinzufügen", "publish", "reset"}), new EntryAction((byte) 19)), new SettingEntry("settings-author-relays", SettingsPage.RELAYS, R.string.settings_author_relays, R.string.settings_author_relays_hint, CollectionsKt.listOf(new String[]{"outbox", "nip-65"}), new EntryAction((byte) 19)), new SettingEntry("settings-pow", SettingsPage.RELAYS, R.string.settings_pow, R.string.settings_pow_hint, CollectionsKt.listOf(new String[]{"pow", "nip-13", "mining"}), new EntryAction((byte) 19)), SettingsCatalog.buildEntry(SettingsPage.MESSAGES, "dm", "inbox", "nip-17", "nachrichten"), new SettingEntry("settings-dm-relay-input", SettingsPage.MESSAGES, R.string.settings_dm_relay_add, R.string.settings_dm_relays_hint, CollectionsKt.listOf(new String[]{"dm", "inbox", "nip-17", "10050", "message"}), new EntryAction((byte) 19)), SettingsCatalog.buildEntry(SettingsPage.SEARCH, "nip-50", "suche"), new SettingEntry("settings-search-relays-reset", SettingsPage.SEARCH, R.string.settings_search_relays_reset_entry, R.string.settings_search_relays_hint, CollectionsKt.listOf(new String[]{"nip-50", "default", "standard"}), new EntryAction((byte) 19)), SettingsCatalog.buildEntry(SettingsPage.MONERO, "xmr", "wallet", "tip", "tips", "zap", "bezahlen"), new SettingEntry("settings-monero-setup", SettingsPage.MONERO, R.string.settings_monero_set_up, R.string.settings_monero_wallet_hint, CollectionsKt.listOf(new String[]{"xmr", "wallet", "watcher", "tip", "receive", "empfangen"}), new EntryAction((byte) 25)), new SettingEntry("settings-monero-watcher", SettingsPage.MONERO, R.string.settings_monero_switch_watcher, null, CollectionsKt.listOf(new String[]{"watcher", "personal", "persönlich"}), new EntryAction((byte) 26)), new SettingEntry("settings-monero-amounts", SettingsPage.MONERO, R.string.settings_monero_amounts_public, R.string.settings_monero_amounts_public_hint, CollectionsKt.listOf(new String[]{"hidden", "amount", "betrag", "versteckt"}), new EntryAction((byte) 27)), new SettingEntry("settings-amount-unit", SettingsPage.MONERO, R.string.settings_amount_unit, R.string.settings_amount_unit_hint, CollectionsKt.listOf(new String[]{"xmr", "mxmr", "piconero", "einheit"}), new EntryAction((byte) 19)), new SettingEntry("settings-presets-save", SettingsPage.MONERO, R.string.settings_tip_amounts, null, CollectionsKt.listOf(new String[]{"presets", "amount", "betrag", "vorgaben"}), new EntryAction((byte) 19)), new SettingEntry("settings-monero-payto", SettingsPage.MONERO, R.string.settings_label_payto, null, CollectionsKt.listOf(new String[]{"payto", "address", "adresse"}), new EntryAction((byte) 28)), new SettingEntry("settings-monero-disable", SettingsPage.MONERO, R.string.settings_monero_disable, null, CollectionsKt.listOf(new String[]{"off", "aus", "remove", "entfernen"}), new EntryAction((byte) 29)), new SettingEntry("settings-monero-delete-view-key", SettingsPage.MONERO, R.string.settings_monero_delete_view_key, null, CollectionsKt.listOf(new String[]{"view key", "delete", "löschen"}), new EntryAction((byte) 30)), SettingsCatalog.buildEntry(SettingsPage.NOTIFICATIONS, "benachrichtigung", "push"), new SettingEntry("settings-dm-preview-name", SettingsPage.NOTIFICATIONS, R.string.settings_dm_preview_name, null, CollectionsKt.listOf(new String[]{"dm", "sender", "absender", "preview"}), new EntryAction((byte) 19)), new SettingEntry("settings-dm-preview-text", SettingsPage.NOTIFICATIONS, R.string.settings_dm_preview_text, null, CollectionsKt.listOf(new String[]{"dm", "message", "nachricht", "preview", "vorschau"}), new EntryAction((byte) 19)), SettingsCatalog.buildEntry(SettingsPage.MEDIA, "bilder", "media", "medien"), new SettingEntry("settings-media-on-tap", SettingsPage.MEDIA, R.string.settings_media_on_tap, R.string.settings_media_on_tap_hint, CollectionsKt.listOf(new String[]{"data", "daten", "images", "bilder", "load"}), new EntryAction((byte) 19)), new SettingEntry("settings-media-blur", SettingsPage.MEDIA, R.string.settings_media_blur, R.string.settings_media_blur_hint, CollectionsKt.listOf(new String[]{"nsfw", "blur", "unscharf", "sensitive"}), new EntryAction((byte) 19)), new SettingEntry("settings-gif", SettingsPage.MEDIA, R.string.settings_gif, R.string.settings_gif_hint, CollectionsKt.listOf(new String[]{"animation", "animated", "autoplay"}), new EntryAction((byte) 19)), new SettingEntry("settings-media-server", SettingsPage.MEDIA, R.string.settings_media_server, R.string.settings_media_server_hint, CollectionsKt.listOf(new String[]{"blossom", "upload", "hochladen"}), new EntryAction((byte) 19)), new SettingEntry("settings-pow-filter", SettingsPage.MEDIA, R.string.settings_pow_filter, R.string.settings_pow_filter_hint, CollectionsKt.listOf(new String[]{"pow", "nip-13", "spam", "filter"}), new EntryAction((byte) 19)), SettingsCatalog.buildEntry(SettingsPage.REACTIONS, "emoji", "reactions", "reaktionen"), new SettingEntry("settings-reaction-input", SettingsPage.REACTIONS, R.string.settings_reactions, R.string.settings_reactions_hint, CollectionsKt.listOf(new String[]{"emoji", "like", "heart", "herz"}), new EntryAction((byte) 19)), SettingsCatalog.buildEntry(SettingsPage.TRANSLATION, "libretranslate", "übersetzen", "translate"), new SettingEntry("settings-translate-mode", SettingsPage.TRANSLATION, R.string.settings_translate_service, R.string.settings_translate_hint, CollectionsKt.listOf(new String[]{"libretranslate", "melneno", "off", "aus", "übersetzen"}), new EntryAction((byte) 19)), new SettingEntry("settings-translate-server", SettingsPage.TRANSLATION, R.string.settings_translate_custom, R.string.settings_translate_hint, CollectionsKt.listOf(new String[]{"libretranslate", "server", "url"}), new EntryAction((byte) 31)), SettingsCatalog.buildEntry(SettingsPage.APPEARANCE, "dark", "dunkel", "theme", "farbe", "design", "black", "schwarz"), new SettingEntry("settings-theme-mode", SettingsPage.APPEARANCE, R.string.settings_theme_mode, null, CollectionsKt.listOf(new String[]{"dark", "light", "black", "system", "hell", "dunkel", "schwarz", "amoled", "theme"}), new EntryAction((byte) 19)), new SettingEntry("settings-accent", SettingsPage.APPEARANCE, R.string.settings_accent, null, CollectionsKt.listOf(new String[]{"color", "colour", "farbe", "theme", "hue"}), new EntryAction((byte) 19)), new SettingEntry("settings-article-view", SettingsPage.APPEARANCE, R.string.settings_article_view, null, CollectionsKt.listOf(new String[]{"article", "reader", "sepia", "paper", "text size", "font", "schrift", "artikel", "lesen"}), new EntryAction((byte) 19)), new SettingEntry("appearance-language", SettingsPage.APPEARANCE, R.string.settings_language, R.string.settings_language_text, CollectionsKt.listOf(new String[]{"sprache", "locale"}), new EntryAction((byte) 19)), SettingsCatalog.buildEntry(SettingsPage.HELP, "hilfe", "info", "donate", "spenden"), new SettingEntry("settings-support", SettingsPage.HELP, R.string.support_title, null, CollectionsKt.listOf(new String[]{"donate", "spenden", "help", "hilfe"}), new EntryAction((byte) 19)), new SettingEntry("settings-about", SettingsPage.HELP, R.string.about_title, null, CollectionsKt.listOf(new String[]{"version", "licence", "license", "lizenz", "source"}), new EntryAction((byte) 19))});

    /**
     * Builds the entry that stands for a whole page. Its id comes from HashCombiner.combine
     * applied to "page-" and the page's id, and its title and hint resources are read from the
     * page rather than passed in. The varargs keywords become the entry's keyword list, so calling
     * with no keywords yields an empty list. For example, buildEntry(SettingsPage.HELP, "hilfe",
     * "info", "donate", "spenden") gives a HELP entry with those four keywords. The action is
     * always EntryAction(19), the same code most detailed entries use.
     */
    public static final SettingEntry buildEntry(SettingsPage settingsPage, String... strArr) {
        // Arguments follow the same order as the direct SettingEntry calls in settings: id, page,
        // title, hint, keywords, action. A change to that constructor's parameters therefore has
        // to be mirrored both here and in every entry of the settings table.
        return new SettingEntry("page-" + settingsPage.id, settingsPage, settingsPage.titleRes, settingsPage.hintRes, CollectionsKt.listOf(strArr), new EntryAction((byte) 19));
    }

    /** The settings as the settings search indexes them (SettingsIndex.SettingsEntry). */
    public static final List<SettingsIndex.SettingsEntry> entries = SettingsIndex.entries();

    /** The pages in their display groups, as the settings screen's sections show them. */
    public static final List sections = groups;
}
