/*
 * Computes a fling's distance and duration from its starting velocity with a logarithmic
 * deceleration model. computeDecelerationLog turns the velocity into a log term, and computeFling
 * scales that term into a distance and a duration.
 */
package unnamed;

public final class FlingPhysics {

    public final float friction;
    public final float flingScale;

    public FlingPhysics(float density, Density2 screenDensity) {
        this.friction = density;
        float screenValue = screenDensity.getDensity();
        float decelerationRate = FlingConstants.decelerationRate;
        // flingScale is the screen density multiplied by the fixed factors 386.0878, 160 and 0.84.
        this.flingScale = screenValue * 386.0878f * 160.0f * 0.84f;
    }

    public double computeDecelerationLog(float velocity) {
        float[] splinePositions = FlingSpline.positions;
        float abs = Math.abs(velocity);
        return Math.log((double) (abs * 0.35f) / (this.friction * this.flingScale));
    }

    public FlingResult computeFling(float velocity) {
        double decelerationLog = computeDecelerationLog(velocity);

        double c = FlingConstants.decelerationRate;
        double decelerationRate = decelerationLog / (c - 1.0d);

        // Distance is friction × flingScale × exp(c/(c−1) × log). Duration is exp(log/(c−1))
        // multiplied by 1000 and truncated to a long.
        return new FlingResult(velocity, (float) ((this.friction * this.flingScale) * Math.exp((c / (c - 1.0d)) * decelerationLog)), (long) (Math.exp(decelerationRate) * 1000.0d));
    }

    public FlingPhysics(float first, float second, float friction, float flingScale) {
        this.friction = friction;
        this.flingScale = flingScale;
    }
}
