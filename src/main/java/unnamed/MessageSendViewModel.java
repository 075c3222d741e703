/*
 * Keeps message-sending UI state in a MutableStateFlow wrapped by uiState, and launches send work
 * on the given scope. Each state change is a read, copy and compareAndSet loop, retried until no
 * other writer intervened. sendMessage either updates the address of the current activeSession or
 * builds a new FeedRequest with a random identifier. Like onSessionReady, it first calls
 * reportTorBlock, which posts a snackbar and stops the send when Tor is not ready.
 */
package unnamed;

import com.melneno.app.R;
import com.melneno.nostr.model.ListAddress;

import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.CoroutineScope;
import unnamed.ListEditorTypes.TaskCoroutine;

public final class MessageSendViewModel {

	public final String input;
	public final String subject;
	public final EventSource randomSource;
	public final FollowGraph dispatcher;
	public final CoroutineScope scope;
	public final NetworkState torState;
	public FeedRequest activeSession;
	public final MutableStateFlow stateFlow;
	public final MessageList uiState;

	public static final MessageSendCompanion Companion = new MessageSendCompanion();

	public MessageSendViewModel(ListAddress address, String input, String subject, EventSource randomSource, FollowGraph dispatcher, CoroutineScope viewModelScope, CoroutineScope scope, NetworkState torState) {
		this.input = input;
		this.subject = subject;
		this.randomSource = randomSource;
		this.dispatcher = dispatcher;
		this.scope = scope;
		this.torState = torState;

		// The initial state has empty text fields, and two flags record whether an address was
		// given, one being true exactly when the other is false.
		MutableStateFlow f = StateFlowKt.MutableStateFlow(new MessageSendUiState("", "", true, address == null, address != null, false, false, false, false, false, null, new DimensionsHolder("", "", Boolean.TRUE)));

		this.stateFlow = f;
		this.uiState = new MessageList(f);
	}

	public final void onSessionReady() {
		FeedRequest session = this.activeSession;
		// Without an activeSession, nothing changes and nothing is launched.
		if (session != null) {
			MutableStateFlow f;
			Object current;
			// compareAndSet fails if another writer changed the value after getValue, so the loop
			// rereads and copies again rather than overwriting that change.
			do {
				f = this.stateFlow;
				current = f.getValue();
			} while (!f.compareAndSet(current, MessageSendUiState.copy((MessageSendUiState) current, null, null, false, false, false, false, null, null, 3967)));

			// If Tor is not ready, the block message is already posted and no task starts;
			// otherwise the state gets the same change sendMessage makes before its launch.
			if (!this.reportTorBlock()) {
				Object sending;
				do {
					sending = f.getValue();
				} while (!f.compareAndSet(sending, MessageSendUiState.copy((MessageSendUiState) sending, null, null, false, true, false, false, null, null, 4063)));

				TaskCoroutine task = new TaskCoroutine(this, session, null, (byte) 12);
				BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
			}
		}
	}

	/**
	 * Changes only the state flow; it does not cancel a coroutine already launched on scope.
	 */
	public final void cancelSending() {
		MutableStateFlow f;
		Object current;
		do {
			f = this.stateFlow;
			current = f.getValue();
		} while (!f.compareAndSet(current, MessageSendUiState.copy((MessageSendUiState) current, null, null, false, false, false, false, null, null, 4031)));
	}

	/**
	 * Shows the Tor block message and returns true when sending is not allowed.
	 */
	public final boolean reportTorBlock() {
		if ((Boolean) this.torState.getSendAllowed().getValue()) {
			return false;
		}
		MutableStateFlow f;
		Object current;
		ErrorCode error;
		do {
			f = this.stateFlow;
			current = f.getValue();
			List args = ArraysKt.asList(new Object[0]);
			error = new ErrorCode(R.string.send_blocked_tor, args);
		} while (!f.compareAndSet(current, MessageSendUiState.copy((MessageSendUiState) current, null, null, false, false, false, false, new SnackbarMessage(error, null, null, null, 14), null, 3071)));

		return true;
	}

	public final void sendMessage() {
		MutableStateFlow f = this.stateFlow;
		MessageSendUiState e = (MessageSendUiState) f.getValue();

		// Nothing is sent for blank text, or while the state already reports sending or loading.
		if (!StringsKt.isBlank(e.text) && !e.sending && !e.loading) {
			if (reportTorBlock()) {
				return;
			}

			// Text and subject are trimmed, and a blank subject becomes null, so a subject of
			// three spaces is sent as null.
			String text = StringsKt.trim((CharSequence) e.text).toString();
			String subject = StringsKt.trim((CharSequence) e.subject).toString();
			if (StringsKt.isBlank(subject)) {
				subject = null;
			}

			SuspendLambda block;
			FeedRequest session = this.activeSession;
			ListAddress name;
			if (session != null) {
				name = session.address;
			} else {
				name = null;
			}
			if (name != null) {
				block = new UpdateSessionTask(this, name, text, subject, e, null);
			} else {
				Object companion = ListAddress.Companion;
				// randomSource must be an EventRepository, or this cast throws ClassCastException.
				EventRepository repository = (EventRepository) this.randomSource;
				// Random 12-character identifier from lowercase letters and digits
				char[] chars = new char[12];
				for (int i = 0; i < 12; i++) {
					// Each nextInt(36) picks one of the 36 characters, giving 36^12 possible
					// identifiers.
					chars[i] = "abcdefghijklmnopqrstuvwxyz0123456789".charAt(repository.random.nextInt(36));
				}

				String identifier = new String(chars);
				ListAddress address = new ListAddress(30000, this.input, identifier);
				List subjects = ComposeUiHelpers.listOrEmpty(this.subject);
				boolean optionEnabled = e.optionEnabled;
				EmptyList tags = EmptyList.INSTANCE;
				FeedRequest request = new FeedRequest(address, text, subject, subjects, optionEnabled, this.input, 0L, false, tags, "");
				block = new CreateSessionTask(this, request, null, (byte) 2);
			}

			Object current;
			do {
				current = f.getValue();
			} while (!f.compareAndSet(current, MessageSendUiState.copy((MessageSendUiState) current, null, null, false, true, false, false, null, null, 4063)));

			// Both paths end here, so the chosen block always runs inside the same CoroutineTask4
			// launch.
			CoroutineTask4 cp = new CoroutineTask4(this, block, null, (byte) 2);
			BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, cp);
		}
	}
}
