/*
 * The on-device translator (the app graph's index 6, MelnenoApp's deviceTranslator): the
 * translation role of TranslatorServiceClient, which binds the translator app's service when a
 * translation asks for it and lets an idle timer unbind it, in a scope of this translator's own.
 * TranslateConfig asks it once whether device translation can be had (LazyFunctions kind 8), and
 * MelnenoApp.onTrimMemory stops the client's idle timer and unbinds at once (TranslatorTask).
 * As a DeviceTranslator it is the engine Outbox hands on-device translations to, named by the
 * translator app's label.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class TagCollector(context: Context) : DeviceTranslator {
    @JvmField val context: Context = context.applicationContext

    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmField val repository: TranslatorServiceClient = TranslatorServiceClient(this.context, scope)

    /** Whether the translator app is installed with the service the client binds. */
    suspend fun isAvailable(): Boolean = withContext(Dispatchers.IO) {
        runCatching { context.packageManager.resolveService(serviceIntent(), 0) != null }.getOrDefault(false)
    }

    /**
     * The translator app's state as the translation settings show it: MISSING when it is not
     * installed, TOO_OLD when it is installed without the translation service (a version from
     * before the service), READY when the service can be bound.
     */
    fun appStatus(): Flow<TranslateMode> = flow {
        val status = withContext(Dispatchers.IO) {
            when {
                !Packages.isInstalled(context, PACKAGE) -> TranslateMode.MISSING
                runCatching { context.packageManager.resolveService(serviceIntent(), 0) != null }.getOrDefault(false) -> TranslateMode.READY
                else -> TranslateMode.TOO_OLD
            }
        }
        emit(status)
    }

    /** The translator app's label; its package name while it is not installed. */
    override fun displayName(): String {
        val packages = context.packageManager
        return try {
            packages.getApplicationLabel(packages.getApplicationInfo(PACKAGE, 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            PACKAGE
        }
    }

    /**
     * Sends the texts one at a time through the client; a text the service gives back is kept,
     * and any other answer (an error, a binding failure, a finish without text) fails the whole
     * request as Unavailable.
     */
    override suspend fun translateTexts(texts: List<String>, source: String, target: String): ResultBase {
        val translated = ArrayList<String>(texts.size)
        for (text in texts) {
            val result = repository.translate(text, source, target)
            val value = (result as? TranslationText)?.text ?: return Unavailable
            translated.add(value)
        }
        return OkResult(translated)
    }

    companion object {
        /** The translator app the client binds, and its service action. */
        const val PACKAGE = "com.example.textservice"
        const val ACTION = "com.example.textservice.ITranslationService"

        @JvmStatic
        fun serviceIntent(): Intent = Intent(ACTION).setPackage(PACKAGE)
    }
}
