/*
 * Immutable state of a multi-step account-creation flow: the current step, key and npub, whether
 * the key was saved, the chosen name, a set of unticked entries, and cancel-confirmation and busy
 * flags, plus an optional error. canProceed decides from the step whether the flow may advance.
 * copyWith derives a new state in which key and npub always carry over unchanged. equals covers
 * all nine fields, and hashCode folds in all nine.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CreateAccountState {
    public final CreateAccountStep step;

    public final String key;

    public final String npub;

    public final boolean saved;
    public final String name;
    public final Set unticked;
    public final boolean confirmCancel;
    public final boolean busy;
    public final NotificationText error;

    /**
     * step, key, npub and unticked are checked through getClass and throw NullPointerException
     * when null. name and error are not checked.
     */
    public CreateAccountState(CreateAccountStep step, String key, String npub, boolean saved, String name, Set unticked, boolean confirmCancel, boolean busy, NotificationText error) {
        step.getClass();
        key.getClass();
        npub.getClass();
        unticked.getClass();
        this.step = step;
        this.key = key;
        this.npub = npub;
        this.saved = saved;
        this.name = name;
        this.unticked = unticked;
        this.confirmCancel = confirmCancel;
        this.busy = busy;
        this.error = error;
    }

    /**
     * Decides by step ordinal. Ordinal 0 always passes, 1 needs saved, and 2 needs a trimmed name
     * of 1 to 64 characters. Ordinal 3 never passes, and any other ordinal hits Logger.unreachable
     * and returns false. Example: at step 2 the name "  Ann " trims to length 3 and passes, while
     * a name of only spaces trims to 0 and fails.
     */
    public final boolean canProceed() {
        int ordinal = this.step.ordinal();
        if (ordinal == 0) {
            return true;
        }
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    return false;
                }
                Logger.unreachable();
                return false;
            }
            String trimmed = StringsKt.trim((CharSequence) this.name).toString();
            if (trimmed.length() <= 0 || trimmed.length() > 64) {
                return false;
            }
        } else if (!this.saved) {
            return false;
        }
        return true;
    }

    /**
     * Each set bit in mask keeps the field from state instead of the argument: 1 step, 8 saved, 16
     * name, 32 unticked, 64 confirmCancel, 128 busy, 256 error. Bits 2 and 4 have no effect,
     * because key and npub are always taken from state. Example: mask 497 (every listed bit except
     * 8) keeps everything from state except saved, which comes from the argument.
     */
    public static CreateAccountState copyWith(CreateAccountState state, CreateAccountStep step, boolean saved, String name, LinkedHashSet unticked, boolean confirmCancel, boolean busy, StringResource error, int mask) {
        if ((mask & 1) != 0) {
            step = state.step;
        }
        CreateAccountStep newStep = step;
        boolean newSaved = saved;
        String key = state.key;
        String npub = state.npub;
        if ((mask & 8) != 0) {
            newSaved = state.saved;
        }
        boolean savedValue = newSaved;
        if ((mask & 16) != 0) {
            name = state.name;
        }
        String newName = name;
        Set newUnticked = unticked;
        if ((mask & 32) != 0) {
            newUnticked = state.unticked;
        }
        Set set = newUnticked;
        if ((mask & 64) != 0) {
            confirmCancel = state.confirmCancel;
        }
        boolean newConfirmCancel = confirmCancel;
        if ((mask & 128) != 0) {
            busy = state.busy;
        }
        boolean newBusy = busy;
        NotificationText newError = error;
        if ((mask & 256) != 0) {
            newError = state.error;
        }
        // Applies the constructor's null checks, plus one on state itself, before the copy is
        // built.
        state.getClass();
        newStep.getClass();
        key.getClass();
        npub.getClass();
        set.getClass();
        return new CreateAccountState(newStep, key, npub, savedValue, newName, set, newConfirmCancel, newBusy, newError);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateAccountState)) {
            return false;
        }
        CreateAccountState createAccountState = (CreateAccountState) obj;
        // name is compared with String.equals directly, so it must be non-null here. The other
        // reference fields go through null-safe Intrinsics.areEqual.
        return this.step == createAccountState.step && Intrinsics.areEqual(this.key, createAccountState.key) && Intrinsics.areEqual(this.npub, createAccountState.npub) && this.saved == createAccountState.saved && this.name.equals(createAccountState.name) && Intrinsics.areEqual(this.unticked, createAccountState.unticked) && this.confirmCancel == createAccountState.confirmCancel && this.busy == createAccountState.busy && Intrinsics.areEqual(this.error, createAccountState.error);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. A null error contributes 0.
        int partial = HashCombiner.combineString(HashCombiner.combineBoolean(HashCombiner.combineString(HashCombiner.combineString(this.step.hashCode() * 31, 31, this.key), 31, this.npub), 31, this.saved), 31, this.name);
        int withFlags = HashCombiner.combineBoolean(HashCombiner.combineBoolean((this.unticked.hashCode() + partial) * 31, 31, this.confirmCancel), 31, this.busy);
        NotificationText notificationText = this.error;
        return withFlags + (notificationText == null ? 0 : notificationText.hashCode());
    }

    @Override
    public final String toString() {
        CreateAccountStep step = this.step;
        String npub = this.npub;
        boolean saved = this.saved;
        String name = this.name;
        Set set = this.unticked;
        boolean confirmCancel = this.confirmCancel;
        boolean busy = this.busy;
        NotificationText notificationText = this.error;
        StringBuilder sb = new StringBuilder("CreateAccountState(step=");
        sb.append(step);
        sb.append(", npub=");
        sb.append(npub);
        sb.append(", saved=");
        sb.append(saved);
        sb.append(", name=");
        sb.append(name);
        sb.append(", unticked=");
        sb.append(set);
        sb.append(", confirmCancel=");
        sb.append(confirmCancel);
        sb.append(", busy=");
        sb.append(busy);
        sb.append(", error=");
        sb.append(notificationText);
        sb.append(")");
        return sb.toString();
    }
}
