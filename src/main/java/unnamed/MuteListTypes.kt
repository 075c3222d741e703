/*
 * The values ContactListSync (the mute list, kind 10000, with its encrypted private part) works
 * with: the snapshot it publishes, the outcome of applying, loading and submitting (its clock is Clock).
 */
package unnamed

/**
 * [synced] holds the private values first, then the public ones; [pending] is whether writes may
 * go on (false once the signer is unavailable); [contactsSynced] whether the list has loaded.
 */
data class Snapshot(val synced: List<String>, val pending: Boolean, val contactsSynced: Boolean) {
    /** synced, as the mute wiring's change handler reads it (UiActionHandler kind 8). */
    @JvmField val a: List<String> = synced
}

/** How an event's content decrypted. */
enum class ApplyResult { OK, NO_SILENT_ANSWER, REJECTED, UNREADABLE }

/** Where the list came from, or why it did not load. */
enum class LoadResult { ALREADY, LOCAL, LOADED, NOT_LOADED, REJECTED }

/** What a mute or unmute ended in. */
enum class SubmitResult { SUCCESS, FAILED, REJECTED, UNAVAILABLE, NOT_LOADED }

/** Whether a newer event was fetched and applied before a write, and what stopped it if anything. */
data class SyncOutcome(val persisted: Boolean, val failure: SubmitResult?)

/**
 * Types NetworkActionDispatcher names under names the tree holds for other classes (a single-type
 * import there picks these): ProfileSource is a screen's mute actions (the profile and search
 * screens' ContactFeed, and the thread screen's ProfileSource2, implement it), not the account
 * settings section unnamed.ProfileSource.
 */
object NetworkActionTypes {
    /**
     * A screen's mute actions as the dispatcher's cases call them: each runs in the screen's scope
     * and hands its outcome to the callback.
     */
    interface ProfileSource {
        /** Unmutes the author [pubkey]. */
        fun requestProfile(pubkey: String, callback: Any?)

        /** Mutes the author [pubkey]. */
        fun requestReplies(pubkey: String, callback: Any?)

        /** Mutes the thread whose root is [rootId]. */
        fun requestThread(rootId: String, callback: Any?)

        /** Unmutes the thread whose root is [rootId]. */
        fun requestZaps(rootId: String, callback: Any?)
    }
}
