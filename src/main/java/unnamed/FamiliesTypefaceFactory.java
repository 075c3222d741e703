/*
 * Builds a `Typeface` by reflectively invoking `Typeface`'s declared
 * `createFromFamiliesWithDefault`. `obtainCreateMethod` finds the method by its parameter list (an
 * array of the family type, a `String` and two ints) and makes it accessible. `createFromFamilies`
 * wraps one family in a one-element array and passes "sans-serif" with -1 for both ints. A failed
 * invocation is reported and yields null.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FamiliesTypefaceFactory extends TypefaceFactoryBase {
    @Override
    public final Typeface createFromFamilies(Object object) {
        try {
            // The family must be an instance of `familyClass`; `Array.set` rejects anything else
            // with an `IllegalArgumentException`, which this catch does not handle.
            Object[] objectArray = new Object[]{Array.newInstance(this.familyClass, 1), "sans-serif", -1, -1};
            Array.set(objectArray[0], 0, object);
            // Null is passed as the receiver because the method is invoked as a static method.
            return (Typeface) this.createMethod.invoke(null, objectArray);
        } catch (IllegalAccessException | InvocationTargetException exception) {
            EmptyCheck.reportError(exception);
            return null;
        }
    }

    @Override
    public final Method obtainCreateMethod(Class familyType) throws NoSuchMethodException {
        Class[] classArray = new Class[4];
        // The array class is obtained from a one-element instance because that is how this
        // reflection code gets the `Class` for "array of `familyType`".
        Class arrayClass = Array.newInstance((Class) familyType, (int) 1).getClass();
        classArray[0] = arrayClass;
        classArray[1] = String.class;
        classArray[2] = Integer.TYPE;
        classArray[3] = Integer.TYPE;
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", classArray);
        method.setAccessible(true);
        return method;
    }
}
