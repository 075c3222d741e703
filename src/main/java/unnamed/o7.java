/*
 * o7: the payto request ScreenLambda's tag 8 hands to c7.f. The one creator of tag 8 in the tree
 * (SettingsContent) passes an AccountsViewModel in its place, so no o7 is ever made, and nothing
 * reads a member of one.
 */
package unnamed;

public final class o7 {
    private o7() {
    }
}
