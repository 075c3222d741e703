/*
 * Computes one shared set of viewing parameters once, in the static initializer, from ColorMath's
 * white point, adaptation matrix and background luminance. The results are stored in final fields
 * of DEFAULT.
 */
package unnamed;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float adaptingLuminance;
    public final float achromaticResponse;
    public final float backgroundInduction;
    public final float nonlinearity;
    public final float impactFactor;
    public final float discountFactor;
    public final float[] whiteRgb;
    public final float fl;
    public final float flRoot;
    public final float zFactor;

    static {
        float[] fArr = ColorMath.whitePoint;
        float f = (float) ((ColorMath.backgroundLuminance() * 63.66197723675813d) / 100.0d);
        float[][] fArr2 = ColorMath.adaptationMatrix;
        float f2 = fArr[0];
        // f3 to f5 are the white point multiplied by adaptationMatrix, one matrix row per line.
        float f3 = (fArr2[0][0] * f2) + (fArr[1] * fArr2[0][1]) + (fArr[2] * fArr2[0][2]) + 0.0f;
        float f4 = (fArr2[1][0] * f2) + (fArr[1] * fArr2[1][1]) + (fArr[2] * fArr2[1][2]) + 0.0f;
        float f5 = (fArr2[2][0] * f2) + (fArr[1] * fArr2[2][1]) + (fArr[2] * fArr2[2][2]) + 0.0f;
        float exp = 1.0f - ((0.2777778f * ((float) Math.exp(((-f) - 42.0f) / 92.0f))) * 1.0f);
        float f6 = exp;
        // Clamps the blend weight to the range 0 to 1 before it mixes the factors below.
        if (f6 > 1.0d) {
            f6 = 1.0f;
        } else if (f6 < 0.0d) {
            f6 = 0.0f;
        }
        // Each factor blends 100 divided by a channel with 1. At f6 = 0.5 and f3 = 50 this is 2
        // times 0.5 plus 1 minus 0.5, giving 1.5, and at f6 = 0 every factor is 1.
        float f7 = (((100.0f / f3) * f6) + 1.0f) - f6;
        float f8 = (((100.0f / f4) * f6) + 1.0f) - f6;
        float f9 = (((100.0f / f5) * f6) + 1.0f) - f6;
        float[] fArr3 = {f7, f8, f9};
        float f10 = 1.0f / ((5.0f * f) + 1.0f);
        float f11 = f10 * f10 * f10 * f10;
        float f12 = 1.0f - f11;
        // With f = 0, f10 and f11 are 1, f12 is 0, and f13 comes out 0, which later makes flRoot
        // 0.
        float f13 = (0.1f * f12 * f12 * ((float) Math.cbrt(f * 5.0d))) + (f11 * f);
        float S2 = ColorMath.backgroundLuminance() / fArr[1];
        float sqrt = ((float) Math.sqrt(S2)) + 1.48f;
        float pow = 0.725f / ((float) Math.pow(S2, 0.2d));
        float[] fArr4 = {(float) Math.pow(((fArr3[0] * f13) * f3) / 100.0d, 0.42d), (float) Math.pow(((fArr3[1] * f13) * f4) / 100.0d, 0.42d), (float) Math.pow(((fArr3[2] * f13) * f5) / 100.0d, 0.42d)};
        float f14 = fArr4[0];
        float f15 = fArr4[1];
        float f16 = fArr4[2];
        // Each response maps x to 400x divided by (x + 27.13), so x = 27.13 gives 200.
        float[] fArr5 = {(400.0f * f14) / (f14 + 27.13f), (400.0f * f15) / (f15 + 27.13f), (400.0f * f16) / (f16 + 27.13f)};
        // Arguments map in constructor order, so pow fills both backgroundInduction and
        // nonlinearity, and whiteRgb gets the blend factors. The sum 2r + g + 0.05b, times pow,
        // becomes achromaticResponse.
        DEFAULT = new ViewingConditions(S2, ((pow * ((((fArr5[2] * 0.05f) + ((fArr5[1] * 1.0f) + (fArr5[0] * 2.0f))) / 1.0f)) + 0.0f) * 1.0f), pow, pow, 0.69f, 1.0f, fArr3, f13, (float) Math.pow(f13, 0.25d), sqrt);
    }

    public ViewingConditions(float f, float f2, float f3, float f4, float f5, float f6, float[] fArr, float f7, float f8, float f9) {
        this.adaptingLuminance = f;
        this.achromaticResponse = f2;
        this.backgroundInduction = f3;
        this.nonlinearity = f4;
        this.impactFactor = f5;
        this.discountFactor = f6;
        this.whiteRgb = fArr;
        this.fl = f7;
        this.flRoot = f8;
        this.zFactor = f9;
    }
}
