/*
 * Two helpers R8 kept under one name: a byte range copy (Y, Kotlin's copyOfRange) and, as an
 * instance, an iterator over the lines of a text (Kotlin's lineSequence: \n, \r\n or \r end a
 * line; a text without line breaks is one line).
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayUtils implements Iterator {
    private final String text;
    private int position;
    private boolean done;

    public ArrayUtils(String text) {
        this.text = text;
    }

    public static byte[] Y(byte[] source, int from, int to) {
        return Arrays.copyOfRange(source, from, to);
    }

    @Override
    public boolean hasNext() {
        return !this.done;
    }

    @Override
    public Object next() {
        if (this.done) {
            throw new NoSuchElementException();
        }
        int start = this.position;
        int i = start;
        while (i < this.text.length()) {
            char c = this.text.charAt(i);
            if (c == '\n' || c == '\r') {
                String line = this.text.substring(start, i);
                this.position = (c == '\r' && i + 1 < this.text.length() && this.text.charAt(i + 1) == '\n') ? i + 2 : i + 1;
                return line;
            }
            i++;
        }
        this.done = true;
        return this.text.substring(start);
    }
}
