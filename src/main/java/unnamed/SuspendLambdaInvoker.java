/*
 * Adapts a two-argument invoke into one render call: it casts the first argument to t82, takes a
 * changed value from o02.G, and passes the stored dependency, scale and callback to
 * CoroutineBuilders.render, always returning ec7.a.
 */
package unnamed;

public final class SuspendLambdaInvoker implements p72 {
  public final vj3 dependency;
  public final float scale;
  public final lm0 callback;

  public SuspendLambdaInvoker(vj3 dependency, float scale, lm0 callback, int flags) {
    this.dependency = dependency;
    this.scale = scale;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    t82 composer = (t82) composerArg;
    ((Integer) changedArg).getClass();
    int changed = o02.G(385);
    CoroutineBuilders.render(dependency, scale, callback, composer, changed);
    return ec7.a;
  }
}
