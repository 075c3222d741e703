/*
 * One-argument suspend lambda whose branch byte picks one of several jobs, with arg1 to arg4
 * holding that job's inputs and cast to the needed types only when it runs. On first run each
 * branch rethrows any failure passed in, casts its inputs, sets started and calls a suspending
 * operation with itself as continuation. It returns that call's value or COROUTINE_SUSPENDED. On
 * resume it rethrows a failure and returns either the delivered value or Unit. The jobs cover
 * worker checks, a preferences file write, key probing, event collection and queries, and tip
 * syncing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context

import com.melneno.app.work.BackgroundCheckWorker

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import rust.nostr.sdk.Filter
import rust.nostr.sdk.PublicKey
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class WorkerTask(
    private var arg1: Any?,
    private var arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    completion: Continuation<Any?>?,
    private val branch: Byte
) : SuspendLambda(1, completion), (Any?) -> Any? {
    /**
     * Records that the job has started, so a later call to invokeSuspend is treated as a resume.
     */
    private var started = false

    /**
     * Builds the file-writing job: branch 2, with arg3 the Pair2 that gives the target file, arg4
     * the value to write, and arg1 and arg2 unused.
     */
    constructor(store: Pair2, value: Any?, completion: Continuation<Any?>?) :
        this(null, null, store, value, completion, 2)

    /**
     * Copies every argument and the branch into a fresh instance, so each invocation keeps its own
     * started flag.
     */
    override fun create(completion: Continuation<*>): Continuation<*> =
        WorkerTask(arg1, arg2, arg3, arg4, completion as Continuation<Any?>, branch)

    /**
     * The single argument is the completion continuation, and the new instance runs with Unit as
     * its result.
     */
    override fun invoke(value: Any?): Any? =
        create(value as Continuation<*>).let { it as WorkerTask }.invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when(branch.toInt()) {
            0 -> {
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    // The value delivered on resume is the suspending call's result and becomes
                    // this lambda's result.
                    return result
                } else {
                    result.throwOnFailure()
                    // Branches 0 and 1 need the BackgroundCheckWorker's application context.
                    val context: Context = (arg1 as BackgroundCheckWorker).appContext
                    val session = arg2 as SessionManager
                    val settings = arg3 as Settings2
                    // The Store is taken from the provider only when the job runs.
                    val store = ((arg4 as Dependencies) as DependencyContainer).storeProvider.get() as Store
                    started = true
                    // The call's return value passes straight through, so a suspension marker
                    // reaches the caller unchanged.
                    return StoreCheck.run(context, session, settings, store, this)
                }
            }
            1 -> {
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    return result
                } else {
                    result.throwOnFailure()
                    val context: Context = (arg1 as BackgroundCheckWorker).appContext
                    val session = arg2 as SessionManager
                    val settings = arg3 as Settings2
                    // Same flow as branch 0, but resolving a SettingsRepository and running
                    // TipNotifier.
                    val repository = ((arg4 as Dependencies2) as DependencyContainer).repositoryProvider.get() as SettingsRepository
                    started = true
                    return TipNotifier.run(context, session, settings, repository, this)
                }
            }
            2 -> {
                // The target file is resolved before the started check, on first run and on resume
                // alike.
                val file: File = (arg3 as Pair2).file
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    return Unit
                } else {
                    result.throwOnFailure()
                    try {
                        // The write is synchronous, and use closes the stream even when writing or
                        // syncing throws.
                        FileOutputStream(file).use { stream ->
                            started = true
                            SharedHelpers.writePreferences(arg4, NonClosingStream(stream))
                            // fd.sync forces the written bytes to the storage device before the
                            // stream is closed and Unit is returned.
                            stream.fd.sync()
                        }
                        return Unit
                    } catch (cause: FileNotFoundException) {
                        // Raised when the file cannot be opened for writing; the new exception is
                        // built from the parent directory path and the cause.
                        throw ErrorMessages.describeMissingFile(file.parent, cause)
                    }
                }
            }
            3 -> {
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                        return result
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.throwOnFailure()
                    val manager = arg1 as EventSyncManager
                    val key = arg2 as String
                    val filter = arg3 as Filter
                    val request = arg4 as ArticleRequest
                    started = true
                    // The value from probeKey, or COROUTINE_SUSPENDED, is returned as is.
                    return manager.probeKey(key, filter, request, this)
                }
            }
            4 -> {
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                        return Unit
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.throwOnFailure()
                    val client = (arg1 as ProfileFetcher).client
                    val targets = arg2 as List<*>
                    // arg2 supplies the targets, the arg3 list the filter, and arg4 the Duration
                    // passed along.
                    val filter = ProfileFetcher.buildFilter(arg3 as List<*>)
                    val duration = arg4 as Duration
                    started = true
                    // Whatever collectEvents returns apart from the suspension marker is dropped,
                    // and Unit is returned.
                    if (client.collectEvents(targets, filter, duration, null, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
            }
            5 -> {
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                        return Unit
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.throwOnFailure()
                    val client = (arg1 as ProfileFetcher).client
                    val filter = arg2 as Filter
                    val duration = arg3 as Duration
                    // arg4 must be a string Decoder2 can parse, and the parsed value configures
                    // the NewestPerAuthorFilter applied to the query.
                    val eventFilter = NewestPerAuthorFilter(Decoder2.parse(arg4 as String))
                    started = true
                    if (client.queryEvents(filter, duration, eventFilter, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
            }
            6 -> {
                val service = arg1 as NostrTipService
                if (started) {
                    if (started) {
                        result.throwOnFailure()
                        return Unit
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.throwOnFailure()
                    val client = service.client
                    val targets = arg2 as List<*>
                    // Kind 5 events by the arg3 author, restricted to the arg4 event list; the
                    // timeout comes from the service.
                    val filter = Lists.withKind(5, null, Filter()).author(arg3 as PublicKey).events(arg4 as List<*>)
                    val timeout = service.timeout
                    started = true
                    if (client.collectEvents(targets, filter, timeout, null, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
            }
            else -> {
                // Covers every branch value not matched above.
                val repository = arg1 as TipSyncRepository
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    return result
                } else {
                    result.throwOnFailure()
                    // With the tip filter disabled the job returns null without syncing, and
                    // started stays false.
                    if (!(repository.tipFilter.enabled.value as Boolean)) {
                        return null
                    }
                    val service = repository.apiService
                    val targets = arg2 as List<*>
                    val events = arg3 as List<*>
                    val text = arg4 as String
                    started = true
                    // The value from syncTips, or COROUTINE_SUSPENDED, is returned as is.
                    return (service as NostrTipService).syncTips(targets, events, text, this)
                }
            }
        }
    }
}
