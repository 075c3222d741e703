/*
 * Runs ProviderLambda.INSTANCE through checkArity with 3 before publishing it as the default.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class DefaultProvider {
    public static final Function3 DEFAULT_PROVIDER;

    static {
        ProviderLambda lambda = ProviderLambda.INSTANCE;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(lambda, 3);
        DEFAULT_PROVIDER = lambda;
    }
}
