/*
 * Keeps table observers in step with the database. loadInvalidatedTables runs a query in an
 * immediate transaction, or returns an empty set inside a transaction or on SQLException.
 * tableInvalidation builds ADD/REMOVE operations under the lock and applies them in a transaction
 * after the lock is released.
 */
package unnamed

import android.database.SQLException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal suspend fun loadInvalidatedTables(
    db: TableChangeTracker,
    transaction: ChannelBridge,
): Set<*> {
    if (transaction.inTransaction()) {
        return emptySet<Any>()
    }
    return try {
        transaction.withTransaction(TransactionMode.IMMEDIATE, InvalidatedTablesQuery(db, null, 9)) as Set<*>
    } catch (e: SQLException) {
        emptySet<Any>()
    }
}

internal suspend fun tableInvalidation(
    db: TableChangeTracker,
    transaction: ChannelBridge,
) {
    if (transaction.inTransaction()) {
        return
    }
    val state = db.tableStates as TableStates
    val tablesNew = state.observerCounts as LongArray
    val versions = state.lock as ReentrantLock
    // Collect the observe operations for tables whose observed state changed
    versions.withLock {
        if (!state.pendingSync) {
            null
        } else {
            // Clearing the flag first means later calls do nothing until pendingSync is set again.
            state.pendingSync = false
            val result = Array(tablesNew.size) { index ->
                val wasInvalidated = tablesNew[index] > 0L
                val observed = state.observedStates as BooleanArray
                // Example: counts [2,0,1] with observed [false,false,true] give [ADD, NO_OP,
                // NO_OP], and observed becomes [true,false,true].
                if (wasInvalidated != observed[index]) {
                    observed[index] = wasInvalidated
                    if (wasInvalidated) {
                        ObserveOperation.ADD
                    } else {
                        ObserveOperation.REMOVE
                    }
                } else {
                    ObserveOperation.NO_OP
                }
            }
            if (!result.any { it != ObserveOperation.NO_OP }) {
                null
            } else {
                result
            }
        }
    }?.let { invalidationTables ->
        transaction.withTransaction(
            TransactionMode.IMMEDIATE,
            ChangeOperation(invalidationTables, db, transaction, null),
        )
    }
}
