/*
 * The sequence with no elements.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

/**
 * An IntSequence with no elements: the private constructor leaves INSTANCE as the one shared
 * instance, and each call to iterator returns the JDK's empty iterator, whose hasNext is false.
 */
public final class EmptySequence implements IntSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    private EmptySequence() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
