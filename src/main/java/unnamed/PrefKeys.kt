/*
 * Holds the fixed set of known preference keys and uses it to edit one store from another.
 * collectKeys first gathers the source store's flow into prefs, then turns ALL_KEYS into a set of
 * names. Both, with changedAt, go to an edit of the target store through PrefsEditLambda.
 */
package unnamed

private typealias PrefStore = androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>

object PrefKeys {
    /**
     * Kept as its own field because ALL_KEYS includes this same key.
     */
    val ACCENT_KEY = unnamed.PrefKey("ui.accent")
    /**
     * Being a set, a key listed twice is kept once; collectKeys reads only the names, so order
     * does not matter.
     */
    val ALL_KEYS = setOf(
        unnamed.PrefKey("ui.theme_mode"),
        ACCENT_KEY,
        unnamed.PrefKey("ui.custom_hue"),
        unnamed.PrefKey("ui.quick_reactions"),
        unnamed.PrefKey("ui.blur_sensitive"),
        unnamed.PrefKey("ui.media_on_tap"),
        unnamed.PrefKey("ui.gif_mode"),
        unnamed.PrefKey("ui.link_previews"),
        unnamed.PrefKey("ui.link_always_open"),
        unnamed.PrefKey("ui.author_relays"),
        unnamed.PrefKey("ui.pow_filter_bits"),
        unnamed.PrefKey("reader_dark"),
        unnamed.PrefKey("reader_sepia"),
        unnamed.PrefKey("reader_text_step"),
        unnamed.PrefKey("polls.first_vote_shown"),
        unnamed.PrefKey("translate.mode"),
    )

    suspend fun collectKeys(
        from: unnamed.PrefStore,
        to: unnamed.PrefStore,
        changedAt: Callback
    ) {
        val prefs = unnamed.CoroutineUtil.collectPrefs(from.data)
        // Names of all known keys, handed to the edit of the target store
        val keyNames = HashSet<String>()
        for (key in ALL_KEYS) {
            keyNames.add(key.name)
        }
        unnamed.CoroutineHelpers.edit(
            to,
            unnamed.PrefsEditLambda(prefs, changedAt, keyNames, null, 3.toByte())
        )
    }
}
