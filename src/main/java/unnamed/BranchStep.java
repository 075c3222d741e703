/*
 * Two-argument render callback for an onboarding step and its view model, which picks the primary
 * or the secondary renderer by the variant byte.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BranchStep implements Function2 {
    public final byte variant;
    public final OnboardingStep step;
    public final OnboardingViewModel viewModel;

    public BranchStep(OnboardingStep onboardingStep, OnboardingViewModel onboardingViewModel, int i, byte b) {
        this.variant = b;
        this.step = onboardingStep;
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        OnboardingViewModel onboardingViewModel = this.viewModel;
        OnboardingStep onboardingStep = this.step;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                // Variant 0 renders primary with 1, and every other variant renders secondary with
                // 7; both return unit.
                NoteUnwrapper.renderPrimary(onboardingStep, onboardingViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            default:
                NoteUnwrapper.renderSecondary(onboardingStep, onboardingViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
        }
    }
}
