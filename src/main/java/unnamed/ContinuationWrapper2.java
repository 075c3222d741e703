/*
 * Continuation for wj3.f. When it resumes, it stores the result, sets the sign bit of label, and
 * calls f again with itself.
 */
package unnamed;

public final class ContinuationWrapper2 extends oi0 {
    public Object result;
    public int label;
    public final wj3 owner;

    public ContinuationWrapper2(wj3 p1, ni0 p2) {
        super(p2);
        this.owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        this.result = paramObject;
        // Setting the sign bit marks this as a resumed call rather than a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.f(null, this);
    }
}
