/*
 * A merged suspend lambda launched with an owner, a value and a kind. Kind 3 (SuggestionsLoader):
 * loads the profiles of the discover list's newly shown members through the list's holder. The
 * other kinds the tree names (2, 10, 16, 23) are launched by files out of the build.
 */
package unnamed;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PresetPrompt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object owner;
    public final Object value;
    public final byte kind;
    public int label;

    public PresetPrompt(Object owner, Object value, Continuation continuation, byte kind) {
        super(2, continuation);
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new PresetPrompt(owner, value, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PresetPrompt) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (kind != 3) {
            throw new IllegalStateException("PresetPrompt kind " + kind + ": launched by a file out of the build");
        }
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                Object loaded = ((SuggestionsViewModel) owner).loadProfiles((List) value, this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
