/*
 * Types of ScreenLambda whose short names mean another class elsewhere in the tree; ScreenLambda
 * imports each by its nested name, so the plain name keeps its other meaning.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ScreenLambdaTypes {
    private ScreenLambdaTypes() {
    }

    /**
     * The state behind the pager of ScreenLambda's tag 12 (a pager in a lazy list's item): a is
     * the list whose size is the pager's page count, so the pager is moved back onto an existing
     * page when the list shrinks. unnamed.NoteUi is a feed note's UI state. No creator in the tree
     * makes tag 12 or this state, so nothing tells what the pages are; it holds only what the tag
     * reads.
     */
    public static final class NoteUi {
        public final List a;

        public NoteUi(List a) {
            this.a = a;
        }

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof NoteUi && Objects.equals(a, ((NoteUi) other).a);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(a);
        }

        @Override
        public String toString() {
            return "NoteUi(a=" + a + ")";
        }
    }
}
