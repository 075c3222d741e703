/*
 * mp0: the item ScreenContentLambda's case 13 hands to ItemRenderer.e. No creator in the tree builds that case or makes a mp0, and nothing reads a member of
 * one, so the type carries none.
 */
package unnamed;

public final class mp0 {
    private mp0() {
    }
}
