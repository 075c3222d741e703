/*
 * The list editor's no-argument references to its actions (ListActionLambda), one member per kind
 * byte, each a button's click: 28 confirmPublic, 29 dismissPublic, 22 delete, 23 dismissDelete (of
 * the editor's ComposeViewModel).
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.lists.ComposeViewModel;

public final class JsWebViewUtils extends MethodReference implements ValueProvider2 {
    public final byte kind;

    public JsWebViewUtils(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object getValue() {
        ComposeViewModel viewModel = (ComposeViewModel) this.receiver;
        switch (this.kind) {
            case 28:
                viewModel.confirmPublic();
                break;
            case 29:
                viewModel.dismissPublic();
                break;
            case 22:
                viewModel.delete();
                break;
            case 23:
                viewModel.dismissDelete();
                break;
            default:
                throw new IllegalStateException("JsWebViewUtils kind " + this.kind);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Flow getState() {
        return FlowKt.emptyFlow();
    }
}
