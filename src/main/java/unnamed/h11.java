/*
 * R8's merged class h11 as the decompiled files use it: kind 8 is the alignment lambda of
 * Arrangement.spacedBy(space) (SpacedAlignedArrangement), which puts the spaced group at the start of the remaining
 * room; the statics are R8's outlines of Kotlin's require/check failures.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;

public final class h11 implements Function2 {

    public final byte kind;

    public h11(byte kind) {
        this.kind = kind;
    }

    /** Kind 8: the group's offset in the room left over, aligned to the start for the layout direction. */
    @Override
    public final Object invoke(Object size, Object layoutDirection) {
        return Integer.valueOf(Alignment.Companion.getStart().align(0, ((Integer) size).intValue(), (LayoutDirection) layoutDirection));
    }

    /** require(false) { message }. */
    public static void f(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    /** check(false) { message }. */
    public static void k(Object message) {
        throw new IllegalStateException(message.toString());
    }
}
