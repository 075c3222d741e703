/*
 * qb7: R8's name of the app's UI text type (a string resource with its arguments, a plural or plain
 * text, resolved only when shown). NotificationText, under which the built code knows it, extends
 * it, so every UI text is a qb7; k22.q resolves one in composition.
 */
package unnamed;

public interface qb7 {
}
