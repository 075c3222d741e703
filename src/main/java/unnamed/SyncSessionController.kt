/*
 * Reacts to main-pass input events: type 4 submits a new SyncSession to the scheduler, and type 5
 * submits a release for it. Stop and destroy cancel a release instead. currentJob holds the one
 * open session, so repeated type 4 events start no second session.
 */
package unnamed

import kotlinx.coroutines.launch

/** Opens a session on main-pass events of type 4 and releases it on type 5. */
class SyncSessionController : ScopedNode(), InputEventHandler {

    lateinit var scheduler: ThemeHolder

    private var currentJob: SyncSession? = null

    override fun onEvent(event: InputEvent, pass: InputPass, size: Long) {
        if (pass != InputPass.Main) return
        when (event.type) {
            4 -> scope().launch { ensureSession() }
            5 -> scope().launch { releaseSession() }
            else -> Unit
        }
    }

    override fun onStop() = cancelSession()
    override fun onDestroy() = cancelSession()

    private suspend fun ensureSession() {
        if (currentJob != null) return
        val job = SyncSession()
        scheduler.submit(job)
        currentJob = job
    }

    private suspend fun releaseSession() {
        val job = currentJob ?: return
        scheduler.submit(SessionRelease(job))
        currentJob = null
    }

    private fun cancelSession() {
        val job = currentJob ?: return
        scheduler.cancel(SessionRelease(job))
        currentJob = null
    }
}
