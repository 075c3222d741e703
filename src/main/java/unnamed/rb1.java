/*
 * rb1: the first slot ScreenContentLambda's case 16 hands to lb3.f. No creator in the tree builds that case or makes a rb1, and nothing reads a member of
 * one, so the type carries none.
 */
package unnamed;

public final class rb1 {
    private rb1() {
    }
}
