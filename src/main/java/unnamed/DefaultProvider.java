/*
 * Runs ProviderLambda.INSTANCE through checkArity with 3 before publishing it as the default.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public abstract class DefaultProvider {
    public static final Function3 DEFAULT_PROVIDER;

    static {
        ProviderLambda lambda = ProviderLambda.INSTANCE;
        CoroutineLauncher.checkArity(3, lambda);
        DEFAULT_PROVIDER = lambda;
    }
}
