/*
 * Binds a chat session to the current account when constructed and starts its background work. The
 * ChatSession receives the account's store, client and identity key, plus a scope obtained for
 * this controller. Three ChatAction jobs, with kinds 0, 1 and 2, are then launched in that scope.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.CoroutineScope;

public final class SessionController extends ViewModel {
   public final Account config;
   public final ChatSession sessionManager;


   public SessionController(SessionManager sessionManager) {
      super();
      this.config = sessionManager.currentSession();
      CoroutineScope scope;
      this.sessionManager = new ChatSession(this.config.store, this.config.client, scope = ViewModelKt.getViewModelScope(this), this.config.identity.key, sessionManager.currentSession().options, new ErrorHandler(this, null, (byte) 19));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatAction(this.sessionManager, null, (byte) 0));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatAction(this.sessionManager, null, (byte) 1));
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatAction(this.sessionManager, null, (byte) 2));
   }
}
