package unnamed;

public final class ResultContinuation extends du0 {
    public Object result;
    public int label;

    public ResultContinuation(cu0 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return pp2.I(null, null, this);
    }
}
