/*
 * Lists the end states a proposal can reach, each with a lowercase text label.
 */
package unnamed;

public enum ProposalState {
  REJECTED("rejected"),
  SUPERSEDED("superseded");

  public static final ProposalCompanion Companion = new ProposalCompanion();
  /**
   * Holds the text form of each constant, which may differ from `name()` in case.
   */
  public final String label;

  ProposalState(String label) {
    this.label = label;
  }
}
