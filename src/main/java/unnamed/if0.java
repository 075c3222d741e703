/*
 * Callbacks over a view model and a host callback (R8 merged them into one class with a kind
 * byte). Kind 15: PinnedListContent's header hands the view model's account pubkey to the host's
 * one-argument callback. Kind 16: opens the pay-to setup from the support hint; the hint stays
 * until dismissed.
 */
package unnamed;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class if0 implements Function0 {
    public final ov1 viewModel;
    public final Function0 openPayto;
    public final Function1 onAccount;
    public final ListsViewModel lists;
    public final byte kind;

    public if0(ov1 viewModel, Function0 openPayto, byte kind) {
        this.viewModel = viewModel;
        this.openPayto = openPayto;
        this.onAccount = null;
        this.lists = null;
        this.kind = kind;
    }

    public if0(Function1 onAccount, ListsViewModel lists, byte kind) {
        this.viewModel = null;
        this.openPayto = null;
        this.onAccount = onAccount;
        this.lists = lists;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 15) {
            onAccount.invoke(lists.pubkey);
        } else {
            openPayto.invoke();
        }
        return Unit.INSTANCE;
    }
}
