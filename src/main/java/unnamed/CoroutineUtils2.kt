/*
 * Holds shared constants and two wrappers that run a suspend block while absorbing ordinary
 * failures. CancellationException is always rethrown, so cancelling the caller still stops it;
 * throwables that are not Exceptions, such as Errors, are not caught.
 */
package unnamed

import java.util.concurrent.CancellationException

public abstract class CoroutineUtils2 {
  public companion object {
    @JvmField public val HEX_KEY_PATTERN: Regex = Regex("[0-9a-f]{64}")

    @JvmField public val SUPPORTED_VERSIONS: List<Int> = listOf<Int>(1, 6, 1068)

    /** Runs [b]; failures other than cancellation are ignored. */
    @JvmStatic
    public suspend fun runSafely(b: suspend () -> Unit) {
      try {
        b()
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
      }
    }

    /** Returns the result of [b], or [o] when it fails with anything but cancellation. */
    @JvmStatic
    public suspend fun <T> runOrDefault(o: T, b: suspend () -> T): T =
        try {
          b()
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          o
        }
  }
}
