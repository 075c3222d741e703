/*
 * The sizes measured from loaded note media, by url, for the life of the process (af3.a is the
 * store): b(url) gives the width-and-height pair a url's image loaded at, or null; c(url, size)
 * keeps one. A note's single media (NoteMediaContent) starts from the kept size, so an image that
 * loaded once is laid out at its real aspect ratio straight away the next time.
 */
package unnamed;

import android.util.LruCache;

import kotlin.Pair;

public final class af3 {
    public static final af3 a = new af3();

    private final LruCache<String, Pair> sizes = new LruCache<>(500);

    private af3() {
    }

    public Pair b(String url) {
        return this.sizes.get(url);
    }

    public void c(String url, Pair size) {
        this.sizes.put(url, size);
    }
}
