/*
 * A composable lambda whose kind byte picks one of four list-screen text buttons: confirm public,
 * dismiss public, confirm delete or dismiss delete. Each branch takes the view model from the
 * owner and keeps a method reference to the matching view-model action in the composer's
 * remembered slot. That reference is reused until the view model instance changes. When the
 * composer declines to execute, the group is skipped and no button is emitted.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import java.lang.Object;
import unnamed.lists.ComposeViewModel;
import unnamed.lists.ListActionsHost;

public final class ListActionLambda implements Function2 {

    /**
     * Kind 0 is confirm public, 1 is dismiss public and 2 is confirm delete; any other value falls
     * to the default branch, dismiss delete.
     */
    public final ListActionsHost owner;
    public final byte kind;

    public ListActionLambda(ListActionsHost owner, byte b) {
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // The composer returns this sentinel when the current slot holds nothing yet, so comparing
        // against it detects the first composition.
        Object key = Composer.Companion.getEmpty();

        switch (kind) {

            case 0: {
                Composer composer = (Composer) obj;
                // The low two bits of flags decide whether execution is requested: any value in
                // them other than 2 asks the body to run.
                int flags = (Integer) obj2;
                // When composer.R returns false, no button is emitted and composer.skipToGroupEnd() is called
                // instead.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    ComposeViewModel viewModel = owner.viewModel;
                    boolean changed = composer.changedInstance(viewModel);

                    Object remembered = composer.rememberedValue();
                    // The reference is rebuilt when the view model instance changed or the slot is
                    // empty, so the button always calls into the current view model; otherwise the
                    // remembered one is reused.
                    if (changed || remembered == key) {
                        // Binds ComposeViewModel.confirmPublic on this view model as a no-argument
                        // method reference.
                        JsWebViewUtils reference = new JsWebViewUtils(0, viewModel, ComposeViewModel.class, "confirmPublic", "confirmPublic()V", 0, (byte) 28);
                        composer.updateRememberedValue(reference);
                        remembered = reference;
                    }
                    // The test tag lets tests find the confirm button; the remembered reference
                    // becomes the click action.
                    MediaViews.textButton((ValueProvider2) (MethodReference) remembered, TestTagKt.testTag(Modifier.Companion, "list-public-confirm"), false, null, null, null, CoroutineUtils.confirmPublicLabel, composer, 805306416, 508);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // Same pattern as kind 0, but bound to dismissPublic and with no modifier or test
                // tag.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    ComposeViewModel viewModel = owner.viewModel;
                    boolean changed = composer.changedInstance(viewModel);

                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == key) {
                        JsWebViewUtils reference = new JsWebViewUtils(0, viewModel, ComposeViewModel.class, "dismissPublic", "dismissPublic()V", 0, (byte) 29);
                        composer.updateRememberedValue(reference);
                        remembered = reference;
                    }
                    MediaViews.textButton((ValueProvider2) (MethodReference) remembered, null, false, null, null, null, CoroutineUtils.dismissPublicLabel, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // Same pattern bound to delete, tagged for tests as the delete confirmation.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    ComposeViewModel viewModel = owner.viewModel;
                    boolean changed = composer.changedInstance(viewModel);

                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == key) {
                        JsWebViewUtils reference = new JsWebViewUtils(0, viewModel, ComposeViewModel.class, "delete", "delete()V", 0, (byte) 22);
                        composer.updateRememberedValue(reference);
                        remembered = reference;
                    }
                    MediaViews.textButton((ValueProvider2) (MethodReference) remembered, TestTagKt.testTag(Modifier.Companion, "list-delete-confirm"), false, null, null, null, CoroutineUtils.deleteLabel, composer, 805306416, 508);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // Any kind other than 0, 1 or 2 lands here and binds dismissDelete, again with no
                // test tag.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    ComposeViewModel viewModel = owner.viewModel;
                    boolean changed = composer.changedInstance(viewModel);

                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == key) {
                        JsWebViewUtils reference = new JsWebViewUtils(0, viewModel, ComposeViewModel.class, "dismissDelete", "dismissDelete()V", 0, (byte) 23);
                        composer.updateRememberedValue(reference);
                        remembered = reference;
                    }
                    MediaViews.textButton((ValueProvider2) (MethodReference) remembered, null, false, null, null, null, CoroutineUtils.dismissDeleteLabel, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

        }
    }

}
