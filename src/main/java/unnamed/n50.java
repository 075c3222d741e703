/*
 * One of the five screen-level bookmark outcomes (o50): a bookmark change the account's signer can't make because it lacks NIP-44 (bookmark_nip44_unsupported message), made from j43.
 */
package unnamed;

public final class n50 implements o50 {
    public static final n50 a = new n50();

    private n50() {
    }

    @Override
    public String toString() {
        return "n50";
    }
}
