/*
 * The account's relay registry (ServiceFactory index 22), over the accounts' settings store. The first commit shows no more of it than this
 * construction; what the account keeps through it lives in [store].
 */
package unnamed;

public final class RelayRegistryImpl {
    public final AccountSettingsStore store;

    public RelayRegistryImpl(AccountSettingsStore store) {
        this.store = store;
    }
}
