/*
 * Calls PollUi.pollFilterOption again with the stored name, flag, label and serializer on the
 * composer it receives. The integer argument is only null-checked, and its value is not used. The
 * flags passed on are the stored flags with bit 0 forced on, run through updateChangedFlags.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class ProcessorInvoker implements Function2 {
    public final int flags;
    public final boolean flag;
    public final String label;
    public final String name;
    public final Function0 serializer;

    public ProcessorInvoker(String name, boolean flag, String label, Function0 serializer, int flags) {
        this.name = name;
        this.flag = flag;
        this.label = label;
        this.serializer = serializer;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        Composer typedComposer = (Composer) composer;
        ((Integer) integer).getClass();
        int updated = ResultKt.updateChangedFlags(flags | 1);
        PollUi.pollFilterOption(name, flag, label, serializer, typedComposer, updated);
        return Unit.INSTANCE;
    }
}
