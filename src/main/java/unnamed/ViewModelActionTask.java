/*
 * Runs one of many small no-argument actions against a receiver object, with the opcode byte
 * choosing which action. Most opcodes act on a SetupViewModel. They read its stateFlow, check that
 * the current phase has the expected type and flags, validate user input and then swap in a new
 * ViewState with a compareAndSet retry loop. Some then start a coroutine in the view model's scope
 * and keep its job so a later action can cancel or reuse it. Other opcodes release or refresh
 * other receivers, resume a waiting continuation, reserve two loopback ports, or reset fields in
 * form, selection and overlay state.
 */
package unnamed;

import com.melneno.app.R;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import rust.nostr.sdk.Nip19;
import rust.nostr.sdk.Nip19Enum;
import rust.nostr.sdk.PublicKey;
import rust.nostr.sdk.RelayUrl;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CancellableContinuation;
import androidx.compose.material3.SnackbarResult;
import kotlin.Result;
import kotlin.collections.ArraysKt;

public final class ViewModelActionTask extends Delegate implements Action {
    /**
     * Selects the branch in runAction; receiver must be of the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final byte opcode;

    public ViewModelActionTask(int arity, Object receiver, Class owner, String name,
                               String signature, int flags, byte opcode) {
        super(arity, receiver, owner, name, signature, flags);
        this.opcode = opcode;
    }

    /**
     * Every branch returns Unit.INSTANCE except opcode 21, which returns the reserved
     * NetworkTestPorts; any opcode not listed falls through to the OverlayModel branch.
     */
    @Override
    public final Object runAction() {
        switch (opcode) {
            // Starts verification only while the phase is an active StateParam; any other phase
            // makes this a no-op.
            case 0: {
                SetupViewModel viewModel = (SetupViewModel) this.receiver;
                ViewState state = (ViewState) viewModel.stateFlow.getValue();
                StateParam scan = state.phase instanceof StateParam ?
                        (StateParam) state.phase : null;
                if (scan != null && scan.active) {
                    Deferred existingJob = viewModel.verifyJob;
                    boolean jobRunning = existingJob != null && existingJob.isActive();
                    // A still-active verifyJob blocks a second launch, and showTorBlocked()
                    // returning true also suppresses it.
                    if (!jobRunning && !viewModel.showTorBlocked()) {
                        viewModel.verifyJob = BuildersKt.launch(viewModel.coroutineScope,
                                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask4(viewModel, scan, null, (byte) 14));
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ((SetupViewModel) this.receiver).clearError();
                return Unit.INSTANCE;
            }
            // Validates an address and view key from the ExistingKey phase; each failure posts one
            // status and returns without touching stored keys.
            case 2: {
                SetupViewModel viewModel = (SetupViewModel) this.receiver;
                ViewState state = (ViewState) viewModel.stateFlow.getValue();
                ExistingKey phase = state.phase instanceof ExistingKey ?
                        (ExistingKey) state.phase : null;
                if (phase != null) {
                    Address address;
                    // The three parse failure types map to three distinct error statuses, so the
                    // user sees which kind of address problem occurred.
                    try {
                        AddressCompanion companion = Address.Companion;
                        String addressInput = phase.address;
                        companion.getClass();
                        address = AddressCompanion.parse(addressInput);
                    } catch (ChecksumFailure e) {
                        viewModel.postStatus(SetupViewModel.errSubaddress);
                        return Unit.INSTANCE;
                    } catch (ParseFailure e) {
                        viewModel.postStatus(SetupViewModel.errIntegrated);
                        return Unit.INSTANCE;
                    } catch (InvalidArgumentFailure e) {
                        viewModel.postStatus(SetupViewModel.errAddress);
                        return Unit.INSTANCE;
                    }
                    // A well-formed address from a different network than the view model's is
                    // rejected before the key is examined.
                    if (address.network != viewModel.network) {
                        viewModel.postStatus(SetupViewModel.errNetwork);
                    } else {
                        // The view key is trimmed and lowercased with Locale.ROOT so hex
                        // validation and decoding do not depend on case or the device locale.
                        String normalizedViewKey = StringsKt.trim(phase.viewKey)
                                .toString().toLowerCase(Locale.ROOT);
                        normalizedViewKey.getClass();
                        if (!HexValidator.isValidHex(normalizedViewKey)) {
                            viewModel.postStatus(SetupViewModel.errViewKeyFormat);
                        } else {
                            byte[] viewKeyBytes = HexCodec.decode(normalizedViewKey);
                            StealthAddressKeys.Companion.getClass();
                            // The decoded key bytes must match the parsed address; only after this
                            // check are privateKey and viewKeyBytes stored.
                            if (!KeyMatcher.matches(address, viewKeyBytes)) {
                                viewModel.postStatus(SetupViewModel.errViewKeyMismatch);
                            } else {
                                viewModel.privateKey = address;
                                viewModel.viewKeyBytes = viewKeyBytes;
                                viewModel.updateAddress(address.asString());
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ((SetupViewModel) this.receiver).reset();
                return Unit.INSTANCE;
            }
            case 4: {
                ((SetupViewModel) this.receiver).cancelPendingRequests();
                return Unit.INSTANCE;
            }
            // Clears the pending error and rescan flag and puts a fresh PersonalState with empty
            // input and relay into the view state.
            case 5: {
                SetupViewModel vm = (SetupViewModel) this.receiver;
                vm.errorState = null;
                vm.rescanPending = false;
                // Retries until compareAndSet wins, so an update made concurrently by another
                // writer is re-read and copied rather than overwritten.
                while (true) {
                    Object oldState = vm.stateFlow.getValue();
                    ViewState updated = ViewState.copy((ViewState) oldState,
                            new PersonalState("", "", false, false, false), null, null, false, 60);
                    if (vm.stateFlow.compareAndSet(oldState, updated)) return Unit.INSTANCE;
                }
            }
            case 6: {
                ((SetupViewModel) this.receiver).reset();
                return Unit.INSTANCE;
            }
            // Resolves the recipient typed in the PersonalState phase to a public key plus up to
            // four relays, then either shows an input or relay error or starts a connection job.
            case 7: {
                SetupViewModel viewModel = (SetupViewModel) this.receiver;
                MutableStateFlow flow = viewModel.stateFlow;
                ViewState state = (ViewState) flow.getValue();
                PersonalState personal = state.phase instanceof PersonalState ?
                        (PersonalState) state.phase : null;
                if (personal != null) {
                    String relayControl = personal.relay;
                    String recipientInput = personal.input;
                    // A phase already marked loading means a connection attempt is in flight, so
                    // the action does nothing.
                    if (!personal.loading) {
                        PersonalState loadingState = new PersonalState(recipientInput,
                                relayControl);
                        SendParams.Companion.getClass();
                        recipientInput.getClass();
                        relayControl.getClass();
                        // Leading and trailing whitespace is dropped, then a case-insensitive
                        // "nostr:" prefix of six characters; "nostr:npub1..." becomes "npub1...".
                        String trimmedInput = StringsKt.trim(recipientInput).toString();
                        // Accept both "nostr:"-prefixed and bare identifiers
                        String bareInput = StringsKt.trim(
                                StringsKt.startsWith(trimmedInput, "nostr:", true)
                                        ? trimmedInput.substring(6) : trimmedInput).toString();
                        ArrayList hintRelays = new ArrayList<>();
                        SendParams resolved;
                        resolve: {
                            String pubkeyHex;
                            // A string matching the hex key pattern is used directly as the public
                            // key, lowercased; anything else is decoded as NIP-19 bech32.
                            if (SendParams.HEX_KEY_PATTERN.matches(bareInput)) {
                                pubkeyHex = bareInput.toLowerCase(Locale.ROOT);
                            } else {
                                Object decoded;
                                try {
                                    decoded = Nip19.Companion.fromBech32(bareInput).asEnum();
                                } catch (Throwable e) {
                                    decoded = new Result.Failure(e);
                                }
                                // A decode failure becomes null here, which then falls into the
                                // branch that yields no result.
                                Nip19Enum entity = (Nip19Enum) (decoded instanceof Result.Failure ? null : decoded);
                                // An nprofile entity contributes both its public key and its relay
                                // URLs as hints; an npub gives only the key.
                                if (entity instanceof Nip19Enum.Profile) {
                                    Nip19Enum.Profile profile = (Nip19Enum.Profile) entity;
                                    Iterable profileRelays = profile.getNprofile().relays();
                                    ArrayList relayStrings = new ArrayList<>(
                                            CollectionsKt.collectionSizeOrDefault(profileRelays, 10));
                                    for (RelayUrl url : (Iterable<RelayUrl>) profileRelays) {
                                        relayStrings.add(url.toString());
                                    }
                                    CollectionsKt.addAll(hintRelays, relayStrings);
                                    pubkeyHex = profile.getNprofile().publicKey().toHex();
                                } else {
                                    // Any other decoded entity kind, or a failed decode, resolves
                                    // to null and later shows the input error.
                                    if (!(entity instanceof Nip19Enum.Pubkey)) {
                                        resolved = null;
                                        break resolve;
                                    }
                                    pubkeyHex = ((Nip19Enum.Pubkey) entity).getNpub().toHex();
                                }
                            }
                            // Hex input is only pattern-checked above, so parsing it as a
                            // PublicKey is the final validity test; failure also resolves to null.
                            Object parsedKey;
                            try {
                                parsedKey = PublicKey.Companion.parse(pubkeyHex);
                            } catch (Throwable e) {
                                parsedKey = new Result.Failure(e);
                            }
                            if (!(parsedKey instanceof Result.Failure)) {
                                // Profile hints come first and the relay the user typed is
                                // appended last, so the typed relay competes for the same limited
                                // slots.
                                ArrayList candidates = CollectionsKt.plus(hintRelays, relayControl);
                                ArrayList normalizedRelays = new ArrayList<>();
                                int size = candidates.size();
                                int index = 0;
                                while (index < size) {
                                    String candidate = (String) candidates.get(index);
                                    index++;
                                    RelayAddress.Companion.getClass();
                                    // Candidates that normalize to null are dropped instead of
                                    // failing the whole request.
                                    String normalized = RelayAddressCompanion.normalize(candidate);
                                    if (normalized != null) {
                                        normalizedRelays.add(normalized);
                                    }
                                }
                                // Duplicates are removed through a set and the list is cut to
                                // four; for example hints a, b, a plus typed c give the three
                                // relays a, b, c.
                                List relays = CollectionsKt.take(
                                        ListUtils.toListCopy(CollectionsKt.toMutableSet(normalizedRelays)), 4);
                                resolved = new SendParams(pubkeyHex, relays);
                            } else {
                                resolved = null;
                            }
                        }
                        // Null means the key could not be resolved; a resolved key with no usable
                        // relays gets a separate relay error below.
                        if (resolved == null) {
                            while (true) {
                                Object oldState = flow.getValue();
                                ViewState updated = ViewState.copy((ViewState) oldState,
                                        loadingState, SetupViewModel.personalErrInput,
                                        null, false, 60);
                                if (flow.compareAndSet(oldState, updated)) break;
                            }
                        } else if (resolved.recipients.isEmpty()) {
                            while (true) {
                                Object oldState = flow.getValue();
                                ViewState updated = ViewState.copy((ViewState) oldState,
                                        loadingState, SetupViewModel.personalErrRelay,
                                        null, false, 60);
                                if (flow.compareAndSet(oldState, updated)) break;
                            }
                        } else {
                            // The connecting copy is published before the job starts, so a repeat
                            // tap sees loading and returns early.
                            PersonalState connectingState = PersonalState.copy(loadingState,
                                    null, null, true, false, false, 27);
                            while (true) {
                                Object oldState = flow.getValue();
                                ViewState updated = ViewState.copy((ViewState) oldState,
                                        connectingState, null, null, false, 60);
                                if (flow.compareAndSet(oldState, updated)) break;
                            }
                            // A previous connectJob is cancelled before the new one is stored,
                            // leaving at most one connection job tracked.
                            Deferred existingJob = viewModel.connectJob;
                            if (existingJob != null) {
                                existingJob.cancel(null);
                            }
                            viewModel.connectJob = BuildersKt.launch(viewModel.coroutineScope,
                                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new FeedSyncCoroutine(viewModel, resolved,
                                            connectingState, loadingState, null, (byte) 1));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                ((SetupViewModel) this.receiver).resetWatcher();
                return Unit.INSTANCE;
            }
            case 9: {
                ((SetupViewModel) this.receiver).cancelPendingRequests();
                return Unit.INSTANCE;
            }
            // Submits only while the phase is an enabled ScanConfig and both scanJob params and
            // walletState exist; otherwise nothing changes.
            case 10: {
                SetupViewModel viewModel = (SetupViewModel) this.receiver;
                MutableStateFlow sf = viewModel.stateFlow;
                ViewState state = (ViewState) sf.getValue();
                ScanConfig scan = state.phase instanceof ScanConfig ?
                        (ScanConfig) state.phase : null;
                if (scan != null && !scan.disabled) {
                    // hasResult is read before the state changes and passed to the coroutine as it
                    // was at the moment of the tap.
                    boolean autoScan = viewModel.hasResult;
                    SendParams params = viewModel.scanJob;
                    if (params != null) {
                        SendRequest wState = viewModel.walletState;
                        if (wState != null && !viewModel.showTorBlocked()) {
                            // The phase is set to Idle before the submit coroutine launches, which
                            // takes the ScanConfig phase away from repeat triggers.
                            while (true) {
                                Object oldState = sf.getValue();
                                ViewState updated = ViewState.copy((ViewState) oldState,
                                        Idle.INSTANCE, null, null, false, 60);
                                if (sf.compareAndSet(oldState, updated)) break;
                            }
                            BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new TxSubmitCoroutine(viewModel, wState, params,
                                            autoScan, scan, null));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 11: {
                ((SetupViewModel) this.receiver).resetWatcher();
                return Unit.INSTANCE;
            }
            // Checks that the typed watch address parses and is a mainnet address, then marks the
            // phase and starts a lookup task.
            case 12: {
                SetupViewModel viewModel = (SetupViewModel) this.receiver;
                MutableStateFlow flow = viewModel.stateFlow;
                ViewState state = (ViewState) flow.getValue();
                WatcherInput lookup = state.phase instanceof WatcherInput ?
                        (WatcherInput) state.phase : null;
                // lookup.flag set blocks this action, keeping repeated triggers from starting
                // parallel lookups.
                if (lookup != null && !lookup.flag) {
                    String addrInput = StringsKt.trim(lookup.input).toString();
                    Network2 parsedNetwork;
                    try {
                        Address.Companion.getClass();
                        addrInput.getClass();
                        parsedNetwork = (Network2) AddressCompanion.parseAddress(addrInput).network;
                    } catch (ParseFailure e) {
                        viewModel.postStatus(SetupViewModel.errAddressFormat);
                        return Unit.INSTANCE;
                    } catch (InvalidArgumentFailure e) {
                        viewModel.postStatus(SetupViewModel.errAddress);
                        return Unit.INSTANCE;
                    }
                    // Any network other than MAINNET is rejected with a dedicated status rather
                    // than a generic address error.
                    if (parsedNetwork != Network2.MAINNET) {
                        viewModel.postStatus(SetupViewModel.errMainnet);
                    } else if (!viewModel.showTorBlocked()) {
                        while (true) {
                            Object oldState = flow.getValue();
                            ViewState updated = ViewState.copy((ViewState) oldState,
                                    WatcherInput.copy(lookup, null, true, false, 5),
                                    null, null, false, 60);
                            if (flow.compareAndSet(oldState, updated)) break;
                        }
                        BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new ResumableTask(viewModel, addrInput, lookup,
                                        null, (byte) 13));
                    }
                }
                return Unit.INSTANCE;
            }
            case 13: {
                ((SetupViewModel) this.receiver).startSetup();
                return Unit.INSTANCE;
            }
            case 14: {
                ((SetupViewModel) this.receiver).reset();
                return Unit.INSTANCE;
            }
            case 15: {
                ((SetupViewModel) this.receiver).startSetup();
                return Unit.INSTANCE;
            }
            case 16: {
                ((SetupViewModel) this.receiver).clearError();
                return Unit.INSTANCE;
            }
            // Applies the watcher URL typed by the user: an invalid URL shows an error state, and
            // a valid one restarts the watcher info lookup.
            case 17: {
                SetupViewModel viewModel = (SetupViewModel) this.receiver;
                String normalizedUrl = SetupViewModel.normalizeUrl(viewModel.watcherUrl);
                MutableStateFlow flow = viewModel.stateFlow;
                // normalizeUrl returning null means the URL is unusable; the raw text stays in the
                // LookupState so the user can edit it.
                if (normalizedUrl == null) {
                    while (true) {
                        Object oldState = flow.getValue();
                        ViewState state = (ViewState) oldState;
                        ViewState updated = ViewState.copy(state,
                                new LookupState(30, viewModel.watcherUrl, false),
                                SetupViewModel.errUrl, null, false, 60);
                        if (flow.compareAndSet(oldState, updated)) break;
                    }
                } else {
                    ViewState state = (ViewState) flow.getValue();
                    LookupState lookup = state.phase instanceof LookupState ?
                            (LookupState) state.phase : null;
                    // A lookup already loading blocks a restart, and any other phase counts as not
                    // loading.
                    if (lookup == null || !lookup.loading) {
                        viewModel.rescanPending = false;
                        viewModel.watcherUrl = normalizedUrl;
                        AsyncTask2 existingJob = viewModel.refreshJob;
                        // The pending refreshJob is handed on only when it was started for this
                        // same normalized URL; a job for another URL is dropped.
                        AsyncTask2 reuseJob = existingJob != null
                                && ComposeUtils.sameAs(viewModel.resolvedUrl, normalizedUrl)
                                ? existingJob : null;
                        // Both fields are cleared before launch so the old job and URL cannot be
                        // picked up by a later call.
                        viewModel.refreshJob = null;
                        viewModel.resolvedUrl = null;
                        while (true) {
                            Object oldState = flow.getValue();
                            ViewState current = (ViewState) oldState;
                            ViewState updated = ViewState.copy(current,
                                    new LookupState(24, viewModel.watcherUrl, false),
                                    null, null, false, 60);
                            if (flow.compareAndSet(oldState, updated)) break;
                        }
                        // The previous connectJob is cancelled so only the newest lookup writes
                        // results.
                        Deferred existingJob2 = viewModel.connectJob;
                        if (existingJob2 != null) {
                            existingJob2.cancel(null);
                        }
                        viewModel.connectJob = BuildersKt.launch(viewModel.coroutineScope,
                                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new WatcherInfoTask(viewModel, normalizedUrl,
                                        reuseJob, null));
                    }
                }
                return Unit.INSTANCE;
            }
            // Picks three random slots from the range built by Async.range(0, 25) using the view
            // model's Random, then publishes them in a RelayCandidates phase.
            case 18: {
                SetupViewModel viewModel = (SetupViewModel) this.receiver;
                IntList slots = Async.range(0, 25);
                Random random = viewModel.random;
                slots.getClass();
                List shuffled = ListUtils.copyList(slots);
                Collections.shuffle(shuffled, random);
                // Shuffling a copy and taking the first three gives three distinct values, with no
                // repeats.
                viewModel.relayCandidates = CollectionsKt.toList(CollectionsKt.take(shuffled, 3));
                while (true) {
                    Object oldState = viewModel.stateFlow.getValue();
                    ViewState state = (ViewState) oldState;
                    ViewState updated = ViewState.copy(state,
                            new RelayCandidates(viewModel.relayCandidates), null, null, false, 60);
                    if (viewModel.stateFlow.compareAndSet(oldState, updated)) return Unit.INSTANCE;
                }
            }
            case 19: {
                ((SetupViewModel) this.receiver).updateWatcherHeight();
                return Unit.INSTANCE;
            }
            // Resumes the waiting continuation with ActionPerformed.
            case 20: {
                CancellableContinuation cancellableContinuation =
                        ((DismissibleResume) this.receiver).continuation;
                // Only a still-suspended continuation is resumed, so a second trigger after
                // resumption or cancellation does nothing.
                if (cancellableContinuation.isActive()) {
                    cancellableContinuation.resumeWith(SnackbarResult.ActionPerformed);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                ((NetworkTestHost) this.receiver).getClass();
                try {
                    InetAddress loopback = InetAddress.getByName("127.0.0.1");
                    // Port 0 lets the OS choose a free port, and the backlog of 1 keeps the listen
                    // queue minimal.
                    ServerSocket detQuietSocket = new ServerSocket(0, 1, loopback);
                    NetworkTestPorts ports;
                    try {
                        ServerSocket detStreamServer = new ServerSocket(0, 1, loopback);
                        try {
                            Integer quietPort = detQuietSocket.getLocalPort();
                            Integer loudPort = detStreamServer.getLocalPort();
                            ports = new NetworkTestPorts(quietPort, loudPort);
                        } catch (Throwable outerError) {
                            // On failure the inner socket is closed with any close error attached
                            // to the original, then the original is rethrown so the outer socket
                            // closes too.
                            CloseableKt.closeFinally(detStreamServer, outerError);
                            throw outerError;
                        }
                        detStreamServer.close();
                    } catch (Throwable quietError) {
                        CloseableKt.closeFinally(detQuietSocket, quietError);
                        throw quietError;
                    }
                    // Sockets close inner first, then outer; the port numbers stay valid in ports
                    // after closing.
                    detQuietSocket.close();
                    return ports;
                } catch (Throwable error) {
                    // Checked exceptions such as IOException are rethrown as they are, without
                    // wrapping, even though runAction declares none.
                    throw rethrowUnchecked(error);
                }
            }
            case 22: {
                ((RelayManager) this.receiver).scheduleRefresh();
                return Unit.INSTANCE;
            }
            case 23: {
                ListFactory.closeClient((HttpClient) this.receiver);
                return Unit.INSTANCE;
            }
            case 24: {
                ((Releasable) this.receiver).release();
                return Unit.INSTANCE;
            }
            // Refreshes the tracker, logs the pull and starts a PullTask only if no pull is
            // already running.
            case 25: {
                ChannelTracker tracker = (ChannelTracker) this.receiver;
                tracker.refresh();
                tracker.logger.log("notifications pull");
                // The atomic false-to-true swap lets exactly one caller start a pull; others still
                // refresh and log but launch nothing.
                if (tracker.pulling.compareAndSet(false, true)) {
                    MutableStateFlow stateFlow = tracker.state;
                    while (true) {
                        Object oldState = stateFlow.getValue();
                        TrackerState updated = TrackerState.copy((TrackerState) oldState,
                                null, null, true, false, false, 0L, null, 247);
                        if (stateFlow.compareAndSet(oldState, updated)) break;
                    }
                    BuildersKt.launch(tracker.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PullTask(tracker, null, (byte) 0));
                }
                return Unit.INSTANCE;
            }
            // Acts only when the connection status is blocked; what happens next depends on the
            // current torEnabled preference.
            case 26: {
                RelayConnection connection = (RelayConnection) this.receiver;
                MutableStateFlow stateFlow = connection.stateFlow;
                ConnectionStatus prevState = (ConnectionStatus) stateFlow.getValue();
                if (prevState.isBlocked()) {
                    Object value = connection.preferences.torEnabled.getValue();
                    boolean enabled = ((Boolean) value).booleanValue();
                    // With the preference off, the status gets the send_blocked_tor error built
                    // with an empty argument list, and no task is launched.
                    if (!enabled) {
                        Object oldState;
                        ConnectionStatus blockedState;
                        do {
                            oldState = stateFlow.getValue();
                            ConnectionStatus stateVal = (ConnectionStatus) oldState;
                            int emptyArgsCount = 0;
                            Object[] emptyArgs = new Object[emptyArgsCount];
                            blockedState = ConnectionStatus.copy(stateVal, null, null, false, false, new ErrorCode(R.string.send_blocked_tor, ArraysKt.asList(emptyArgs)), null, null, 447);
                        } while (!stateFlow.compareAndSet(oldState, blockedState));
                    } else {
                        // With the preference on, the status is updated first and a ResumableTask
                        // is launched with the pre-update status, so the task sees the blocked
                        // state it is meant to clear.
                        while (true) {
                            Object oldState2 = stateFlow.getValue();
                            ConnectionStatus updated = ConnectionStatus.copy((ConnectionStatus) oldState2, null, null, true, false, null, null, null, 439);
                            if (stateFlow.compareAndSet(oldState2, updated)) break;
                        }
                        BuildersKt.launch(connection.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumableTask(prevState, connection, null, (byte) 20));
                    }
                }
                return Unit.INSTANCE;
            }
            // Resets a set of FormState fields with a single copy inside a compareAndSet retry
            // loop.
            case 27: {
                MutableStateFlow stateFlow = ((FormModel) this.receiver).state;
                while (true) {
                    Object oldState = stateFlow.getValue();
                    FormState updated = FormState.copy((FormState) oldState, null, null, null, null, null,
                            false, false, false, false, null, null, null, null, false, null, false, false,
                            null, 1048559);
                    if (stateFlow.compareAndSet(oldState, updated)) break;
                }
                return Unit.INSTANCE;
            }
            // Resets SelectionState fields in the same compare-and-set manner.
            case 28: {
                MutableStateFlow stateFlow = ((SelectionModel) this.receiver).state;
                while (true) {
                    Object oldState = stateFlow.getValue();
                    SelectionState updated = SelectionState.copy((SelectionState) oldState, null, null, null, 3);
                    if (stateFlow.compareAndSet(oldState, updated)) break;
                }
                return Unit.INSTANCE;
            }
            // Reached for opcode 29 and any other unlisted value; resets OverlayState fields.
            default: {
                MutableStateFlow stateFlow = ((OverlayModel) this.receiver).state;
                while (true) {
                    Object oldState = stateFlow.getValue();
                    OverlayState updated = OverlayState.copy((OverlayState) oldState, null, null, 1);
                    if (stateFlow.compareAndSet(oldState, updated)) break;
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Casting to the inferred type parameter T lets a checked Throwable be thrown without being
     * declared or wrapped; the RuntimeException return type lets callers write throw
     * rethrowUnchecked(e) so the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
