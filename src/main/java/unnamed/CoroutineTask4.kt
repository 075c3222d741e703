/*
 * Suspend bodies the decompiled code launches under one merged class, chosen by kind: kind 2 runs
 * the block a MessageSendViewModel chose (its create or update task) on the scope it is launched
 * in. Kind 16 is MelnenoApp's start-up work, launched in onCreate of the main process: it runs the
 * one-time move of the shared settings into the legacy owner's account (AccountMigrator, the app's
 * lazy relayStoreLazy, reached through the app's component) and then tells the accounts' settings store which account is active; the
 * store's settings flow stays empty until then, so every screen that reads settings waits for it.
 * The bodies of the other kinds the tree creates (4, a signer account signing an event; 14, a
 * setup view model's verification) are not in the first commit, so running one throws. Kind 15 is
 * a settings relay list's start (RelayList2, from DirectMessagesViewModel.start).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.CoroutineScope

class CoroutineTask4 private constructor(
    @JvmField val owner: Any?,
    @JvmField val argument: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Byte,
    @Suppress("UNUSED_PARAMETER") marker: Unit,
) : Function2<CoroutineScope, Continuation<*>, Any?> {
    constructor(owner: Any?, completion: Continuation<*>?, kind: Byte) : this(owner, null, completion, kind, Unit)

    constructor(owner: Any?, argument: Any?, completion: Continuation<*>?, kind: Byte) :
        this(owner, argument, completion, kind, Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? = when (kind.toInt()) {
        2 -> (argument as suspend CoroutineScope.() -> Any?).startCoroutineUninterceptedOrReturn(scope, continuation as Continuation<Any?>)
        15 -> showSource.startCoroutineUninterceptedOrReturn(owner as RelayList2, continuation as Continuation<Any?>)
        16 -> startUp.startCoroutineUninterceptedOrReturn(owner as GeneratedComponentManagerHolder, continuation as Continuation<Any?>)
        else -> throw UnsupportedOperationException("CoroutineTask4 kind $kind: its body is not in the first commit")
    }

    private companion object {
        /** Kind 15: a settings relay list's start: each list its source gives replaces the shown list. */
        val showSource: suspend (RelayList2) -> Unit = { list ->
            (list.source.state as kotlinx.coroutines.flow.Flow<Any?>).collect { relays ->
                list.flow.value = RelayListState(ArrayList(relays as List<*>), null)
            }
        }

        /** Kind 16: the settings migration, then the active account reported to the settings store. */
        val startUp: suspend (GeneratedComponentManagerHolder) -> Unit = { app ->
            (app.generatedComponent() as AppStartEntryPoint).accountMigrator().migrateAndReport()
        }
    }
}
