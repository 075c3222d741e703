/*
 * Search-screen callback. classId 0 takes a topic string, sets the query to "#" plus the topic,
 * and refreshes. Any other classId receives a KeyboardActionScope and only refreshes the current
 * query.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.text.KeyboardActionScope;

public final class TopicSubscriber implements Function1 {
    // Selects which of the merged callback bodies runs.
    public final byte classId;
    public final SearchScreenActions actions;

    public TopicSubscriber(SearchScreenActions actions, byte classId) {
        this.classId = classId;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object obj) {
        byte id = this.classId;
        Unit unit = Unit.INSTANCE;
        SearchScreenActions actions = this.actions;
        switch (id) {
            case 0:
                String str = (String) obj;
                // getClass works as a null check, so a null topic throws before the query changes.
                str.getClass();
                SearchViewModel searchViewModel = actions.viewModel;
                // Example: topic "art" sets the query "#art" before refresh runs.
                searchViewModel.setQuery("#".concat(str));
                searchViewModel.refresh();
                return unit;
            default:
                ((KeyboardActionScope) obj).getClass();
                actions.viewModel.refresh();
                return unit;
        }
    }
}
