/*
 * A layout node that publishes a consumed-insets value to `ProviderRegistry` under one fixed
 * string key, the same one `getTypeKey` returns. Subclasses supply `computeConsumedInsets`, which
 * derives the published value from `insetsSource`.
 */
package unnamed;

public abstract class ConsumedInsetsNode extends BaseInsetsNode implements InsetsProvider {
  public IntrinsicSizeProvider insetsSource;
  /**
   * The chained assignment starts both fields at `Objects2.NONE`.
   */
  public IntrinsicSizeProvider consumedInsets = this.insetsSource = Objects2.NONE;

  @Override
  public void onAttach() {
    // Registers first and only then computes and pushes a value, so the first `update` has a
    // registration to act on.
    ProviderRegistry.register(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new InsetsListener(this, (byte) 1));
    updateConsumedInsets();
  }

  @Override
  public void onDetach() {
    // On detach, the consumed value falls back to the raw source instead of being recomputed.
    this.consumedInsets = this.insetsSource;
    ProviderRegistry.update(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new InsetsListener(this, (byte) 0));
  }

  @Override
  public final void onReset() {
    // Only the source is cleared, so `consumedInsets` keeps its last value until the next
    // `updateConsumedInsets` or detach.
    this.insetsSource = Objects2.NONE;
  }

  public void updateConsumedInsets() {
    this.consumedInsets = computeConsumedInsets(this.insetsSource);
    ProviderRegistry.update(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new InsetsListener(this, (byte) 0));
  }

  @Override
  public final Object getTypeKey() {
    return "androidx.compose.foundation.layout.ConsumedInsetsProvider";
  }

  public abstract IntrinsicSizeProvider computeConsumedInsets(IntrinsicSizeProvider insetsValues);
}
