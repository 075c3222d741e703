package unnamed;

/**
 * Continuation with explicit completion, failure and emit calls.
 */
public interface ResultHandler extends ni0 {
    void complete(Object value);

    boolean handleFailure(Throwable cause);

    void emit(Object obj, ks1 callback);

    y21 tryEmit(Object obj, ks1 callback);
}
