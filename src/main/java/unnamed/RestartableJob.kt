/*
 * A job that is restarted rather than run twice: [jobRef] holds the running job, which a restart
 * takes out and hands to the new run (CollectRequest kind 5, ScopeTask), and [work] is what each
 * run does.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

class RestartableJob(@JvmField val work: suspend () -> Unit) {
    @JvmField val jobRef = AtomicReference<Job?>(null)
}
