/*
 * Function object that builds a SemaphoreSegment from a long id and a previous segment, passing 0
 * as the third argument; CREATE_SEGMENT is the shared instance.
 */
package unnamed;

public final class SegmentFactory extends FunctionReference implements Function2 {
    public static final SegmentFactory CREATE_SEGMENT = new SegmentFactory(2, SemaphoreKt.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // reads SemaphoreKt so that it is initialized
        int ignored = SemaphoreKt.a;
        // p1 must be a Number and p2 a SemaphoreSegment or null, or the casts fail.
        return new SemaphoreSegment(((Number) p1).longValue(), (SemaphoreSegment) p2, 0);
    }
}
