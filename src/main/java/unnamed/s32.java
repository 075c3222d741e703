/*
 * s32: the follow target of ScreenContentLambda's cases 21 and 22 (the unfollow confirmation and ItemRenderer.k). No creator in the tree builds that case or makes a s32, and nothing reads a member of
 * one, so the type carries none.
 */
package unnamed;

public final class s32 {
    private s32() {
    }
}
