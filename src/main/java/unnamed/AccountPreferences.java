/*
 * The account's preferences (ServiceFactory index 23), over the accounts' settings store. The first commit shows no more of it than this
 * construction; what the account keeps through it lives in [store].
 */
package unnamed;

public final class AccountPreferences {
    public final AccountSettingsStore store;

    public AccountPreferences(AccountSettingsStore store) {
        this.store = store;
    }
}
