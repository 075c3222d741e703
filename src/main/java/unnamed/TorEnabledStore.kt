/*
 * Whether the user turned the built-in Tor on: a flag file (the app graph puts it under
 * getNoBackupFilesDir, so a restored backup never turns Tor off or on by itself). Read once when
 * TorSwitch is built, written on every toggle.
 */
package unnamed

import java.io.File

class TorEnabledStore(val file: File) {
    fun isEnabled(): Boolean = file.exists()

    fun setEnabled(enabled: Boolean) {
        if (enabled) {
            file.parentFile?.mkdirs()
            file.writeText("1")
        } else {
            file.delete()
        }
    }
}
