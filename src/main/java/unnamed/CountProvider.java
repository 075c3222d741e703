/*
 * Returns counter.getLimit() boxed as an Integer; variant 0 and every other byte run the same
 * call, so the stored variant never changes the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CountProvider
  implements Function0
{
  public final byte variant;
  public final WeightedLazyInt counter;
  
  public CountProvider(WeightedLazyInt counter, byte variant)
  {
    this.variant = variant;
    this.counter = counter;
  }
  
  @Override
  public final Object invoke() {
    byte variant = this.variant;
    WeightedLazyInt counter = this.counter;
    int limit;
    switch (variant) {
      case 0:
        limit = counter.getLimit();
        break;
      default:
        limit = counter.getLimit();
        break;
    }
    return limit;
  }
}
