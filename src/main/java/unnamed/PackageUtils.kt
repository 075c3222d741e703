/*
 * Whether an app is installed (ExternalAppAction kind 3's check for the translator app).
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

object PackageUtils {
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
