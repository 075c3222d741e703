/*
 * Routes a string key to one of several NewnymScheduler operations chosen by a byte. The
 * operations are: submit a request; drop it and restart a delayed cleanup job; drop it and stop
 * everything; or drop it and stop only when nothing remains. The scheduler is fetched from service
 * on every call. All changes to pendingRequests and controlState happen while holding its lock.
 */
package unnamed;

import dagger.Lazy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class TaskActionHandler implements Function1 {
    public final byte kind;
    public final Lazy service;

    public TaskActionHandler(Lazy lazyRef, byte b) {
        this.kind = b;
        this.service = lazyRef;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        String str = (String) obj;
        // A null key throws NullPointerException before the scheduler is fetched.
        str.getClass();
        switch (kind) {
            // Kinds 0 and 3 both just submit the key.
            case 0:
                ((NewnymScheduler) this.service.get()).submitRequest(str);
                unit = Unit.INSTANCE;
                break;
            // The job restarts only if the key was actually pending. Any running controlState job
            // is cancelled before a new DelayedCleanup launch replaces it, so the field holds at
            // most one job.
            case 1:
                NewnymScheduler newnymScheduler = (NewnymScheduler) this.service.get();
                newnymScheduler.getClass();
                synchronized (newnymScheduler.lock) {
                    if (newnymScheduler.pendingRequests.remove(str)) {
                        Job job = newnymScheduler.controlState;
                        if (job != null) {
                            job.cancel(null);
                        }
                        newnymScheduler.controlState = BuildersKt.launch(newnymScheduler.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new DelayedCleanup(newnymScheduler, null, (byte) 0));
                    }
                }
                unit = Unit.INSTANCE;
                break;
            // Unlike case 1, the job is cancelled and cleared even when the key was absent, and
            // the scheduler is stopped once no requests remain.
            case 2:
                NewnymScheduler newnymScheduler2 = (NewnymScheduler) this.service.get();
                newnymScheduler2.getClass();
                synchronized (newnymScheduler2.lock) {
                    newnymScheduler2.pendingRequests.remove(str);
                    Job job2 = newnymScheduler2.controlState;
                    if (job2 != null) {
                        job2.cancel(null);
                    }
                    newnymScheduler2.controlState = null;
                    if (newnymScheduler2.pendingRequests.isEmpty()) {
                        newnymScheduler2.stopJob();
                    }
                }
                unit = Unit.INSTANCE;
                break;
            case 3:
                ((NewnymScheduler) this.service.get()).submitRequest(str);
                unit = Unit.INSTANCE;
                break;
            // Handles kind 4 and any other byte. It stops the scheduler only when the key was
            // removed, the set is now empty and no controlState job is held. A held cleanup job is
            // not cancelled here.
            default:
                NewnymScheduler newnymScheduler3 = (NewnymScheduler) this.service.get();
                newnymScheduler3.getClass();
                synchronized (newnymScheduler3.lock) {
                    if (newnymScheduler3.pendingRequests.remove(str) && newnymScheduler3.pendingRequests.isEmpty() && newnymScheduler3.controlState == null) {
                        newnymScheduler3.stopJob();
                    }
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
