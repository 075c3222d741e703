/*
 * Evaluates a damped spring at a given time from its starting displacement and velocity, and packs
 * the resulting position and velocity into one long. The damping ratio picks the closed form:
 * above 1 the two-exponential form, exactly 1 the critical form, and below 1 the oscillating form;
 * a ratio of 0 oscillates without decay.
 */
package unnamed;

public final class SpringSolver {
    public float finalPosition;
    public double naturalFrequency;
    public float dampingRatio;

    /**
     * finalPos minus the finalPosition field is the starting displacement, and finalCurrentValue
     * enters every formula as the starting velocity. playTimeNanos divided by 1000.0 is the time
     * used in the exponentials.
     */
    public final long stepPacked(float finalPos, float finalCurrentValue, long playTimeNanos) {
        float initFinalVelo = finalPos - this.finalPosition;
        double seconds = playTimeNanos / 1000.0;
        float damping = this.dampingRatio;
        double dampingSquared = (double) damping * damping;
        double omega = this.naturalFrequency;
        double decay = -damping * omega;
        double position;
        double firstTerm;
        double secondTerm;
        double velocity;
        if (damping > 1.0F) {
            // overdamped
            double root = Math.sqrt(dampingSquared - 1.0) * omega;
            double rootPlus = decay + root;
            double rootMinus = decay - root;
            double displacement = initFinalVelo;
            // coeffA + coeffB equals the displacement, and coeffA * rootMinus + coeffB * rootPlus
            // equals the starting velocity, so at time 0 the result reproduces both.
            double coeffB = (rootMinus * displacement - finalCurrentValue) / (rootMinus - rootPlus);
            double coeffA = displacement - coeffB;
            double exponentMinus = rootMinus * seconds;
            double termA = Math.exp(exponentMinus) * coeffA;
            double exponentPlus = seconds * rootPlus;
            position = Math.exp(exponentPlus) * coeffB + termA;
            firstTerm = Math.exp(exponentMinus) * (coeffA * rootMinus);
            secondTerm = Math.exp(exponentPlus) * (coeffB * rootPlus);
            velocity = secondTerm + firstTerm;
        } else if (damping != 1.0F) {
            // underdamped
            double dampedFrequency = Math.sqrt(1.0 - dampingSquared) * omega;
            double displacement = initFinalVelo;
            double sinCoeff = (-decay * displacement + finalCurrentValue) * (1.0 / dampedFrequency);
            double angle = dampedFrequency * seconds;
            double exponent = seconds * decay;
            double envelope = Math.exp(exponent);
            double cosTerm = Math.cos(angle) * displacement;
            position = (Math.sin(angle) * sinCoeff + cosTerm) * envelope;
            double velocityEnvelope = Math.exp(exponent);
            double sinTerm = Math.sin(angle) * (-dampedFrequency * displacement);
            velocity = (Math.cos(angle) * (dampedFrequency * sinCoeff) + sinTerm) * velocityEnvelope + decay * position;
        } else {
            // critically damped
            double displacement = initFinalVelo;
            // With omega 1, displacement 1, starting velocity 0 and time 0, coeff is 1, linear is
            // 1, position is 1 and velocity is 1 - 1 = 0.
            double coeff = omega * displacement + finalCurrentValue;
            double exponent = -omega * seconds;
            double linear = seconds * coeff + displacement;
            position = Math.exp(exponent) * linear;
            firstTerm = Math.exp(exponent) * linear * -this.naturalFrequency;
            secondTerm = Math.exp(exponent) * coeff;
            velocity = secondTerm + firstTerm;
        }
        // The position is shifted back by finalPosition and stored in the upper 32 bits, and the
        // velocity's float bits fill the lower 32.
        long positionBits = Float.floatToRawIntBits((float) (position + finalPosition));
        return Float.floatToRawIntBits((float) velocity) & 0xffffffffL | positionBits << 32;
    }
}
