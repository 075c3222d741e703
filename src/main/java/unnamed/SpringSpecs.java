/*
 * Builds six of6 values once, in the static initializer, through t81.c0. The Bouncy ones pass 0.9
 * as the first value and the NoBounce ones pass 1, while the second value ranges from 300 to 3800
 * in step with the speed word in each name.
 */
package unnamed;

public final class SpringSpecs {
    public static final SpringSpecs INSTANCE = new SpringSpecs();

    public static final of6 springMediumBouncy;
    public static final of6 springFastBouncy;
    public static final of6 springSlowBouncy;
    public static final of6 springFastNoBounce;
    public static final of6 springVeryFastNoBounce;
    public static final of6 springMediumNoBounce;
    static {
        springMediumBouncy     = t81.c0(0.9f, 700f,null, 4);
        springFastBouncy    = t81.c0(0.9f, 1400f,null, 4);

        springSlowBouncy    = t81.c0(0.9f, 300f,null, 4);
        springFastNoBounce  = t81.c0(1f, 1600f,null, 4);
        springVeryFastNoBounce = t81.c0(1f, 3800f,null, 4);
        springMediumNoBounce= t81.c0(1f, 800f,null, 4);
    }
}
