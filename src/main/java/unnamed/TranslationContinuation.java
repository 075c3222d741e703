/*
 * Keeps the suspended state of TagCollector.collectTags in a list, two strings, a Long, an
 * ArrayList, an Iterator and other slots, and re-enters collectTags with this object on resume.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TranslationContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public List L$0;
    public String L$1;
    public String L$2;
    public Long L$3;
    public Object L$4;
    public ArrayList L$5;
    public Iterator L$6;
    public Object L$7;
    public int label;
    public Object result;
    public final TagCollector this$0;

    public TranslationContinuation(TagCollector tagCollector, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = tagCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // All four real arguments are replaced by null on re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectTags(null, null, null, null, this);
    }
}
