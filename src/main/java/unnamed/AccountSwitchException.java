/*
 * IllegalStateException carrying the Account involved, whose string form also appears in the
 * message.
 */
package unnamed;

public final class AccountSwitchException extends IllegalStateException {
    public final Account account;

    public AccountSwitchException(Account account) {
        super("account switch: " + account);
        this.account = account;
    }
}
