/*
 * Does table-change work on a TaskRunner, and the variant byte chooses the job. Variant 0 runs an
 * InvalidationTask at immediate priority and returns its set, or NoProfiles when prepare() reports
 * true or SQL fails. Every other variant turns the trigger counts into per-table ADD/REMOVE/NO_OP
 * steps under the triggers lock. Only when some step changed does it run an EnumStepCoroutine on
 * those steps.
 */
package unnamed

import android.database.SQLException

class TableObserverCoroutine(
    private val variant: Byte,
    private val owner: StepOwner
) {
    suspend fun run(collector: TaskRunner): Any {
        return when (variant.toInt()) {
            0 -> {
                // A true result from prepare() skips the work in both branches.
                if (collector.prepare()) {
                    NoProfiles
                } else {
                    try {
                        val command = InvalidationTask(owner, null, 7.toByte())
                        collector.execute(TaskPriority.IMMEDIATE, command) as Set<*>
                    } catch (err: SQLException) {
                        NoProfiles
                    }
                }
            }
            else -> {
                if (collector.prepare()) return Unit

                val ctx = owner.triggers
                ctx.lock.lock()
                val changes = try {
                    // The early returns inside try still pass through finally, so the lock is
                    // always released.
                    if (!ctx.dirty) return Unit
                    ctx.dirty = false

                    val snapshot = ctx.counts
                    val size = snapshot.size
                    val result = Array(size) { StepState.NO_OP }

                    var last = false
                    var stale = false
                    var i = 0

                    while (i < size) {
                        // A table counts as active when its count is positive; last is reset at
                        // the end of each pass.
                        if (snapshot[i] > 0L) last = true

                        // Only a change against the stored flag produces a step. For example,
                        // counts [0,3] with flags [true,true] give [REMOVE, NO_OP] and flags
                        // [false,true].
                        if (last != ctx.flags[i]) {
                            ctx.flags[i] = last
                            result[i] = if (last) StepState.ADD else StepState.REMOVE
                            stale = true
                        } else {
                            result[i] = StepState.NO_OP
                        }
                        
                        last = false
                        i++
                    }

                    if (!stale) return Unit

                    result
                } finally {
                    ctx.lock.unlock()
                }

                // This runs after unlock, so the command executes without holding the triggers
                // lock.
                val command = EnumStepCoroutine(changes, owner, collector, null)
                collector.execute(TaskPriority.IMMEDIATE, command)
                Unit
            }
        }
    }
}
