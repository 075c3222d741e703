/*
 * The list screen's view model as its pin-and-edit row reads it (ComposeBlockLambda kind 9): the
 * address of the list shown (route list/{address}) and the list's pin switch.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class ListViewModel extends ViewModel {
    public final String address;
    public final PinToggler pinToggler;

    public ListViewModel(String address, PinToggler pinToggler) {
        this.address = address;
        this.pinToggler = pinToggler;
    }
}
