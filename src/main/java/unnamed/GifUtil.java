/*
 * Rewrites a GIF byte array, keeping the header, the logical screen descriptor, any global color
 * table, every image block and most extensions, while dropping comment extensions and application
 * extensions not in `appExtensionsToKeep`. Blocks are walked one by one through their
 * length-prefixed sub-blocks. The result always ends with the trailer byte 59, and null is
 * returned for input that is too short, carries another signature, or cannot be walked to
 * completion.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Set;
import java.nio.charset.StandardCharsets;
import kotlin.collections.SetsKt;

public abstract class GifUtil {
    /**
     * Names are compared against exactly the 11 bytes that follow an application extension's
     * block-size byte.
     */
    public static final Set appExtensionsToKeep = SetsKt.setOf(new String[]{"NETSCAPE2.0", "ANIMEXTS1.0"});

    public static byte[] stripGifExtensions(
            byte[] bytes
    ) {
        int length = bytes.length;
        // 13 bytes are the 6-byte signature plus the 7-byte logical screen descriptor, whose
        // packed flags sit at offset 10.
        int index = 13;
        if (length >= 13) {
            String headers = new String(bytes, 0, 6, StandardCharsets.US_ASCII);
            if (headers.equals("GIF87a") || headers.equals("GIF89a")) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream(bytes.length);
                byte flags = bytes[10];
                // Bit 0x80 marks a table of 3 bytes times 2^(n+1) colors, where n is the low three
                // bits; for example, n = 7 gives 256 colors, or 768 bytes, so block parsing starts
                // at 781.
                if ((flags & 0x80) != 0) {
                    // global color table follows the logical screen descriptor
                    index = 13 + (1 << (flags & 7) + 1) * 3;
                }
                // A color table running past the end of the input yields null.
                if (index <= bytes.length) {
                    stream.write(bytes, 0, index);
                    while (index < bytes.length) {
                        int blockType = bytes[index] & 0xff;
                        // Only an extension (33), an image (44) or the trailer (59) may start a
                        // block; anything else aborts with null.
                        if (blockType != 33) {
                            if (blockType != 44) {
                                if (blockType != 59) {
                                    return null;
                                }
                                // Bytes after the trailer are ignored.
                                stream.write(59);
                                return stream.toByteArray();
                            }
                            // image descriptor, optional local color table, then data sub-blocks
                            int dataStart = index + 10;
                            // The image descriptor is 10 bytes including its separator, with its
                            // flags at offset 9.
                            if (dataStart > bytes.length) {
                                return null;
                            }
                            byte imageFlags = bytes[index + 9];
                            if ((imageFlags & 0x80) != 0) {
                                dataStart += (1 << (imageFlags & 7) + 1) * 3;
                            }
                            // The extra byte skipped here precedes the first data sub-block.
                            int position = dataStart + 1;
                            Integer blockEnd;
                            while (true) {
                                // Each sub-block is a length byte followed by that many bytes, and
                                // a zero length ends the chain; for example, sizes 3 then 0 at
                                // `position` p end at p + 5, while running off the end yields
                                // null.
                                if (position >= bytes.length) {
                                    blockEnd = null;
                                    break;
                                }
                                int subBlockSize = bytes[position] & 0xff;
                                position++;
                                if (subBlockSize == 0) {
                                    blockEnd = position;
                                    break;
                                }
                                position += subBlockSize;
                            }
                            if (blockEnd != null) {
                                int end = blockEnd;
                                // Image blocks are always copied unchanged.
                                stream.write(bytes, index, end - index);
                                index = end;
                                continue;
                            }
                            return null;
                        }
                        // extension block: label, then data sub-blocks
                        int dataStart = index + 2;
                        if (dataStart > bytes.length) {
                            return null;
                        }
                        int label = bytes[index + 1] & 0xff;
                        int position = dataStart;
                        Integer blockEnd;
                        while (true) {
                            if (position >= bytes.length) {
                                blockEnd = null;
                                break;
                            }
                            int subBlockSize = bytes[position] & 0xff;
                            position++;
                            if (subBlockSize == 0) {
                                blockEnd = position;
                                break;
                            }
                            position += subBlockSize;
                        }
                        if (blockEnd == null) {
                            return null;
                        }
                        int end = blockEnd;
                        // comment extensions are dropped, application extensions only when listed
                        if (label != 254) {
                            if (label == 255) {
                                // The name is read only when the block-size byte is 11 and all 11
                                // name bytes lie inside the input; otherwise the application
                                // extension is dropped.
                                if ((bytes[dataStart] & 0xff) == 11) {
                                    int nameStart = index + 3;
                                    if (index + 14 <= bytes.length) {
                                        String name = new String(bytes, nameStart, 11, StandardCharsets.US_ASCII);
                                        if (appExtensionsToKeep.contains(name)) {
                                            stream.write(bytes, index, end - index);
                                        }
                                    }
                                }
                            } else {
                                stream.write(bytes, index, end - index);
                            }
                        }
                        index = end;
                    }
                    // Input that ends without a trailer still gets one appended.
                    stream.write(59);
                    return stream.toByteArray();
                }
            }
        }
        return null;
    }
}
