package unnamed

import android.content.Context
import java.security.SecureRandom

/**
 * The app's open token: launch intents from the app's own notifications carry it in "open_token",
 * and MainActivity acts on an intent's account extras only when it matches.
 */
object OpenTokenStore {
    @Volatile
    private var cachedToken: String? = null

    /**
     * Returns an identifier that is created once and then reused: the in-memory cache first, then
     * the "open_token" preferences file (mode 0, private), and only if both are empty, 16 fresh
     * random bytes written as lowercase hex.
     */
    @JvmStatic
    fun token(context: Context): String {
        val cached = cachedToken
        if (cached != null) {
            return cached
        }
        // The second check under the lock keeps two threads that both missed the cache from
        // generating and storing different tokens.
        synchronized(this) {
            val current = cachedToken
            if (current == null) {
                val sharedPreferences = context.getSharedPreferences("open_token", 0)
                var token = sharedPreferences.getString("token", null)
                if (token == null) {
                    val bytes = ByteArray(16)
                    SecureRandom().nextBytes(bytes)
                    token = bytes.joinToString("", transform = { "%02x".format(it) })
                    // `commit` writes synchronously, so the token is on disk before it is cached
                    // and returned.
                    sharedPreferences.edit().putString("token", token).commit()
                }
                cachedToken = token
                return token
            }
            return current
        }
    }
}
