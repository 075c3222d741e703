/*
 * Builds two small GIF byte streams that share the same header, image and trailer. The input also
 * carries a comment, an XMP application extension and a NETSCAPE2.0 loop extension, while the
 * expected output keeps only the loop extension. stripGifExtensions must turn the input into
 * exactly the expected bytes. Input that does not start with a GIF signature gives null.
 */
package com.melneno.app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import unnamed.GifUtil;

public class GifUtilTest {
    private static void put(ByteArrayOutputStream out, int... bytes) {
        for (int b : bytes) out.write(b);
    }

    private static void putAppExtension(ByteArrayOutputStream out, String name, int... data) {
        // In GIF, 0x21 introduces an extension, 0xFF marks an application extension and 11 is the
        // length of its identifier block. The name passed in must therefore be exactly 11 ASCII
        // characters.
        put(out, 0x21, 0xFF, 11);
        out.writeBytes(name.getBytes(StandardCharsets.US_ASCII));
        put(out, data);
    }

    @Test
    public void dropsCommentsAndUnknownAppExtensionsKeepsLoopAndImage() {
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        for (ByteArrayOutputStream out : new ByteArrayOutputStream[]{in, expected}) {
            out.writeBytes("GIF89a".getBytes(StandardCharsets.US_ASCII));
            // The logical screen descriptor: width 1 and height 1 as little-endian 16-bit values,
            // then packed flags, background index and aspect ratio, all zero.
            put(out, 1, 0, 1, 0, 0, 0, 0); // 1x1, no global color table
        }
        // 0xFE marks a comment extension: one 3-byte data sub-block "abc", then a zero terminator.
        put(in, 0x21, 0xFE, 3, 'a', 'b', 'c', 0); // comment
        putAppExtension(in, "XMP DataXMP", 1, 'x', 0);
        // One 3-byte sub-block (id 1, then a 16-bit loop count of zero), then a terminator; this
        // block must survive.
        putAppExtension(in, "NETSCAPE2.0", 3, 1, 0, 0, 0);
        putAppExtension(expected, "NETSCAPE2.0", 3, 1, 0, 0, 0);
        for (ByteArrayOutputStream out : new ByteArrayOutputStream[]{in, expected}) {
            // 0x2C begins the image descriptor (position, size 1x1, no local color table),
            // followed by LZW code size 2, one 2-byte data sub-block and a terminator.
            put(out, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x4C, 0x01, 0); // image
            // 0x3B is the GIF trailer.
            put(out, 0x3B);
        }
        assertArrayEquals(expected.toByteArray(), GifUtil.stripGifExtensions(in.toByteArray()));
    }

    @Test
    public void rejectsOtherSignatures() {
        // The 17 bytes are enough for a 6-byte signature plus a 7-byte screen descriptor, so a
        // length check alone would not reject them.
        assertNull(GifUtil.stripGifExtensions("PNG89a-1234567890".getBytes(StandardCharsets.US_ASCII)));
    }
}
