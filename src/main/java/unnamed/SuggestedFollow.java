/*
 * Immutable value holder for a follow suggestion, with equality and hashing over all three fields
 * and a toString that lists them. equals and hashCode stay consistent because both use exactly
 * pubkey, name and who.
 */
package unnamed;

public final class SuggestedFollow {
    public final String pubkey;
    public final String name;
    public final int who;

    public SuggestedFollow(int who, String pubkey, String name) {
        this.pubkey = pubkey;
        this.name = name;
        this.who = who;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SuggestedFollow) {
                SuggestedFollow suggestedFollow = (SuggestedFollow) obj;
                // A null pubkey or name in this object throws NullPointerException here; the
                // argument's fields are only passed as equals arguments.
                return this.pubkey.equals(suggestedFollow.pubkey) && this.name.equals(suggestedFollow.name) && this.who == suggestedFollow.who;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // The pubkey hash times 31 goes with name through HashCombiner.combineString, and then who's hash is added; a
        // null pubkey throws before that.
        int hashCode = HashCombiner.combineString(this.pubkey.hashCode() * 31, 31, this.name);
        return Integer.hashCode(this.who) + hashCode;
    }

    public final String toString() {
        return "SuggestedFollow(pubkey=" + this.pubkey + ", name=" + this.name + ", who=" + this.who + ")";
    }
}
