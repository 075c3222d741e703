/*
 * Runs one of two callbacks against a SetupViewModel, chosen by mode. Mode 0 sets the Boolean in
 * listState to false and, if the view shows an error, drops the held secrets and relay candidates,
 * then restores a saved failure or clears the error. Any other mode checks the relay entries in
 * listState against the expected relays and, on a full match, builds the Address, stores key
 * material and launches a coroutine; otherwise it publishes a flagged ViewKeyState. State changes
 * go through compare-and-set loops on the model's flow.
 */
package unnamed;

import com.melneno.tips.watcher.WatcherInfo;
import unnamed.SetupPhases.IdleStatus;
import unnamed.SetupPhases.ViewKeyState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.MutableState;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class WatcherTask implements Action {
    /**
     * 0 selects the error-reset branch; every other value selects the verification branch, where
     * listState must hold a List of strings rather than a Boolean.
     */
    public final byte mode;
    public final SetupViewModel viewModel;
    public final MutableState listState;

    public WatcherTask(SetupViewModel setupViewModel, MutableState composeState2, byte b) {
        this.mode = b;
        this.viewModel = setupViewModel;
        this.listState = composeState2;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableState composeState2 = this.listState;
        switch (b) {
            case 0: {
                composeState2.setValue(Boolean.FALSE);
                SetupViewModel setupViewModel = this.viewModel;
                MutableStateFlow mutableStateFlow = setupViewModel.stateFlow;
                if (((ViewState) mutableStateFlow.getValue()).status instanceof UiText) {
                    // Read before clearSecrets runs, so the value used below is the one present
                    // before the reset.
                    SetupState pendingInfo = setupViewModel.savedFailure;
                    setupViewModel.clearSecrets();
                    setupViewModel.relayCandidates = EmptyList.INSTANCE;
                    // Without a saved failure the error is cleared; with one, the status is
                    // swapped to that failure instead of being removed.
                    if (pendingInfo == null) {
                        setupViewModel.clearError();
                    } else {
                        // retry until the state update is applied atomically
                        Object value;
                        while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), ViewState.copy$default((ViewState) value, pendingInfo, null, null, false, 60))) {
                        }
                    }
                }
                return unit;
            }
            default: {
                List list = (List) composeState2.getValue();
                SetupViewModel setupViewModel2 = this.viewModel;
                MutableStateFlow mutableStateFlow2 = setupViewModel2.stateFlow;
                StealthAddressKeys stealthAddressKeys = setupViewModel2.secretKeys;
                if (stealthAddressKeys != null) {
                    WatcherInfo watcherInfo = setupViewModel2.watcherInfo;
                    if (watcherInfo != null) {
                        mismatch: {
                            // A length mismatch skips the comparison and goes straight to the
                            // mismatch update after this block.
                            if (list.size() == setupViewModel2.relayCandidates.size()) {
                                ArrayList pairs = _Utils.zip(list, setupViewModel2.relayCandidates);
                                // every entry must equal its expected relay after trimming and lower-casing
                                int size = pairs.size();
                                for (int i = 0; i < size; i++) {
                                    EventPair pair = (EventPair) pairs.get(i);
                                    String entered = (String) pair.first;
                                    // The second element of each pair is an index into relays;
                                    // example: entered " Foo " with index 2 matches when
                                    // relays.get(2) is "foo".
                                    int index = ((Number) pair.second).intValue();
                                    String normalized = StringsKt.trim(entered).toString().toLowerCase(Locale.ROOT);
                                    if (!normalized.equals(setupViewModel2.relays.get(index))) {
                                        // Leaving the labelled block on the first mismatch skips
                                        // the success path and falls through to the mismatch
                                        // update.
                                        break mismatch;
                                    }
                                }
                                // When showTorBlocked reports true, nothing is stored and the view
                                // state is left untouched.
                                if (setupViewModel2.showTorBlocked()) {
                                    return unit;
                                }
                                Network2 network2 = setupViewModel2.network;
                                Address address = new MoneroAddress(network2, (byte[]) stealthAddressKeys.spendKey.getValue(), (byte[]) stealthAddressKeys.viewKey.getValue());
                                setupViewModel2.privateKey = address;
                                byte[] bArr = stealthAddressKeys.viewSecret;
                                // The view secret is copied into a new array, so later writes to
                                // stealthAddressKeys.viewSecret do not reach the model's copy.
                                setupViewModel2.viewKeyBytes = Arrays.copyOf(bArr, bArr.length);
                                setupViewModel2.viewKeyState = new ViewKeyState(setupViewModel2.relayCandidates);
                                Object value5;
                                // The status becomes IdleStatus before the coroutine launches, so
                                // the view leaves its previous status first.
                                while (!mutableStateFlow2.compareAndSet(value5 = mutableStateFlow2.getValue(), ViewState.copy$default((ViewState) value5, IdleStatus.INSTANCE, null, null, false, 60))) {
                                }
                                BuildersKt.launch(setupViewModel2.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskCoroutine2(setupViewModel2, address, watcherInfo, null, (byte) 5));
                                return unit;
                            }
                        }
                        Object value3;
                        // Reached on any length or content mismatch; the flagged ViewKeyState
                        // carries the current relay candidates.
                        while (!mutableStateFlow2.compareAndSet(value3 = mutableStateFlow2.getValue(), ViewState.copy$default((ViewState) value3, new ViewKeyState(setupViewModel2.relayCandidates, true), null, null, false, 62))) {
                        }
                    }
                }
                return unit;
            }
        }
    }
}
