/*
 * One class backs four placement or state-tracking callbacks. `kind` is fixed by whichever
 * constructor is used, and three untyped slots plus one int hold that callback's inputs. `invoke`
 * casts the slots back according to `kind`. Kinds 0, 2 and 3 take a `DrawScope` argument, place
 * children on it and return `Unit`. Kind 1 takes any read object and records it as a dependency of
 * a derived state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PlacementTask implements SuspendFunction1 {
  public final byte kind;
  public final Object primary;
  public final Object secondary;
  public final Object tertiary;
  public final int size;

  /**
   * Kind 1 stores the nesting level in `size`, and `invoke` subtracts it from the snapshot
   * version.
   */
  public PlacementTask(DerivedState derivedState, SnapshotState snapshot, StateRecord readLevels, int nestedLevel) {
    this.kind = 1;
    this.primary = derivedState;
    this.secondary = snapshot;
    this.tertiary = readLevels;
    this.size = nestedLevel;
  }

  @Override
  public final Object invoke(Object arg) {
    byte kind = this.kind;
    LayoutDirection ltr = LayoutDirection.Ltr;
    Unit unit = Unit.INSTANCE;
    Object tertiary = this.tertiary;
    int size = this.size;
    Object secondary = this.secondary;
    Object primary = this.primary;
    switch (kind) {
      // Each row's items get an 8-dp trailing gap except the last one. In left-to-right layouts a
      // row is packed against the right edge of `size`. For example, widths 38 and 20 with size
      // 100 give a total of 58, so the x positions are 42 and 80.
      case 0: {
        ArrayList rows = (ArrayList) primary;
        Density density = (Density) tertiary;
        ArrayList rowOffsets = (ArrayList) secondary;
        DrawScope scope = (DrawScope) arg;
        int rowCount = rows.size();

        for (int row = 0; row < rowCount; ++row) {
          List items = (List) rows.get(row);
          int count = items.size();
          int[] widths = new int[count];

          for (int item = 0; item < count; ++item) {
            widths[item] = ((IntOffset) items.get(item)).x + (item < items.size() - 1 ? density.toPx(8.0F) : 0);
          }

          int[] positions = new int[count];
          if (density.getLayoutDirection() == ltr) {
            int total = 0;
            for (int item = 0; item < count; ++item) {
              total += widths[item];
            }
            int position = size - total;
            for (int item = 0; item < count; ++item) {
              positions[item] = position;
              position += widths[item];
            }
          } else {
            // Otherwise the last item starts at x = 0 and earlier items follow it. For example,
            // widths 38 and 20 place item 1 at 0 and item 0 at 20.
            int position = 0;
            for (int item = count - 1; item > -1; --item) {
              positions[item] = position;
              position += widths[item];
            }
          }

          int placedCount = items.size();
          for (int item = 0; item < placedCount; ++item) {
            // Every item in a row shares that row's y offset, so `rowOffsets` needs at least as
            // many entries as `rows`.
            DrawScope.place(scope, (IntOffset) items.get(item), positions[item], ((Number) rowOffsets.get(row)).intValue());
          }
        }
        return unit;
      }
      case 1: {
        DerivedState derivedState = (DerivedState) primary;
        SnapshotState snapshot = (SnapshotState) secondary;
        StateRecord readLevels = (StateRecord) tertiary;
        Object result = null;
        // Reading the derived state from inside its own calculation is reported and yields null
        // instead of `Unit`.
        if (arg != derivedState) {
          if (arg instanceof StateObject) {
            int level = snapshot.version - size;
            int keyIndex = readLevels.findKeyIndex(arg);
            // Keeps the lowest level seen per state object. For example, version 10 and nesting 3
            // give 7, and an existing 5 stays 5. An object read for the first time compares
            // against `Integer.MAX_VALUE`, so it is stored at the new level.
            readLevels.set(Math.min(level, keyIndex >= 0 ? readLevels.values[keyIndex] : Integer.MAX_VALUE), arg);
          }
          result = unit;
        } else {
          BlurUtilsKt.report("A derived state calculation cannot read itself");
        }
        return result;
      }
      case 2: {
        HorizontalScrollLayoutModifier modifier = (HorizontalScrollLayoutModifier) primary;
        LayoutScope layoutScope = (Density) tertiary;
        IntOffset placeable = (IntOffset) secondary;
        DrawScope scope = (DrawScope) arg;
        int cursorOffset = modifier.cursorOffset;
        ScrollerPosition scrollerPosition = modifier.scrollerPosition;
        TransformedText transformedText = modifier.transformedText;
        BoundsMapper mapper = (BoundsMapper) modifier.textLayoutResultProvider.getValue2();
        Bounds bounds = null;
        if (mapper != null) {
          bounds = mapper.grid;
        }

        // The direction passed is true only for right-to-left layouts, and the placeable's width
        // is passed as its x field.
        HorizontalScroll scroll = ScrollUtils.createScroll(scope, cursorOffset, transformedText, bounds, layoutScope.getLayoutDirection() == LayoutDirection.Rtl, placeable.x);
        scrollerPosition.update(Orientation.Horizontal, scroll, size, placeable.x);
        // The child is shifted left by the rounded scroll value, for example 12.6 places it at x =
        // -13.
        DrawScope.placeAt(scope, placeable, Math.round(-scrollerPosition.animatable.getValue()), 0);
        return unit;
      }
      default: {
        IntOffset[] placeables = (IntOffset[]) primary;
        MeasureResult measureResult = (MeasureResult) secondary;
        int[] positions = (int[]) tertiary;
        DrawScope scope = (DrawScope) arg;
        int length = placeables.length;

        // x comes from `positions` by index, so that array must be at least as long as
        // `placeables`.
        for (int index = 0; index < length; ++index) {
          IntOffset placeable = placeables[index];
          Object parentData = placeable.getParentData();
          LayoutInfo layoutInfo;
          if (parentData instanceof LayoutInfo) {
            layoutInfo = (LayoutInfo) parentData;
          } else {
            layoutInfo = null;
          }

          LayoutNode2 node;
          if (layoutInfo != null) {
            node = layoutInfo.node;
          } else {
            node = null;
          }

          int y;
          // A child whose parent data carries a `LayoutInfo` with a node is aligned by that node's
          // rule in left-to-right direction. All other children use the shared measure result's
          // alignment.
          if (node != null) {
            y = node.alignmentLines.align(placeable.y, size, ltr);
          } else {
            y = measureResult.alignmentLines.align(placeable.y, size);
          }

          DrawScope.place(scope, placeable, positions[index], y);
        }
        return unit;
      }
    }
  }

  public PlacementTask(HorizontalScrollLayoutModifier modifier, Density density, IntOffset placeable, int maxWidth) {
    this.kind = 2;
    this.primary = modifier;
    this.tertiary = density;
    this.secondary = placeable;
    this.size = maxWidth;
  }

  public PlacementTask(ArrayList rows, Density density, int width, ArrayList rowOffsets) {
    this.kind = 0;
    this.primary = rows;
    this.tertiary = density;
    this.size = width;
    this.secondary = rowOffsets;
  }

  public PlacementTask(IntOffset[] placeables, MeasureResult measureResult, int width, int[] positions) {
    this.kind = 3;
    this.primary = placeables;
    this.secondary = measureResult;
    this.size = width;
    this.tertiary = positions;
  }
}
