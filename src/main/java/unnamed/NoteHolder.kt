/*
 * One note as the feed, profile, thread, search and bookmark screens show it: the note, its
 * author's profile, the profile of the author whose content is shown (the reposted note's author
 * for a repost), and the per-viewer state the view models lay over it (like, reaction, bookmark,
 * counts, mark, web-of-trust and zap state, the thread's highlight, a moderation override).
 * Written from its callers; Java callers of the decompiled form that pass fifteen positional
 * fields and a mask do not compile against it yet.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile

data class NoteHolder(
    @JvmField val note: Note,
    @JvmField val profile: Profile?,
    @JvmField val authorProfile: Profile?,
    @JvmField val liked: Boolean = false,
    @JvmField val reaction: String? = null,
    @JvmField val bookmarked: Boolean = false,
    @JvmField val counts: Any? = null,
    @JvmField val marked: Boolean = false,
    @JvmField val wotState: Any? = null,
    @JvmField val zapState: Any? = null,
    @JvmField val highlighted: Boolean = false,
    @JvmField val noteOverride: Any? = null,
) {
    /** The note whose content is shown: the reposted note for a repost, else the note itself. */
    fun displayNote(): Note = note.repostedNote ?: note

    companion object {
        /**
         * The copy the decompiled Java callers make (NoteActions.withNoteState, LambdaDispatcher2):
         * the holder, its fourteen positional fields after the note (profile, author profile,
         * liked, reaction, bookmarked, six the screens keep for themselves, counts, one more, and
         * marked) and a mask whose bit i keeps field i of [holder]. Only the fields this class has
         * can be given; a clear bit for one of the others (6 to 11, 13) is refused.
         */
        @JvmStatic
        fun copy(
            holder: NoteHolder,
            profile: Profile?,
            authorProfile: Profile?,
            liked: Boolean,
            reaction: String?,
            bookmarked: Boolean,
            slot6: Any?,
            slot7: Boolean,
            slot8: Boolean,
            slot9: Boolean,
            slot10: Boolean,
            slot11: Boolean,
            counts: Any?,
            slot13: Boolean,
            marked: Boolean,
            mask: Int,
        ): NoteHolder {
            val unknown = (6..11) + 13
            for (slot in unknown) {
                require(mask and (1 shl slot) != 0) { "NoteHolder has no field for slot $slot" }
            }
            fun keep(slot: Int) = mask and (1 shl slot) != 0
            return holder.copy(
                profile = if (keep(1)) holder.profile else profile,
                authorProfile = if (keep(2)) holder.authorProfile else authorProfile,
                liked = if (keep(3)) holder.liked else liked,
                reaction = if (keep(4)) holder.reaction else reaction,
                bookmarked = if (keep(5)) holder.bookmarked else bookmarked,
                counts = if (keep(12)) holder.counts else counts,
                marked = if (keep(14)) holder.marked else marked,
            )
        }
    }
}
