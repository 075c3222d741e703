/*
 * Holds one SingletonLambdas of kind 4, created when the class is first initialized.
 */
package unnamed;

public abstract class Defaults4 {
    public static final SingletonLambdas fallback = new SingletonLambdas((byte) 4);
}
