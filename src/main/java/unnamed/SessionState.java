/*
 * Pairs a ThemeHolder repository with an IntHolder state that starts at zero.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

public final class SessionState {

	public final ThemeHolder repository;
	public final Ref.IntRef state = new Ref.IntRef();

	public SessionState(ThemeHolder repository) {
		this.repository = repository;
	}
}
