/*
 * A class the search screen's view model (FeedViewModel2) names under a name the tree uses for
 * another class too; FeedViewModel2 imports it by an added line
 * (`import unnamed.FeedTypes.SessionState3;`), which shadows the same-package class of that name.
 * SessionState3 here is the view models' tip factory (unnamed.SessionState3 is the article
 * markdown parser).
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FeedTypes {
    private FeedTypes() {
    }

    /**
     * Makes the tip pieces a view model owns, each living in the view model's scope: the tip sync
     * (live receipt totals of the notes shown and the pending tips reconciled against them) and the
     * tip sheet's view model. It holds the account's tip bindings; ProfileViewModel's NoteMapper
     * asks the same two things of its factory.
     */
    public static final class SessionState3 {
        // The tip sync's bindings.
        public final NostrClient3 relayClient;
        public final TipsPendingStore tipsPending;
        public final ProfileStore profileSource;
        public final EventPublisher eventPublisher;
        public final String currentUserKey;
        public final TipReadiness readiness;
        public final TipNetworkGate networkGate;
        public final ReceiptCheckLog receiptLog;
        /** Whether tips are shown at all (suspend () -> Boolean). */
        public final Function1<Continuation<? super Boolean>, Object> tipFilter;
        // The tip sheet's bindings.
        public final RelayManager relayManager;
        public final SessionSigner signer;
        public final SettingsRepository settings;
        public final ProfileRelays profileRelays;
        /** Whether the account may tip now (suspend () -> Boolean). */
        public final Function1<Continuation<? super Boolean>, Object> eligibilityCheck;
        public final Preferences preferences;
        public final Function1<Object, Object> callback;
        /** A recipient's watcher relays, null when the address can't be asked (suspend (String) -> List). */
        public final Function2<String, Continuation<? super java.util.List<String>>, Object> urlChecker;
        public final ActivityCounter analytics;

        public SessionState3(NostrClient3 relayClient, TipsPendingStore tipsPending, ProfileStore profileSource,
                EventPublisher eventPublisher, String currentUserKey, TipReadiness readiness, TipNetworkGate networkGate,
                ReceiptCheckLog receiptLog, Function1<Continuation<? super Boolean>, Object> tipFilter,
                RelayManager relayManager, SessionSigner signer, SettingsRepository settings, ProfileRelays profileRelays,
                Function1<Continuation<? super Boolean>, Object> eligibilityCheck, Preferences preferences,
                Function1<Object, Object> callback,
                Function2<String, Continuation<? super java.util.List<String>>, Object> urlChecker,
                ActivityCounter analytics) {
            this.relayClient = relayClient;
            this.tipsPending = tipsPending;
            this.profileSource = profileSource;
            this.eventPublisher = eventPublisher;
            this.currentUserKey = currentUserKey;
            this.readiness = readiness;
            this.networkGate = networkGate;
            this.receiptLog = receiptLog;
            this.tipFilter = tipFilter;
            this.relayManager = relayManager;
            this.signer = signer;
            this.settings = settings;
            this.profileRelays = profileRelays;
            this.eligibilityCheck = eligibilityCheck;
            this.preferences = preferences;
            this.callback = callback;
            this.urlChecker = urlChecker;
            this.analytics = analytics;
        }

        /**
         * The thread form R8 merged into this class (NotesViewModel's thread session): the account's
         * relays, its muted authors ([primaryFlow]), the accounts it follows ([secondaryFlow]) and
         * the thread's profiles; the tip bindings are null in it.
         */
        public RelayList relayList;
        public kotlinx.coroutines.flow.StateFlow primaryFlow;
        public kotlinx.coroutines.flow.StateFlow secondaryFlow;
        public kotlinx.coroutines.flow.MutableStateFlow profiles;

        public SessionState3(RelayList relayList, kotlinx.coroutines.flow.StateFlow primaryFlow, kotlinx.coroutines.flow.StateFlow secondaryFlow,
                kotlinx.coroutines.flow.MutableStateFlow profiles, Object unused) {
            this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            this.relayList = relayList;
            this.primaryFlow = primaryFlow;
            this.secondaryFlow = secondaryFlow;
            this.profiles = profiles;
        }

        /** The thread screen's name for {@link #createTipSyncRepository}. */
        public TipSyncRepository tipSync(CoroutineScope scope) {
            return createTipSyncRepository(scope);
        }

        /** The thread screen's name for {@link #createTipViewModel}. */
        public TipViewModel tips(CoroutineScope scope) {
            return createTipViewModel(scope);
        }

        /** A tip sync whose subscriptions and jobs run in [scope] (the view model's). */
        public TipSyncRepository createTipSyncRepository(CoroutineScope scope) {
            return new TipSyncRepository(relayClient, tipsPending, profileSource, eventPublisher, scope, currentUserKey,
                    readiness, networkGate, receiptLog, tipFilter);
        }

        /** A tip sheet view model whose sends run in [scope] (the view model's). */
        public TipViewModel createTipViewModel(CoroutineScope scope) {
            return new TipViewModel(relayManager, signer, settings, tipsPending, scope, profileRelays, eligibilityCheck,
                    preferences, callback, urlChecker, analytics);
        }

        /** The article screen's tip sync (ThreadViewModel's name for it): {@link #createTipSyncRepository}. */
        public TipSyncRepository createMetadataRepository(CoroutineScope scope) {
            return createTipSyncRepository(scope);
        }

        /** The article screen's tip sheet view model (ThreadViewModel's name for it): {@link #createTipViewModel}. */
        public TipViewModel createRelayRepository(CoroutineScope scope) {
            return createTipViewModel(scope);
        }
    }
}
