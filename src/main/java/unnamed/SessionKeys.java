/*
 * Defines three string-named FirstLoginHint keys for session values. Each instance also builds a
 * TaskFactory over the Flow from the container's content node, passing itself and selector 14. The
 * constructor casts container.content to ContentHolder, so any other content type throws
 * ClassCastException there.
 */
package unnamed;
import kotlinx.coroutines.flow.Flow;

public final class SessionKeys {
   // Companion
   private static final SessionKeysCompanion companion = new SessionKeysCompanion();

   // Companion properties
   public static final FirstLoginHint pubkeyKey = new FirstLoginHint("session.pubkey");
   public static final FirstLoginHint signerKey = new FirstLoginHint("session.signer");
   public static final FirstLoginHint amberPackageKey = new FirstLoginHint("session.amber_package");

   public final DatabaseHolder container;

   public final TaskFactory sessionStore;

   public SessionKeys(DatabaseHolder container) {
      this.container = container;

      Flow dataStore = ((ContentHolder) container.content).getNode();
      this.sessionStore = new TaskFactory(dataStore, this, (byte) 14);
   }

   public static final SessionKeysCompanion getCompanion() {
      return companion;
   }
}
