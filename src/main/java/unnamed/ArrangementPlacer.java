/*
 * Computes where each child starts along a vertical run by adding up the sizes before it. Kind 0
 * starts at the space left over, which puts the children against the end and prints as Bottom. Any
 * other kind starts at zero and prints as Top. outPositions must hold at least sizes.length
 * entries.
 */
package unnamed;

public final class ArrangementPlacer implements VerticalArranger {
    public final byte kind;

    public ArrangementPlacer(byte b) {
        this.kind = b;
    }

    @Override
    public final void arrange(Density2 density, int totalSize, int[] sizes, int[] outPositions) {
        byte kind = this.kind;
        int index = 0;
        switch (kind) {
            case 0: {
                int used = 0;
                for (int size : sizes) {
                    used += size;
                }
                int length = sizes.length;
                // Starting at the leftover space packs the children against the end. For example,
                // totalSize 100 and sizes {20, 30} give used 50 and positions {50, 70}. If the
                // sizes add up to more than totalSize, the start goes negative.
                int position = totalSize - used;
                int outIndex = 0;
                while (index < length) {
                    int size = sizes[index];
                    outPositions[outIndex] = position;
                    position += size;
                    index++;
                    outIndex++;
                }
                return;
            }
            default: {
                int length = sizes.length;
                int outIndex = 0;
                // Top placement ignores totalSize: sizes {20, 30} give positions {0, 20}.
                int position = 0;
                while (index < length) {
                    int size = sizes[index];
                    outPositions[outIndex] = position;
                    position += size;
                    index++;
                    outIndex++;
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "Arrangement#Bottom";
            default:
                return "Arrangement#Top";
        }
    }
}
