/*
 * Continuation object for SearchViewModel.fetchResults: it keeps the label, the resume value and
 * the saved data, name and length across suspensions, and when resumed it calls fetchResults again
 * with itself.
 */
package unnamed;

public final class PipelineContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public Object data;
  public String name;
  public Long length;
  public final SearchViewModel this$0;

  public PipelineContinuation(SearchViewModel viewModel, ContinuationImpl completion) {
    super(completion);
    this.this$0 = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Flag the continuation as resumed before re-entering the suspend function
    this.label |= Integer.MIN_VALUE;
    return this.this$0.fetchResults(null, null, this);
  }
}
