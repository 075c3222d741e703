/*
 * Base modifier node that tracks incoming insets and publishes a consumed value under the
 * ConsumedInsetsProvider key. Both fields start at EMPTY_INSETS; subclasses define consumeInsets,
 * which updateConsumedInsets applies to currentInsets.
 */
package unnamed;

public abstract class InsetsConsumerNode extends Node implements InsetsProvider {
    public InsetsValue consumedInsets;
    public InsetsValue currentInsets;

    public InsetsConsumerNode() {
        InsetsValue insetsValue = StringUtilsKt.EMPTY_INSETS;
        this.currentInsets = insetsValue;
        this.consumedInsets = insetsValue;
    }

    public abstract InsetsValue consumeInsets(InsetsValue insetsValue);

    @Override
    public void onAttach() {
        CoroutineBuilders.register(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ProviderCallback(this, (byte) 1));
        updateConsumedInsets();
    }

    @Override
    public void onDetach() {
        // On detach the consumed value falls back to currentInsets, with nothing subtracted.
        this.consumedInsets = this.currentInsets;
        CoroutineBuilders.unregister(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ProviderCallback(this, (byte) 0));
    }

    @Override
    public final void onReset() {
        // Reset clears only currentInsets; consumedInsets keeps its last value until the next
        // update.
        this.currentInsets = StringUtilsKt.EMPTY_INSETS;
    }

    public void updateConsumedInsets() {
        // Recomputes consumedInsets from currentInsets; onAttach calls this right after
        // registering.
        this.consumedInsets = consumeInsets(this.currentInsets);
        CoroutineBuilders.unregister(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ProviderCallback(this, (byte) 0));
    }

    @Override
    public final Object getProviderKey() {
        return "androidx.compose.foundation.layout.ConsumedInsetsProvider";
    }
}
