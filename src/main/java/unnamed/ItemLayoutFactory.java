/*
 * Produces ey2 items for indexed content. The constructor fixes the layout settings and a
 * childConstraints value. createItem pulls the key and content type from itemProvider and measures
 * the index's measurables once, keeping the resulting list in cache. It then bundles that list
 * with the current layout direction, density info and spacing into an ey2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemLayoutFactory {
  public final boolean vertical;
  public final zw2 measureScope;
  public final int itemCount;
  public final int spacing;
  public final tb alignment;
  public final s20 arrangement;
  public final boolean reverse;
  public final int crossAxisCount;
  public final int contentPadding;
  public final long maxSize;
  public final jy2 density;
  public final up3 cache;
  public final zx2 itemProvider;
  public final zw2 measured;
  public final long childConstraints;

  public ItemLayoutFactory(long constraints, boolean vertical, zx2 itemProvider, zw2 measureScope, int itemCount, int spacing, tb alignment, s20 arrangement, boolean reverse, int crossAxisCount, int contentPadding, long arrangementPadding, jy2 unit) {
    this.vertical = vertical;
    this.measureScope = measureScope;
    this.itemCount = itemCount;
    this.spacing = spacing;
    this.alignment = alignment;
    this.arrangement = arrangement;
    this.reverse = reverse;
    this.crossAxisCount = crossAxisCount;
    this.contentPadding = contentPadding;
    this.maxSize = arrangementPadding;
    this.density = unit;
    up3 emptyCache = ho2.a;
    this.cache = new up3();
    this.itemProvider = itemProvider;
    this.measured = measureScope;
    // only the cross axis is bounded; the main axis stays unbounded
    childConstraints = ns0.b(0, vertical ? ms0.i(constraints) : Integer.MAX_VALUE, 0, vertical ? Integer.MAX_VALUE : ms0.h(constraints), 5);
  }
  
  public final ey2 createItem(int index, long constraints) {
    Object key = itemProvider.b(index);
    Object contentType = itemProvider.c(index);
    // A hit in cache skips measuring, so an index is measured with the constraints of its first
    // createItem call and later calls reuse those placeables.
    List placeables = (List) cache.b(index);
    int lastSpacing = 0;
    if (placeables == null) {
      List measurables = measured.b(index);
      int size = measurables.size();
      ArrayList measuredList = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        measuredList.add(((oc3) measurables.get(i)).r(constraints));
      }
      cache.i(index, measuredList);
      placeables = measuredList;
    }
    // Spacing follows every item but the last: with itemCount 5 and spacing 8, index 3 gets 8 and
    // index 4 gets 0.
    int spacingAfter = index != itemCount - 1 ? spacing : lastSpacing;
    // Layout direction is read on every call from measureScope.p rather than stored at
    // construction.
    yu2 layoutDirection = measureScope.p.getLayoutDirection();
    uw2 densityInfo = density.o;
    boolean bool = vertical;
    tb localTb = alignment;
    s20 localS20 = arrangement;
    boolean reversed = reverse;
    int count = crossAxisCount;
    int padding = contentPadding;
    long size = maxSize;
    
    // constraints is passed through unchanged as the last argument.
    return new ey2(index, placeables, bool, localTb, localS20, layoutDirection, reversed, count, padding, spacingAfter, size, key, contentType, densityInfo, constraints);
  }
}
