package unnamed;

public final class SwipeContinuation extends du0 {
    public float start;
    public float end;
    public om state;
    public hm5 spec;
    public Object result;
    public int label;

    public SwipeContinuation(cu0 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return c42.h(null, 0.0F, 0.0F, null, null, null, this);
    }
}
