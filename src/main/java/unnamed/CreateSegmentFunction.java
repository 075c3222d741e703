/*
 * Function reference of arity two, shared as the single CREATE_SEGMENT, that builds a
 * SemaphoreSegment from a numeric id and the previous segment.
 */
package unnamed;

public final class CreateSegmentFunction extends Delegate implements Function2 {
    public static final CreateSegmentFunction CREATE_SEGMENT = new CreateSegmentFunction(2, SemaphoreSegmentKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public CreateSegmentFunction(int arity, Class<?> owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object previous) {
        // The id may arrive as any Number and is widened to long; the last constructor argument is
        // always 0.
        long longValue = ((Number) id).longValue();
        SemaphoreSegment previousSegment = (SemaphoreSegment) previous;
        return new SemaphoreSegment(longValue, previousSegment, 0);
    }
}
