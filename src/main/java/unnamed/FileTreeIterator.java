/*
 * Walks a directory tree (MappedSortedIterable kind 0): the start directory and every file and
 * directory under it, each directory before its contents (TOP_DOWN) or after them (BOTTOM_UP).
 * Directories that cannot be listed are walked as if empty.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Walks the whole tree once, in the constructor, into a list, and then hands that list out through
 * a plain iterator, so files added or removed later are not seen. The collect method fills the
 * list with an explicit stack for top-down order, or with a recursive post-order pass for
 * bottom-up order.
 */
public final class FileTreeIterator implements Iterator {
    private final Iterator order;

    /**
     * tree.source must be a File. Any argument other than BOTTOM_UP, including null, walks top
     * down.
     */
    public FileTreeIterator(MappedSortedIterable tree) {
        List files = new ArrayList();
        collect((File) tree.source, tree.argument == WalkDirection.BOTTOM_UP, files);
        this.order = files.iterator();
    }

    private static void collect(File root, boolean bottomUp, List out) {
        ArrayDeque pending = new ArrayDeque();
        pending.push(root);
        List topDown = new ArrayList();
        while (!pending.isEmpty()) {
            File file = (File) pending.pop();
            topDown.add(file);
            File[] children = file.isDirectory() ? file.listFiles() : null;
            if (children != null) {
                // Children are pushed last to first so that the first one listFiles returns is
                // popped first: for a root holding a and b, the walk gives root, a, b.
                for (int i = children.length - 1; i >= 0; i--) {
                    pending.push(children[i]);
                }
            }
        }
        if (!bottomUp) {
            out.addAll(topDown);
            return;
        }
        // Each directory is added after everything beneath it, so a root holding a and b gives a,
        // b, root.
        addBottomUp(root, out);
    }

    private static void addBottomUp(File file, List out) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                addBottomUp(child, out);
            }
        }
        out.add(file);
    }

    @Override
    public boolean hasNext() {
        return this.order.hasNext();
    }

    @Override
    public Object next() {
        if (!this.order.hasNext()) {
            throw new NoSuchElementException();
        }
        return this.order.next();
    }
}
