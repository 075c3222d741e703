/*
 * OnboardingViewModel's names for CreateAccountState, the create-account snapshot it keeps (its
 * OnboardingState): confirmCancel is the "leave onboarding?" question a first back press on the
 * first step raises (isNsecVisible there), name the username, unticked the excluded
 * recommended follows, busy the running save (isSaving), and copy changes those with the step and
 * error.
 */
package unnamed

val CreateAccountState.isNsecVisible: Boolean get() = confirmCancel
val CreateAccountState.username: String get() = name
val CreateAccountState.excludedFollows: Set<*> get() = unticked
val CreateAccountState.isSaving: Boolean get() = busy

fun CreateAccountState.copy(
    step: CreateAccountStep = this.step,
    isNsecVisible: Boolean = confirmCancel,
    isSaving: Boolean = busy,
    error: NotificationText? = this.error,
): CreateAccountState = CreateAccountState(step, key, npub, saved, name, unticked, isNsecVisible, isSaving, error)
