/*
 * Stateless node element: create() returns a new IdleStateNode, update leaves the node untouched,
 * and equality is identity, so INSTANCE equals only itself.
 */
package unnamed;

final class IdleStateKey extends NodeElement {
	public static final IdleStateKey INSTANCE = new IdleStateKey();

	@Override
	public final Node create() {
		return new IdleStateNode();
	}

	@Override
	public final void update(Node node) {
	}

	@Override
	public final boolean equals(Object other) {
		return other == this;
	}

	@Override
	public final int hashCode() {
		return -659549572;
	}

	public IdleStateKey() {}
}
