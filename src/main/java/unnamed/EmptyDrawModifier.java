/*
 * Modifier with one shared EMPTY instance whose draw step only closes the given path sink and
 * draws nothing else.
 */
package unnamed;

public final class EmptyDrawModifier extends ModifierBase {
    public static final EmptyDrawModifier EMPTY = new EmptyDrawModifier(0, 0, 3);

    @Override
    public final void draw(LayoutInfo layoutInfo, PathSink pathSink, Measurements measurements, DrawState drawState, ModifierParams params) {
        pathSink.close();
    }

    public EmptyDrawModifier(int first, int second, int flags) {
        super(first, second, flags);
    }
}
