/*
 * Shared empty defaults: zero insets and a text style with no settings.
 */
package unnamed;

public final class EmptyStyles {
   public static final EmptyStyles INSTANCE = new EmptyStyles();
   public static final Insets ZERO_INSETS = Logger4.create(0.0F, 0.0F, null, 7);
   public static final TextStyle EMPTY_TEXT_STYLE = new TextStyle();
}
