/*
 * A navigation destination: its route and id (o.e, o.a) and its parent graph (p). It iterates its
 * hierarchy, itself first and then each parent up to the root graph. r is the destination id
 * counter's base, read before walking a graph. A graph also names its start destination (start).
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MapEntry implements Iterable {
    public static int r;

    public final Info o;
    public MapEntry p;
    /** A graph's start destination; null for a plain destination. */
    public MapEntry start;

    public MapEntry(String route, int id) {
        this.o = new Info(route, id);
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private MapEntry next = MapEntry.this;

            @Override
            public boolean hasNext() {
                return this.next != null;
            }

            @Override
            public Object next() {
                MapEntry current = this.next;
                if (current == null) {
                    throw new NoSuchElementException();
                }
                this.next = current.p;
                return current;
            }
        };
    }

    /** The destination's route (e) and numeric id (a). */
    public static final class Info {
        public final Object e;
        public final int a;

        public Info(Object route, int id) {
            this.e = route;
            this.a = id;
        }
    }
}
