/*
 * An immutable holder for one ProofKey and one ProofSigner.
 */
package unnamed;

public final class ProofPair {
    public final ProofSigner signer;
    public final ProofKey key;

    public ProofPair(ProofKey key, ProofSigner signer) {
        this.key = key;
        this.signer = signer;
    }
}
