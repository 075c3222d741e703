/*
 * Maps the variant byte to one controller connection call; any value other than 0 or 1 falls
 * through to reconnect.
 */
package unnamed

/**
 * Suspend block that runs one of the controller's connection actions; [variant] picks which one.
 */
public class DispatchLambda(
    private val controller: ConnectionController,
    private val variant: Byte,
) : suspend () -> Unit {

  override suspend fun invoke() {
    when (variant.toInt()) {
      0 -> {
        controller.connection.connect()
        // Status refresh runs only after connect has returned.
        controller.status.refresh()
      }
      1 -> controller.connection.disconnect()
      else -> controller.connection.reconnect()
    }
  }
}
