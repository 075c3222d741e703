/*
 * A list screen's model (CoroutineTask2 kind 13): its UI state flow, as ScreenModel holds it.
 */
package unnamed;

public final class ListScreenModel {
    public final ScreenModel.UiState uiState;

    public ListScreenModel(ScreenModel.UiState uiState) {
        this.uiState = uiState;
    }
}
