/*
 * Annotation retained at runtime, so reflection can read its array of names.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedOptions {
    String[] names();
}
