/*
 * Kind 6: a saver made of a save function and a restore function (Compose's Saver(save, restore),
 * which R8 merged with other two-function holders). ProfileScreen saves its navigation controller
 * with it: save writes the controller's back stack into a bundle, restore rebuilds a controller
 * from it.
 */
package unnamed;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class va5 implements Saver {
    public final Function2 save;
    public final Function1 restore;
    public final byte kind;

    public va5(Function2 save, Function1 restore, byte kind) {
        this.save = save;
        this.restore = restore;
        this.kind = kind;
    }

    @Override
    public final Object save(SaverScope scope, Object value) {
        return save.invoke(scope, value);
    }

    @Override
    public final Object restore(Object value) {
        return restore.invoke(value);
    }
}
