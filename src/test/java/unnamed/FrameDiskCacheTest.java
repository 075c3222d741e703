/*
 * Tests FrameDiskCache in temp directories. A stored frame is found again by its URL with its
 * bytes intact and no leftover temp file, and a failure marker is a separate file that is never
 * returned as a frame. Frames are trimmed oldest first by modification time once their total
 * passes 16 MiB, but the frame just stored is kept. Failure markers are capped at 2000, dropping
 * the oldest.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Job 43: video frame thumbnails kept on disk, failure markers and the 16 MiB trim. */
public class FrameDiskCacheTest {
    @Test
    public void storedFrameComesBackAndFailuresAreMarked() throws Exception {
        File dir = Files.createTempDirectory("frames").toFile();
        FrameDiskCache cache = new FrameDiskCache(dir);
        String url = "https://media.test/v.mp4";
        assertNull(cache.getCachedFile(url));
        // A short byte array starting with the JPEG start marker; only the bytes are compared, so
        // it need not be a whole image.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        File stored = cache.storeFrame(jpeg, url);
        assertEquals(stored, cache.getCachedFile(url));
        assertArrayEquals(jpeg, Files.readAllBytes(stored.toPath()));
        // No temp file remains beside the stored frame after the write.
        assertFalse(new File(dir, stored.getName() + ".tmp").exists());
        cache.markFailed("https://media.test/broken.mp4");
        // The directory holds exactly the frame and the failure marker.
        assertEquals(2, dir.list().length);
        // Failure markers are never served as frames.
        assertNull(cache.getCachedFile("https://media.test/broken.mp4"));
    }

    @Test
    public void trimDropsOldestFramesButKeepsTheNewOne() throws Exception {
        File dir = Files.createTempDirectory("frames").toFile();
        FrameDiskCache cache = new FrameDiskCache(dir);
        // Three 6 MiB frames make 18 MiB, past the 16 MiB limit, so storing the third must trim.
        byte[] sixMiB = new byte[6 * 1024 * 1024];
        File a = cache.storeFrame(sixMiB, "a");
        // Dates a as oldest and b as next, while c keeps the current time from its write.
        a.setLastModified(1_000_000L);
        File b = cache.storeFrame(sixMiB, "b");
        b.setLastModified(2_000_000L);
        File c = cache.storeFrame(sixMiB, "c");
        // 18 MiB is over the limit: the oldest frame goes, the one just stored stays.
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertTrue(c.exists());
    }
    @Test
    public void failureMarkersStopAtTwoThousandDroppingTheOldest() throws Exception {
        File dir = Files.createTempDirectory("frames").toFile();
        FrameDiskCache cache = new FrameDiskCache(dir);
        // Plants 2000 markers named the way the cache names them, dated 1,000,000 + i × 1000 ms,
        // so k0 is the oldest and k1 the next.
        for (int i = 0; i < 2000; i++) {
            File marker = new File(dir, CacheKeyHelper.toFileKey("k" + i) + ".fail");
            marker.createNewFile();
            marker.setLastModified(1_000_000L + i * 1000L);
        }
        // One more marker makes 2001. The cache must drop exactly k0 to get back to 2000, while k1
        // and the new marker stay.
        cache.markFailed("newest");
        assertEquals(2000, dir.list().length);
        assertFalse(new File(dir, CacheKeyHelper.toFileKey("k0") + ".fail").exists());
        assertTrue(new File(dir, CacheKeyHelper.toFileKey("k1") + ".fail").exists());
        assertTrue(new File(dir, CacheKeyHelper.toFileKey("newest") + ".fail").exists());
    }
}
