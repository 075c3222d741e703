/*
 * A translation engine on this device (the translator app's service, which TagCollector binds):
 * a Signer the translation settings and TranslationManager can choose like a translate server,
 * whose texts Outbox.translate hands to translateTexts instead of sending them over HTTP.
 */
package unnamed

interface DeviceTranslator : Signer {
    /**
     * Translates each of [texts] from [source] into [target]; OkResult with one text per text
     * given, or a failure result (Unavailable) when any of them fails.
     */
    suspend fun translateTexts(texts: List<String>, source: String, target: String): ResultBase
}
