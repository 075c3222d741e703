/*
 * Wraps platform WindowInsets and lazily converts the system gesture, mandatory gesture and
 * tappable element insets into InsetValues, caching each one on first request. Both constructors
 * start all three caches empty, so a copy built from another instance recomputes its values rather
 * than taking the other's cached ones.
 */
package unnamed;

import android.view.WindowInsets;

public class GestureWindowInsets extends BaseWindowInsets {
    public InsetValues mandatorySystemGestureInsets;
    public InsetValues systemGestureInsets;
    public InsetValues tappableElementInsets;

    public GestureWindowInsets(InsetsSnapshot host, WindowInsets windowInsets) {
        super(host, windowInsets);
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    public GestureWindowInsets(InsetsSnapshot host, GestureWindowInsets other) {
        super(host, other);
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    @Override
    public InsetValues getMandatorySystemGestureInsets() {
        // Null marks a value that is not yet computed, so a converted result is reused on later
        // calls.
        if (this.mandatorySystemGestureInsets == null) {
            this.mandatorySystemGestureInsets = InsetValues.fromPlatform(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public InsetValues getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = InsetValues.fromPlatform(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public InsetValues getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = InsetValues.fromPlatform(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableElementInsets;
    }

    @Override
    public InsetsSnapshot inset(int left, int top, int right, int bottom) {
        // Returns a new snapshot built from the inset platform object; this instance and its
        // cached values stay unchanged.
        return InsetsSnapshot.wrap(this.platformInsets.inset(left, top, right, bottom), null);
    }

    @Override
    public void setStableInsets(InsetValues insets) {
    }
}
