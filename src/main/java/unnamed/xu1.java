/*
 * A glow edge effect that releases only after the opposite drag adds up past a threshold: a is
 * the threshold in pixels, b the pull accumulated since the last release.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class xu1 extends EdgeEffect {
    public final float a;
    public float b;

    public xu1(Context context, float threshold) {
        super(context);
        this.a = threshold;
    }

    @Override
    public void onRelease() {
        this.b = 0.0f;
        super.onRelease();
    }
}
