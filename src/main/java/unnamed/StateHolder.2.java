package unnamed;

/**
 * StateOwner implementation that only wraps a ComposeState2 in a public field.
 */
public final class StateHolder implements StateOwner {
   public final ComposeState2 state;

   public StateHolder(ComposeState2 state) {
      this.state = state;
   }
}
