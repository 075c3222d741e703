/*
 * Keeps an ordering of indices together with its inverse and a random source, and can produce a
 * longer ordering with new indices mixed in at random places. The constructor fills reverseOrder
 * so that reverseOrder[order[i]] equals i; for example, {2,0,1} gives {1,2,0}. Every entry must
 * therefore be a valid index into the array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class Permutation {
    public final Random random;
    public final int[] order;
    public final int[] reverseOrder;

    public Permutation(Random random) {
        this(new int[0], random);
    }

    public Permutation(int[] order, Random random) {
        this.order = order;
        this.random = random;
        int[] reverse = new int[order.length];
        this.reverseOrder = reverse;
        for (int i = 0; i < order.length; i++) {
            this.reverseOrder[order[i]] = i;
        }
    }

    /**
     * Returns a new permutation with {@code count} new indices inserted at random positions;
     * existing non-negative entries are shifted up by {@code count}.
     */
    public final Permutation withInserted(int count) {
        int[] insertPositions = new int[count];
        int[] insertedValues = new int[count];
        int orderIndex = 0;
        for (int i = 0; i < count; i++) {
            // Positions are drawn from 0 to length inclusive, so an insert may land after the last
            // entry, and equal positions place inserts side by side.
            insertPositions[i] = this.random.nextInt(this.order.length + 1);
            // This is an inside-out shuffle, so insertedValues ends as a random arrangement of 0
            // to count-1.
            int nextInt = this.random.nextInt(i + 1);
            insertedValues[i] = insertedValues[nextInt];
            insertedValues[nextInt] = i;
        }
        Arrays.sort(insertPositions);
        int[] result = new int[this.order.length + count];
        int insertIndex = 0;
        int nextOrderIndex = 0;
        for (int i4 = 0; i4 < this.order.length + count; i4++) {
            // Merge step. For example, with order {0,1}, count 1, position 1 and value 0, old 0
            // becomes 1, then the insert 0 follows, then old 1 becomes 2, giving {1,0,2}.
            if (insertIndex >= count || orderIndex != insertPositions[insertIndex]) {
                int value = this.order[orderIndex];
                nextOrderIndex = orderIndex + 1;
                result[i4] = value;
                if (value >= 0) {
                    result[i4] = value + count;
                }
                orderIndex = nextOrderIndex;
            } else {
                result[i4] = insertedValues[insertIndex];
                insertIndex++;
            }
        }
        return new Permutation(result, new Random(this.random.nextLong()));
    }

    public Permutation() {
        this(new Random());
    }
}
