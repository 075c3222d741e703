/*
 * Yields a boxed Boolean picked by variant: for 0, whether state.a.h() is less than state.f.h();
 * for any other byte, whether state.a.h() is above zero.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.ScrollState;

public final class ComparisonPredicate implements Function0
{
  public final byte variant;
  public final ScrollState state;
  
  public ComparisonPredicate(ScrollState state, byte variant) {
    this.variant = variant;
    this.state = state;
  }
  
  @Override
  public final Object invoke() {
    byte variant = this.variant;
    boolean bool = false;
    ScrollState state = this.state;
    switch (variant) {
      case 0:
        return state.getValue() < state.getMaxValue() ? true : bool;
      default:
        return state.getValue() > 0 ? true : bool;
    }
  }
}
