/*
 * The memory an ncryptsec decryption may use: half of the device's available memory, or
 * Long.MAX_VALUE when no ActivityManager answers (what the unbuilt ExternalAppAction's case 4
 * gives AccountViewModel).
 */
package unnamed

import android.app.ActivityManager
import android.content.Context

class AvailableMemoryLimit(private val context: Context) : Callback {
    override fun call(): Long {
        val memoryInfo = ActivityManager.MemoryInfo()
        context.getSystemService(ActivityManager::class.java)?.getMemoryInfo(memoryInfo)
        val available = memoryInfo.availMem
        return if (available > 0) available / 2 else Long.MAX_VALUE
    }
}
