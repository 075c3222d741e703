/*
 * Whether an app is installed, asked before binding a service of it (TranslatorServiceClient
 * binds the translator app's service only when the app is there).
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

object Packages {
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
