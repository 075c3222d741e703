/*
 * o7: R8's name of the accounts' view model where ArgsInvoker hands it to c7.e; ScreenLambda's
 * tag 8 now casts to AccountsViewModel, the class the built callers use. SuspendingTask (out of the
 * build) reads an o7 of another meaning; no o7 is ever made.
 */
package unnamed;

public final class o7 {
    private o7() {
    }
}
