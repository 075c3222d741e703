/*
 * Keeps the translation settings in an account settings store and exposes them as flows of mode,
 * consent and custom host. Collecting modeFlow or hostFlow first runs fetchPolicy. fetchPolicy
 * writes a default mode when no valid one is stored, choosing DEVICE or MELNENO from a one-time
 * on-device availability probe whose result is cached in hostState. A mutex ensures that
 * concurrent first callers run the probe only once.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences as PrefsSnapshot
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class TranslateConfig(
    private val context: AccountSettingsStore,
    private val preferences: PreferenceStore,
) {

    companion object {
        @JvmField
        val MODE_KEY = stringPreferencesKey("translate.mode")

        @JvmField
        val CUSTOM_URL_KEY = stringPreferencesKey("translate.custom_url")

        @JvmField
        val CONSENT_KEY = booleanPreferencesKey("translate.consent")

        @JvmField
        val CONSENT_HOST_KEY = stringPreferencesKey("translate.consent_host")

        @JvmStatic
        fun resolveCustomHost(preferences: PrefsSnapshot, setting: TranslateSetting): String {
            val raw = preferences[CUSTOM_URL_KEY].orEmpty()
            if (setting != TranslateSetting.CUSTOM || raw.isBlank()) {
                return TranslateServer.DEFAULT.host()
            }
            val parsed = runCatching { URI(raw) }.getOrNull()
            return parsed?.host ?: raw
        }

        /**
         * Matches the stored string against enum names exactly, so a missing key and an unknown
         * name both give null and leave the choice of fallback to the caller.
         */
        @JvmStatic
        fun readMode(preferences: PrefsSnapshot): TranslateSetting? {
            val name = preferences[MODE_KEY] ?: return null
            return TranslateSetting.entries.firstOrNull { it.name == name }
        }

        // A consent stored without its host (given before hosts were recorded) stays valid.
        private fun hasConsent(prefs: PrefsSnapshot): Boolean =
            prefs[CONSENT_KEY] == true && prefs[CONSENT_HOST_KEY].let {
                it == null || it == resolveCustomHost(prefs, readMode(prefs) ?: TranslateSetting.MELNENO)
            }
    }

    private val dispatcher = Dispatchers.IO

    // Result of the on-device translation probe; null until it has run.
    private val hostState = MutableStateFlow<Boolean?>(null)
    private val mutex = Mutex()
    val modeFlow: Flow<TranslateSetting>
    val consentFlow: Flow<Boolean>
    val hostFlow: Flow<String>

    init {
        // onStart makes every new collector call fetchPolicy before the first value, so a missing
        // mode is filled in; consentFlow reads context.settings directly and skips that step.
        val settings = context.settings.onStart { fetchPolicy() }
        // MELNENO covers any emission before fetchPolicy's write lands, and distinctUntilChanged
        // drops emissions where only other keys changed.
        modeFlow = settings.map { readMode(it) ?: TranslateSetting.MELNENO }.distinctUntilChanged()
        consentFlow = context.settings.map { hasConsent(it) }
        hostFlow = settings.map { resolveCustomHost(it, readMode(it) ?: TranslateSetting.MELNENO) }
            .distinctUntilChanged()
    }

    /** The custom translation host as the settings screen shows it (the same values as hostFlow). */
    @JvmField val hostLoader: Flow<String> = hostFlow

    /**
     * The translator TranslationManager follows: none until the user has consented to the host in
     * use; otherwise the
     * custom server when CUSTOM names one, else the Melneno server. DEVICE names no server and
     * gives none.
     */
    val translator: Flow<Signer?> = context.settings.onStart { fetchPolicy() }.map { prefs ->
        val mode = readMode(prefs) ?: TranslateSetting.MELNENO
        val custom = prefs[CUSTOM_URL_KEY].orEmpty()
        when {
            !hasConsent(prefs) || mode == TranslateSetting.DEVICE -> null
            mode == TranslateSetting.CUSTOM && custom.isNotBlank() -> TranslateServer(custom)
            else -> TranslateServer.DEFAULT
        }
    }.distinctUntilChanged()

    /**
     * Double-checked: the outer test skips the lock once the probe has a value, and the inner test
     * stops a caller that waited on the lock from probing a second time.
     */
    suspend fun resolveMode(): TranslateSetting {
        if (hostState.value == null) {
            mutex.withLock {
                if (hostState.value == null) {
                    // NonCancellable lets the probe finish and store its result even if the
                    // calling coroutine is cancelled meanwhile.
                    withContext(NonCancellable + dispatcher) {
                        hostState.value = preferences.isDeviceTranslationAvailable()
                    }
                }
            }
        }
        val available = hostState.filterNotNull().first()
        return if (available) TranslateSetting.DEVICE else TranslateSetting.MELNENO
    }

    suspend fun fetchPolicy() {
        val current = context.settings.first()
        // A stored valid mode is never overwritten; the edit still runs when mode is null, but
        // then writes nothing.
        val mode = if (readMode(current) != null) null else resolveMode()
        context.invokeInAccount { transform { prefs ->
            if (mode != null && readMode(prefs) == null) prefs[MODE_KEY] = mode.name
        } }
    }

    /**
     * Blank input removes the custom URL and returns true; otherwise the normalized URL is stored,
     * and input that normalizeUrl rejects with null returns false without changing the store.
     */
    suspend fun isHostAllowed(host: String): Boolean {
        if (host.isBlank()) {
            context.invokeInAccount { transform { prefs -> prefs.remove(CUSTOM_URL_KEY) } }
            return true
        }
        val url = UrlNormalizer.normalizeUrl(host) ?: return false
        context.invokeInAccount { transform { prefs -> prefs[CUSTOM_URL_KEY] = url } }
        return true
    }

    /**
     * Stores the reader's consent to sending note text to the translation server (the translate
     * controls' consent prompt); translator then names the server.
     */
    suspend fun giveConsent() {
        context.invokeInAccount { transform { prefs ->
            prefs[CONSENT_KEY] = true
            prefs[CONSENT_HOST_KEY] = resolveCustomHost(prefs, readMode(prefs) ?: TranslateSetting.MELNENO)
        } }
    }

    /** Stores the chosen translation service (the consent prompt's on-device choice). */
    suspend fun setMode(mode: TranslateSetting) {
        context.invokeInAccount { transform { prefs -> prefs[MODE_KEY] = mode.name } }
    }
}
