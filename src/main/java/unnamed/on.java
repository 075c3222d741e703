/*
 * Forwards each boundary query unchanged to the wrapped va5 (next end to x, next start to q,
 * previous end to r, previous start to w) and returns its answer.
 */
package unnamed;

import android.text.SegmentFinder;

// Exposes a text segment finder through the platform SegmentFinder API.
public final class on extends SegmentFinder {
    public final va5 a;

    public on(va5 finder) {
        this.a = finder;
    }

    public final int nextEndBoundary(int i) {
        return this.a.x(i);
    }

    public final int nextStartBoundary(int i) {
        return this.a.q(i);
    }

    public final int previousEndBoundary(int i) {
        return this.a.r(i);
    }

    public final int previousStartBoundary(int i) {
        return this.a.w(i);
    }
}
