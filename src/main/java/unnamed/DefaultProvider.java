/*
 * Runs ProviderLambda.INSTANCE through checkArity with 3 before publishing it as the default.
 */
package unnamed;

public abstract class DefaultProvider {
    public static final q72 DEFAULT_PROVIDER;

    static {
        ProviderLambda lambda = ProviderLambda.INSTANCE;
        CoroutineLauncher.checkArity(3, lambda);
        DEFAULT_PROVIDER = lambda;
    }
}
