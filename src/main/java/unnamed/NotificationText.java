/*
 * A text to show to the user, resolved against resources only when shown: a string resource with
 * its format arguments (StringResource), a plural (PluralResource) or plain text (PlainText2).
 * Kotlin callers name it UiText; the search list (DiscoverContent) Notice.
 */
package unnamed;

public interface NotificationText extends qb7, UiText, Notice {
}
