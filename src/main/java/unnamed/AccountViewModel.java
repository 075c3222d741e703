/*
 * Builds the login's LoginDependencies from the session manager. It passes the signer bridge and whether
 * platform support is available for this context. It also passes the logged-out notice if
 * the session state is SessionLoggedOut (null otherwise), plus the memory limit for this context;
 * the signer-missing action (TaskDispatcher case 16, not built) is passed as null.
 */
package unnamed;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.Job;

public final class AccountViewModel extends ViewModel {
    public final SessionManager viewModel;
    public final LoginDependencies uiState;

    public AccountViewModel(Context context, SessionManager sessionManager) {
        // sessionManager must be non-null; getClass() throws otherwise.
        sessionManager.getClass();
        this.viewModel = sessionManager;
        LoginHandler requestInterceptor = new LoginHandler(this);
        SignerBridge cryptoService = sessionManager.getSignerBridge();
        PlatformSupport.Companion.getClass();
        boolean available = PlatformSupportCompanion.isAvailable(context);
        // The notice is read once from the state's current value at construction and passed to the
        // login holder as that value.
        Object value = sessionManager.getState().getValue();
        SessionLoggedOut session = value instanceof SessionLoggedOut ? (SessionLoggedOut) value : null;
        StringResource account = session != null ? session.notice : null;
        this.uiState = new LoginDependencies(requestInterceptor, cryptoService, available, account, new AvailableMemoryLimit(context), null);
    }

    /**
     * Logs in with the key pasted on the login screen: an nsec or hex key at once, an ncryptsec
     * decrypted with the password.
     */
    public final Job login(String secret, String password) {
        return AccountLogins.login(this, secret, password);
    }

    /** Logs in through the NIP-55 signer app. */
    public final Job loginWithAmber() {
        return AccountLogins.loginWithSigner(this);
    }
}
