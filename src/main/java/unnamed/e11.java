/*
 * e11: R8's holder of the title of ScreenContentLambda's case 10 top bar (c). No creator in the
 * tree builds that case and the tree holds no body for the title, so composing it is an error
 * rather than a guess.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class e11 {
    public static final Function2<Object, Object, Unit> c = (composer, changed) -> {
        throw new IllegalStateException("e11.c: ScreenContentLambda case 10 is built by no creator in the tree");
    };

    /** The article screen's "Open in browser" label (ArticleStateContent's Missing branch). */
    public static final kotlin.jvm.functions.Function3 e = ArticleParts.openInBrowserLabel;

    private e11() {
    }
}
