/*
 * Keeps the suspended state of ComposeViewModel.loadDraft between resumptions: the saved draft,
 * the latest result and the label of the state it reached.
 */
package unnamed;

import com.melneno.app.data.Draft;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ComposeViewModelContinuation extends ContinuationImpl {
    public Draft draft;
    public Object result;
    public int label;
    public final ComposeViewModel viewModel;

    public ComposeViewModelContinuation(ComposeViewModel composeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = composeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadDraft(null, this);
    }
}
