/*
 * Value class pairing a nullable following count with a nullable follower count, compared, hashed
 * and printed by both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FollowCounts {
    public final Integer following;
    public final Long followers;

    public FollowCounts(Integer following, Long followers) {
        this.following = following;
        this.followers = followers;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof FollowCounts)) {
            return false;
        }

        FollowCounts o = (FollowCounts) other;
        // Intrinsics.areEqual treats two nulls as equal, so two instances with both fields null
        // are equal.
        if (!Intrinsics.areEqual(following, o.following)) {
            return false;
        }

        return Intrinsics.areEqual(followers, o.followers);
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0; e.g. following 2 and followers null give 2 * 31 + 0 = 62.
        int result = following == null ? 0 : following.hashCode();
        result *= 31;
        return result + (followers == null ? 0 : followers.hashCode());
    }

    @Override
    public final String toString() {
        return "FollowCounts(following=" + following + ", followers=" + followers + ")";
    }

    /**
     * copy with R8's mask (bit 1 keeps following, bit 2 keeps followers, bit 4 the third slot this
     * class no longer has); the unused slot is ignored.
     */
    public static FollowCounts copy(FollowCounts source, Integer following, Long followers, Object unused, int mask) {
        // With mask 3 both fields come from source, with mask 0 both come from the arguments, and
        // with mask 1 following is kept while followers is replaced.
        return new FollowCounts((mask & 1) != 0 ? source.following : following, (mask & 2) != 0 ? source.followers : followers);
    }
}
