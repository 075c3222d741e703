/*
 * Runs one of many screen and feed actions from a single bound function reference, choosing the
 * branch by the actionId byte and casting the bound receiver to the type that branch expects. Ids
 * 0–3 act on a ZapFeed, 4–21 on a WatcherSetupViewModel, 22 on a WorkCleanupTask, 23 on a
 * NotificationSync, 24 on a NotificationFeed, 26 on a PanelViewModel, 27 on AccountSettings, and
 * 25, 28 and all other ids on a ProfileNotesFeed. Most branches replace a MutableStateFlow value
 * through a compare-and-set retry loop, and several then launch a coroutine to carry on the work.
 */
package unnamed;

import com.melneno.tips.watcher.WatcherInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;

import rust.nostr.sdk.Nip19;
import rust.nostr.sdk.Nip19Enum;
import rust.nostr.sdk.PublicKey;
import rust.nostr.sdk.RelayUrl;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Deferred;

/**
 * Extends the Kotlin function-reference base so the instance carries its receiver, and implements
 * ValueProvider2 so that calling getValue2 runs the action chosen by actionId.
 */
public final class WalletActionTask extends FunctionReferenceImpl implements ValueProvider2 {
    /**
     * Picks the switch branch in getValue2; if this id does not match the receiver's real type,
     * the cast in that branch throws ClassCastException.
     */
    public final byte actionId;

    public WalletActionTask(int arity, Object receiver, Class owner, String name, String signature, int flags,
            byte actionId) {
        // The receiver passed to the base class is what getValue2 later reads back as the target
        // of each action.
        super(arity, receiver, owner, name, signature, flags);
        this.actionId = actionId;
    }

    @Override
    public final Object getValue2() {
        // Loop counter used only by the relay-normalising loop of id 10, where it starts at zero.
        int index = 0;
        // Stays null so id 7 can pass a missing height when the screen is not in the ready state.
        Long noHeight = null;
        // Every branch returns this Unit value, except the failure path of id 4, which sets it to
        // null.
        Unit result = Unit.INSTANCE;
        Object target = this.receiver;
        switch (actionId) {
            case 0:
                {
                    MutableStateFlow state = ((ZapFeed) target).state;
                    Object value;
                    // Retries until no other writer has changed the flow between the read and the
                    // swap; each attempt copies the value it just read, so a concurrent update is
                    // not overwritten.
                    while (!state.compareAndSet(value = state.getValue(),
                            ZapFeedState.copy((ZapFeedState) value, null, false, false, null, null, null, null, null,
                                    null, null, 7679))) {}
                    return result;
                }
            case 1:
                {
                    ZapFeed feed = (ZapFeed) target;
                    // Saves the selection from the flow's current value under the feed's key.
                    feed.preferences.put(feed.key, ((ZapFeedState) feed.state.getValue()).selection);
                    return result;
                }
            case 2:
                {
                    ZapFeed feed = (ZapFeed) target;
                    // The launch uses the feed's scope and the returned Job is not kept, so this
                    // branch cannot cancel it later.
                    BuildersKt.launch(feed.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ZapFeedTask(feed, null, (byte) 5));
                    return result;
                }
            case 3:
                {
                    ZapFeed feed = (ZapFeed) target;
                    RelayClient client = feed.relayClient;
                    // Without a relay client or a filter the action does nothing.
                    if (client != null) {
                        FeedFilter filter = ((ZapFeedState) feed.state.getValue()).filter;
                        // The flag is claimed only once a filter exists, and only by the caller
                        // that flips it from false to true, so a second call while it is set
                        // starts no new fetch.
                        if (filter != null && feed.fetchInFlight.compareAndSet(false, true)) {
                            AccountHolder holder = feed.accountHolder;
                            Account account;
                            Set knownProfiles;
                            // Falls back to an empty set when there is no holder, no account, or
                            // no followed-keys value, so the fetch task always gets a non-null
                            // set.
                            if (holder == null || (account = holder.account) == null
                                    || (knownProfiles = (Set) account.followedKeys.getValue()) == null) {
                                knownProfiles = EmptySet.INSTANCE;
                            }
                            // The fetch runs in fetchScope rather than the feed's main scope, and
                            // it takes the client, filter and followed keys as they are at this
                            // moment.
                            BuildersKt.launch(feed.fetchScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new FeedFetchTask(client, filter, feed, knownProfiles, null, (byte) 14));
                        }
                    }
                    return result;
                }
            case 4:
                {
                    WatcherSetupViewModel viewModel = (WatcherSetupViewModel) target;
                    WatcherInfo watcherInfo = viewModel.watcherInfo;
                    if (watcherInfo != null) {
                        // Fresh keys are read from the provider and cached on the view model
                        // before the length check, so they stay stored even if word generation
                        // then fails.
                        StealthKeys keys = viewModel.secretKeys = (StealthKeys) viewModel.keysProvider.getValue2();
                        byte[] secret = keys.spendSecret;
                        // Exactly 32 bytes make 8 groups of 4 bytes; each group yields 3 words,
                        // for 24 words plus one checksum word.
                        if (secret.length == 32) {
                            ArrayList list = new ArrayList<>(25);
                            // each little-endian 32-bit chunk of the secret selects three words
                            for (int group = 0; group < 8; group++) {
                                int offset = group * 4;
                                long low = secret[offset] & 0xffL;
                                // Example: bytes 0x13, 0x13, 0x00, 0x00 give 0x1313 = 4883 because
                                // the first byte is the least significant; masking with 0xff stops
                                // negative bytes from sign-extending, and the result, at most 2^32
                                // − 1, fits a long.
                                long chunk = (secret[offset + 1] & 0xffL) << 8 | low | (secret[offset + 2] & 0xffL) << 16
                                        | (secret[offset + 3] & 0xffL) << 24;
                                // Continuing with 4883 = 3 × 1626 + 5: first = 5, quotient = 3,
                                // second = (3 + 5) % 1626 = 8, third = (3 / 1626 + 8) % 1626 = 8.
                                // Each index lies in 0..1625, so the word list must hold at least
                                // 1626 entries.
                                long first = chunk % 1626L;
                                long quotient = chunk / 1626L;
                                long second = (quotient + first) % 1626L;
                                long third = (quotient / 1626L + second) % 1626L;
                                LazyValue words = MnemonicWordlist.words;
                                list.add(((List) words.getValue()).get((int) first));
                                list.add(((List) words.getValue()).get((int) second));
                                list.add(((List) words.getValue()).get((int) third));
                            }
                            if (list.size() == 24) {
                                // checksum word is chosen by the CRC32 of the three-letter word prefixes
                                CRC32 crc = new CRC32();
                                int size = list.size();
                                int position = 0;
                                while (position < size) {
                                    Object word = list.get(position);
                                    position++;
                                    // A word shorter than three characters is hashed whole;
                                    // prefixes are fed as UTF-8 in list order, so a different word
                                    // order gives a different checksum.
                                    byte[] bytes = StringsKt.take((String) word, 3).getBytes(Charsets.UTF_8);
                                    crc.update(bytes);
                                }
                                // The remainder 0..23 picks one of the 24 words, and a copy of it
                                // is appended as the 25th; for example, a CRC value of 50 picks
                                // index 50 % 24 = 2.
                                list.add((String) list.get((int) (crc.getValue() % 24L)));
                                // The 25 words are kept on the view model so that the retry loop
                                // below and id 21 can read them.
                                viewModel.pendingItems = list;
                                MutableStateFlow stateFlow = viewModel.stateFlow;
                                Object expected;
                                WalletUiState state;
                                List seedWords;
                                long height;
                                // Words and restore height are read again on every retry, and the
                                // screen moves to the seed-word step.
                                do {
                                    Object value;
                                    expected = value = stateFlow.getValue();
                                    state = (WalletUiState) value;
                                    seedWords = viewModel.pendingItems;
                                    height = watcherInfo.restoreHeight;
                                } while (!stateFlow.compareAndSet(expected,
                                        WalletUiState.copy(state, new SeedWordsStep(height, seedWords), null, null, 28)));
                                return result;
                            }
                            DebugErrors.report("checksum needs 24 words");
                        } else {
                            DebugErrors.report("secret must be 32 bytes");
                        }
                        // If reporting returns, the action ends with null instead of Unit.
                        result = null;
                    }
                    // Without watcher info, no words are made and Unit is returned.
                    return result;
                }
            case 5:
                {
                    WatcherSetupViewModel viewModel = (WatcherSetupViewModel) target;
                    // The cached keys are dropped before the screen goes back to an empty address
                    // and view-key form.
                    viewModel.secretKeys = null;
                    MutableStateFlow stateFlow = viewModel.stateFlow;
                    Object value;
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                            WalletUiState.copy((WalletUiState) value, new AddressInput("", ""), null, null, 28))) {}
                    return result;
                }
            case 6:
                {
                    WatcherSetupViewModel viewModel = (WatcherSetupViewModel) target;
                    ErrorMessage formatError = WatcherSetupViewModel.errViewKeyFormat;
                    WatcherConfig config = viewModel.watcherConfig;
                    if (config != null) {
                        // The view key comes from the key-value store, not from the form; a
                        // missing entry is reported as a format error.
                        String storedKey = viewModel.keyValueStore.getString("monero.view_key");
                        if (storedKey == null) {
                            viewModel.setError(formatError);
                        } else {
                            // Trimming and lower-casing first lets a key with stray spaces or
                            // upper-case hex pass the hex check.
                            String viewKeyHex = StringsKt.trim(storedKey).toString().toLowerCase(Locale.ROOT);
                            if (!HexCheck.isHex(viewKeyHex)) {
                                viewModel.setError(formatError);
                            } else {
                                Object parsed;
                                try {
                                    // Any Throwable from parsing becomes a FailureResult, which
                                    // the next line turns into null, reported as an address error.
                                    parsed = AddressParser.parse(config.address);
                                } catch (Throwable e) {
                                    parsed = new FailureResult(e);
                                }
                                MoneroAddress address = (MoneroAddress) (parsed instanceof FailureResult ? null : parsed);
                                if (address == null) {
                                    viewModel.setError(WatcherSetupViewModel.errAddress);
                                } else if (address.network != viewModel.network) {
                                    viewModel.setError(WatcherSetupViewModel.errNetwork);
                                } else {
                                    // Address and decoded key bytes are stored before the state
                                    // changes, so anything that reacts to the ready state finds
                                    // them already set.
                                    viewModel.authToken = address;
                                    viewModel.secretBytes = HexCodec.hexToBytes(viewKeyHex);
                                    MutableStateFlow stateFlow = viewModel.stateFlow;
                                    Object expected;
                                    WalletUiState state;
                                    String addressText;
                                    boolean supported;
                                    do {
                                        Object value;
                                        expected = value = stateFlow.getValue();
                                        state = (WalletUiState) value;
                                        addressText = address.getAddress();
                                        WatcherInfo watcherInfo = viewModel.watcherInfo;
                                        // Support is worked out again on each retry from the
                                        // watcher's version, with null passed when no watcher info
                                        // is loaded.
                                        supported = viewModel.isValidVersion(watcherInfo != null ? watcherInfo.version : null);
                                    } while (!stateFlow.compareAndSet(expected,
                                            WalletUiState.copy(state, new ReadyState(addressText, null, supported), null,
                                                    null, 28)));
                                }
                            }
                        }
                    }
                    return result;
                }
            case 7:
                {
                    WatcherSetupViewModel viewModel = (WatcherSetupViewModel) target;
                    ValueObject content = ((WalletUiState) viewModel.stateFlow.getValue()).content;
                    ReadyState readyState;
                    if (content instanceof ReadyState) {
                        readyState = (ReadyState) content;
                    } else {
                        readyState = null;
                    }
                    // Passes the ready state's height when the screen shows one, otherwise null.
                    viewModel.requestWatcherInfo(readyState != null ? readyState.height : noHeight);
                    return result;
                }
            case 8:
                {
                    MutableStateFlow stateFlow = ((WatcherSetupViewModel) target).stateFlow;
                    Object value;
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                            WalletUiState.copy((WalletUiState) value, null, null, null, 23))) {}
                    return result;
                }
            case 9:
                {
                    WatcherSetupViewModel viewModel = (WatcherSetupViewModel) target;
                    MutableStateFlow stateFlow = viewModel.stateFlow;
                    ValueObject content = ((WalletUiState) stateFlow.getValue()).content;
                    AddressInput addressInput;
                    // Acts only while the screen shows the address form; in any other state it
                    // returns Unit with no change.
                    if (content instanceof AddressInput) {
                        addressInput = (AddressInput) content;
                    } else {
                        addressInput = null;
                    }
                    if (addressInput != null) {
                        MoneroAddress address;
                        try {
                            // Each of the three address exceptions maps to its own error message;
                            // any other exception is not caught here and goes up to the caller.
                            address = AddressParser.parse(addressInput.address);
                        } catch (IntegratedAddressException e) {
                            viewModel.setError(WatcherSetupViewModel.errIntegrated);
                            return result;
                        } catch (SubaddressException e) {
                            viewModel.setError(WatcherSetupViewModel.errSubaddress);
                            return result;
                        } catch (InvalidAddressException e) {
                            viewModel.setError(WatcherSetupViewModel.errAddress);
                            return result;
                        }
                        // Checks run in a fixed order: network, view-key hex format, then whether
                        // the key matches the address. The first failure sets its error and stops.
                        if (address.network != viewModel.network) {
                            viewModel.setError(WatcherSetupViewModel.errNetwork);
                        } else {
                            String viewKeyHex = StringsKt.trim(addressInput.viewKey).toString().toLowerCase(Locale.ROOT);
                            if (!HexCheck.isHex(viewKeyHex)) {
                                viewModel.setError(WatcherSetupViewModel.errViewKeyFormat);
                            } else {
                                byte[] viewKey = HexCodec.hexToBytes(viewKeyHex);
                                // The decoded view key must match the parsed address before either
                                // is stored.
                                if (!KeyMatcher.matches(address, viewKey)) {
                                    viewModel.setError(WatcherSetupViewModel.errViewKeyMismatch);
                                } else {
                                    viewModel.authToken = address;
                                    viewModel.secretBytes = viewKey;
                                    Object expected;
                                    WalletUiState state;
                                    String addressText;
                                    boolean supported;
                                    do {
                                        Object value;
                                        expected = value = stateFlow.getValue();
                                        state = (WalletUiState) value;
                                        addressText = address.getAddress();
                                        WatcherInfo watcherInfo = viewModel.watcherInfo;
                                        supported = viewModel.isValidVersion(watcherInfo != null ? watcherInfo.version : null);
                                    } while (!stateFlow.compareAndSet(expected,
                                            WalletUiState.copy(state, new ReadyState(addressText, null, supported), null,
                                                    null, 28)));
                                }
                            }
                        }
                    }
                    return result;
                }
            case 10:
                {
                    WatcherSetupViewModel viewModel = (WatcherSetupViewModel) target;
                    MutableStateFlow stateFlow = viewModel.stateFlow;
                    ValueObject content = ((WalletUiState) stateFlow.getValue()).content;
                    PersonalInput personalInput;
                    if (content instanceof PersonalInput) {
                        personalInput = (PersonalInput) content;
                    } else {
                        personalInput = null;
                    }
                    if (personalInput != null) {
                        String relayHint = personalInput.relayHint;
                        String text = personalInput.text;
                        // An input already marked resolved is left as it is, so calling again
                        // changes nothing.
                        if (!personalInput.resolved) {
                            // A fresh PersonalInput with the same text and hint is the base for
                            // every outcome below.
                            PersonalInput pending = new PersonalInput(text, relayHint);
                            String trimmed = StringsKt.trim(text).toString();
                            // Removes an optional nostr: prefix in any letter case and trims
                            // again, so "NOSTR: npub…" becomes "npub…".
                            String bare = StringsKt.trim(StringsKt.startsWith(trimmed, "nostr:", true)
                                    ? trimmed.substring(6) : trimmed).toString();
                            ArrayList relays = new ArrayList<>();
                            ProfileRef profileRef;
                            // The labelled block exits with profileRef null as soon as the input
                            // is neither hex nor a decodable NIP-19 profile or public key.
                            resolve: {
                                String pubkeyHex;
                                // Hex input is used after lower-casing; anything else is decoded
                                // as bech32, and a decoding failure counts as no match.
                                if (ProfileRef.HEX_PATTERN.matches(bare)) {
                                    pubkeyHex = bare.toLowerCase(Locale.ROOT);
                                } else {
                                    Object decoded;
                                    try {
                                        decoded = Nip19.Companion.fromBech32(bare).asEnum();
                                    } catch (Throwable e) {
                                        decoded = new FailureResult(e);
                                    }
                                    Nip19Enum nip19 = (Nip19Enum) (decoded instanceof FailureResult ? null : decoded);
                                    if (nip19 instanceof Nip19Enum.Profile) {
                                        Nip19Enum.Profile profile = (Nip19Enum.Profile) nip19;
                                        // An nprofile adds its embedded relays and gives the key;
                                        // an npub at the else branch gives the key only.
                                        Iterable profileRelays = profile.getNprofile().relays();
                                        int capacity = CollectionsKt.collectionSizeOrDefault(profileRelays, 10);
                                        ArrayList relayUrls = new ArrayList<>(capacity);
                                        for (RelayUrl url : (Iterable<RelayUrl>) profileRelays) {
                                            relayUrls.add(url.toString());
                                        }
                                        CollectionsKt.addAll(relays, relayUrls);
                                        pubkeyHex = profile.getNprofile().publicKey().toHex();
                                    } else {
                                        if (!(nip19 instanceof Nip19Enum.Pubkey)) {
                                            profileRef = null;
                                            break resolve;
                                        }
                                        pubkeyHex = ((Nip19Enum.Pubkey) nip19).getNpub().toHex();
                                    }
                                }
                                Object parsedKey;
                                try {
                                    // Parsing checks the hex key; a failure leaves profileRef null
                                    // instead of throwing.
                                    parsedKey = PublicKey.Companion.parse(pubkeyHex);
                                } catch (Throwable e) {
                                    parsedKey = new FailureResult(e);
                                }
                                if (!(parsedKey instanceof FailureResult)) {
                                    // The user's relay hint goes after the profile's own relays; a
                                    // URL that cannot be normalised comes back null and is
                                    // dropped.
                                    List candidates = CollectionsKt.plus(relays, relayHint);
                                    ArrayList normalized = new ArrayList<>();
                                    int size = candidates.size();
                                    while (index < size) {
                                        Object candidate = candidates.get(index);
                                        index++;
                                        String normalizedUrl = RelayUrls.normalize((String) candidate);
                                        if (normalizedUrl != null) {
                                            normalized.add(normalizedUrl);
                                        }
                                    }
                                    // Duplicates are removed keeping the first occurrence, then at
                                    // most four remain. Example: profile relays A and B with hint
                                    // A give A, B, A, which becomes A, B.
                                    List chosenRelays = CollectionsKt.take(CollectionsKt.distinct(normalized), 4);
                                    profileRef = new ProfileRef(pubkeyHex, chosenRelays);
                                } else {
                                    profileRef = null;
                                }
                            }
                            // No key sets a not-found error, a key with no usable relay sets a
                            // no-relays error, and otherwise the lookup starts.
                            if (profileRef == null) {
                                Object value;
                                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                                        WalletUiState.copy((WalletUiState) value, pending,
                                                WatcherSetupViewModel.errProfileNotFound, null, 28))) {}
                            } else if (profileRef.relays.isEmpty()) {
                                Object value;
                                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                                        WalletUiState.copy((WalletUiState) value, pending,
                                                WatcherSetupViewModel.errNoRelays, null, 28))) {}
                            } else {
                                // The resolving copy is published first, and any earlier watcher
                                // job is cancelled before its replacement is launched and stored.
                                PersonalInput resolving = PersonalInput.copy(pending, null, null, false, false, 27);
                                Object value;
                                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                                        WalletUiState.copy((WalletUiState) value, resolving, null, null, 28))) {}
                                Job previousJob = viewModel.watcherJob;
                                if (previousJob != null) {
                                    previousJob.cancel(null);
                                }
                                // The new job is stored in watcherJob so that the next lookup or
                                // URL check can cancel it.
                                viewModel.watcherJob = BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        new RelayTaskCoroutine(viewModel, profileRef, resolving, pending, null, (byte) 1));
                            }
                        }
                    }
                    return result;
                }
            // Ids 11 and 14, 12 and 17, and 15 and 19 each run the same view-model call.
            case 11:
                ((WatcherSetupViewModel) target).resetToUrlInput();
                return result;
            case 12:
                ((WatcherSetupViewModel) target).cancelPersonalLookup();
                return result;
            case 13:
                {
                    WatcherSetupViewModel viewModel = (WatcherSetupViewModel) target;
                    MutableStateFlow stateFlow = viewModel.stateFlow;
                    ValueObject content = ((WalletUiState) stateFlow.getValue()).content;
                    ReadyToSubmit readyToSubmit;
                    if (content instanceof ReadyToSubmit) {
                        readyToSubmit = (ReadyToSubmit) content;
                    } else {
                        readyToSubmit = null;
                    }
                    // Submitting needs the ready-to-submit screen and both a pending key request
                    // and a pending response; if any is missing, nothing changes.
                    if (readyToSubmit != null) {
                        ProfileRef profileRef = viewModel.pendingKeyRequest;
                        if (profileRef != null) {
                            KeyResponse keyResponse = viewModel.pendingKeyResponse;
                            if (keyResponse != null) {
                                Object value;
                                // The screen moves to the submitting step before the job is
                                // launched, so that step shows while the key is being sent.
                                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                                        WalletUiState.copy((WalletUiState) value, SubmittingStep.INSTANCE, null, null, 28))) {}
                                BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        new SendKeyAndConnectJob(viewModel, keyResponse, profileRef, readyToSubmit, null));
                            }
                        }
                    }
                    return result;
                }
            case 14:
                ((WatcherSetupViewModel) target).resetToUrlInput();
                return result;
            case 15:
                ((WatcherSetupViewModel) target).resetSetup();
                return result;
            case 16:
                {
                    WatcherSetupViewModel viewModel = (WatcherSetupViewModel) target;
                    String parsedUrl = WatcherSetupViewModel.parseWatcherUrl(viewModel.watcherUrl);
                    MutableStateFlow stateFlow = viewModel.stateFlow;
                    // A URL that fails to parse brings back the input form with the raw URL and an
                    // invalid-URL error.
                    if (parsedUrl == null) {
                        Object expected;
                        WalletUiState state;
                        String watcherUrl;
                        do {
                            Object value;
                            expected = value = stateFlow.getValue();
                            state = (WalletUiState) value;
                            watcherUrl = viewModel.watcherUrl;
                        } while (!stateFlow.compareAndSet(expected,
                                WalletUiState.copy(state, new UrlInputState(30, watcherUrl, false),
                                        WatcherSetupViewModel.errInvalidUrl, null, 28)));
                    } else {
                        ValueObject content = ((WalletUiState) stateFlow.getValue()).content;
                        UrlInputState urlInputState;
                        if (content instanceof UrlInputState) {
                            urlInputState = (UrlInputState) content;
                        } else {
                            urlInputState = null;
                        }
                        // A check already pending on the URL form blocks a second one; any other
                        // screen state lets it go ahead.
                        if (urlInputState == null || !urlInputState.pending) {
                            viewModel.watcherUrl = parsedUrl;
                            Deferred previous = viewModel.resolveJob;
                            // The earlier resolve result is reused only when it was made for this
                            // same URL; both fields are then cleared, so the new job holds
                            // whatever deferred it is given.
                            Deferred reusable = previous != null
                                    && Intrinsics.areEqual(viewModel.lastResolvedUrl, parsedUrl) ? previous : null;
                            viewModel.resolveJob = null;
                            viewModel.lastResolvedUrl = null;
                            Object expected;
                            WalletUiState state;
                            String watcherUrl;
                            do {
                                Object value;
                                expected = value = stateFlow.getValue();
                                state = (WalletUiState) value;
                                watcherUrl = viewModel.watcherUrl;
                            } while (!stateFlow.compareAndSet(expected,
                                    WalletUiState.copy(state, new UrlInputState(24, watcherUrl, false), null, null, 28)));
                            // Any running watcher job is cancelled before the check job takes its
                            // place.
                            Job previousJob = viewModel.watcherJob;
                            if (previousJob != null) {
                                previousJob.cancel(null);
                            }
                            viewModel.watcherJob = BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new WatcherCheckJob(viewModel, parsedUrl, reusable, null));
                        }
                    }
                    return result;
                }
            case 17:
                ((WatcherSetupViewModel) target).cancelPersonalLookup();
                return result;
            case 18:
                {
                    MutableStateFlow stateFlow = ((WatcherSetupViewModel) target).stateFlow;
                    Object value;
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                            WalletUiState.copy((WalletUiState) value, new PersonalInput("", "", false, false, false),
                                    null, null, 28))) {}
                    return result;
                }
            case 19:
                ((WatcherSetupViewModel) target).resetSetup();
                return result;
            case 20:
                {
                    WatcherSetupViewModel viewModel = (WatcherSetupViewModel) target;
                    // until(0, 25) leaves out 25, giving the 25 word positions 0..24.
                    IntRange wordIndices = RangesKt.until(0, 25);
                    Random random = viewModel.secureRandom;
                    List shuffled = CollectionsKt.toMutableList(wordIndices);
                    // Shuffling with the view model's secure random and keeping the first three
                    // gives three distinct positions to quiz, for example 17, 3 and 22.
                    Collections.shuffle(shuffled, random);
                    viewModel.emptyItems = CollectionsKt.toList(CollectionsKt.take(shuffled, 3));
                    MutableStateFlow stateFlow = viewModel.stateFlow;
                    Object expected;
                    WalletUiState state;
                    List challenge;
                    do {
                        Object value;
                        expected = value = stateFlow.getValue();
                        state = (WalletUiState) value;
                        challenge = viewModel.emptyItems;
                    } while (!stateFlow.compareAndSet(expected,
                            WalletUiState.copy(state, new VerifyStep(challenge, false), null, null, 28)));
                    return result;
                }
            case 21:
                {
                    WatcherSetupViewModel viewModel = (WatcherSetupViewModel) target;
                    WatcherInfo watcherInfo = viewModel.watcherInfo;
                    // Goes back to the seed-word step with the stored words; without watcher info
                    // nothing changes.
                    if (watcherInfo != null) {
                        MutableStateFlow stateFlow = viewModel.stateFlow;
                        Object expected;
                        WalletUiState state;
                        List seedWords;
                        long height;
                        do {
                            Object value;
                            expected = value = stateFlow.getValue();
                            state = (WalletUiState) value;
                            seedWords = viewModel.pendingItems;
                            height = watcherInfo.restoreHeight;
                        } while (!stateFlow.compareAndSet(expected,
                                WalletUiState.copy(state, new SeedWordsStep(height, seedWords), null, null, 28)));
                    }
                    return result;
                }
            case 22:
                ((WorkCleanupTask) target).run();
                return result;
            case 23:
                {
                    NotificationSync notificationSync = (NotificationSync) target;
                    // Starting and logging happen on every call, before the flag decides whether a
                    // new pull runs.
                    notificationSync.start();
                    notificationSync.eventSource.log("notifications pull");
                    // Only the caller that flips the flag from false to true updates the state and
                    // launches the pull; while it stays set, later calls only start and log.
                    if (notificationSync.stopped.compareAndSet(false, true)) {
                        MutableStateFlow state = notificationSync.state;
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                NotificationSyncState.copy((NotificationSyncState) value, null, null, true, false, false,
                                        0L, null, 247))) {}
                        BuildersKt.launch(notificationSync.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new NotificationPull(notificationSync, null, (byte) 0));
                    }
                    return result;
                }
            case 24:
                {
                    NotificationFeed notificationFeed = (NotificationFeed) target;
                    MutableStateFlow state = notificationFeed.state;
                    NotificationFeedState current = (NotificationFeedState) state.getValue();
                    // Eligibility is judged on this snapshot, and the coroutine gets that earlier
                    // snapshot, not the copy written in the loop.
                    if (current.isEligible()) {
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                NotificationFeedState.copy((NotificationFeedState) value, null, null, true, false, null,
                                        null, null, 439))) {}
                        BuildersKt.launch(notificationFeed.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new NotificationFeedCoroutine(current, notificationFeed, null, (byte) 11));
                    }
                    return result;
                }
            case 25:
                {
                    MutableStateFlow stateFlow = ((ProfileNotesFeed) target).stateFlow;
                    Object value;
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                            ProfileNotesFeedState.copy((ProfileNotesFeedState) value, null, null, null, null, null,
                                    false, false, false, false, null, null, null, null, false, null, false, 262127))) {}
                    return result;
                }
            case 26:
                {
                    MutableStateFlow state = ((PanelViewModel) target).state;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            PanelState.copy((PanelState) value, null, null, null, 3))) {}
                    return result;
                }
            case 27:
                {
                    MutableStateFlow state = ((AccountSettings) target).state;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            AccountSettingsState.copy((AccountSettingsState) value, null, null, 1))) {}
                    return result;
                }
            case 28:
                {
                    ProfileNotesFeed profileNotesFeed = (ProfileNotesFeed) target;
                    profileNotesFeed.refreshFeed(new ProfileRefreshTask(profileNotesFeed, null, (byte) 0));
                    return result;
                }
            // Reached for id 29 and for any id outside 0–28, with the receiver treated as a
            // ProfileNotesFeed.
            default:
                {
                    MutableStateFlow stateFlow = ((ProfileNotesFeed) target).stateFlow;
                    Object value;
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                            ProfileNotesFeedState.copy((ProfileNotesFeedState) value, null, null, null, null, null,
                                    false, true, false, false, null, null, null, null, false, null, false, 261887))) {}
                    return result;
                }
        }
    }
}
