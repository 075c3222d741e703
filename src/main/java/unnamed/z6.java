/*
 * R8's z6 lambdas in CollectionsBuilderKt's naming. Kind 14 is the help page's content
 * (CollectionsBuilderKt.HelpScreen): the about section over the page's view model, whose contact
 * row opens a profile through onNavigate. The tree holds that body as ScreenLambda's tag 14
 * (another R8 naming of the same merged class), which this hands the call to.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class z6 implements Function3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public z6(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }


    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        if (kind != 14) {
            throw new IllegalArgumentException("z6 kind " + kind);
        }
        return new ScreenLambda(first, second, (byte) 14).invoke(scope, composer, changed);
    }
}
