/*
 * The account's flags (ServiceFactory index 29), over the accounts' settings store. The first commit shows no more of it than this
 * construction; what the account keeps through it lives in [store].
 */
package unnamed;

public final class AccountFlags {
    public final AccountSettingsStore store;

    public AccountFlags(AccountSettingsStore store) {
        this.store = store;
    }
}
