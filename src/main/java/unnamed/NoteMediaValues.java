/*
 * Library statics the decompiled media composables (NoteMediaComposables) reach under R8's names,
 * nested so that file's import of the name shadows the library class there only.
 */
package unnamed;

public final class NoteMediaValues {
    private NoteMediaValues() {
    }

    /**
     * Compose's Dp as Modifier.blur's inlined body calls it: a(x, y) is Dp.compareTo(x, y) on the
     * two raw values (Float.compare, as the library's own).
     */
    public static final class Dp {
        private Dp() {
        }

        public static int a(float x, float y) {
            return Float.compare(x, y);
        }
    }
}
