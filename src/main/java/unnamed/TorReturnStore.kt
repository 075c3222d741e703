/*
 * Where to return after the app restarts itself to apply a Tor switch ("The app may restart once to
 * apply this"): the Tor screen arms it with its route before the restart, and the next start takes
 * it once. A file under getNoBackupFilesDir, as the app graph places it.
 */
package unnamed

import java.io.File

class TorReturnStore(val file: File) {
    fun arm(route: String) {
        file.parentFile?.mkdirs()
        file.writeText(route)
    }

    /** The armed route, cleared as it is read; null when none was armed. */
    fun take(): String? {
        if (!file.exists()) return null
        val route = file.readText()
        file.delete()
        return route.ifEmpty { null }
    }
}
