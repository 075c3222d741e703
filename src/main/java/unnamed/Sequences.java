/*
 * Builds lazy sequences from a seed or an iterator, layers a transform and a filter over a mapped
 * iterable, and drains sequences into strings or lists. The seed-based builders return
 * EmptySequence for a null seed. The draining helpers walk the sequence's iterator once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Sequences extends SequenceBase {

    /**
     * The sequence that starts at seed and continues with next applied to the previous element,
     * up to the first null; a null seed gives the empty sequence.
     */
    public static IntSequence Y(Object seed, kotlin.jvm.functions.Function1 next) {
        return seed == null ? EmptySequence.INSTANCE : new MappedSortedIterable(new ValueSupplier(seed, (byte) 6), next, (byte) 1);
    }

    public static IntSequence asSequence(Iterator iterator) {
        IteratorHolder holder = new IteratorHolder(iterator, (byte)2);
        return new SequenceWrapper(holder);
    }
   /**
    * Same construction as Y, but the step is a SuspendFunction1.
    */
   public static IntSequence sequenceOfNullable(Object nullable, SuspendFunction1 block) {
      return nullable == null ? EmptySequence.INSTANCE : new MappedSortedIterable(new ValueSupplier(nullable, (byte) (6)), block, (byte) 1);
   }



    public static String joinToString(IntSequence iterable, String separator) {
        StringBuilder buffer = new StringBuilder();
        buffer.append((CharSequence) "");
        int count = 0;

        // A separator goes before every item except the first, so items a, b and c joined with ",
        // " give "a, b, c". An empty sequence gives an empty string.
        for (Iterator iterator = iterable.iterator(); iterator.hasNext();) {
            Object item = iterator.next();
            ++count;
            if (count > 1) {
                buffer.append((CharSequence) separator);
            }

            Renderer2.appendValue(buffer, item, null);
        }

        buffer.append((CharSequence)"");
        String result = buffer.toString();
        return result;
    }
   public static FilteredSequence filterAndMap(MappedSortedIterable mappedIterable,
      SuspendFunction1 transform) {
      // The filter sees transformed values, not the raw elements of the mapped iterable.
      FilterIterator transformedSource = new FilterIterator(mappedIterable, transform, (byte) 1);
      Predicate predicate = new Predicate((byte) 26);
      boolean sendWhenMatched = false;
      return new FilteredSequence(transformedSource, sendWhenMatched, predicate);
   }


    /**
     * The result type depends on size: none gives the shared EmptyLists.EMPTY, one gives a
     * singleton list, and more gives a new ArrayList. Callers cannot rely on the result being
     * mutable.
     */
    public static List toList(IntSequence sequence) {
        Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return EmptyLists.EMPTY;
        } else {
            Object single = iterator.next();
            if (!iterator.hasNext()) {
                return TagUtils.singletonList(single);
            } else {
                ArrayList destination = new ArrayList();
                destination.add(single);
                while(iterator.hasNext()) {
                    Object item = iterator.next();
                    destination.add(item);
                }

                return destination;
            }
        }
    }
}
