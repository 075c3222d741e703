/*
 * The stretch overscroll of one scroll container: its edge effects (c), the container size (g,
 * packed width and height) and whether the current scroll cycle has already released stale
 * stretch (f). The pulls take a packed delta and return how much of it the edge consumed, in
 * pixels; d() asks for a redraw and a() lets stretched edges spring back.
 */
package unnamed;

import android.widget.EdgeEffect;
import androidx.core.widget.EdgeEffectCompat;

public final class StretchOverscroll {
    public final l81 c;
    public long g;
    public boolean f;
    /** Bumped on every redraw request; the drawing node reads it to redraw. */
    public int redraws;

    public StretchOverscroll(l81 edges) {
        this.c = edges;
    }

    private float width() {
        return Float.intBitsToFloat((int) (this.g >> 32));
    }

    private float height() {
        return Float.intBitsToFloat((int) (this.g & 4294967295L));
    }

    private static float pull(EdgeEffect edge, float delta, float size) {
        if (size <= 0.0f) {
            return 0.0f;
        }
        return EdgeEffectCompat.onPullDistance(edge, delta / size, 0.5f) * size;
    }

    /** Pulls the left edge by the delta's x. */
    public float g(long delta) {
        return pull(this.c.c(), wu3.x(delta), width());
    }

    /** Pulls the right edge by the delta's x (a pull to the left stretches it). */
    public float h(long delta) {
        return -pull(this.c.d(), -wu3.x(delta), width());
    }

    /** Pulls the top edge by the delta's y. */
    public float i(long delta) {
        return pull(this.c.e(), wu3.y(delta), height());
    }

    /** Pulls the bottom edge by the delta's y (a pull upwards stretches it). */
    public float f(long delta) {
        return -pull(this.c.b(), -wu3.y(delta), height());
    }

    public void d() {
        this.redraws++;
    }

    /** Releases every stretched edge so it animates back. */
    public void a() {
        EdgeEffect[] edges = {this.c.d, this.c.e, this.c.f, this.c.g};
        for (EdgeEffect edge : edges) {
            if (edge != null) {
                edge.onRelease();
            }
        }
        d();
    }
}
