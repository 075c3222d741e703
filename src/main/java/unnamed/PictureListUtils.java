/*
 * Helpers for joining text, running an action on each shared item, and picking which media indices
 * to show. Two shared state flows start with no selection and hidden.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;

public abstract class PictureListUtils {
   public static final MutableStateFlow selectedState;
   public static final MutableStateFlow visibleState;

   public static String joinLines(String text, String other) {
      // An empty first text returns other unchanged, with no separator.
      if (text.length() == 0) {
         return other;
      }
      // The text is passed through ensureSuffix with a newline, then one more newline is added
      // before other.
      return StringUtils.ensureSuffix(text, '\n') + "\n" + other;
   }

   public static void notifyAll(SharedItems shared, Function1 action) {
      for (SharedItem item : (List<SharedItem>) shared.items) {
         try {
            action.invoke(item.source);
         } catch (Throwable e) {
            // a failing action must not stop the remaining ones
         }
      }
   }

   /**
    * Returns the indices of picture entries, at most the first 20. The flag is true when more than
    * 20 pictures exist or some entries are not pictures. For example, 25 items with 3 pictures
    * give those 3 indices and true.
    */
   public static EventPair filterPictures(ArrayList types) {
      IntRange indices = ComposeUiHelpers.indicesOf(types);
      ArrayList pictureIndices = new ArrayList<>();
      Iterator iterator = indices.iterator();
      while (((IntProgressionIterator) iterator).hasNext()) {
         Object index = ((IntIterator) iterator).next();
         if (types.get(((Number) index).intValue()) == MediaType.PICTURE) {
            pictureIndices.add(index);
         }
      }

      if (!pictureIndices.isEmpty()) {
         List taken = CollectionsKt.take(pictureIndices, 20);
         Boolean truncated = pictureIndices.size() > 20 || pictureIndices.size() < types.size();
         return new EventPair(taken, truncated);
      }
      // With no pictures, only the first index is used, flagged when the list holds more than one
      // item. An empty list gives an empty list and false.
      List taken = CollectionsKt.take(ComposeUiHelpers.indicesOf(types), 1);
      Boolean truncated = types.size() > 1;
      return new EventPair(taken, truncated);
   }

   static {
      selectedState = StateFlowKt.MutableStateFlow(null);
      visibleState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
   }
}
