@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName")

/*
 * The suspending bodies the shell's effects run (R8 merged each group into one class told apart by
 * a kind byte; these are the kinds the shell creates). Each is built in a composer slot and handed
 * to LaunchedEffect, runBlocking or launch, which calls it with its coroutine scope.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.navigation.NavController
import com.melneno.app.MainActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import unnamed.shell.ProfileRepository
import unnamed.shell.ThreadLoading

/**
 * Kind 27: run when the logged-out home shows. Files shared into the app land in the cache's
 * "received" folder until an account posts them; without an account nothing can, so they are
 * deleted.
 */
class f7(private val receivedDir: File, continuation: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            receivedDir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}

/** Kind 17: while the shell shows its loading state, the saved login is restored. */
class wy2(
    private val session: ThreadSession,
    private val state: State<*>,
    continuation: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.value == ThreadLoading) session.restore()
    }
}

/**
 * The readiness effect of an account's screen, keyed on the network path's readiness: a session
 * opened under Tor loaded its first feed before Tor had bootstrapped, so once Tor is ready a feed
 * reload is marked pending (once per screen: the handled mark stops a second one). A session not
 * opened under Tor has nothing to wait for, so its reload counts as handled.
 */
class wm3(
    private val torActive: Boolean,
    private val active: State<*>,
    private val handled: MutableState<Any?>,
    private val pending: MutableState<Any?>,
    private val session: Settings2,
    private val repository: ProfileRepository,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!torActive) {
            handled.value = true
            return
        }
        if (active.value == true && handled.value != true) pending.value = true
    }
}

/**
 * The feed reload of an account's screen: when a reload is pending, the network path is ready and
 * the feed is the screen shown, the feed is opened afresh (it loads again through Tor), and the
 * reload is marked handled.
 */
class tg(
    private val onFeed: Boolean,
    private val navController: NavController,
    private val pending: MutableState<Any?>,
    private val active: State<*>,
    private val handled: MutableState<Any?>,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pending.value != true || !onFeed || active.value != true) return
        pending.value = false
        handled.value = true
        navController.navigate("feed") {
            popUpTo("feed") { inclusive = true }
            launchSingleTop = true
        }
    }
}

/**
 * Kind 16, keyed on MainActivity's launch request and the account: a request naming this account
 * brings its screen back to the feed and is taken, so it acts once. Kind 17, keyed on the latest
 * SyncEvents update: a route a sync asks for is opened, and the update is taken.
 */
class e9 private constructor(
    private val session: Settings2?,
    private val navController: NavController,
    private val request: State<*>,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    constructor(session: Settings2, navController: NavController, request: State<*>, continuation: Any?, kind: Byte) :
        this(session, navController, request, kind)

    constructor(navController: NavController, update: State<*>, continuation: Any?, kind: Byte) :
        this(null, navController, update, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 16) {
            val launch = request.value as? SessionInfo ?: return
            if (launch.pubkey != session?.accountId) return
            if (!MainActivity.launchRequests.compareAndSet(launch, null)) return
            navController.popBackStack("feed", false)
        } else {
            val update = request.value as? SyncValue ?: return
            if (!SyncEvents.updates.compareAndSet(update, null)) return
            try {
                navController.navigate(update.route)
            } catch (e: IllegalArgumentException) {
                // a route this graph doesn't hold opens nothing
            }
        }
    }
}

/**
 * Kind 14: the registration a new lifecycle scope starts on the main thread: the scope watches its
 * lifecycle (and cancels itself once it is destroyed); a lifecycle already destroyed cancels it
 * at once.
 */
class a5(private val target: Any, continuation: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val scope = target as LifecycleCoroutineScopeImpl
        val lifecycle = scope.lifecycle
        if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(scope)
        } else {
            scope.coroutineContext.cancel()
        }
    }
}

/** Kind 2: the body runBlockingCompat runs, the caller's block in the blocking scope. */
class o95(private val block: Function2<*, *, *>, continuation: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = (block as suspend CoroutineScope.() -> Any?)(scope)
}
