/*
 * An abstract Android Binder base that also implements TranslationServiceInterface.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub extends Binder implements TranslationServiceInterface  {
    public static final int INTERFACE_VERSION = 0;
}
