/*
 * Parses SVG-style path strings into segment objects and doubles as a holder for a fixed 3x3 float
 * matrix named Bradford. parse trims the string, finds each command letter, reads its numbers into
 * the values array of the PathData passed in (growing it when needed), then turns the numbers into
 * segments in groups of the size each command takes. The values array is scratch space shared
 * across commands, so the PathData passed to parse must not be used for anything else at the same
 * time.
 */
package unnamed;

import java.util.ArrayList;

public final class PathData {
    public static final PathData BRADFORD = new PathData(new float[] {
            0.8951F, -0.7502F, 0.0389F, 0.2664F, 1.7135F, -0.0685F, -0.1614F, 0.0367F, 1.0296F
    });
    public final byte kind;
    public float[] values;

    /**
     * This constructor sets kind 0, so every instance built from an array prints as Bradford, not
     * only the constant.
     */
    public PathData(float[] values) {
        kind = (byte) 0;
        this.values = values;
    }

    /**
     * pathData.values must already hold at least one slot, because the first number is stored
     * before any growth check.
     */
    public static ArrayList parse(PathData pathData, String s) {
        int len = 0;
        ArrayList arrayList = new ArrayList();
        int length = s.length();
        int pos = 0;
        // Leading and trailing characters that compare at or below 32 (space) are trimmed by
        // moving pos and length.
        while (pos < length && Comparisons.compare(s.charAt(pos), 32) <= 0) {
            pos++;
        }
        while (length > pos && Comparisons.compare(s.charAt(length - 1), 32) <= 0) {
            length--;
        }
        while (pos < length) {
            char part;
            // Scan to the next command letter; 'e' is skipped because it belongs to exponents
            do {
                part = s.charAt(pos);
                pos = pos + 1;
                // OR with a space lowercases ASCII letters, so 'M' and 'm' both test as 'm'. If no
                // letter is found before the end, part is set to 0 and the outer loop ends.
                if ((part | ' ') != 101 && ('a' <= (part | ' ') && (part | ' ') <= 122)) {
                    break;
                }
                part = 0;
            } while (pos < length);
            if (part == 0) {
                continue;
            }
            // Z takes no numbers, so number reading is skipped. len keeps its old value, but the Z
            // case never reads it.
            if ((part | ' ') != 122) {
                while (pos < length && Comparisons.compare(s.charAt(pos), 32) <= 0) {
                    pos++;
                }
                // For arc commands, the fourth and fifth numbers (the flags) are read from one
                // character only, so "a 5 5 0 11 20 20" yields flags 1 and 1.
                boolean z = 97 == (part | ' ');
                len = 0;
                float value;
                do {
                    // The parser packs the end position into the high word and the float bits into the low word
                    long parsed = z && (3 <= len && len < 5) ? FloatParser.parse(pos, Math.min(pos + 1, length), s) : FloatParser.parse(pos, length, s);
                    // The end position is taken from the high word. NaN in the low word means no
                    // number was parsed, which stops the loop at the next command letter.
                    pos = (int) (parsed >>> 32);
                    value = Float.intBitsToFloat((int) (parsed & 4294967295L));
                    if (!Float.isNaN(value)) {
                        float[] buffer = pathData.values;
                        int i2 = len + 1;
                        buffer[len] = value;
                        // The buffer doubles once the next index reaches its length: with 3 slots,
                        // storing the third number allocates 6.
                        if (i2 >= buffer.length) {
                            float[] grown = new float[(i2 * 2)];
                            System.arraycopy(buffer, 0, grown, 0, buffer.length);
                            pathData.values = grown;
                        }
                        len = i2;
                    }
                    // Commas and whitespace are both treated as separators between numbers.
                    while (pos < length && (Comparisons.compare(s.charAt(pos), 32) <= 0 || s.charAt(pos) == ',')) {
                        pos++;
                    }
                } while (pos < length && !Float.isNaN(value));
            }
            float[] args = pathData.values;
            // The switch uses the original case: uppercase makes absolute segments and lowercase
            // makes relative ones.
            switch (part) {
                case 'A':
                case 'a':
                    // Only complete groups of 7 are used, so with 9 numbers one arc is made and
                    // the last 2 are ignored. A flag is true when its number is nonzero.
                    int i3 = len - 7;
                    int i4 = 0;
                    while (i4 <= i3) {
                        arrayList.add(part == 'A' ? new ArcSegment(
                                    args[i4],
                                    args[i4 + 1],
                                    args[i4 + 2],
                                    Float.compare(args[i4 + 3], 0.0f) != 0,
                                    Float.compare(args[i4 + 4], 0.0f) != 0,
                                    args[i4 + 5],
                                    args[i4 + 6]) : new RelativeArcSegment(
                                    args[i4],
                                    args[i4 + 1],
                                    args[i4 + 2],
                                    Float.compare(args[i4 + 3], 0.0f) != 0,
                                    Float.compare(args[i4 + 4], 0.0f) != 0,
                                    args[i4 + 5],
                                    args[i4 + 6]));
                        i4 += 7;
                    }
                    continue;
                case 'C':
                case 'c':
                    int i5 = len - 6;
                    int i6 = 0;
                    while (i6 <= i5) {
                        arrayList.add(part == 'C' ? new CubicSegment(args[i6], args[i6 + 1], args[i6 + 2], args[i6 + 3], args[i6 + 4], args[i6 + 5]) : new RelativeCubicSegment(args[i6], args[i6 + 1], args[i6 + 2], args[i6 + 3], args[i6 + 4], args[i6 + 5]));
                        i6 += 6;
                    }
                    continue;
                case 'H':
                case 'h':
                    int i7 = len - 1;
                    int i8 = 0;
                    while (i8 <= i7) {
                        arrayList.add(part == 'H' ? new HorizontalSegment(args[i8]) : new RelativeHorizontalTo(args[i8]));
                        i8++;
                    }
                    continue;
                case 'L':
                case 'l':
                    int i9 = len - 2;
                    int i10 = 0;
                    while (i10 <= i9) {
                        arrayList.add(part == 'L' ? new LineSegment(args[i10], args[i10 + 1]) : new RelativeLineSegment(args[i10], args[i10 + 1]));
                        i10 += 2;
                    }
                    continue;
                // The first pair becomes a move, and any further pairs become line segments of the
                // same absolute or relative kind.
                case 'M':
                case 'm':
                    int i11 = len - 2;
                    if (i11 >= 0) {
                        arrayList.add(part == 'M' ? new MoveSegment(args[0], args[1]) : new RelativeMoveSegment(args[0], args[1]));
                        int i12 = 2;
                        while (i12 <= i11) {
                            arrayList.add(part == 'M' ? new LineSegment(args[i12], args[i12 + 1]) : new RelativeLineSegment(args[i12], args[i12 + 1]));
                            i12 += 2;
                        }
                    }
                    continue;
                case 'Q':
                case 'q':
                    int i13 = len - 4;
                    int i14 = 0;
                    while (i14 <= i13) {
                        arrayList.add(part == 'Q' ? new QuadSegment(args[i14], args[i14 + 1], args[i14 + 2], args[i14 + 3]) : new RelativeQuadSegment(args[i14], args[i14 + 1], args[i14 + 2], args[i14 + 3]));
                        i14 += 4;
                    }
                    continue;
                case 'S':
                case 's':
                    int i15 = len - 4;
                    int i16 = 0;
                    while (i16 <= i15) {
                        arrayList.add(part == 'S' ? new SmoothQuadSegment(args[i16], args[i16 + 1], args[i16 + 2], args[i16 + 3]) : new RelativeSmoothQuadSegment(args[i16], args[i16 + 1], args[i16 + 2], args[i16 + 3]));
                        i16 += 4;
                    }
                    continue;
                case 'T':
                case 't':
                    int i17 = len - 2;
                    int i18 = 0;
                    while (i18 <= i17) {
                        arrayList.add(part == 'T' ? new SmoothLineSegment(args[i18], args[i18 + 1]) : new RelativeSmoothLineSegment(args[i18], args[i18 + 1]));
                        i18 += 2;
                    }
                    continue;
                case 'V':
                case 'v':
                    int i19 = len - 1;
                    int i20 = 0;
                    while (i20 <= i19) {
                        arrayList.add(part == 'V' ? new VerticalSegment(args[i20]) : new RelativeVerticalSegment(args[i20]));
                        i20++;
                    }
                    continue;
                case 'Z':
                case 'z':
                    arrayList.add(CloseSegment.INSTANCE);
                    continue;
                // Letters other than e/E that are not commands, such as 'x', end here. E and e are
                // never treated as commands because they can appear in exponents.
                default:
                    throw new IllegalArgumentException("Unknown command for: " + part);
            }
        }
        return arrayList;
    }

    @Override
    public String toString() {
        // Only kind 0 has a name. The no-arg constructor sets kind 1, which falls back to the
        // default Object text.
        switch (kind) {
            case 0:
                return "Bradford";
            default:
                return super.toString();
        }
    }

    /**
     * values stays null here, so an instance built this way cannot be passed to parse as is.
     */
    public PathData() {
        kind = (byte) 1;
    }
}
