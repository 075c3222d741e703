/*
 * Callbacks of the search screen bound to its view model; kind 8 clears the search field (the
 * query becomes empty, which shows the home results again). Kinds 9 and 10 are the translate
 * controls' consent prompt (TranslateComposablesKt.ConsentPrompt): 9 closes the prompt and opens
 * the store page of the on-device translator app (which is too old), 10 closes the prompt and
 * tells the prompt's caller (the prompt's cancel).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Callback, Function0 {
    public final FeedViewModel2 viewModel;
    public final byte kind;
    /** Kinds 9 and 10: the translation handle whose prompt is open. */
    public final RelayPoolHandle handle;
    /** Kind 9: the context the store page is opened from. */
    public final android.content.Context context;
    /** Kind 10: the prompt caller's dismiss callback. */
    public final Function0 onDismiss;

    public ActionLambda(FeedViewModel2 viewModel, byte kind) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.handle = null;
        this.context = null;
        this.onDismiss = null;
    }

    public ActionLambda(RelayPoolHandle handle, android.content.Context context, byte kind) {
        this.viewModel = null;
        this.kind = kind;
        this.handle = handle;
        this.context = context;
        this.onDismiss = null;
    }

    public ActionLambda(RelayPoolHandle handle, Function0 onDismiss, byte kind) {
        this.viewModel = null;
        this.kind = kind;
        this.handle = handle;
        this.context = null;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke() {
        if (this.kind == 9) {
            this.handle.dismissConsent();
            TranslateComposablesKt.openTranslatorStore(this.context);
            return Unit.INSTANCE;
        }
        if (this.kind == 10) {
            this.handle.dismissConsent();
            this.onDismiss.invoke();
            return Unit.INSTANCE;
        }
        this.viewModel.feedStore.search("");
        return Unit.INSTANCE;
    }

    @Override
    public Object call() {
        return invoke();
    }
}
