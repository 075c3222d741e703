/* A measure scope that carries the measure of its children (b, a Function0 the placement asks for their placements). */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class m23 {
    public final Function0 b;

    public m23(Function0 b) {
        this.b = b;
    }
}
