/*
 * Appends one element to a joined string as Kotlin's joinToString does: through the transform
 * when there is one, characters and char sequences as they are, anything else by toString.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Renderer2 {
    private Renderer2() {
    }

    public static void appendValue(StringBuilder buffer, Object element, Function1 transform) {
        if (transform != null) {
            buffer.append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            buffer.append((CharSequence) element);
        } else if (element instanceof Character) {
            buffer.append(((Character) element).charValue());
        } else {
            buffer.append(element.toString());
        }
    }
}
