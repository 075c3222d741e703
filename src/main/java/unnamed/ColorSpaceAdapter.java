/*
 * Converts packed colors between two RGB spaces using one precomputed 3x3 matrix. The constructor
 * folds the source's to-XYZ matrix, any white-point adaptation and the target's from-XYZ matrix
 * into that matrix. convert then decodes each color, multiplies it by the matrix and re-encodes
 * it. Because the matrix is built once, convert does only per-channel work.
 */
package unnamed;

public final class ColorSpaceAdapter extends ColorConverter {
    public final RgbSpace sourceSpace;
    public final RgbSpace targetSpace;
    public final float[] transform;

    public ColorSpaceAdapter(RgbSpace sourceSpace, RgbSpace targetSpace) {
        super(targetSpace, sourceSpace, targetSpace, null);
        this.sourceSpace = sourceSpace;
        this.targetSpace = targetSpace;
        float[] bradford = ChromaticAdaptation.bradford.matrix;
        WhitePoint sourceWhite = sourceSpace.whitePoint;
        float[] sourceToXyz = sourceSpace.toXyz;
        WhitePoint targetWhite = targetSpace.whitePoint;
        float[] targetFromXyz = targetSpace.fromXyz;
        float[] matrix;
        // With matching white points no adaptation is needed, so target-from-XYZ times
        // source-to-XYZ maps source linear RGB straight to target linear RGB.
        if (ColorMath.sameWhitePoint(sourceWhite, targetWhite)) {
            matrix = ColorMath.multiply(targetFromXyz, sourceToXyz);
        } else {
            float[] sourceWhiteXyz = sourceWhite.toXyz();
            float[] targetWhiteXyz = targetWhite.toXyz();
            WhitePoint d50 = Illuminants.d50;
            // Spaces with another white point are first adapted to the reference white
            float[] sourceAdapted = !ColorMath.sameWhitePoint(sourceWhite, d50)
                    ? ColorMath.multiply(ColorMath.adaptationMatrix(bradford, sourceWhiteXyz, new float[]{0.964212F, 1.0F, 0.825188F}), sourceToXyz)
                    : sourceToXyz;
            // The target side is adapted the same way and then inverted, so the product runs from
            // source RGB through adapted XYZ back to target RGB. A target that already uses d50
            // keeps its plain from-XYZ matrix.
            matrix = ColorMath.multiply(!ColorMath.sameWhitePoint(targetWhite, d50)
                    ? ColorMath.invert(ColorMath.multiply(ColorMath.adaptationMatrix(bradford, targetWhiteXyz, new float[]{0.964212F, 1.0F, 0.825188F}), targetSpace.toXyz))
                    : targetFromXyz, sourceAdapted);
        }

        this.transform = matrix;
    }

    @Override
    public final long convert(long color) {
        float red = ColorValue.red(color);
        float green = ColorValue.green(color);
        float blue = ColorValue.blue(color);
        float alpha = ColorValue.alpha(color);
        TransferFunction decode = this.sourceSpace.decode;
        // Channels are linearized with the source transfer function first, because the matrix acts
        // on linear values.
        float linearRed = (float) decode.apply(red);
        float linearGreen = (float) decode.apply(green);
        float linearBlue = (float) decode.apply(blue);
        float[] matrix = this.transform;
        // The matrix is read column-major, so entries 0, 3 and 6 form the first output row.
        // Despite their names, x, y and z are the target's linear red, green and blue.
        float x = matrix[6] * linearBlue + (matrix[3] * linearGreen + matrix[0] * linearRed);
        float y = matrix[7] * linearBlue + (matrix[4] * linearGreen + matrix[1] * linearRed);
        float z = matrix[8] * linearBlue + (matrix[5] * linearGreen + matrix[2] * linearRed);
        RgbSpace targetSpace = this.targetSpace;
        TransferFunction encode = targetSpace.encode;
        // Alpha is carried over unchanged, and only the three color channels are re-encoded with
        // the target transfer function.
        return ColorFactory.create((float) encode.apply(x), (float) encode.apply(y), (float) encode.apply(z), alpha, targetSpace);
    }
}
