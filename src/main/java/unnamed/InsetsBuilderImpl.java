/*
 * Builds InsetsCompat values on top of the platform WindowInsets.Builder. Each setter converts the
 * compat Insets to platform insets and forwards them to that builder. build then produces the
 * platform insets, wraps them, and copies state held in base-class fields onto the result.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsBuilderImpl extends InsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public InsetsBuilderImpl() {
        WindowInsets.Builder builder;
        builder = WindowInsetsBuilders.newBuilder();
        this.builder = builder;
    }

    /**
     * Seeds the builder from the given insets' platform form when one is available, so existing
     * values are carried over; otherwise it starts from an empty builder.
     */
    public InsetsBuilderImpl(InsetsCompat insetsCompat) {
        super(insetsCompat);
        WindowInsets platform = insetsCompat.toWindowInsets();
        this.builder = platform != null ? WindowInsetsBuilders.fromInsets(platform) : WindowInsetsBuilders.newBuilder();
    }

    @Override
    public void setStableInsets(Insets insets) {
        WindowInsetsBuilders.setStableInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setMandatorySystemGestureInsets(Insets insets) {
        InsetsSetters.setMandatorySystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(Insets insets) {
        InsetsSetters.setSystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(Insets insets) {
        InsetsSetters.setTappableElementInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setSystemWindowInsets(Insets insets) {
        InsetsSetters.setSystemWindowInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public InsetsCompat build() {
        prepare();
        InsetsCompat wrap = InsetsCompat.wrap(this.builder.build(), null);
        wrap.impl.setInsets(this.insets);
        wrap.impl.setDisplayCutout(null);
        wrap.impl.setStableInsets(this.stableInsets);
        wrap.impl.setRootInsets(this.rootInsets);
        return wrap;
    }
}
