/*
 * Bound references to no-argument view-model methods (R8 merged them into one class with a kind
 * byte): the tip setup's buttons (kinds 3 to 17 on ql3) and an edit screen's save (kind 26 on
 * xc5).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Runs a no-argument method on the bound receiver, chosen by the kind byte. Kind 26 calls save on
 * an xc5. The other kinds call one of ql3's setup methods, and several kinds share a method. The
 * arity, receiver, owner, name, signature and flags go unchanged to FunctionReferenceImpl.
 */
public final class bm3 extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public bm3(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 26 is checked before the ql3 cast below, because its receiver is an xc5 and that
        // cast would throw ClassCastException.
        if (kind == 26) {
            ((xc5) this.receiver).save();
            return Unit.INSTANCE;
        }
        ql3 viewModel = (ql3) this.receiver;
        switch (kind) {
            case 3:
            case 6:
            case 14:
                viewModel.skip();
                break;
            case 4:
            case 9:
                viewModel.cancelCheck();
                break;
            case 5:
                viewModel.startPersonal();
                break;
            case 7:
                viewModel.loadPersonal();
                break;
            case 8:
            case 11:
                viewModel.backToWatcher();
                break;
            case 10:
                viewModel.confirmPersonal();
                break;
            case 12:
                viewModel.publishAddress();
                break;
            case 13:
                viewModel.createWallet();
                break;
            case 15:
                viewModel.upgrade();
                break;
            case 16:
                viewModel.finish();
                break;
            case 17:
                viewModel.loadWatcher();
                break;
            // A kind outside 3 to 17, such as 2 or 18, ends here. The ql3 cast above runs first,
            // so a receiver of another type throws ClassCastException before this.
            default:
                throw new IllegalStateException("no reference of kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
