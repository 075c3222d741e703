/*
 * Extracts an encoder delay and padding from SMPB-style text in playback metadata.
 * `readGaplessMetadata` first tries comment entries described exactly as "iTunSMPB", then the
 * internal entries accepted by a filter, and stops at the first text that `parseSmpb` accepts.
 * Both fields stay -1 until a parse succeeds.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfo {
    /**
     * Example: " 00000000 00000840 000001CC" skips the first field, captures 0x840 = 2112 as the
     * delay and 0x1CC = 460 as the padding.
     */
    public static final Pattern ITUNES_SMPB_PATTERN = Pattern.compile(
            "^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

    /**
     * -1 in either field means no usable tag has been parsed yet.
     */
    public int encoderDelay = -1;
    public int encoderPadding = -1;

    public final boolean parseSmpb(String tag) {
        Matcher matcher = ITUNES_SMPB_PATTERN.matcher(tag);
        if (matcher.find()) {
            try {
                String delayHex = matcher.group(1);
                int parseHex = 16;
                // Eight hex digits can exceed `Integer.MAX_VALUE` (for example, "80000000");
                // `parseInt` then throws, the catch swallows it and false is returned with both
                // fields untouched.
                int parsedDelay = Integer.parseInt(delayHex, parseHex);
                String padding = matcher.group(2);
                int parsedPadding = Integer.parseInt(padding, parseHex);
                // A tag whose delay and padding are both zero is rejected, leaving the fields as
                // they were so the caller moves on to the next entry.
                if (parsedDelay > 0 || parsedPadding > 0) {
                    encoderDelay = parsedDelay;
                    encoderPadding = parsedPadding;
                    return true;
                }
            } catch (NumberFormatException e) {
            }
        }
        return false;
    }

    public final void readGaplessMetadata(PlaybackError metadata) {
        ImmutableList smpbFrames = getSmpbFrames(metadata);
        ListCursor smpbIterator = smpbFrames.listIterator(0);
        while (smpbIterator.hasNext()) {
            CommentEntry smpbFrame = (CommentEntry) smpbIterator.next();
            // The first comment entry that parses wins; internal entries are tried only if none
            // does.
            if (parseSmpb(smpbFrame.text)) {
                return;
            }
        }
        // The filter built here decides which internal entries are offered to `parseSmpb`.
        EntryFilter filter = new IndexedLambda((byte) 3);
        ImmutableList txxxFrames = getTxxxFrames(metadata, filter);
        ListCursor txxxIterator = txxxFrames.listIterator(0);
        while (txxxIterator.hasNext()) {
            InternalEntry txxxFrame = (InternalEntry) txxxIterator.next();
            if (parseSmpb(txxxFrame.text)) {
                return;
            }
        }
    }

    private static ImmutableList getTxxxFrames(PlaybackError metadata, EntryFilter filter) {
        ImmutableListBuilder builder = ImmutableList.builder();
        MetadataEntry[] frames = metadata.entries;
        int i = 0;
        int length = frames.length;
        while (i < length) {
            MetadataEntry element = frames[i];
            // Only `InternalEntry` instances that the filter accepts are kept, in their original
            // order.
            if (!InternalEntry.class.isAssignableFrom(element.getClass()) || !filter.apply(element)) {
                element = null;
            }
            if (element != null) {
                builder.add(element);
            }
            i++;
        }
        return builder.build();
    }

    private static ImmutableList getSmpbFrames(PlaybackError metadata) {
        ImmutableListBuilder builder = ImmutableList.builder();
        MetadataEntry[] frames = metadata.entries;
        int i = 0;
        int length = frames.length;
        while (i < length) {
            MetadataEntry frame = frames[i];
            MetadataEntry cast;
            if (CommentEntry.class.isAssignableFrom(frame.getClass())) {
                // The description must match exactly, including case.
                boolean condition = ((CommentEntry) frame).description.equals("iTunSMPB");
                cast = condition ? frame : null;
            } else {
                cast = null;
            }
            if (cast != null) {
                builder.add(cast);
            }
            i++;
        }
        return builder.build();
    }
}
