/*
 * Pushes a source's values into a target state within the given scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
private typealias SourceFlow = kotlinx.coroutines.flow.Flow<Any?>
private typealias SharedSource = kotlinx.coroutines.flow.SharedFlow<Any?>

class StateSyncCoroutine(
    private val mode: Byte,
    private val source: SourceFlow,
    private val target: TargetState,
) {
    suspend fun run(scope: CoroutineScope) {
        // Any nonzero mode casts source to SharedSource, which throws when it is not one.
        if (mode == 0.toByte()) {
            CoroutineHelpers.collectWith(source, StateSyncInner(scope, target))
        } else {
            (source as SharedSource).collect(StateSyncInnerB(scope, target))
        }
    }
}
