/*
 * One callable type standing in for many single-argument function references, where id picks the
 * behaviour invoke runs and the type receiver is cast to. Ids 0 to 15 update screen state or
 * launch work on view models, ids 16 to 25 and 27 answer yes-or-no questions about a URL or note,
 * and 26, 28 and the default look up values. Most branches call getClass() on the argument first,
 * so a null argument throws NullPointerException before any state changes. An id that does not
 * match the receiver's real type fails with ClassCastException.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchingFunction extends FunctionReferenceImpl implements Function1 {
    public final byte id;

    /**
     * Only ids 28 and above read RelayManager in invoke; this constructor names id 29
     * authRejection and every other id authOkSeq.
     */
    public DispatchingFunction(RelayManager m, byte id) {
        super(1, m, RelayManager.class,
                id == 29 ? "authRejection" : "authOkSeq",
                id == 29
                        ? "authRejection(Ljava/lang/String;)Lcom/melneno/nostr/NostrEngine$AuthRejection;"
                        : "authOkSeq(Ljava/lang/String;)Ljava/lang/Long;",
                0);
        this.id = id;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                boolean isChallenge = ((Boolean) obj).booleanValue();
                EarlyCallbackScope screenModel = (EarlyCallbackScope) this.receiver;
                MutableStateFlow mutableStateFlow = screenModel.mutableState;
                StreamingPollFlags activeSession;
                // When the value is false, a send is in progress and the active session has
                // redactDmMetadata set, a different boolean slot is set to true; otherwise the
                // value itself is written into the state.
                if (!isChallenge && ((MessageSendUiState) mutableStateFlow.getValue()).isSending
                        && (activeSession = screenModel.activeSession) != null && activeSession.redactDmMetadata) {
                    Object value;
                    // updateState is retried with a freshly read value until it succeeds, so each
                    // copy is built from the state current at that attempt.
                    while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), MessageSendUiState.copy((MessageSendUiState) value, null, null, false, false, true, false, null, null, 4031)))
                        ;
                } else {
                    Object value;
                    while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), MessageSendUiState.copy((MessageSendUiState) value, null, null, isChallenge, false, false, false, null, null, 4091)))
                        ;
                }
                return Unit.INSTANCE;
            case 1:
                String q = (String) obj;
                q.getClass();
                FeedStateSource feedSource = (FeedStateSource) this.receiver;
                // Nothing is launched while blockIfKeychainMissing returns true.
                if (!feedSource.blockIfKeychainMissing()) {
                    BuildersKt.launch(feedSource.streamJobs, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SeverityFloorPredicate(feedSource, q, null, (byte) 0));
                }
                return Unit.INSTANCE;
            case 2:
                String q2 = (String) obj;
                q2.getClass();
                FeedStateSource feedSource2 = (FeedStateSource) this.receiver;
                ContextCache relayManager = feedSource2.relayManager;
                // This variant also needs a relayManager; without one the call does nothing.
                if (relayManager != null && !feedSource2.blockIfKeychainMissing()) {
                    BuildersKt.launch(feedSource2.streamJobs, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EnsureConnectionCoroutine(relayManager, q2, feedSource2, null, (byte) 28));
                }
                return Unit.INSTANCE;
            case 3:
                Note note = (Note) obj;
                note.getClass();
                BoostingContentFilter contentFilter = (BoostingContentFilter) this.receiver;
                contentFilter.noteSink.submit(note);
                return Unit.INSTANCE;
            case 4:
                Note note2 = (Note) obj;
                note2.getClass();
                ((BoostingContentFilter) this.receiver).onNoteViewed(note2);
                return Unit.INSTANCE;
            case 5:
                Note note3 = (Note) obj;
                note3.getClass();
                ((BoostingContentFilter) this.receiver).onNoteUpdated(note3);
                return Unit.INSTANCE;
            case 6:
                Note note4 = (Note) obj;
                note4.getClass();
                BoostingContentFilter contentFilter4 = (BoostingContentFilter) this.receiver;
                contentFilter4.getClass();
                String noteId = NoteKeys.noteId(note4);
                CacheAccessPolicy noteCache = contentFilter4.noteCache;
                // Without a noteCache the note is ignored; otherwise the cache is queried by the
                // note's id with a DefaultDrag callback.
                if (noteCache != null) {
                    noteCache.get(noteId, new DefaultDrag(contentFilter4, (byte) 2));
                }
                return Unit.INSTANCE;
            case 7:
                boolean enabled = ((Boolean) obj).booleanValue();
                NSEC nsec = (NSEC) this.receiver;
                MoneroSettingsState moneroSettingsState = (MoneroSettingsState) nsec.state.getValue();
                MoneroAccount moneroAccount = moneroSettingsState.account;
                // Enabling needs settingsVisible on the account, and disabling needs
                // hasPendingPayment to be exactly TRUE, so null blocks it. Both also need an
                // account, no operation already working and a keychain present.
                if (moneroAccount != null && !moneroSettingsState.working
                        && (enabled ? moneroAccount.settingsVisible : Intrinsics.areEqual(moneroSettingsState.hasPendingPayment, Boolean.TRUE))
                        && !nsec.blockIfKeychainMissing()) {
                    BuildersKt.launch(nsec.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublishCoroutine(nsec, enabled, null));
                }
                return Unit.INSTANCE;
            case 8:
                ((EffectivePolicyDao) this.receiver).setSaveKey(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case 9:
                String q3 = (String) obj;
                q3.getClass();
                ((EffectivePolicyDao) this.receiver).setFullKeyValue(q3);
                return Unit.INSTANCE;
            case 10: {
                String q4 = (String) obj;
                q4.getClass();
                EffectivePolicyDao setupModel = (EffectivePolicyDao) this.receiver;
                setupModel.getClass();
                MutableStateFlow setupState = setupModel.mutableState;
                Object previous;
                SetupUiState uiState;
                SetupStep step;
                // Each failed update reruns the body from a fresh read; only a HandleStep takes
                // the new text, and any other step is written back unchanged.
                do {
                    previous = setupState.getValue();
                    uiState = (SetupUiState) previous;
                    step = uiState.step;
                    HandleStep handleStep = step instanceof HandleStep ? (HandleStep) step : null;
                    if (handleStep != null) {
                        step = HandleStep.copy(handleStep, null, q4, 1);
                    }
                } while (!setupState.compareAndSet(previous, SetupUiState.copy(uiState, step, null, null, false, 60)));
                return Unit.INSTANCE;
            }
            case 11: {
                String q5 = (String) obj;
                q5.getClass();
                EffectivePolicyDao setupModel = (EffectivePolicyDao) this.receiver;
                setupModel.getClass();
                MutableStateFlow setupState = setupModel.mutableState;
                Object previous;
                SetupUiState uiState;
                SetupStep step;
                do {
                    previous = setupState.getValue();
                    uiState = (SetupUiState) previous;
                    step = uiState.step;
                    // Here the value fills one KeyBackupStep slot; id 12 below writes into a
                    // different slot with its own mask.
                    KeyBackupStep backupStep = step instanceof KeyBackupStep ? (KeyBackupStep) step : null;
                    if (backupStep != null) {
                        step = KeyBackupStep.copy(backupStep, q5, null, false, false, false, 14);
                    }
                } while (!setupState.compareAndSet(previous, SetupUiState.copy(uiState, step, null, null, false, 60)));
                return Unit.INSTANCE;
            }
            case 12: {
                String q6 = (String) obj;
                q6.getClass();
                EffectivePolicyDao setupModel = (EffectivePolicyDao) this.receiver;
                setupModel.getClass();
                MutableStateFlow setupState = setupModel.mutableState;
                Object previous;
                SetupUiState uiState;
                SetupStep step;
                do {
                    previous = setupState.getValue();
                    uiState = (SetupUiState) previous;
                    step = uiState.step;
                    KeyBackupStep backupStep = step instanceof KeyBackupStep ? (KeyBackupStep) step : null;
                    if (backupStep != null) {
                        step = KeyBackupStep.copy(backupStep, null, q6, false, false, false, 13);
                    }
                } while (!setupState.compareAndSet(previous, SetupUiState.copy(uiState, step, null, null, false, 60)));
                return Unit.INSTANCE;
            }
            case 13:
                String q7 = (String) obj;
                q7.getClass();
                ((EffectivePolicyDao) this.receiver).setFullKeyValue(q7);
                return Unit.INSTANCE;
            case 14:
                ((EffectivePolicyDao) this.receiver).setSaveKey(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case 15:
                String it = (String) obj;
                it.getClass();
                EffectivePolicyDao userIdSetupViewModel = (EffectivePolicyDao) this.receiver;
                userIdSetupViewModel.needScanQR = false;
                // The key is trimmed before storing, so "  abc " is kept as "abc" and used for
                // both the resolvedNip05 check and the new step.
                String trimmedKey = userIdSetupViewModel.fullKeyValue = StringsKt.trim((CharSequence) it).toString();
                // A pending refresh is cancelled only when resolvedNip05 exists and the value
                // extracted from the new key differs from it.
                if (userIdSetupViewModel.resolvedNip05 != null && !Intrinsics.areEqual(EffectivePolicyDao.extractNip05(trimmedKey), userIdSetupViewModel.resolvedNip05)) {
                    userIdSetupViewModel.cancelRefresh();
                }
                MutableStateFlow userIdState = userIdSetupViewModel.mutableState;
                Object current;
                // The current step is replaced by a new ScannedKeyStep holding the trimmed key,
                // whatever step was there before.
                while (!userIdState.compareAndSet(current = userIdState.getValue(), SetupUiState.copy((SetupUiState) current, new ScannedKeyStep(30, userIdSetupViewModel.fullKeyValue, false), null, null, false, 60)))
                    ;
                return Unit.INSTANCE;
            case 16:
                String s = (String) obj;
                s.getClass();
                // Ids 16, 17, 18, 20 and 23 to 25 all run this same check.
                return Boolean.valueOf(EventStoreConnectionStatus.isSecureWebSocket(s));
            case 17:
                String s2 = (String) obj;
                s2.getClass();
                return Boolean.valueOf(EventStoreConnectionStatus.isSecureWebSocket(s2));
            case 18:
                String s3 = (String) obj;
                s3.getClass();
                return Boolean.valueOf(EventStoreConnectionStatus.isSecureWebSocket(s3));
            case 19:
                String url = (String) obj;
                url.getClass();
                RelayPool relayManager2 = (RelayPool) this.receiver;
                relayManager2.getClass();
                // known relay that is not connecting, subscribed or excluded
                return Boolean.valueOf((relayManager2.relayList.relayUrls.contains(url) || relayManager2.connectedSockets.contains(url) || relayManager2.pendingRelays.containsKey(url))
                        && !relayManager2.connectingSessions.contains(url) && !relayManager2.subscriptionCache.contains(url)
                        && !relayManager2.excludedRelays.contains(url));
            case 20:
                String s4 = (String) obj;
                s4.getClass();
                return Boolean.valueOf(EventStoreConnectionStatus.isSecureWebSocket(s4));
            case 21:
                Note note5 = (Note) obj;
                note5.getClass();
                // Ids 21 and 22 both answer through FeedFilter.matches.
                return Boolean.valueOf(((FeedFilter) this.receiver).matches(note5));
            case 22:
                Note note6 = (Note) obj;
                note6.getClass();
                return Boolean.valueOf(((FeedFilter) this.receiver).matches(note6));
            case 23:
                String s5 = (String) obj;
                s5.getClass();
                return Boolean.valueOf(EventStoreConnectionStatus.isSecureWebSocket(s5));
            case 24:
                String s6 = (String) obj;
                s6.getClass();
                return Boolean.valueOf(EventStoreConnectionStatus.isSecureWebSocket(s6));
            case 25:
                String s7 = (String) obj;
                s7.getClass();
                return Boolean.valueOf(EventStoreConnectionStatus.isSecureWebSocket(s7));
            case 26:
                String s8 = (String) obj;
                s8.getClass();
                return ((PostInterceptor) this.receiver).getAccountScope(s8);
            case 27:
                String u = (String) obj;
                u.getClass();
                ResponseParser relaySubscriptionCache = (ResponseParser) this.receiver;
                relaySubscriptionCache.getClass();
                // A URL for which normalizeUrl returns null counts as not held; otherwise the
                // normalized form, not the raw string, is looked up.
                String normalized = ResponseParser.normalizeUrl(u);
                if (normalized != null) {
                    return Boolean.valueOf(relaySubscriptionCache.relayUrls.contains(normalized));
                }
                return false;
            case 28:
                String s9 = (String) obj;
                s9.getClass();
                return (Long) ((RelayManager) this.receiver).getRelayAuth().get(s9);
            default:
                String s10 = (String) obj;
                s10.getClass();
                // Every id not listed above, including 29, reads the relay's auth failure.
                return (RelayFailure) ((RelayManager) this.receiver).getFailures().get(s10);
        }
    }

    /**
     * General form, used when the caller supplies the name and signature itself.
     */
    public DispatchingFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte id) {
        super(arity, receiver, owner, name, signature, flags);
        this.id = id;
    }

    /**
     * Fixes id 27, so invoke runs the normalized relayUrls membership check on this
     * ResponseParser.
     */
    public DispatchingFunction(ResponseParser receiver) {
        super(1, receiver, ResponseParser.class, "holds", "holds(Ljava/lang/String;)Z", 0);
        this.id = 27;
    }

    /*
     * The shapes the ids no creator selects read: only id 7 is created (ProfileScreenLambda's
     * setAmountsPublic toggle). The other ids are R8's merges of function references into screens
     * and library code the tree no longer holds in this form (a message composer's state, a feed's
     * stream, a content filter, a key setup, relay checks). These nested types give those ids the
     * members they use so the class compiles whole; nothing creates them. Ids 28 and 29 are the
     * engine's authOkSeq and authRejection over the app's RelayManager; the state cells are
     * kotlinx's MutableStateFlow.
     */

    /** A message composer's early state: its cell and the session it sends through. */
    public static final class EarlyCallbackScope {
        public final MutableStateFlow mutableState;
        public StreamingPollFlags activeSession;

        public EarlyCallbackScope(MutableStateFlow mutableState) {
            this.mutableState = mutableState;
        }
    }

    public static final class StreamingPollFlags {
        public final boolean redactDmMetadata;

        public StreamingPollFlags(boolean redactDmMetadata) {
            this.redactDmMetadata = redactDmMetadata;
        }
    }

    /** A feed's stream: its jobs' scope, its connection cache and the keychain check. */
    public static final class FeedStateSource {
        public final kotlinx.coroutines.CoroutineScope streamJobs;
        public final ContextCache relayManager;
        public boolean keychainMissing;

        public FeedStateSource(kotlinx.coroutines.CoroutineScope streamJobs, ContextCache relayManager) {
            this.streamJobs = streamJobs;
            this.relayManager = relayManager;
        }

        public boolean blockIfKeychainMissing() {
            return this.keychainMissing;
        }
    }

    public static final class ContextCache {
    }

    /** Coroutine bodies of ids 1 and 2 (a severity-filtered query, a connection check). */
    public static final class SeverityFloorPredicate implements kotlin.jvm.functions.Function2 {
        public final FeedStateSource source;
        public final String query;
        public final byte kind;

        public SeverityFloorPredicate(FeedStateSource source, String query, kotlin.coroutines.Continuation completion, byte kind) {
            this.source = source;
            this.query = query;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            return Unit.INSTANCE;
        }
    }

    public static final class EnsureConnectionCoroutine implements kotlin.jvm.functions.Function2 {
        public final ContextCache cache;
        public final String query;
        public final FeedStateSource source;
        public final byte kind;

        public EnsureConnectionCoroutine(ContextCache cache, String query, FeedStateSource source, kotlin.coroutines.Continuation completion, byte kind) {
            this.cache = cache;
            this.query = query;
            this.source = source;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            return Unit.INSTANCE;
        }
    }

    /** A content filter fed with the notes shown (ids 3 to 6). */
    public static final class BoostingContentFilter {
        public final java.util.List seen = new java.util.ArrayList();
        public final NoteSink noteSink = new NoteSink();
        public CacheAccessPolicy noteCache;

        public void onNoteViewed(Note note) {
            this.seen.add(note.id);
        }

        public void onNoteUpdated(Note note) {
            this.noteSink.submit(note);
        }

        public static final class NoteSink {
            public final java.util.List notes = new java.util.ArrayList();

            public void submit(Note note) {
                this.notes.add(note);
            }
        }
    }

    public interface CacheAccessPolicy {
        void get(String noteId, DefaultDrag callback);
    }

    public static final class DefaultDrag {
        public final BoostingContentFilter filter;
        public final byte kind;

        public DefaultDrag(BoostingContentFilter filter, byte kind) {
            this.filter = filter;
            this.kind = kind;
        }
    }

    /** A key setup's view model (ids 8 to 15). */
    public static final class EffectivePolicyDao {
        public final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(new SetupUiState(null));
        public boolean needScanQR;
        public String fullKeyValue;
        public String resolvedNip05;
        public boolean saveKey;

        public void setSaveKey(boolean saveKey) {
            this.saveKey = saveKey;
        }

        public void setFullKeyValue(String value) {
            this.fullKeyValue = value;
        }

        public void cancelRefresh() {
            this.resolvedNip05 = null;
        }

        /** The name@domain part of a key text, or null when it has none. */
        public static String extractNip05(String key) {
            int at = key.indexOf('@');
            return at > 0 && at < key.length() - 1 ? key : null;
        }
    }

    public interface SetupStep {
    }

    public static final class SetupUiState {
        public final SetupStep step;

        public SetupUiState(SetupStep step) {
            this.step = step;
        }

        public static SetupUiState copy(SetupUiState state, SetupStep step, Object a2, Object a3, boolean b4, int defaults) {
            return new SetupUiState(step);
        }
    }

    public static final class HandleStep implements SetupStep {
        public final String handle;

        public HandleStep(String handle) {
            this.handle = handle;
        }

        public static HandleStep copy(HandleStep step, Object a1, String handle, int defaults) {
            return new HandleStep(handle);
        }
    }

    public static final class KeyBackupStep implements SetupStep {
        public final String first;
        public final String second;

        public KeyBackupStep(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public static KeyBackupStep copy(KeyBackupStep step, String first, String second, boolean b3, boolean b4, boolean b5, int defaults) {
            return new KeyBackupStep(first != null ? first : step.first, second != null ? second : step.second);
        }
    }

    public static final class ScannedKeyStep implements SetupStep {
        public final String key;

        public ScannedKeyStep(int defaults, String key, boolean confirmed) {
            this.key = key;
        }
    }

    /** Whether a relay address uses a secure websocket (wss://). */
    public static final class EventStoreConnectionStatus {
        public static boolean isSecureWebSocket(String url) {
            return url.regionMatches(true, 0, "wss://", 0, 6);
        }
    }

    public interface FeedFilter {
        boolean matches(Note note);
    }

    public interface PostInterceptor {
        Object getAccountScope(String pubkey);
    }

    /** Relay addresses a subscription cache holds, compared in normal form. */
    public static final class ResponseParser {
        public final java.util.Set relayUrls = new java.util.HashSet();

        /** The address trimmed, without trailing slashes and lower-cased; null when blank. */
        public static String normalizeUrl(String url) {
            String trimmed = url.trim();
            while (trimmed.endsWith("/")) {
                trimmed = trimmed.substring(0, trimmed.length() - 1);
            }
            return trimmed.isEmpty() ? null : trimmed.toLowerCase(java.util.Locale.ROOT);
        }
    }

    /** A relay pool's bookkeeping as id 19 reads it. */
    public static final class RelayPool {
        public final RelayList relayList = new RelayList();
        public final java.util.Set connectedSockets = new java.util.HashSet();
        public final java.util.Map pendingRelays = new java.util.HashMap();
        public final java.util.Set connectingSessions = new java.util.HashSet();
        public final java.util.Set subscriptionCache = new java.util.HashSet();
        public final java.util.Set excludedRelays = new java.util.HashSet();

        public static final class RelayList {
            public final java.util.Set relayUrls = new java.util.HashSet();
        }
    }
}
