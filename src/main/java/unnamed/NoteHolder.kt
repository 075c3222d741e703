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
}
