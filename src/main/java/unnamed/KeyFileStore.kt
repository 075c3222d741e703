/*
 * The per-account folders under the no-backup directory [dir] (list snapshots and blobs live there):
 * prepare makes the account's folder and makes it the current one; clear removes every account's
 * folder, as the wipe forgets every saved login.
 */
package unnamed

import java.io.File

class KeyFileStore(private val dir: File) {
    @Volatile private var current: String? = null

    fun folder(pubkey: String): File = File(dir, pubkey)

    fun prepare(pubkey: String) {
        folder(pubkey).mkdirs()
        current = pubkey
    }

    /** Makes [signer]'s account the current one. */
    fun store(signer: LocalSigner) = prepare(signer.pubkey)

    /** Makes the current account's folder again when it went missing. */
    fun refresh() {
        current?.let { folder(it).mkdirs() }
    }

    fun clear() {
        current = null
        dir.listFiles()?.filter { it.isDirectory && PUBKEY.matches(it.name) }?.forEach { it.deleteRecursively() }
    }

    private companion object {
        val PUBKEY = Regex("[0-9a-f]{64}")
    }
}
