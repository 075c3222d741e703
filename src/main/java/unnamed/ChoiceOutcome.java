/*
 * The outcome of a two-way choice, routed by MediaActionLambda (kind 0): PrimaryOutcome and
 * SecondaryOutcome carry the chosen value, NoOutcome means nothing was chosen.
 */
package unnamed;

public interface ChoiceOutcome {
}
