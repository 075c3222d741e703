/*
 * Parses caption service descriptors from a sample buffer into format holders, and acts as a cue
 * source with a single event at time 0 that always returns the default services.
 * parseServiceDescriptors walks tag-length records. Tag 134 replaces the result with one entry per
 * listed service, marked as CEA-708 or CEA-608 by a flag bit. When no such record appears, the
 * defaults are returned.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptionServiceReader implements TimedCueSource {
    public final List defaultServices;

    public CaptionServiceReader(List list) {
        this.defaultServices = list;
    }

    @Override
    public long getTimeUs(int index) {
        // Only index 0 exists, matching getCount.
        Decoder2.check(index == 0);
        return 0L;
    }

    public List parseServiceDescriptors(Chapter sampleBuffer) {
        ParsableByteArray parsableByteArray = new ParsableByteArray((byte[]) sampleBuffer.data);
        List<MediaFormatHolder> list = this.defaultServices;
        while (parsableByteArray.bytesLeft() > 0) {
            int unsignedByte = parsableByteArray.readUnsignedByte();
            int unsignedByte2 = parsableByteArray.readUnsignedByte();
            // End of this record; setPosition there after every record skips unknown tags and any
            // unread bytes.
            int position = parsableByteArray.position + unsignedByte2;
            if (unsignedByte == 134) {
                // Each tag-134 record starts a fresh list, so when several appear only the last
                // one is returned.
                list = new ArrayList<>();
                // The low 5 bits hold the service count, so at most 31 entries are read.
                int unsignedByte3 = parsableByteArray.readUnsignedByte() & 31;
                for (int i = 0; i < unsignedByte3; i++) {
                    String string = parsableByteArray.readString(3, StandardCharsets.UTF_8);
                    int unsignedByte4 = parsableByteArray.readUnsignedByte();
                    boolean z = (unsignedByte4 & 128) != 0;
                    int i2 = 1;
                    // For CEA-708 the low 6 bits are stored in maxHeight; CEA-608 entries always
                    // get 1.
                    int i3 = z ? unsignedByte4 & 63 : 1;
                    String str = z ? "application/cea-708" : "application/cea-608";
                    int unsignedByte5 = parsableByteArray.readUnsignedByte();
                    parsableByteArray.skipBytes(1);
                    List<byte[]> list2 = null;
                    if (z) {
                        // Bit 6 of the next byte picks the single init-data byte, 1 when set and 0
                        // otherwise; CEA-608 entries get no init data.
                        if ((unsignedByte5 & 64) == 0) {
                            i2 = 0;
                        }
                        byte[] emptyBytes = NalStartCode.EMPTY;
                        list2 = Collections.singletonList(i2 != 0 ? new byte[]{1} : new byte[]{0});
                    }
                    MediaFormat2 mediaFormat2 = new MediaFormat2();
                    mediaFormat2.metadata = MimeTypes.normalizeMimeType(str);
                    mediaFormat2.language = string;
                    mediaFormat2.maxHeight = i3;
                    mediaFormat2.initData = list2;
                    ((ArrayList) list).add(new MediaFormatHolder(mediaFormat2));
                }
            }
            parsableByteArray.setPosition(position);
        }
        return list;
    }

    @Override
    public List getCues(long timeUs) {
        if (timeUs >= 0) {
            return this.defaultServices;
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public int getSeekIndex(long j) {
        // Negative times seek to the only event; any time from 0 on gets -1.
        return j < 0 ? 0 : -1;
    }
}
