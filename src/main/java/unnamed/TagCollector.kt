/*
 * The on-device translator (the app graph's index 6, MelnenoApp's deviceTranslator): the
 * translation role of TranslatorServiceClient, which binds the translator app's service when a
 * translation asks for it and lets an idle timer unbind it, in a scope of this translator's own.
 * TranslateConfig asks it once whether device translation can be had (LazyFunctions kind 8), and
 * MelnenoApp.onTrimMemory stops the client's idle timer and unbinds at once (TranslatorTask).
 */
package unnamed

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class TagCollector(context: Context) {
    @JvmField val context: Context = context.applicationContext

    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmField val repository: TranslatorServiceClient = TranslatorServiceClient(this.context, scope)

    /** Whether the translator app is installed with the service the client binds. */
    suspend fun isAvailable(): Boolean = withContext(Dispatchers.IO) {
        runCatching { context.packageManager.resolveService(serviceIntent(), 0) != null }.getOrDefault(false)
    }

    companion object {
        /** The translator app the client binds, and its service action. */
        const val PACKAGE = "com.example.textservice"
        const val ACTION = "com.example.textservice.ITranslationService"

        @JvmStatic
        fun serviceIntent(): Intent = Intent(ACTION).setPackage(PACKAGE)
    }
}
