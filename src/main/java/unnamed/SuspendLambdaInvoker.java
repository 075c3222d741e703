/*
 * Adapts a two-argument invoke into one render call: it casts the first argument to t82, takes a
 * changed value from o02.G, and passes the stored dependency, scale and callback to
 * CoroutineBuilders.render, always returning ec7.a.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SuspendLambdaInvoker implements Function2 {
  public final Modifier dependency;
  public final float scale;
  public final ComposableLambdaImpl callback;

  public SuspendLambdaInvoker(Modifier dependency, float scale, ComposableLambdaImpl callback, int flags) {
    this.dependency = dependency;
    this.scale = scale;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    int changed = RecomposeScopeImplKt.updateChangedFlags(385);
    CoroutineBuilders.render(dependency, scale, callback, composer, changed);
    return Unit.INSTANCE;
  }
}
