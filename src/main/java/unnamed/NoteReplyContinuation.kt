/*
 * Builds and streams the reply view of one note. It loads the note, works out the thread root key
 * and the valid reference tags, loads the thread and the reply tree, and sends the first tree
 * snapshot on the scope's channel. It then launches the background jobs that keep that view
 * current. invokeSuspend is a state machine over label, and every value needed after a suspension
 * is copied into the lateinit fields first so the resumed branch can read it back. pending carries
 * the one extra value for each step: the tree holder at label 3 and the subscription handle at
 * label 4.
 */
package unnamed

import com.melneno.nostr.model.Note
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

class NoteReplyContinuation(
    @JvmField val repository: NoteRepository,
    @JvmField val noteKey: String,
    completion: Resumable?,
) : CoroutineLambda(2, completion), BinaryFunction {

    /**
     * Set by create from the invoke argument and cast to EmitterScope on every entry to
     * invokeSuspend.
     */
    @JvmField
    var scope: Any? = null
    lateinit var note: Note
    lateinit var lowercaseText: String
    lateinit var tags: List<String>
    lateinit var result: NoteResult
    lateinit var thread: ThreadSnapshot
    lateinit var state: ReplyState
    lateinit var updates: MessageQueue
    lateinit var requests: MessageQueue
    /**
     * Starts as EmptyItems and is replaced with the flattened reply tree before the first send;
     * the launched update jobs share this reference.
     */
    lateinit var visibleReplies: AtomicReference<Any?>
    lateinit var tree: ValueHolder

    @JvmField
    var pending: Any? = null

    /**
     * Any value other than 0 to 4 on entry raises the illegal-state error and returns null.
     */
    @JvmField
    var label: Byte = 0

    override fun create(value: Any?, completion: Resumable): Resumable {
        val copy = NoteReplyContinuation(repository, noteKey, completion)
        copy.scope = value
        return copy
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as EmitterScope, completion as Resumable) as NoteReplyContinuation).invokeSuspend(UnitValue)
    }

    /**
     * Returns COROUTINE_SUSPENDED at each suspending call and UnitValue at the end, or early when
     * no note is found; the branches fall through, so resuming at a label runs every later step.
     */
    public override fun invokeSuspend(outcome: Any?): Any? {
        val scope = this.scope as EmitterScope
        val label = this.label.toInt()
        val empty = EmptyItems
        val done = UnitValue
        val repository = this.repository
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val note: Note
        val visibleReplies: AtomicReference<Any?>
        val requests: MessageQueue
        val result: NoteResult
        val tags: List<String>
        val updates: MessageQueue
        val tree: ValueHolder
        val subscription: TaskHandle
        val thread: ThreadSnapshot
        val lowercaseText: String
        val state: ReplyState
        // Steps: 1 loads the note, 2 its thread, 3 the reply tree, 4 sends the first snapshot.
        if (label == 4) {
            subscription = pending as TaskHandle
            tree = this.tree
            visibleReplies = this.visibleReplies
            requests = this.requests
            updates = this.updates
            state = this.state
            thread = this.thread
            result = this.result
            tags = this.tags
            lowercaseText = this.lowercaseText
            note = this.note
            // After the send resumes, only the failure check remains before the jobs are launched.
            ResultChecks.throwOnFailure(outcome)
        } else {
            val holder: ValueHolder
            val loadedTree: Any?
            if (label == 3) {
                holder = pending as ValueHolder
                tree = this.tree
                visibleReplies = this.visibleReplies
                requests = this.requests
                updates = this.updates
                state = this.state
                thread = this.thread
                result = this.result
                tags = this.tags
                lowercaseText = this.lowercaseText
                note = this.note
                ResultChecks.throwOnFailure(outcome)
                loadedTree = outcome
            } else {
                var loadedThread: Any? = null
                var failed = false
                // A failure carried into label 2 is caught, except cancellation, so the reply view
                // still opens with an empty thread.
                if (label == 2) {
                    result = this.result
                    tags = this.tags
                    lowercaseText = this.lowercaseText
                    note = this.note
                    try {
                        ResultChecks.throwOnFailure(outcome)
                        loadedThread = outcome
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failed = true
                    }
                } else {
                    val loadedNote: Any?
                    if (label == 1) {
                        ResultChecks.throwOnFailure(outcome)
                        loadedNote = outcome
                    } else if (label == 0) {
                        ResultChecks.throwOnFailure(outcome)
                        this.scope = scope
                        this.label = 1
                        loadedNote = repository.loadNote(noteKey, this)
                        if (loadedNote === suspended) {
                            return suspended
                        }
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A null note ends the flow with UnitValue: nothing is sent and no jobs are
                    // launched.
                    note = loadedNote as Note? ?: return done
                    val id = note.id
                    // A note with no parent but with a rootId uses that rootId as key, and every
                    // other note uses its own id; id A with rootId R gives R when parent is null,
                    // and A otherwise.
                    var rootKey = id
                    if (note.parent == null) {
                        val rootId = note.rootId
                        if (rootId != null) {
                            rootKey = rootId
                        }
                    }
                    lowercaseText = rootKey.lowercase()
                    // Tags keep, in this order, whichever of the lowercased root key and the raw
                    // id pass NoteReferenceResolver.isValid.
                    val candidates = ArrayUtils.asIterable(arrayOf(lowercaseText, id))
                    val valid = ArrayList<String>()
                    for (candidate in candidates) {
                        if (NoteReferenceResolver.isValid(candidate)) {
                            valid.add(candidate)
                        }
                    }
                    // The linked set drops a duplicate, for example when the lowercased key equals
                    // the id, and keeps first-seen order.
                    tags = CollectionUtils.toList(CollectionUtils.toLinkedSet(valid))
                    result = NoteResult(note, lowercaseText, tags)
                    // Only the thread load is guarded here; cancellation still propagates.
                    try {
                        val loader = repository.threadLoader
                        this.scope = scope
                        this.note = note
                        this.lowercaseText = lowercaseText
                        this.tags = tags
                        this.result = result
                        this.label = 2
                        loadedThread = loader.loadThread(note, this)
                        if (loadedThread === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failed = true
                    }
                }
                // If the thread result cannot be cast, it is handled like a load failure.
                var loaded: ThreadSnapshot? = null
                if (!failed) {
                    try {
                        loaded = loadedThread as ThreadSnapshot
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // falls back to an empty thread below
                    }
                }
                thread = loaded ?: ThreadSnapshot(null, empty)
                val replies = thread.replies
                // Replies are copied into result only when non-null, so a missing thread leaves
                // result.replies as it was.
                if (replies != null) {
                    result.replies = replies
                }
                state = ReplyState(10)
                // Two channels are built with the same arguments: the first becomes updates and
                // the second requests, and both go to the job launched next.
                val first = Channels.create(-1, 6, null)
                val second = Channels.create(-1, 6, null)
                updates = first
                Launchers.launch(scope, null, StartMode.UNDISPATCHED, RepositoryTaskLambda(repository, updates, second, null, 25), 1)
                visibleReplies = AtomicReference<Any?>(empty)
                tree = ValueHolder()
                // All locals are stored before the call because a suspended loadReplyTree resumes
                // at label 3, which rebuilds them from these fields; pending holds the tree
                // holder.
                this.scope = scope
                this.note = note
                this.lowercaseText = lowercaseText
                this.tags = tags
                this.result = result
                this.thread = thread
                this.state = state
                this.updates = updates
                this.requests = second
                this.visibleReplies = visibleReplies
                this.tree = tree
                this.pending = tree
                this.label = 3
                loadedTree = repository.loadReplyTree(result, this)
                if (loadedTree === suspended) {
                    return suspended
                }
                // On the path that did not suspend, requests and holder take the values the label
                // 3 branch would read back from the fields.
                requests = second
                holder = tree
            }
            // holder and tree are the same ValueHolder, so the flatten below sees the loaded tree.
            holder.value = loadedTree
            val subscriptions = repository.subscriptions
            // The key joins the lowercased root key and the note id; root key r and id A give
            // replies:r:A.
            val key = Texts.concat("replies:", lowercaseText, ":", note.id)
            val handle = subscriptions.subscribe(key, false, ReplySubscriptionLambda(repository, tags, lowercaseText, note, null))
            // The cast requires tree.value to be a ReplyTree; its flat list becomes the first
            // visible replies.
            visibleReplies.set(NoteRepository.flatten(tree.value as ReplyTree))
            val latest = tree.value
            this.scope = scope
            this.note = note
            this.lowercaseText = lowercaseText
            this.tags = tags
            this.result = result
            this.thread = thread
            this.state = state
            this.updates = updates
            this.requests = requests
            this.visibleReplies = visibleReplies
            this.tree = tree
            // pending keeps the subscription handle so that label 4 can restore it after the send
            // resumes.
            this.pending = handle
            this.label = 4
            // The first snapshot sent is the raw tree value, not the flattened list.
            if (scope.channel.send(this, latest) === suspended) {
                return suspended
            }
            subscription = handle
        }
        // These six jobs start only after the first snapshot is sent, and they share result, state
        // and visibleReplies.
        Launchers.launch(scope, null, null, ReplyUpdateLambda(repository, result, visibleReplies, state, null, 0), 3)
        Launchers.launch(scope, null, null, ReplyUpdateLambda(repository, result, visibleReplies, state, null, 1), 3)
        Launchers.launch(scope, null, null, SharedTaskLambda(state, repository, result, tree, visibleReplies, scope, null, 5), 3)
        Launchers.launch(scope, null, null, ReplyWatchLambda(subscription, result, state, repository, lowercaseText, note, tags, null), 3)
        Launchers.launch(scope, null, null, ThreadSyncLambda(repository, result, thread, subscription, state, updates, null), 3)
        val relayState = repository.relayState
        Launchers.launch(scope, null, null, ReplyRelayLambda(subscription, repository, lowercaseText, requests, result, relayState, state, null), 3)
        return done
    }
}
