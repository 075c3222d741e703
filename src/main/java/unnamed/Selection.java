/*
 * The outcome a thread screen's mute action reports to its callback (ActionHandler kinds 0 and 1,
 * the callbacks ThreadViewModel3 passes to its mute source): the message to show. ActionHandler
 * wraps it (StateFactory.wrap) into the view model's message state.
 */
package unnamed;

public final class Selection implements StateSource {
    public final NotificationText message;

    public Selection(NotificationText message) {
        this.message = message;
    }
}
