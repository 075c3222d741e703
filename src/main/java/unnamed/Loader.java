/*
 * Combines PropertyRef and Callback, adding a get by object and a release.
 */
package unnamed;

public interface Loader extends PropertyRef, Callback {
   Object get(Object obj);


   void release();
}
