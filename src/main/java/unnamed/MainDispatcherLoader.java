/*
 * Builds the shared main-thread coroutine dispatcher once, during class initialization. It takes
 * the first MainDispatcherFactory from a one-element list and wraps a handler for Android's main
 * Looper in a HandlerDispatcher. A missing factory or a missing main looper is passed to
 * CoroutineErrors.fail, and mainDispatcher stays null if that call returns.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final HandlerDispatcher mainDispatcher;

    static {
        int version = ServiceVersions.VERSION;
        MainDispatcherFactory factory = null;
        String property = null;
        // A SecurityException while reading the property is ignored, leaving property null.
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new MainDispatcherFactory[]{new MainDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // Any failure while building the factory iterator is rethrown as a
            // ServiceConfigurationError with the same message and cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        Iterator factories = SequenceUtils.toList(SequenceUtils.asSequence(iterator)).iterator();
        if (factories.hasNext()) {
            factory = (MainDispatcherFactory) factories.next();
            // the first factory is kept, the remaining ones are only consumed
            while (factories.hasNext()) {
                factories.next();
            }
        }
        HandlerDispatcher dispatcher = null;
        if (factory != null) {
            // Dispatching to the main thread needs its Looper; a null looper takes the failure
            // path, so no dispatcher is built.
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                dispatcher = new HandlerDispatcher(HandlerFactory.fromLooper(mainLooper));
            } else {
                CoroutineErrors.fail("The main looper is not available");
            }
        } else {
            CoroutineErrors.fail("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = dispatcher;
    }
}
