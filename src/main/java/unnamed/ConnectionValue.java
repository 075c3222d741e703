/*
 * The relay connection error the settings' relay-list block shows above its buttons
 * (DirectMessagesViewModel.connectionError; null while there is none): the message to show.
 */
package unnamed;

public final class ConnectionValue {
    public final UiText message;

    public ConnectionValue(UiText message) {
        this.message = message;
    }
}
