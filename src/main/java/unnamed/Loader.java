/*
 * Combines PropertyRef and Callback, adding a get by object and a release.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Loader extends PropertyRef, Function1 {
   Object get(Object obj);


   void release();
}
