/*
 * The account service CoroutineTask2 kind 18 reads an account's secret through.
 */
package unnamed;

public final class AccountService {
    public final SecretStore secrets;

    public AccountService(SecretStore secrets) {
        this.secrets = secrets;
    }
}
