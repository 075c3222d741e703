/*
 * Places a tile's trailing items (mode 0) or leading items (any other mode) inside the area sized
 * for them, asking the owner's aligner for each item's position. Sizes and positions travel as
 * longs that pack one int into the high 32 bits and one into the low 32 bits.
 */
package unnamed;

public final class TileLookupFunction extends FunctionBase implements UnaryFunction {
    public final byte mode;
    public final ComposableLambdaWrapper tileData;

    public TileLookupFunction(ComposableLambdaWrapper tileData, byte mode) {
        super(1);
        this.mode = mode;
        this.tileData = tileData;
    }

    @Override
    public final Object invoke(Object arg) {
        byte mode = this.mode;
        UnitResult unit = UnitResult.INSTANCE;
        int i = 0;
        ComposableLambdaWrapper tileData = this.tileData;
        switch (mode) {
            case 0: {
                PlacementContext scope = (PlacementContext) arg;
                PlacedItem[] items = tileData.trailingItems;
                // Fails fast with a NullPointerException when the trailing items were never set.
                items.getClass();
                int width = tileData.trailingWidth;
                int height = tileData.trailingHeight;
                int length = items.length;
                for (; i < length; i++) {
                    PlacedItem item = items[i];
                    // Null entries are skipped, so that slot gets no placement.
                    if (item != null) {
                        // Sizes are packed as width in the high and height in the low 32 bits
                        long position = tileData.owner.aligner.align((long) item.width << 32 | item.height & 0xffffffffL,
                                (long) width << 32 | height & 0xffffffffL, Direction.Ltr);
                        // The aligner's packed result is split back into its parts, the high half
                        // as the first coordinate and the low half as the second. For example, (7L
                        // << 32) | 2 places the item at 7, 2. Alignment always uses left-to-right
                        // direction.
                        PlacementContext.place(scope, item, (int) (position >> 32), (int) (position & 0xffffffffL));
                    }
                }
                return unit;
            }
            default: {
                PlacementContext scope = (PlacementContext) arg;
                PlacedItem[] items = tileData.leadingItems;
                items.getClass();
                int width = tileData.leadingWidth;
                int height = tileData.leadingHeight;
                int length = items.length;
                for (; i < length; i++) {
                    PlacedItem item = items[i];
                    if (item != null) {
                        Aligner aligner = tileData.owner.aligner;
                        int itemWidth = item.width;
                        // Uses the same packing as mode 0 with the OR operands in the other order,
                        // so the value is identical.
                        long position = aligner.align(item.height & 0xffffffffL | (long) itemWidth << 32,
                                (long) width << 32 | height & 0xffffffffL, Direction.Ltr);
                        PlacementContext.place(scope, item, (int) (position >> 32), (int) (position & 0xffffffffL));
                    }
                }
                return unit;
            }
        }
    }
}
