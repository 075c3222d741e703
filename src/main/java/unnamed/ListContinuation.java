package unnamed;

import java.util.List;

public final class ListContinuation extends du0 {
    public List items;
    public Store entry;
    public b72 action;
    public Object result;
    public int label;

    public ListContinuation(cu0 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return y37.e(null, null, null, null, null, this);
    }
}
