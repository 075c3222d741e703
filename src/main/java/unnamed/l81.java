/*
 * The four edge effects of an overscroll container, created on first use: top (d), bottom (e),
 * left (f) and right (g); b(), c(), d() and e() return the bottom, left, right and top effect,
 * creating it if needed.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;
import androidx.core.widget.EdgeEffectCompat;

public final class l81 {
    public final Context context;
    public EdgeEffect d;
    public EdgeEffect e;
    public EdgeEffect f;
    public EdgeEffect g;

    public l81(Context context) {
        this.context = context;
    }

    /** Whether the effect is still showing (animating back after a pull or release). */
    public static boolean f(EdgeEffect effect) {
        return effect != null && !effect.isFinished();
    }

    /** Whether the effect is stretched, i.e. holds a pull distance. */
    public static boolean g(EdgeEffect effect) {
        return effect != null && EdgeEffectCompat.getDistance(effect) != 0.0f;
    }

    private EdgeEffect create() {
        return EdgeEffectCompat.create(this.context, null);
    }

    public EdgeEffect b() {
        if (this.e == null) {
            this.e = create();
        }
        return this.e;
    }

    public EdgeEffect c() {
        if (this.f == null) {
            this.f = create();
        }
        return this.f;
    }

    public EdgeEffect d() {
        if (this.g == null) {
            this.g = create();
        }
        return this.g;
    }

    public EdgeEffect e() {
        if (this.d == null) {
            this.d = create();
        }
        return this.d;
    }
}
