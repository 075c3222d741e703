/*
 * Pairs a ThemeHolder repository with an IntHolder state that starts at zero.
 */
package unnamed;

public final class SessionState {

	public final ThemeHolder repository;
	public final IntHolder state = new IntHolder(0);

	public SessionState(ThemeHolder repository) {
		this.repository = repository;
	}
}
