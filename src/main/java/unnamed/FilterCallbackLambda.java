/*
 * The poll filter chips' callbacks: kind 4 ("all") asks for every voter's counts, kind 5
 * ("following") for the counts of the people the viewer follows.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FilterCallbackLambda implements Action {
    public final Function1 onToggleFilter;
    public final byte kind;

    public FilterCallbackLambda(Function1 onToggleFilter, byte kind) {
        this.onToggleFilter = onToggleFilter;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        onToggleFilter.invoke(kind == 5 ? Boolean.TRUE : Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
