/*
 * Value holder pairing a capture frame rate with an SVC temporal layer count. equals accepts only
 * another FrameRateConfig with identical fields, and the float is compared with ==.
 */
package unnamed;

public final class FrameRateConfig implements FormatDescriptor {
    public final float captureFrameRate;
    public final int svcTemporalLayerCount;

    public FrameRateConfig(float f, int i) {
        this.captureFrameRate = f;
        this.svcTemporalLayerCount = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            Class cls2 = FrameRateConfig.class;
            if (cls2 == cls) {
                FrameRateConfig frameRateConfig = (FrameRateConfig) obj;
                if (this.captureFrameRate == frameRateConfig.captureFrameRate && this.svcTemporalLayerCount == frameRateConfig.svcTemporalLayerCount) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 527 is 17*31, so this is the usual 17-seeded, 31-multiplier combination of the float's
        // hash and the int.
        return (Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31 + this.svcTemporalLayerCount;
    }

    @Override
    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.svcTemporalLayerCount;
    }
}
