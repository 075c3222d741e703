/*
 * Picks its behaviour from type. Type 0 runs one collection pass with the stored EventPass. Every
 * other type loops without end, passing each next(Initial) failure flag to a callback or a
 * SettingsSink.
 */
package unnamed

internal class FlowCollectJob(
    private val type: Int,
    private val unsubscribe: Any
) {
    suspend operator fun invoke(subscribe: EventScope): Any? {
        when (this.type) {
            0 -> {
                return subscribe.collectOnce(this.unsubscribe as EventPass)
            }
            // The flag is true when the step did not succeed.
            1 -> {
                while (true) {
                    (this.unsubscribe as Function1<Boolean, Unit>).invoke(!subscribe.next(EventPass.Initial).isSuccess)
                }
            }
            else -> {
                while (true) {
                    (this.unsubscribe as SettingsSink).accept(!subscribe.next(EventPass.Initial).isSuccess)
                }
            }
        }
    }
}
