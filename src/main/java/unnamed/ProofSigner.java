/*
 * One half of a ProofPair. Nothing in the tree creates a ProofPair (SuspendAction kind 20 only
 * takes one in, as the listener it removes from a WorkManager constraint tracker), so this type
 * names the half and no more.
 */
package unnamed;

public interface ProofSigner {
}
