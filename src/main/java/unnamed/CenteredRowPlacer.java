/*
 * Places up to three items in a row. The optional first item goes at x 0, the second at x spacing
 * and y 0, and the optional third directly after the second. Both optional items are centred
 * vertically within containerSize using their own sizes.
 */
package unnamed;

public final class CenteredRowPlacer implements Function1 {
    public final IntOffset firstPlaceable;
    public final int firstSize;
    public final int containerSize;
    public final IntOffset secondPlaceable;
    public final int spacing;
    public final IntOffset thirdPlaceable;
    public final int thirdSize;

    public CenteredRowPlacer(IntOffset firstPlaceable, int firstSize, int containerSize, IntOffset secondPlaceable, int spacing, IntOffset thirdPlaceable, int thirdSize) {
        this.firstPlaceable = firstPlaceable;
        this.firstSize = firstSize;
        this.containerSize = containerSize;
        this.secondPlaceable = secondPlaceable;
        this.spacing = spacing;
        this.thirdPlaceable = thirdPlaceable;
        this.thirdSize = thirdSize;
    }

    @Override
    public final Object invoke(Object arg) {
        DrawScope scope = (DrawScope) arg;
        IntOffset firstPlaceable = this.firstPlaceable;
        int containerSize = this.containerSize;
        if (firstPlaceable != null) {
            // For example, container 41 and size 20 give 21 / 2 = 10.5, which rounds to 11; a size
            // larger than the container gives a negative y.
            int y = Math.round((float) (containerSize - this.firstSize) / 2.0F * 1.0F);
            DrawScope.place(scope, firstPlaceable, 0, y);
        }

        IntOffset secondPlaceable = this.secondPlaceable;
        int spacing = this.spacing;
        DrawScope.place(scope, secondPlaceable, spacing, 0);
        IntOffset thirdPlaceable = this.thirdPlaceable;
        if (thirdPlaceable != null) {
            // The third item starts at the second item's right edge, with no extra gap.
            int x = spacing + secondPlaceable.width;
            int y = Math.round((float) (containerSize - this.thirdSize) / 2.0F * 1.0F);
            DrawScope.place(scope, thirdPlaceable, x, y);
        }

        return Unit.INSTANCE;
    }
}
