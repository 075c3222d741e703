/*
 * Extracts the annotation ranges of a zm that fall in a slice of its text. a filters them with an
 * optional predicate and clips them to the slice. b decides whether two ranges meet.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class an {
    public static final zm a = new zm("");

    public static final List a(zm text, int start, int end, h2 predicate) {
        List ranges;
        // An empty slice, or text with no range list, yields null rather than an empty list.
        if (start == end || (ranges = text.o) == null) {
            return null;
        }
        if (start == 0 && end >= text.p.length()) {
            if (predicate == null) {
                // Covering the whole text returns the stored list itself, not a copy.
                return ranges;
            }
            ArrayList filtered = new ArrayList(ranges.size());
            int size = ranges.size();
            for (int index = 0; index < size; index++) {
                Object range = ranges.get(index);
                if (((Boolean) predicate.invoke(((ym) range).a)).booleanValue()) {
                    filtered.add(range);
                }
            }
            return filtered;
        }
        ArrayList clipped = new ArrayList(ranges.size());
        int size2 = ranges.size();
        for (int index = 0; index < size2; index++) {
            ym range = (ym) ranges.get(index);
            if (predicate != null ? ((Boolean) predicate.invoke(range.a)).booleanValue() : true) {
                int rangeStart = range.b;
                int rangeEnd = range.c;
                if (b(start, end, rangeStart, rangeEnd)) {
                    String tag = range.d;
                    vm item = (vm) range.a;
                    // Clipped ranges are shifted to start from the slice. Range 2..8 with slice
                    // 5..10 clamps to 5..8 and becomes 0..3.
                    int clippedStart = a02.x(range.b, start, end) - start;
                    int clippedEnd = a02.x(rangeEnd, start, end) - start;
                    clipped.add(new ym(item, clippedStart, clippedEnd, tag));
                }
            }
        }
        return clipped;
    }

    // Ranges overlap, or one of them is empty and both start at the same index
    public static final boolean b(int leftStart, int leftEnd, int rightStart, int rightEnd) {
        // & binds tighter than |. Ranges 2..5 and 5..9 only touch and give false, while the empty
        // range 4..4 against 4..9 gives true through the second clause.
        return leftStart < rightEnd & rightStart < leftEnd | (leftStart == leftEnd | rightStart == rightEnd) & leftStart == rightStart;
    }
}
