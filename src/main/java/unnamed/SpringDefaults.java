/*
 * Holds one shared mk1 instance built from fixed byte arguments.
 */
package unnamed;

public abstract class SpringDefaults {

    public static final mk1 defaultSpring = new mk1(
            new iu2(
                    (byte) 21
            ),
            (byte) 0
    );
}
