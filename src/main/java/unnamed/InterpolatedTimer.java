/*
 * Holds a fixed order, duration and optional Interpolator, along with a progress value that
 * callers set. getInterpolatedProgress passes progress through the interpolator when one is
 * present and returns it unchanged when it is null, so with no interpolator 0.25 reads back as
 * 0.25.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class InterpolatedTimer {
    public final Interpolator interpolator;
    public final long duration;
    public final int order;
    public float progress;
    
    public InterpolatedTimer(int order, Interpolator interpolator, long duration) {
        this.order = order;
        this.interpolator = interpolator;
        this.duration = duration;
    }
    
    public float getMaxProgress() {
        return 1.0F;
    }
    
    public long getDuration() {
        return this.duration;
    }
    
    public float getInterpolatedProgress() {
        return this.interpolator != null ? this.interpolator.getInterpolation(this.progress) : this.progress;
    }
    
    public int getOrder() {
        return this.order;
    }
    
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
