/*
 * Continuation for ThreadFeedCollector.buildThreadState: its fields keep the label, the resume
 * value, and the lists, current view and cursor in use across suspensions, and resuming re-enters
 * buildThreadState with this object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public List data;
  public ThreadView current;
  public StringList cursor;
  public ArrayList collected;
  public ArrayList pending;
  public final ThreadFeedCollector this$0;

  public CollectContinuation(ThreadFeedCollector collector, Continuation completion) {
    super(completion);
    this.this$0 = collector;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Flag the continuation as resumed before re-entering the suspend function
    this.label |= Integer.MIN_VALUE;
    return this.this$0.buildThreadState(null, this);
  }
}
