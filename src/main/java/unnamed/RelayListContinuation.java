/*
 * Continuation for EventFetcher2.fetch that stores the value it is resumed with and then calls
 * fetch again, passing itself.
 */
package unnamed;

public final class RelayListContinuation extends du0 {
  public Object result;
  public int label;
  public final EventFetcher2 fetcher;

  public RelayListContinuation(EventFetcher2 evtFetcher, du0 continuation) {
    super(continuation);
    this.fetcher = evtFetcher;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of label and keeps its low bits.
    this.label = this.label | Integer.MIN_VALUE;
    return this.fetcher.fetch(null, null, this);
  }
}
