/*
 * Finds a field that a class declares itself, by name and exact type, and opens it for reflection.
 * A missing field or one of another type throws NoSuchFieldException.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldLookup {
    public static Field find(Class owner, String name, Class type) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        if (field.getType() != type) throw new NoSuchFieldException(name + " is " + field.getType().getName());
        field.setAccessible(true);
        return field;
    }
}
