/*
 * The account-scoped store ServiceFactory builds anew on every get (indexes 13 and 14), over the accounts' settings store. The first commit shows no more of it than this
 * construction; what the account keeps through it lives in [store].
 */
package unnamed;

public final class AccountScopedStore {
    public final AccountSettingsStore store;

    public AccountScopedStore(AccountSettingsStore store) {
        this.store = store;
    }
}
