/*
 * A Function over a Class that passes it, with a fixed JNA Structure, to Structure.b when mode is
 * 0 and to Structure.c for any other mode.
 */
package unnamed;

import com.sun.jna.Structure;

import java.util.function.Function;

public final class StructureConverter implements Function {
    public final byte mode;
    public final Structure structure;

    public StructureConverter(Structure structure, byte kind) {
        this.mode = kind;
        this.structure = structure;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return Structure.b((Class)obj, this.structure);
            default:
                return Structure.c((Class)obj, this.structure);
        }
    }
}
