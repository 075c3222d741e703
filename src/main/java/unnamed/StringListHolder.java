/*
 * Keeps a reassignable label next to an ArrayList that is created once per instance.
 */
package unnamed;

import java.util.ArrayList;

/** Mutable holder of a label and the items collected under it. */
public final class StringListHolder {
    public String label;

    public final ArrayList items = new ArrayList();
}
