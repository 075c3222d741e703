/*
 * A continuation that carries thread-context state across resumption. Each instance keeps a saved
 * (context, old value) pair in its own `ThreadLocal`. `resumeWith` first restores any saved pair.
 * It then installs the delegate's context around the delegate's resume and puts the previous value
 * back afterwards. That last step is skipped when an undispatched completion reports that its
 * saved state was already cleared.
 */
package unnamed;

public final class ContextPreservingContinuation extends CoroutineContinuation {
  private volatile boolean threadLocalIsSet;
  public final ThreadLocal contextHolder = new ThreadLocal<>();

  public ContextPreservingContinuation(Continuation continuation, CoroutineContext2 context) {
    // Adds `ContextElement2.DEFAULT` to the context only when no element is registered under that
    // key, so an existing one is kept.
    super(continuation, (context.get(ContextElement2.DEFAULT) == null ? context.plus(ContextElement2.DEFAULT) : context));
    // When the wrapped continuation's context has no `ContextElement` under
    // `PlatformHelper.TYPE_13`, the context is installed and restored straight away. The returned
    // old value is kept so that completion can restore it later.
    if (!(continuation.getContext().get(PlatformHelper.TYPE_13) instanceof ContextElement)) {
      Object oldValue = ThreadContext.updateThreadContext(context, null);
      ThreadContext.restoreThreadContext(context, oldValue);
      this.saveThreadContext(context, oldValue);
    }
  }

  @Override
  public void onCompletion() {
    this.restoreThreadContext();
  }

  /**
   * Consumes the saved entry in every case and returns false only when a save was made but this
   * thread's holder is now empty.
   */
  public final boolean isStillValid() {
    boolean cleared;
    if (this.threadLocalIsSet && this.contextHolder.get() == null) {
      cleared = true;
    } else {
      cleared = false;
    }

    this.contextHolder.remove();
    return cleared ^ true;
  }

  /**
   * Runs at most once per save on a thread, because the holder entry is removed after restoring.
   * An entry saved on a different thread is not visible here.
   */
  public final void restoreThreadContext() {
    if (this.threadLocalIsSet) {
      Ratio saved = (Ratio) this.contextHolder.get();
      if (saved != null) {
        ThreadContext.restoreThreadContext((CoroutineContext2) saved.context, saved.value);
      }

      this.contextHolder.remove();
    }
  }

  public final void saveThreadContext(CoroutineContext2 context, Object oldValue) {
    this.threadLocalIsSet = true;
    this.contextHolder.set(new Ratio(context, oldValue));
  }

  /**
   * The thread-local restore comes before anything else, so a pending saved context is put back
   * before the delegate's context is installed.
   */
  @Override
  public void resumeWith(Object result) {
    this.restoreThreadContext();
    result = CoroutineUtils.recoverResult(result);
    Continuation delegate = this.delegate;
    CoroutineContext2 context = delegate.getContext();
    Object oldValue = ThreadContext.updateThreadContext(context, null);
    ContextPreservingContinuation undispatched;
    // The marker means no context change took place, so there is no undispatched completion to
    // track.
    if (oldValue != ThreadContext.UNDISPATCHED_MARKER) {
      undispatched = CoroutineUtils.updateUndispatchedCompletion(delegate, context, oldValue);
    } else {
      undispatched = null;
    }

    try {
      delegate.resumeWith(result);
    } finally {
      // When no undispatched completion exists, the old context is always restored. When one
      // exists, the restore happens only if that completion still holds its saved state.
      if (undispatched == null || undispatched.isStillValid()) {
        ThreadContext.restoreThreadContext(context, oldValue);
      }

    }

  }
}
