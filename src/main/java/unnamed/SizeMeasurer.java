package unnamed;

public final class SizeMeasurer implements IntrinsicMeasurable {
    /**
     * Picks which enum family mode and orientation are cast to in measure; 0, 1, or any other
     * value.
     */
    public final byte kind;
    public final IntrinsicMeasurable delegate;
    /**
     * Decides min or max intrinsic, compared against its family's Max constant.
     */
    public final Enum mode;
    /**
     * Decides which axis gets the intrinsic size; Width means width, anything else means height.
     */
    public final Enum orientation;

    public SizeMeasurer(IntrinsicMeasurable delegate, Enum mode, Enum orientation, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.mode = mode;
        this.orientation = orientation;
    }

    @Override
    public final Object getParentData() {
        return this.delegate.getParentData();
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        return this.delegate.minIntrinsicWidth(height);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        return this.delegate.maxIntrinsicWidth(height);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        return this.delegate.minIntrinsicHeight(width);
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        return this.delegate.maxIntrinsicHeight(width);
    }

    /**
     * Each branch casts the stored enums to its own family, so a kind that does not match the enum
     * types passed to the constructor causes a ClassCastException.
     */
    @Override
    public final Placeable measure(long constraints) {
        byte kind = this.kind;
        Enum mode = this.mode;
        Enum orientation = this.orientation;
        IntrinsicMeasurable delegate = this.delegate;
        int unbounded = 32767;
        switch (kind) {
            case 0:
                {
                    IntrinsicDimension dimension = (IntrinsicDimension) orientation;
                    IntrinsicBound bound = (IntrinsicBound) mode;
                    IntrinsicBound max = IntrinsicBound.Max;
                    MeasuredSize size;
                    // Example: orientation Width, mode Max, and a bounded maxHeight of 200 give
                    // width = delegate.maxIntrinsicWidth(200) and height 200; with unbounded
                    // height the height is 32767.
                    if (dimension == IntrinsicDimension.Width) {
                        int width = bound == max ? delegate.maxIntrinsicWidth(ConstraintsUtil.maxHeight(constraints)) : delegate.minIntrinsicWidth(ConstraintsUtil.maxHeight(constraints));
                        int height = ConstraintsUtil.hasBoundedHeight(constraints) ? ConstraintsUtil.maxHeight(constraints) : unbounded;
                        size = new MeasuredSize(width, height, (byte) 0);
                    } else {
                        int height = bound == max ? delegate.maxIntrinsicHeight(ConstraintsUtil.maxWidth(constraints)) : delegate.minIntrinsicHeight(ConstraintsUtil.maxWidth(constraints));
                        int width = ConstraintsUtil.hasBoundedWidth(constraints) ? ConstraintsUtil.maxWidth(constraints) : unbounded;
                        size = new MeasuredSize(width, height, (byte) 0);
                    }
                    return size;
                }
            // Same logic as case 0, using Orientation2 and IntrinsicBound2 with tag 1.
            case 1:
                {
                    Orientation2 dimension = (Orientation2) orientation;
                    IntrinsicBound2 bound = (IntrinsicBound2) mode;
                    IntrinsicBound2 max = IntrinsicBound2.Max;
                    MeasuredSize size;
                    if (dimension == Orientation2.Width) {
                        int width = bound == max ? delegate.maxIntrinsicWidth(ConstraintsUtil.maxHeight(constraints)) : delegate.minIntrinsicWidth(ConstraintsUtil.maxHeight(constraints));
                        int height = ConstraintsUtil.hasBoundedHeight(constraints) ? ConstraintsUtil.maxHeight(constraints) : unbounded;
                        size = new MeasuredSize(width, height, (byte) 1);
                    } else {
                        int height = bound == max ? delegate.maxIntrinsicHeight(ConstraintsUtil.maxWidth(constraints)) : delegate.minIntrinsicHeight(ConstraintsUtil.maxWidth(constraints));
                        int width = ConstraintsUtil.hasBoundedWidth(constraints) ? ConstraintsUtil.maxWidth(constraints) : unbounded;
                        size = new MeasuredSize(width, height, (byte) 1);
                    }
                    return size;
                }
            // Same logic again, using IntrinsicDimension3 and IntrinsicBound3 with tag 2.
            default:
                {
                    IntrinsicDimension3 dimension = (IntrinsicDimension3) orientation;
                    IntrinsicBound3 bound = (IntrinsicBound3) mode;
                    IntrinsicBound3 max = IntrinsicBound3.Max;
                    MeasuredSize size;
                    if (dimension == IntrinsicDimension3.Width) {
                        int width = bound == max ? delegate.maxIntrinsicWidth(ConstraintsUtil.maxHeight(constraints)) : delegate.minIntrinsicWidth(ConstraintsUtil.maxHeight(constraints));
                        int height = ConstraintsUtil.hasBoundedHeight(constraints) ? ConstraintsUtil.maxHeight(constraints) : unbounded;
                        size = new MeasuredSize(width, height, (byte) 2);
                    } else {
                        int height = bound == max ? delegate.maxIntrinsicHeight(ConstraintsUtil.maxWidth(constraints)) : delegate.minIntrinsicHeight(ConstraintsUtil.maxWidth(constraints));
                        int width = ConstraintsUtil.hasBoundedWidth(constraints) ? ConstraintsUtil.maxWidth(constraints) : unbounded;
                        size = new MeasuredSize(width, height, (byte) 2);
                    }
                    return size;
                }
        }
    }
}
