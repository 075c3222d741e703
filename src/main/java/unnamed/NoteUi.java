/*
 * Immutable UI model pairing a Note with its author, reposted author, and the viewer's interaction
 * flags, tips and counts. The full constructor requires non-null note, author and repostedAuthor,
 * and the short constructor fills in defaults. copy$default builds a changed copy from a bit mask.
 * equals and hashCode read all fifteen fields in declaration order.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;
import kotlin.jvm.internal.Intrinsics;

public final class NoteUi {
    public final Note note;
    public final Profile author;
    public final Profile repostedAuthor;
    public final boolean liked;
    /**
     * Nullable, like tips and counts; equals and hashCode both handle null for these three.
     */
    public final String reaction;
    public final boolean reposted;
    public final NoteTips tips;
    public final boolean pendingTip;
    public final boolean tipped;
    public final boolean canTip;
    public final boolean bookmarked;
    public final boolean bookmarkEnabled;
    public final NoteCounts counts;
    public final boolean isOwn;
    public final boolean deleting;

    public NoteUi(Note note, Profile author, Profile repostedAuthor, boolean liked, String reaction, boolean reposted, NoteTips tips, boolean pendingTip, boolean tipped, boolean canTip, boolean bookmarked, boolean bookmarkEnabled, NoteCounts counts, boolean isOwn, boolean deleting) {
        // getClass on a null argument throws NullPointerException, so these three fields are never
        // null after construction.
        note.getClass();
        author.getClass();
        repostedAuthor.getClass();
        this.note = note;
        this.author = author;
        this.repostedAuthor = repostedAuthor;
        this.liked = liked;
        this.reaction = reaction;
        this.reposted = reposted;
        this.tips = tips;
        this.pendingTip = pendingTip;
        this.tipped = tipped;
        this.canTip = canTip;
        this.bookmarked = bookmarked;
        this.bookmarkEnabled = bookmarkEnabled;
        this.counts = counts;
        this.isOwn = isOwn;
        this.deleting = deleting;
    }

    /**
     * Each set bit in mask keeps the field from noteUi, and each clear bit takes the argument: 2
     * is author, 4 repostedAuthor, 8 liked, and so on up to 16384 for deleting. For example, mask
     * 32758 sets every bit from 2 to 16384 except 8, so it copies everything and takes only liked
     * from the argument. note has no bit and always comes from noteUi.
     */
    public static NoteUi copy$default(NoteUi noteUi, Profile author, Profile repostedAuthor, boolean liked, String reaction, boolean reposted, NoteTips tips, boolean pendingTip, boolean tipped, boolean canTip, boolean bookmarked, boolean bookmarkEnabled, NoteCounts counts, boolean isOwn, boolean deleting, int mask) {
        Note note = noteUi.note;
        Profile newAuthor = (mask & 2) != 0 ? noteUi.author : author;
        Profile newRepostedAuthor = (mask & 4) != 0 ? noteUi.repostedAuthor : repostedAuthor;
        boolean newLiked = (mask & 8) != 0 ? noteUi.liked : liked;
        String newReaction = (mask & 16) != 0 ? noteUi.reaction : reaction;
        boolean newReposted = (mask & 32) != 0 ? noteUi.reposted : reposted;
        NoteTips newTips = (mask & 64) != 0 ? noteUi.tips : tips;
        boolean newPendingTip = (mask & 128) != 0 ? noteUi.pendingTip : pendingTip;
        boolean newTipped = (mask & 256) != 0 ? noteUi.tipped : tipped;
        boolean newCanTip = (mask & 512) != 0 ? noteUi.canTip : canTip;
        boolean newBookmarked = (mask & 1024) != 0 ? noteUi.bookmarked : bookmarked;
        boolean newBookmarkEnabled = (mask & 2048) != 0 ? noteUi.bookmarkEnabled : bookmarkEnabled;
        NoteCounts newCounts = (mask & 4096) != 0 ? noteUi.counts : counts;
        boolean newIsOwn = (mask & 8192) != 0 ? noteUi.isOwn : isOwn;
        boolean newDeleting = (mask & 16384) != 0 ? noteUi.deleting : deleting;
        // These checks run after the mask is applied, so a null author or repostedAuthor passed
        // with its bit clear throws here.
        noteUi.getClass();
        note.getClass();
        newAuthor.getClass();
        newRepostedAuthor.getClass();
        return new NoteUi(note, newAuthor, newRepostedAuthor, newLiked, newReaction, newReposted, newTips, newPendingTip, newTipped, newCanTip, newBookmarked, newBookmarkEnabled, newCounts, newIsOwn, newDeleting);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoteUi)) {
            return false;
        }
        NoteUi noteUi = (NoteUi) obj;
        // Object fields compare through Intrinsics.areEqual, which treats two nulls as equal;
        // booleans compare directly.
        if (!Intrinsics.areEqual(this.note, noteUi.note) || !Intrinsics.areEqual(this.author, noteUi.author) || !Intrinsics.areEqual(this.repostedAuthor, noteUi.repostedAuthor) || this.liked != noteUi.liked || !Intrinsics.areEqual(this.reaction, noteUi.reaction) || this.reposted != noteUi.reposted || !Intrinsics.areEqual(this.tips, noteUi.tips) || this.pendingTip != noteUi.pendingTip || this.tipped != noteUi.tipped || this.canTip != noteUi.canTip || this.bookmarked != noteUi.bookmarked || this.bookmarkEnabled != noteUi.bookmarkEnabled || !Intrinsics.areEqual(this.counts, noteUi.counts) || this.isOwn != noteUi.isOwn || this.deleting != noteUi.deleting) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with 31 as the multiplier between steps; a null
        // reaction, tips or counts contributes 0.
        int hash = HashUtil.d((this.repostedAuthor.hashCode() + ((this.author.hashCode() + (this.note.hashCode() * 31)) * 31)) * 31, 31, this.liked);
        String reactionValue = this.reaction;
        int hash2 = HashUtil.d((hash + (reactionValue == null ? 0 : reactionValue.hashCode())) * 31, 31, this.reposted);
        NoteTips tipsValue = this.tips;
        int hash3 = HashUtil.d(HashUtil.d(HashUtil.d(HashUtil.d(HashUtil.d((hash2 + (tipsValue == null ? 0 : tipsValue.hashCode())) * 31, 31, this.pendingTip), 31, this.tipped), 31, this.canTip), 31, this.bookmarked), 31, this.bookmarkEnabled);
        NoteCounts countsValue = this.counts;
        return Boolean.hashCode(this.deleting) + HashUtil.d((hash3 + (countsValue != null ? countsValue.hashCode() : 0)) * 31, 31, this.isOwn);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NoteUi(note=");
        sb.append(this.note);
        sb.append(", author=");
        sb.append(this.author);
        sb.append(", repostedAuthor=");
        sb.append(this.repostedAuthor);
        sb.append(", liked=");
        sb.append(this.liked);
        sb.append(", reaction=");
        sb.append(this.reaction);
        sb.append(", reposted=");
        sb.append(this.reposted);
        sb.append(", tips=");
        sb.append(this.tips);
        sb.append(", pendingTip=");
        sb.append(this.pendingTip);
        sb.append(", tipped=");
        FilterFactory.z(sb, this.tipped, ", canTip=", this.canTip, ", bookmarked=");
        FilterFactory.z(sb, this.bookmarked, ", bookmarkEnabled=", this.bookmarkEnabled, ", counts=");
        sb.append(this.counts);
        sb.append(", isOwn=");
        sb.append(this.isOwn);
        sb.append(", deleting=");
        return FilterFactory.m(sb, this.deleting, ")");
    }

    public NoteUi(Note note, Profile author, Profile repostedAuthor) {
        // Defaults leave every flag false except canTip and bookmarkEnabled, which start true, and
        // leave reaction, tips and counts null.
        this(note, author, repostedAuthor, false, null, false, null, false, false, true, false, true, null, false, false);
    }
}
