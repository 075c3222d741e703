/*
 * Exposes MatchResult.next() as a one-argument function object. Applying NEXT to a match yields
 * the following match in the same input, or null once there are no more.
 */
package unnamed;

public final class MatchNextFunction extends Delegate implements Function1 {
    public static final MatchNextFunction NEXT = new MatchNextFunction(1, MatchResult.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    @Override
    public final Object invoke(Object obj) {
        MatchResult matchResult = (MatchResult) obj;
        return matchResult.next();
    }

    public MatchNextFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
