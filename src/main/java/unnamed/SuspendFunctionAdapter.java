/*
 * Adapts many two-argument operations to one Function2 type: the kind byte fixed at construction
 * picks the branch of invoke, and that branch casts the receiver held by Delegate and both
 * arguments to the types it needs. Most branches forward to one suspend method, passing the second
 * argument as the Continuation and returning its result unchanged. A few do their work inline,
 * such as editing a relay list, switching subscriptions on or off, or computing a flag, and return
 * Unit. Arguments of the wrong type for a kind fail with ClassCastException.
 */
package unnamed;

import com.melneno.app.MainActivity;
import unnamed.ControllerTypes.Action;
import unnamed.ControllerTypes.MediaState;
import unnamed.SessionBlocks.SuspendBlock;
import com.melneno.app.R;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.ListAddress;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SuspendFunctionAdapter extends Delegate implements Function2 {
    /**
     * Fixed per instance, so one adapter always runs the same branch; any value without its own
     * case falls to the default branch.
     */
    public final byte kind;

    /**
     * Passes the receiver and reference details straight to Delegate and stores the kind as given,
     * with no check that the receiver fits that kind's branch.
     */
    public SuspendFunctionAdapter(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.kind = b;
    }

    public SuspendFunctionAdapter(PublishTracker tracker) {
        super(2, tracker, PublishTracker.class, "published", "published(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        this.kind = (byte) 18;
    }

    // The referenced RelayManager member depends on the kind.
    public SuspendFunctionAdapter(RelayManager relayManager, byte b) {
        // Kind 16 names detachTemporary, 17 names eventById and any other value names
        // attachTemporary, so passing 15 keeps the name in line with case 15 in invoke.
        super(2, relayManager, RelayManager.class,
                b == 16 ? "detachTemporary" : b == 17 ? "eventById" : "attachTemporary",
                b == 16 ? "detachTemporary(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
                        : b == 17 ? "eventById(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
                        : "attachTemporary(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0);
        this.kind = b;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                SessionInfo sessionInfo = (SessionInfo) p1;
                Continuation continuation = (Continuation) p2;
                SessionManager sessionManager = (SessionManager) this.receiver;
                // getClass() throws NullPointerException here if the receiver is null, before any
                // work is scheduled.
                sessionManager.getClass();
                // Runs a SuspendBlock over the session on the IO dispatcher and suspends the
                // caller until it finishes.
                return BuildersKt.withContext(Dispatchers.getIO(), new SuspendBlock(sessionInfo, sessionManager, null, (byte) 18), continuation);
            case 1:
                return ((LinkPreviewFetcher) this.receiver).fetchPreview((String) p1, (Continuation) p2);
            case 2:
                return ((TipSyncRepository) this.receiver).buildNoteAuthors((Note) p1, (Continuation) p2);
            case 3:
                return ((LanguageDetector) this.receiver).detectLanguage((String) p1, (String) p2);
            case 4:
                return ((TipSyncRepository) this.receiver).buildNoteAuthors((Note) p1, (Continuation) p2);
            case 5:
                ComposeViewModel composeViewModel = (ComposeViewModel) this.receiver;
                // The index arrives boxed as a Number and is unboxed to int; a null text or view
                // model fails before anything is posted.
                int intValue = ((Number) p1).intValue();
                String text = (String) p2;
                Objects.requireNonNull(text);
                Objects.requireNonNull(composeViewModel);
                composeViewModel.post(new OpenMediaInsertPicker(intValue, text, (byte) 0));
                return Unit.INSTANCE;
            case 6:
                return ((ProfileSearchViewModel) this.receiver).searchProfiles((String) p1, (Continuation) p2);
            case 7:
                // p1 is the existing relay to replace and p2 the user's replacement; both must be
                // non-null.
                String str = (String) p1;
                String str2 = (String) p2;
                Objects.requireNonNull(str);
                Objects.requireNonNull(str2);
                RelayList2 relayList2 = (RelayList2) this.receiver;
                MutableStateFlow mutableStateFlow = relayList2.flow;
                // The replacement is trimmed and then every trailing '/' is stripped, so an entry
                // ending in '///' loses all three slashes before validation and comparison.
                String trimText2 = StringsKt.trimEnd(StringsKt.trim(str2).toString(), '/');
                if (!UrlValidator.isValid(trimText2)) {
                    Object value;
                    // Rereads the state and retries compareAndSet with a copy that carries the
                    // invalid-relay error until no other writer has changed the flow in between,
                    // so a concurrent update is not overwritten.
                    do {
                        value = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(value, RelayListState.copy$default((RelayListState) value, null, new ErrorCode(R.string.settings_relay_invalid, CollectionsKt.listOf(new Object[0])), 1)));
                } else {
                    // Onion hosts are rejected only when allowOnion is false; that error is
                    // written with the same retry loop and the list is left untouched.
                    if (!relayList2.allowOnion) {
                        HostUtils hostUtils = HostUtils.INSTANCE;
                        if (HostUtils.isOnionHost(trimText2)) {
                            Object value;
                            do {
                                value = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.compareAndSet(value, RelayListState.copy$default((RelayListState) value, null, new ErrorCode(R.string.settings_relay_onion_main_only, CollectionsKt.listOf(new Object[0])), 1)));
                            return Unit.INSTANCE;
                        }
                    }
                    List list = ((RelayListState) mutableStateFlow.getValue()).relays;
                    // The edit happens only if the old entry is present and the normalised new one
                    // is not; when the new relay is already listed, the call returns Unit with no
                    // change and no error.
                    if (list.contains(str) && !list.contains(trimText2)) {
                        // Rebuilds the list in order and swaps each entry that sameRelay matches
                        // to the old one, so [a, b, c] with old b and new d becomes [a, d, c].
                        arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            String str3 = (String) it.next();
                            if (ComposeUtils.sameRelay(str3, str)) {
                                str3 = trimText2;
                            }
                            arrayList.add(str3);
                        }
                        // Only the relay list is supplied; the two null arguments are left to
                        // update$default.
                        RelayList2.update$default(relayList2, arrayList, null, null, 6);
                    }
                }
                return Unit.INSTANCE;
            case 8:
                ListAddress listAddress = (ListAddress) p1;
                int intValue2 = ((Number) p2).intValue();
                Objects.requireNonNull(listAddress);
                AddressWriter addressWriter = (AddressWriter) this.receiver;
                addressWriter.getClass();
                // Launches the write as an AddressWriteTask and returns Unit at once, without
                // waiting for the write.
                addressWriter.launch(new AddressWriteTask(addressWriter, listAddress, intValue2, null));
                return Unit.INSTANCE;
            case 9:
                return ((TipSyncRepository) this.receiver).buildNoteAuthors((Note) p1, (Continuation) p2);
            case 10:
                ToggleController toggleController = (ToggleController) this.receiver;
                // p1 is the previous state and p2 the new one; nothing happens unless the
                // controller is attached and the enabled flag actually flips.
                ToggleState toggleState = (ToggleState) p1;
                ToggleState toggleState2 = (ToggleState) p2;
                if (toggleController.attached) {
                    boolean z = toggleState2.isEnabled();
                    if (z != toggleState.isEnabled()) {
                        Subscription subscription = null;
                        // Disabling unsubscribes any current subscription and clears the field, so
                        // a later enable starts fresh.
                        if (!z) {
                            Subscription subscription2 = toggleController.subscription;
                            if (subscription2 != null) {
                                subscription2.unsubscribe();
                            }
                            toggleController.subscription = null;
                        } else {
                            // Enabling launches a ToggleAction that may place a Subscription in
                            // the trigger; if one is there after launchIn returns, it is started
                            // and kept, otherwise the field becomes null.
                            CoroutineTrigger coroutineTrigger = new CoroutineTrigger();
                            CoroutineUtils3.launchIn(toggleController, new ToggleAction(coroutineTrigger, toggleController, (byte) 17));
                            Subscription subscription3 = (Subscription) coroutineTrigger.value;
                            if (subscription3 != null) {
                                subscription3.start();
                                subscription = subscription3;
                            }
                            toggleController.subscription = subscription;
                        }
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 11:
                ScreenController screenController = (ScreenController) this.receiver;
                ToggleState toggleState3 = (ToggleState) p1;
                ToggleState toggleState4 = (ToggleState) p2;
                if (screenController.attached) {
                    boolean z2 = toggleState4.isEnabled();
                    if (z2 != toggleState3.isEnabled()) {
                        // Same attached and changed-state guard as case 10; the onToggle callback,
                        // if set, gets the new value before any subscription work.
                        Function1<? super Boolean, Unit> function1 = screenController.onToggle;
                        if (function1 != null) {
                            function1.invoke(Boolean.valueOf(z2));
                        }
                        if (z2) {
                            BuildersKt.launch(screenController.scope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new Action(screenController, (Continuation) null, (byte) 18));
                            CoroutineTrigger coroutineTrigger2 = new CoroutineTrigger();
                            CoroutineUtils3.launchIn(screenController, new ToggleAction(coroutineTrigger2, screenController, (byte) 19));
                            Subscription subscription4 = (Subscription) coroutineTrigger2.value;
                            Subscription subscription5 = null;
                            if (subscription4 != null) {
                                subscription4.start();
                                subscription5 = subscription4;
                            }
                            screenController.subscription = subscription5;
                            MediaState mediaState = screenController.mediaState;
                            // On enable the state is refreshed only when a media state exists and
                            // reports ready; on disable it is refreshed every time, after
                            // unsubscribing.
                            if (mediaState != null && mediaState.getState().ready) {
                                screenController.refreshState();
                            }
                        } else {
                            Subscription subscription6 = screenController.subscription;
                            if (subscription6 != null) {
                                subscription6.unsubscribe();
                            }
                            screenController.subscription = null;
                            screenController.refreshState();
                        }
                        ViewUpdater.refresh(screenController);
                        PagerPresenter pagerPresenter = screenController.themeHolder;
                        if (pagerPresenter != null) {
                            Observer observer = screenController.observer;
                            // Enabling detaches any earlier observer before attaching a new one,
                            // so at most one is registered with the themeHolder; disabling only
                            // detaches. With a null themeHolder the observer field is left as it
                            // was.
                            if (z2) {
                                if (observer != null) {
                                    screenController.updateObserver(pagerPresenter, new ObserverDetach(observer));
                                    screenController.observer = null;
                                }
                                Observer observer2 = new Observer();
                                screenController.updateObserver(pagerPresenter, observer2);
                                screenController.observer = observer2;
                            } else if (observer != null) {
                                screenController.updateObserver(pagerPresenter, new ObserverDetach(observer));
                                screenController.observer = null;
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 12:
                SerialDescriptor serialDescriptor = (SerialDescriptor) p1;
                int intValue3 = ((Number) p2).intValue();
                Objects.requireNonNull(serialDescriptor);
                OptionalFlag optionalFlag = (OptionalFlag) this.receiver;
                optionalFlag.getClass();
                boolean z3 = false;
                // True only when the element is not optional and its descriptor is nullable at that
                // index; the value is stored in nullable and also returned boxed.
                if (!serialDescriptor.isElementOptional(intValue3) && serialDescriptor.getElementDescriptor(intValue3).isNullable()) {
                    z3 = true;
                }
                optionalFlag.nullable = z3;
                return Boolean.valueOf(z3);
            case 13:
                return ((TipSyncRepository) this.receiver).buildNoteAuthors((Note) p1, (Continuation) p2);
            case 14:
                return ((MainActivity) this.receiver).getDisplayName((String) p1, (Continuation) p2);
            case 15:
                return ((RelayManager) this.receiver).attachTemporary((List) p1, (Continuation) p2);
            case 16:
                return ((RelayManager) this.receiver).detachTemporary((List) p1, (Continuation) p2);
            case 17:
                return ((RelayManager) this.receiver).eventById((String) p1, (Continuation) p2);
            case 18:
                return ((PublishTracker) this.receiver).published((String) p1, (Continuation) p2);
            case 19:
                // The receiver is cast down to NostrEventPublisher, so any other EventPublisher
                // throws ClassCastException here.
                return ((NostrEventPublisher) ((EventPublisher) this.receiver)).toNeventUri((Note) p1, (Continuation) p2);
            case 20:
                ((IntPairSink) this.receiver).accept(((Number) p1).intValue(), ((Number) p2).intValue());
                return Unit.INSTANCE;
            case 21:
                ((IntPairSink) this.receiver).accept(((Number) p1).intValue(), ((Number) p2).intValue());
                return Unit.INSTANCE;
            case 22:
                return ((TipSyncRepository) this.receiver).buildNoteAuthors((Note) p1, (Continuation) p2);
            case 23:
                return ((TipSyncRepository) this.receiver).buildNoteAuthors((Note) p1, (Continuation) p2);
            case 24:
                return ((TipSyncRepository) this.receiver).buildNoteAuthors((Note) p1, (Continuation) p2);
            // Any kind without its own case calls detectLanguage with two strings, as case 3 does.
            default:
                return ((LanguageDetector) this.receiver).detectLanguage((String) p1, (String) p2);
        }
    }
}
