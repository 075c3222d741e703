/*
 * The profile screen's no-argument function references (ProfileComposablesKt), R8's merged
 * references under the names it creates, one member per kind byte (each a Clock, the screen's
 * callback type): NullaryMethodRef 25 ProfileNotesFeed::clearMessage, 26
 * ListsController::clearMessage, 27 SheetController::clearMessage (each clears the message its
 * snackbar showed); FeedMethodRef 1 ProfileNotesFeed::dismissUnfollow (the unfollow confirmation
 * dismissed).
 */
package unnamed

import unnamed.profile.Clock

class NullaryMethodRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte) :
    Delegate(arity, receiver, owner, name, signature, flags), Clock {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            25 -> (boundReceiver as ProfileNotesFeed).clearMessage()
            26 -> (boundReceiver as ListsController).clearMessage()
            27 -> (boundReceiver as SheetController).clearMessage()
            else -> throw IllegalStateException("NullaryMethodRef kind $kind")
        }
        return Unit
    }
}

class FeedMethodRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte) :
    Delegate(arity, receiver, owner, name, signature, flags), Clock {
    override fun invoke(): Any? {
        if (kind.toInt() != 1) throw IllegalStateException("FeedMethodRef kind $kind")
        (boundReceiver as ProfileNotesFeed).dismissUnfollow()
        return Unit
    }
}
