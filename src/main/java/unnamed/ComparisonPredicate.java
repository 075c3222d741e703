/*
 * Yields a boxed Boolean picked by variant: for 0, whether state.a.h() is less than state.f.h();
 * for any other byte, whether state.a.h() is above zero.
 */
package unnamed;

public final class ComparisonPredicate implements z62
{
  public final byte variant;
  public final dw5 state;
  
  public ComparisonPredicate(dw5 state, byte variant) {
    this.variant = variant;
    this.state = state;
  }
  
  @Override
  public final Object a() {
    byte variant = this.variant;
    boolean bool = false;
    dw5 state = this.state;
    switch (variant) {
      case 0:
        return state.a.h() < state.f.h() ? true : bool;
      default:
        return state.a.h() > 0 ? true : bool;
    }
  }
}
