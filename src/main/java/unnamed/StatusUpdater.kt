/*
 * Mode 0 runs the session sync and returns Unit whatever happens; mode 1 loads the store and every
 * other mode value reloads it, returning that call's result.
 */
package unnamed

import androidx.lifecycle.ViewModel as ViewModelBase

class StatusUpdater(
    private val mode: Byte,
    private val owner: ViewModelBase
) {

    suspend operator fun invoke(): Any? {
        if (mode.toInt() == 0) {
            try {
                owner.container.session().sync.execute()
            } catch (_: Throwable) {
                // failures are ignored
            }
            return Unit
        } else if (mode.toInt() == 1) {
            return owner.container.store.load()
        } else {
            return owner.container.store.reload()
        }
    }

}
