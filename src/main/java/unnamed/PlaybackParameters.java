/*
 * An immutable pair of speed and pitch, both checked to be positive, that also keeps the speed as
 * a whole number of thousandths; equality and hashing compare the exact float values.
 */
package unnamed;

import java.util.Locale;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);

    static {
        MediaUtil.toKey(0);
        MediaUtil.toKey(1);
    }

    public final int scaledSpeed;
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        Checks.checkArgument(speed > 0.0f);
        Checks.checkArgument(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // Rounded to the nearest thousandth, so speed 1.5 gives 1500 and 0.3333 gives 333.
        this.scaledSpeed = Math.round(speed * 1000.0f);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || PlaybackParameters.class != other.getClass()) {
            return false;
        }
        PlaybackParameters that = (PlaybackParameters) other;
        // Exact float comparison that ignores scaledSpeed, so two speeds that round to the same
        // thousandth can still be unequal.
        return this.speed == that.speed && this.pitch == that.pitch;
    }

    public final int hashCode() {
        return Float.floatToRawIntBits(this.pitch) + ((Float.floatToRawIntBits(this.speed) + 527) * 31);
    }

    public final String toString() {
        Object[] args = {Float.valueOf(this.speed), Float.valueOf(this.pitch)};
        // Locale.US keeps the decimal point a dot, so speed 1.5 and pitch 1 print as speed=1.50,
        // pitch=1.00.
        String format = String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", args);
        return format;
    }
}
