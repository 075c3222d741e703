/*
 * Measures a group of children so the layout is as large as its largest child in each axis, and
 * publishes that size into the flow state of the shared FlowLock. measure measures every child
 * with the same constraints, takes the maximum width and height separately, and lays the children
 * out at that size; the four intrinsic methods likewise return the largest child intrinsic for the
 * given extent. The hasFailed flag, set by a look-ahead pass, stops later ordinary passes from
 * overwriting the size that pass published.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MaxSizeCalculator implements IntrinsicMeasurePolicy {
    /**
     * Starts false; once any look-ahead measure runs it stays true for the life of this object, so
     * afterwards only look-ahead passes update the published size.
     */
    public boolean hasFailed;
    public final FlowLock flowLock;

    public MaxSizeCalculator(FlowLock flowLock) {
        this.flowLock = flowLock;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        // Seeds the maximum with the first child; the empty case has already returned 0, so
        // list.get(0) cannot fail here.
        int p = ((Constraints) list.get(0)).maxIntrinsicWidth(i);
        int lastIndex = list.size() - 1;
        if (1 <= lastIndex) {
            int i2 = 1;
            while (true) {
                int p2 = ((Constraints) list.get(i2)).maxIntrinsicWidth(i);
                if (p2 > p) {
                    p = p2;
                }
                // The index check comes after the comparison so the last child is included; a
                // single-child list skips the loop entirely.
                if (i2 == lastIndex) {
                    break;
                }
                i2++;
            }
        }
        return p;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long j) {
        MutableState mutableState = this.flowLock.flow;
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            Placeable r = ((Constraints) list.get(i3)).measure(j);
            // Width and height are maxed independently, so children of 100x20 and 40x60 give a
            // 100x60 result that matches no single child.
            i = Math.max(i, r.width);
            i2 = Math.max(i2, r.height);
            arrayList.add(r);
        }
        // width goes into the high 32 bits, height into the low 32 bits
        if (measureScope.isLookingAhead()) {
            this.hasFailed = true;
            // Example: width 100 and height 60 pack to (100 << 32) | 60; the mask keeps height to
            // the low 32 bits so a sign-extended int cannot overwrite the width bits.
            mutableState.setValue(new PackedSize(((long) i) << 32 | ((long) i2) & 4294967295L));
        } else if (!this.hasFailed) {
            mutableState.setValue(new PackedSize(((long) i) << 32 | ((long) i2) & 4294967295L));
        }
        return measureScope.layout(i, i2, Alignment.NONE, new PlaceableLayout(arrayList, (byte) 1));
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int m = ((Constraints) list.get(0)).minIntrinsicWidth(i);
        int lastIndex = list.size() - 1;
        if (1 <= lastIndex) {
            int i2 = 1;
            while (true) {
                int m2 = ((Constraints) list.get(i2)).minIntrinsicWidth(i);
                if (m2 > m) {
                    m = m2;
                }
                if (i2 == lastIndex) {
                    break;
                }
                i2++;
            }
        }
        return m;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int b = ((Constraints) list.get(0)).maxIntrinsicHeight(i);
        int lastIndex = list.size() - 1;
        if (1 <= lastIndex) {
            int i2 = 1;
            while (true) {
                int b2 = ((Constraints) list.get(i2)).maxIntrinsicHeight(i);
                if (b2 > b) {
                    b = b2;
                }
                if (i2 == lastIndex) {
                    break;
                }
                i2++;
            }
        }
        return b;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int N = ((Constraints) list.get(0)).minIntrinsicHeight(i);
        int lastIndex = list.size() - 1;
        if (1 <= lastIndex) {
            int i2 = 1;
            while (true) {
                int N2 = ((Constraints) list.get(i2)).minIntrinsicHeight(i);
                if (N2 > N) {
                    N = N2;
                }
                if (i2 == lastIndex) {
                    break;
                }
                i2++;
            }
        }
        return N;
    }
}
