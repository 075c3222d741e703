/*
 * Decides whether a message is accepted and which rules apply to it.
 */
package unnamed;

public abstract class RuleMatcher {
	public abstract boolean accepts(Message message);
	public abstract Rule[] getRules(Message message);
}
