/*
 * The steps of account creation, in order: the new keys, the key backup, the name, the suggested
 * follows. Written from CreateAccountState.canProceed (ordinals 0 to 3) and OnboardingViewModel's
 * steps.
 */
package unnamed;

public enum CreateAccountStep {
    WELCOME,
    BACKUP,
    NAME,
    FOLLOW
}
