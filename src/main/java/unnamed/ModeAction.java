/*
 * Action that picks its behaviour by mode and uses index and payload differently in each case.
 * Mode 0 computes a fractional scroll position from a ScrollListState, treating index as the item
 * count. Mode 1 wraps the payload in a WeightedLazyInt. Mode 2 reads child index of a Node's
 * layout. Any other mode calls scrollTo(index) on a ScrollTarget and returns true. The
 * two-argument constructor always uses mode 1.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ModeAction implements Action {
   public final byte mode;
   public final int index;
   public final Object payload;

   public ModeAction(Object payload, int index, byte mode) {
      this.mode = mode;
      this.payload = payload;
      this.index = index;
   }

   public ModeAction(int index, Action payload) {
      this.mode = 1;
      this.index = index;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      byte mode = this.mode;
      float result = 0.0F;
      int index = this.index;
      Object payload = this.payload;
      switch (mode) {
         case 0: {
            ScrollListState listState = (ScrollListState)payload;
            ListLayoutInfo layoutInfo = listState.layoutInfo();
            List items = layoutInfo.visibleItems;
            // With no visible items, the result is just firstVisibleIndex as a float.
            if (!items.isEmpty()) {
               Iterator iterator = items.iterator();
               Float firstOffset = null;
               Object candidate = null;
               while (iterator.hasNext()) {
                  Object item = iterator.next();
                  if (((VisibleItem)item).index == listState.firstVisibleIndex()) {
                     candidate = item;
                     break;
                  }
               }

               VisibleItem firstItem = (VisibleItem)candidate;
               Integer firstSize;
               // A first item that is missing or has size 0 or less adds no fraction, which also
               // avoids dividing by zero.
               if (firstItem != null) {
                  int size = firstItem.size;
                  firstSize = size;
                  if (size <= 0) {
                     firstSize = null;
                  }
               } else {
                  firstSize = null;
               }

               // The fractional position is the first index plus its scrolled share. For example,
               // index 3 scrolled by 50 of 200 pixels gives 3.25.
               float current = listState.firstVisibleIndex()
                  + (firstSize != null ? (float)listState.firstVisibleOffset() / firstSize.intValue() : 0.0F);
               VisibleItem lastItem = (VisibleItem)CollectionUtils.lastOrNull(items);
               // The last item is only used when it is the final item of the list, meaning its
               // index is index - 1; otherwise the result falls back to current.
               if (lastItem == null || lastItem.index != index - 1) {
                  lastItem = null;
               }

               // part of the last item still hidden behind the viewport end
               Float lastHidden;
               if (lastItem != null) {
                  // Negative values, where the item ends before the padded viewport end, clamp to
                  // 0.
                  float hidden = lastItem.offset + lastItem.size - (layoutInfo.viewportEnd - layoutInfo.afterContentPadding);
                  lastHidden = hidden < 0.0F ? 0.0F : hidden;
               } else {
                  lastHidden = null;
               }

               // firstOffset is set only while the list still shows item 0.
               if (listState.firstVisibleIndex() == 0) {
                  firstOffset = (float)listState.firstVisibleOffset();
               }

               float lastSize;
               if (lastItem != null) {
                  lastSize = lastItem.size;
               } else {
                  lastSize = 0.0F;
               }

               // When index is 1 or less, the result stays 0, even though items are visible.
               if (index > 1) {
                  if (lastHidden != null && !(lastSize <= 0.0F)) {
                     // At the top of the list, the effective size shrinks to firstOffset + hidden.
                     // For example, offset 30 and hidden 40 turn size 100 into 70.
                     if (firstOffset != null) {
                        lastSize = Math.min(lastSize, firstOffset.floatValue() + lastHidden.floatValue());
                     }

                     // The position moves from current toward index - 1 by the visible share of
                     // the last item. For example, with index 5, current 2.5, size 100 and hidden
                     // 40: (4 - 2.5) * 0.6 + 2.5 = 3.4. If the size has shrunk to 0, the factor is
                     // 1 and the result is index - 1.
                     result = (index - 1 - current)
                           * (!(lastSize <= 0.0F) ? Async.clampFloat(1.0F - lastHidden.floatValue() / lastSize, 0.0F, 1.0F) : 1.0F)
                        + current;
                  } else {
                     result = current;
                  }
               }
            } else {
               result = listState.firstVisibleIndex();
            }

            return result;
         }
         case 1:
            return new WeightedLazyInt(index, 0.0F, (Action)payload);
         case 2:
            return ((Node)payload).layout.children.childAt(index);
         default:
            ((ScrollTarget)payload).scrollTo(index);
            return Boolean.TRUE;
      }
   }
}
