/*
 * A note's counters shown in its action row (NoteUi.counts): comments, reposts and likes, each null
 * while not known.
 */
package unnamed;

import java.util.Objects;

public final class NoteCounts {

    /**
     * Boxed Long rather than long, so null keeps a count that isn't known apart from a known count
     * of zero.
     */
    public final Long commentCount;
    public final Long repostCount;
    public final Long likeCount;

    public NoteCounts(Long commentCount, Long repostCount, Long likeCount) {
        this.commentCount = commentCount;
        this.repostCount = repostCount;
        this.likeCount = likeCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoteCounts)) {
            return false;
        }
        NoteCounts that = (NoteCounts) other;
        // Each field is compared with Objects.equals, so two unknown (null) counts match: for
        // example, (null, 2, 5) equals (null, 2, 5) but not (0, 2, 5).
        return Objects.equals(commentCount, that.commentCount) && Objects.equals(repostCount, that.repostCount) && Objects.equals(likeCount, that.likeCount);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal counts give equal hashes, as
        // hash-based collections require.
        return Objects.hash(commentCount, repostCount, likeCount);
    }

    @Override
    public String toString() {
        return "NoteCounts(commentCount=" + commentCount + ", repostCount=" + repostCount + ", likeCount=" + likeCount + ")";
    }
}
