/*
 * Holder for the names only StringResContent's kinds other than the amounts prompt's answers (22
 * and 23, AmountsPrompt) read. StringResContent is R8's merge of about thirty small labels and
 * contents; the first commit creates no kind of it, and its kinds 0, 4, 7, 8, 9 and 10 reach
 * composables and library internals the first commit holds nowhere (the empty messages list's
 * item scope and its fillParentMaxSize element, a TextAlign built by value, the create-account
 * title). Each is nested here and StringResContent imports it; each throws where it would run,
 * since no creator selects those kinds.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StringResContentNames {
    private StringResContentNames() {
    }

    static IllegalStateException absent(String what, String kinds) {
        return new IllegalStateException(what + ": not in the first commit; only StringResContent kinds " + kinds
                + ", which no creator selects, name it");
    }

    /** Kind 0's content. */
    public static final class vo {
        public static void b(int changed, Composer composer) {
            throw absent("vo.b", "0");
        }
    }

    /** The content kinds 4 and 7 draw in their button row. */
    public static final class xm6 {
        public static void a(Object modifier, Composer composer, int changed) {
            throw absent("xm6.a", "4, 7");
        }
    }

    /** Kind 10's title. */
    public static final class Titles {
        public static void title(int title, int changed, Composer composer) {
            throw absent("Titles.title", "10");
        }
    }

    /** Kind 8's scope: a lazy list item's, with its parent's width and height (a, b). */
    public static final class LazyItemScopeImpl {
        public MutableIntState a;
        public MutableIntState b;
    }

    /** Kind 8's fillParentMaxSize element over the item scope's width and height. */
    public static final class yu4 implements Modifier.Element {
        public yu4(MutableIntState width, MutableIntState height) {
            throw absent("yu4", "8");
        }

        @Override
        public boolean all(Function1 predicate) {
            return true;
        }

        @Override
        public boolean any(Function1 predicate) {
            return false;
        }

        @Override
        public Object foldIn(Object initial, Function2 operation) {
            return initial;
        }

        @Override
        public Object foldOut(Object initial, Function2 operation) {
            return initial;
        }

        @Override
        public Modifier then(Modifier other) {
            return other;
        }
    }

    /** Kind 9's text alignment, built by its packed value. */
    public static final class TextAlign {
        public TextAlign(int value) {
            throw absent("TextAlign", "9");
        }
    }
}
