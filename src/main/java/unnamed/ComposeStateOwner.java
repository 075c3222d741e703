package unnamed;

/**
 * StateOwner implementation that only wraps a ComposeState2 in a public field.
 */
public final class ComposeStateOwner implements StateOwner {
   public final ComposeState2 state;

   public ComposeStateOwner(ComposeState2 state) {
      this.state = state;
   }
}
