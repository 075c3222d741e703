/*
 * Suspending callback that adds name to the receiving DefaultSessionInfo when mode is 0 and
 * removes it otherwise.
 */
package unnamed

internal class StringSuspendLambda(
  private val name: String,
  private val mode: Byte
) : suspend (SessionInfo) -> Unit {
  override suspend fun invoke(receiver: SessionInfo) {
    when (mode.toInt()) {
      0 -> (receiver as DefaultSessionInfo).add(name)
      else -> (receiver as DefaultSessionInfo).remove(name)
    }
  }
}
