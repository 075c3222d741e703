/*
 * The JVM's sun.misc.Unsafe, as the decompiled lock-free code reads it (R8's short name): the
 * instance is taken from its private "theUnsafe" field once.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeInstance {
    public static final Unsafe a;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            a = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeInstance() {
    }
}
