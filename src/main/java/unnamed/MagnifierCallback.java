/*
 * One Function1 serves two roles chosen by mode. Modes 0 and 2 take a centre provider and build a
 * magnifier modifier, wiring in a size callback of mode 1 or 3 that shares the same density and
 * size state. Mode 1 and every other value convert a dp size to whole pixels and store it in
 * sizeState, so the magnifier's measured size becomes observable state.
 */
package unnamed;

import android.os.Build;

public final class MagnifierCallback implements Function1 {
    public final byte mode;
    public final ComposeState2 sizeState;
    public final Scope density;

    public MagnifierCallback(Scope density, ComposeState2 sizeState, byte mode) {
        this.mode = mode;
        this.density = density;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        Modifier magnifier = null;
        MagnifierFactory defaultFactory = MagnifierFactories.Default;
        Api28MagnifierFactory api28Factory = Api28MagnifierFactory.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        ComposeState2 sizeState = this.sizeState;
        Scope density = this.density;

        switch (mode) {
            case 0:
                {
                    Clock2 center = (Clock2) obj;
                    ProviderLambda sourceCenter = new ProviderLambda(center, (byte) 11);
                    MagnifierCallback onSizeChanged = new MagnifierCallback(density, sizeState, (byte) 1);
                    // On unsupported platforms a warning is logged and null is returned instead of
                    // a modifier, so callers must accept a null result.
                    if (MagnifierSupport.isSupported()) {
                        // API level 28 gets its own factory; later versions use the default
                        // factory.
                        magnifier = MagnifierSupport.create(sourceCenter, onSizeChanged, Build.VERSION.SDK_INT == 28 ? api28Factory : defaultFactory);
                    } else {
                        Logs.warn("Magnifier is only supported on API level 28 and higher.");
                    }
                    return magnifier;
                }
            case 1:
                {
                    PackedDpSize size = (PackedDpSize) obj;
                    // Width and height are each rounded to pixels with the current density. For
                    // example, 40dp at density 2 becomes 80px.
                    int roundToPx = density.roundToPx(PackedDpSize.unpackWidth(size.packedSize));
                    // Packs the width into the upper 32 bits and the height into the lower 32
                    // bits; 80 by 50 gives (80L << 32) | 50. Masking with 0xffffffffL stops a
                    // negative height from sign-extending over the width bits.
                    long packed = density.roundToPx(PackedDpSize.unpackHeight(size.packedSize)) & 0xffffffffL | (long) roundToPx << 32;
                    sizeState.setValue(new PackedIntSize(packed));
                    return unit;
                }
            case 2:
                {
                    Clock2 center = (Clock2) obj;
                    ProviderLambda sourceCenter = new ProviderLambda(center, (byte) 13);
                    MagnifierCallback onSizeChanged = new MagnifierCallback(density, sizeState, (byte) 3);
                    if (MagnifierSupport.isSupported()) {
                        magnifier = MagnifierSupport.create(sourceCenter, onSizeChanged, Build.VERSION.SDK_INT == 28 ? api28Factory : defaultFactory);
                    } else {
                        Logs.warn("Magnifier is only supported on API level 28 and higher.");
                    }
                    return magnifier;
                }
            default:
                {
                    // Reached for mode 3 and any other unlisted mode; it repeats mode 1's
                    // conversion.
                    PackedDpSize size = (PackedDpSize) obj;
                    int roundToPx3 = density.roundToPx(PackedDpSize.unpackWidth(size.packedSize));
                    long packed = density.roundToPx(PackedDpSize.unpackHeight(size.packedSize)) & 0xffffffffL | (long) roundToPx3 << 32;
                    sizeState.setValue(new PackedIntSize(packed));
                    return unit;
                }
        }
    }
}
