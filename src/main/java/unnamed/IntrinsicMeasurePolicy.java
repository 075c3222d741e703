/*
 * Lets one measure implementation also answer intrinsic size queries. Each default wraps every
 * child in an IntrinsicChild tagged Min or Max and Width or Height. It then runs measure inside an
 * IntrinsicMeasureScopeImpl that carries the scope's layout direction, and reads back only the
 * result's height or width.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {
    /**
     * The only abstract method. All four defaults route through it, so it receives lists of
     * IntrinsicChild wrappers as well as ordinary children.
     */
    LayoutResult measure(LayoutMeasureScope measureScope, List list, long j2);

    default int maxIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i2) {
        int size = list.size();
        ArrayList arrayList = new ArrayList(size);
        for (int i3 = 0; i3 < size; i3++) {
            arrayList.add(new IntrinsicChild((LayoutChild) list.get(i3), IntrinsicBound.Max, IntrinsicDimension.Height, (byte) 0));
        }
        // Height queries put i2 in the second argument of ConstraintsFactory.create with flag 13;
        // width queries put it in the fourth with flag 7. An empty child list still calls measure,
        // with an empty list.
        return measure(new IntrinsicMeasureScopeImpl(intrinsicScope, intrinsicScope.getLayoutDirection()), arrayList, ConstraintsFactory.create(0, i2, 0, 0, 13)).height();
    }

    default int maxIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i2) {
        int size = list.size();
        ArrayList arrayList = new ArrayList(size);
        for (int i3 = 0; i3 < size; i3++) {
            arrayList.add(new IntrinsicChild((LayoutChild) list.get(i3), IntrinsicBound.Max, IntrinsicDimension.Width, (byte) 0));
        }
        return measure(new IntrinsicMeasureScopeImpl(intrinsicScope, intrinsicScope.getLayoutDirection()), arrayList, ConstraintsFactory.create(0, 0, 0, i2, 7)).width();
    }

    default int minIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i2) {
        int size = list.size();
        ArrayList arrayList = new ArrayList(size);
        for (int i3 = 0; i3 < size; i3++) {
            arrayList.add(new IntrinsicChild((LayoutChild) list.get(i3), IntrinsicBound.Min, IntrinsicDimension.Height, (byte) 0));
        }
        return measure(new IntrinsicMeasureScopeImpl(intrinsicScope, intrinsicScope.getLayoutDirection()), arrayList, ConstraintsFactory.create(0, i2, 0, 0, 13)).height();
    }

    default int minIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i2) {
        int size = list.size();
        ArrayList arrayList = new ArrayList(size);
        for (int i3 = 0; i3 < size; i3++) {
            arrayList.add(new IntrinsicChild((LayoutChild) list.get(i3), IntrinsicBound.Min, IntrinsicDimension.Width, (byte) 0));
        }
        return measure(new IntrinsicMeasureScopeImpl(intrinsicScope, intrinsicScope.getLayoutDirection()), arrayList, ConstraintsFactory.create(0, 0, 0, i2, 7)).width();
    }
}
