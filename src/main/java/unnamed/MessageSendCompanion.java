/* The companion of the list editor's view model (MessageSendViewModel); it carries no state. */
package unnamed;

public final class MessageSendCompanion {
}
