/*
 * Holds the platform scroll friction and remembers an l11 state per composition, rebuilding it
 * when the current scope's key changes.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ComposeScrollState {
    public static final float scrollFriction;

    static {
        // Read once when the class loads; later changes to the configuration are not picked up.
        float value = ViewConfiguration.getScrollFriction();
        scrollFriction = value;
    }

    public static final l11 rememberScrollState(Composer composer) {
        Scope scope = (Scope) composer.consume(LocalKeys.scope);
        boolean changed = composer.changed(scope.getKey());
        Object saved = composer.rememberedValue();
        l11 state;

        // A changed scope key or an empty slot both build a new state; otherwise the remembered
        // one is cast and reused.
        if (changed || saved == Sentinels.Empty) {
            MultiTypeWrapper wrapper = new MultiTypeWrapper(scope);
            state = new l11(wrapper);
            composer.updateRememberedValue(state);
        } else {
            state = (l11) saved;
        }
        return state;
    }
}
