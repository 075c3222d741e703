/*
 * Wraps a platform accessibility action with its integer id, and builds a table of standard
 * actions once in the static initializer, keeping eight of them in public constants. Both
 * constructors end with a non-null nativeAction, because a missing platform object is replaced by
 * one built from id and label. equals and hashCode go through that platform object alone. toString
 * turns the id into a name through AccessibilityActionNames and falls back to the action's label
 * for unknown ids.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps an {@link AccessibilityNodeInfo.AccessibilityAction
 * AccessibilityNodeInfo.AccessibilityAction} together with its action id.
 */
public final class AccessibilityAction {

	public static final AccessibilityAction ACCESSIBILITY_FOCUS;

	public static final AccessibilityAction CLEAR_ACCESSIBILITY_FOCUS;

	public static final AccessibilityAction SCROLL_FORWARD;

	public static final AccessibilityAction SCROLL_BACKWARD;

	public static final AccessibilityAction SCROLL_UP;

	public static final AccessibilityAction SCROLL_LEFT;

	public static final AccessibilityAction SCROLL_DOWN;

	public static final AccessibilityAction SCROLL_RIGHT;

	/**
	 * Platform action this wrapper stands for. The constructor never leaves it null, and it alone
	 * decides equals and hashCode.
	 */
	public final Object nativeAction;
	/**
	 * Id given at construction. toString looks its name up through AccessibilityActionNames, and
	 * it takes no part in equality.
	 */
	public final int actionId;

	/**
	 * A supplied nativeAction is kept as is, with no check that its id matches actionId. Only when
	 * it is null is a new platform action created from actionId and label.
	 */
	public AccessibilityAction(Object nativeAction, int actionId, CharSequence label, Class targetClass) {
		this.actionId = actionId;
		if (nativeAction == null) {
			this.nativeAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
		} else {
			this.nativeAction = nativeAction;
		}
	}

	/**
	 * Always builds a fresh platform action, since nativeAction is passed as null.
	 */
	public AccessibilityAction(int actionId, String label) {
		this(null, actionId, label, null);
	}

	@Override
	public boolean equals(Object other) {
		boolean equal = true;

		if (other == null) {
			return false;
		}

		if (!(other instanceof AccessibilityAction)) {
			return false;
		}

		Object otherNativeAction = ((AccessibilityAction) other).nativeAction;

		// A null native action equals only another null one. Otherwise the platform object's own
		// equals decides, so two wrappers are equal exactly when their platform actions are.
		if (this.nativeAction == null) {
			if (otherNativeAction != null) {
				equal = false;
			}
		} else if (!this.nativeAction.equals(otherNativeAction)) {
			equal = false;
		}

		return equal;
	}

	@Override
	public int hashCode() {
		// Hashes the same object that equals compares, so equal wrappers always share a hash; the
		// 0 branch covers a null action.
		return nativeAction != null ? nativeAction.hashCode() : 0;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder().append("AccessibilityActionCompat: ");

		// The casts below rely on nativeAction being a platform AccessibilityAction, which holds
		// whenever the constructor built it itself.
		String actionName = AccessibilityActionNames.nameOf(actionId);
		// Unknown actions are described by their label, if they have one
		if (actionName.equals("ACTION_UNKNOWN")
				&& ((AccessibilityNodeInfo.AccessibilityAction) nativeAction).getLabel() != null) {
			actionName = ((AccessibilityNodeInfo.AccessibilityAction) nativeAction).getLabel().toString();
		}

		// Example: an unrecognized id whose action is labelled Archive prints
		// AccessibilityActionCompat: Archive; without a label, the looked-up name is printed
		// unchanged.
		b.append(actionName);

		return b.toString();
	}

	static {
		// Ids 1 through 2097152 double at each step, and each gets a new unlabelled platform
		// action; 256 to 2048, 131072 and 2097152 also name an arguments class.
		new AccessibilityAction(null, 1, null, null);
		new AccessibilityAction(null, 2, null, null);
		new AccessibilityAction(null, 4, null, null);
		new AccessibilityAction(null, 8, null, null);
		new AccessibilityAction(null, 16, null, null);
		new AccessibilityAction(null, 32, null, null);
		ACCESSIBILITY_FOCUS = new AccessibilityAction(null, 64, null, null);
		CLEAR_ACCESSIBILITY_FOCUS = new AccessibilityAction(null, 128, null, null);
		new AccessibilityAction(null, 256, null, MoveAtGranularityArguments.class);
		new AccessibilityAction(null, 512, null, MoveAtGranularityArguments.class);
		new AccessibilityAction(null, 1024, null, MoveHtmlElementArguments.class);
		new AccessibilityAction(null, 2048, null, MoveHtmlElementArguments.class);
		SCROLL_FORWARD = new AccessibilityAction(null, 4096, null, null);
		SCROLL_BACKWARD = new AccessibilityAction(null, 8192, null, null);
		new AccessibilityAction(null, 16384, null, null);
		new AccessibilityAction(null, 32768, null, null);
		new AccessibilityAction(null, 65536, null, null);
		new AccessibilityAction(null, 131072, null, SetSelectionArguments.class);
		new AccessibilityAction(null, 262144, null, null);
		new AccessibilityAction(null, 524288, null, null);
		new AccessibilityAction(null, 1048576, null, null);
		new AccessibilityAction(null, 2097152, null, SetTextArguments.class);
		// From here on, the platform's own predefined action objects are wrapped and paired with
		// the matching android.R.id values.
		new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
				android.R.id.accessibilityActionShowOnScreen, null, null);
		new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
				android.R.id.accessibilityActionScrollToPosition, null, ScrollToPositionArguments.class);
		SCROLL_UP = new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
				android.R.id.accessibilityActionScrollUp, null, null);
		SCROLL_LEFT = new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
				android.R.id.accessibilityActionScrollLeft, null, null);
		SCROLL_DOWN = new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
				android.R.id.accessibilityActionScrollDown, null, null);
		SCROLL_RIGHT = new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
				android.R.id.accessibilityActionScrollRight, null, null);
		// Actions added in later API levels pass null when SDK_INT is below the level they need,
		// so the constructor builds a plain action from the id instead; for example, on SDK 28 the
		// page-up entry gets a new unlabelled action with id accessibilityActionPageUp.
		int sdk = Build.VERSION.SDK_INT;
		new AccessibilityAction(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
				android.R.id.accessibilityActionPageUp, null, null);
		new AccessibilityAction(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
				android.R.id.accessibilityActionPageDown, null, null);
		new AccessibilityAction(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
				android.R.id.accessibilityActionPageLeft, null, null);
		new AccessibilityAction(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
				android.R.id.accessibilityActionPageRight, null, null);
		new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
				android.R.id.accessibilityActionContextClick, null, null);
		new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
				android.R.id.accessibilityActionSetProgress, null, SetProgressArguments.class);
		new AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW,
				android.R.id.accessibilityActionMoveWindow, null, MoveWindowArguments.class);
		new AccessibilityAction(sdk >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
				android.R.id.accessibilityActionShowTooltip, null, null);
		new AccessibilityAction(sdk >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
				android.R.id.accessibilityActionHideTooltip, null, null);
		new AccessibilityAction(sdk >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
				android.R.id.accessibilityActionPressAndHold, null, null);
		new AccessibilityAction(sdk >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
				android.R.id.accessibilityActionImeEnter, null, null);
		new AccessibilityAction(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
				android.R.id.accessibilityActionDragStart, null, null);
		new AccessibilityAction(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
				android.R.id.accessibilityActionDragDrop, null, null);
		new AccessibilityAction(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
				android.R.id.accessibilityActionDragCancel, null, null);
		new AccessibilityAction(sdk >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
				android.R.id.accessibilityActionShowTextSuggestions, null, null);
		// On SDK 34 and above, ScrollInDirectionAction.get() supplies the platform object.
		new AccessibilityAction(sdk >= 34 ? ScrollInDirectionAction.get() : null,
				android.R.id.accessibilityActionScrollInDirection, null, null);
		int buildVersion = BuildVersions.value;
		// The extended-selection entry needs SDK 36 and an SDK_INT_FULL of at least 3600001,
		// otherwise it gets an action built from the raw id 16908383. Since sdk is already at
		// least 36 here, the inner ternary always reads SDK_INT_FULL.
		new AccessibilityAction(sdk >= 36 && (sdk < 36 ? sdk * 100000 : Build.VERSION.SDK_INT_FULL) >= 3600001
				? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_EXTENDED_SELECTION : null, 16908383, null, null);
	}

}
