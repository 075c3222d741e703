/*
 * Builds a SearchCoordinator from the session manager. It passes the crypto service and whether
 * platform support is available for this context. It also passes the current session's account if
 * the session flow holds an ActiveSession (null otherwise), plus action objects bound to this view
 * model and the context.
 */
package unnamed;

import android.content.Context;
import androidx.lifecycle.ViewModel;

public final class AccountViewModel extends ViewModel {
    public final SessionManager viewModel;
    public final SearchCoordinator uiState;

    public AccountViewModel(Context context, SessionManager sessionManager) {
        // sessionManager must be non-null; getClass() throws otherwise.
        sessionManager.getClass();
        this.viewModel = sessionManager;
        RequestInterceptor requestInterceptor = new RequestInterceptor(this, (byte) 17);
        CryptoService cryptoService = sessionManager.crypto;
        PlatformSupport.Companion.getClass();
        boolean available = PlatformSupportCompanion.isAvailable(context);
        // The account is read once from the flow's current value at construction and passed to the
        // coordinator as that value.
        Object value = sessionManager.sessionFlow.source.getValue();
        ActiveSession session = value instanceof ActiveSession ? (ActiveSession) value : null;
        Account account = session != null ? session.account : null;
        this.uiState = new SearchCoordinator(requestInterceptor, cryptoService, available, account, new ExternalAppAction(context, (byte) 4), new TaskDispatcher(this, (byte) 16));
    }
}
