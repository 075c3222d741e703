/*
 * Whether a NIP-55 signer app is installed: some activity answers the signer's "nostrsigner:"
 * intent. AccountViewModel reads it for the login screen's signer button.
 */
package unnamed

import android.content.Context
import com.melneno.nostr.nip55.Nip55

class PlatformSupport {
    companion object
}

object PlatformSupportCompanion {
    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        context.packageManager.queryIntentActivities(Nip55.publicKeyRequest(), 0).isNotEmpty()
}
