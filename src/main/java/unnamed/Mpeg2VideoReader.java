/*
 * Splits an H.262 video elementary stream into samples for one video track and turns its first
 * sequence header into the track format. consume scans each chunk for start codes and feeds bytes
 * to the header scratch until a format exists. When a UserDataReader is present it also feeds the
 * user-data scratch. It reports sample metadata each time a picture ends. g supplies the time of
 * the next frame, f reports the last open sample, and seek clears scan state but keeps the parsed
 * format. createTracks must run before consume or f, because both require output.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

/** Reads an elementary stream of (ITU-T Rec. H.262 | ISO/IEC 13818-2) video samples. */
public final class Mpeg2VideoReader implements ElementaryStreamReader {
    /**
     * Indexed by the frame-rate nibble of the header minus one: nibble 1 picks 23.976 and nibble 8
     * picks 60. Nibble 0 or 9 to 15 leaves the frame duration at 0.
     */
    public static final double[] FRAME_RATES = {
        23.976023976023978, 24, 25, 29.97002997002997, 30, 50, 59.94005994005994, 60
    };

    private static final long TIME_UNSET = -9223372036854775807L;
    private static final int TRACK_TYPE_VIDEO = 2;
    private static final int BUFFER_FLAG_KEY_FRAME = 1;

    public final UserDataReader userDataReader;
    public final String sampleId;
    /**
     * Match state passed to every findStartCode call and kept between consume calls; seek clears
     * it.
     */
    public final boolean[] startCodeMatch;
    public final HeaderScratch headerScratch;
    public final UserDataScratch userDataScratch;
    public final ParsableByteArray userDataArray;
    public String trackId;
    public TrackOutput output;
    public boolean hasFormat;
    /**
     * Count of all bytes given to consume since the last seek; sample sizes and start positions
     * are differences of this count.
     */
    public long totalBytes;
    public boolean hasStartedFrame;
    /**
     * Time given by g for the next frame; it is taken once when a frame starts, then reset to
     * TIME_UNSET.
     */
    public long pendingTimeUs;
    /**
     * Microseconds per frame from the header, added to currentTimeUs when no pending time arrived.
     */
    public long frameDurationUs;
    public long currentTimeUs;
    public long lastStartCodePos;
    public boolean lastWasPicture;
    public boolean hasGroupStart;

    public Mpeg2VideoReader(UserDataReader userDataReader, String sampleId) {
        this.userDataReader = userDataReader;
        this.sampleId = sampleId;
        startCodeMatch = new boolean[4];
        headerScratch = new HeaderScratch();
        headerScratch.data = new byte[128]; // Defaulting to use 128 bytes to compose one header.
        // User-data buffers exist only with a reader, and every later use checks userDataScratch
        // for null.
        if (userDataReader != null) {
            userDataScratch = new UserDataScratch(178);
            userDataArray = new ParsableByteArray();
        } else {
            userDataScratch = null;
            userDataArray = null;
        }
        pendingTimeUs = TIME_UNSET;
        currentTimeUs = TIME_UNSET;
    }

    @Override
    public void seek() {
        // hasFormat and frameDurationUs are left alone, so a seek never re-parses the sequence
        // header.
        FilterRow.clearFlags(startCodeMatch);
        headerScratch.isFilling = false;
        headerScratch.length = 0;
        headerScratch.extensionLength = 0;
        if (userDataScratch != null) {
            userDataScratch.reset();
        }
        totalBytes = 0;
        hasStartedFrame = false;
        pendingTimeUs = TIME_UNSET;
        currentTimeUs = TIME_UNSET;
    }

    /**
     * Stores the time for the next frame to start; flags is ignored.
     */
    @Override
    public void g(int flags, long pendingTimeUs) {
        this.pendingTimeUs = pendingTimeUs;
    }

    @Override
    public void createTracks(ExtractorOutput extractorOutput, IdGenerator idGenerator) {
        idGenerator.generateNewId();
        idGenerator.maybeThrowUninitializedError();
        trackId = idGenerator.formatId;
        idGenerator.maybeThrowUninitializedError();
        output = extractorOutput.track(idGenerator.trackId, TRACK_TYPE_VIDEO);
        if (userDataReader != null) {
            userDataReader.createTracks(extractorOutput, idGenerator);
        }
    }

    /**
     * Reports the still-open sample, from lastStartCodePos to the end of all bytes seen, at offset
     * 0. Example: totalBytes 9000 and lastStartCodePos 8200 give size 800. Nothing is reported
     * while the time is unknown.
     */
    @Override
    public void f() {
        Objects.requireNonNull(output);
        if (currentTimeUs != TIME_UNSET) {
            int flags = hasGroupStart ? BUFFER_FLAG_KEY_FRAME : 0;
            int size = (int) (totalBytes - lastStartCodePos);
            output.sampleMetadata(
                    currentTimeUs, flags, size, /* offset= */ 0, /* encryptionData= */ null);
        }
    }

    @Override
    public void consume(ParsableByteArray data) {
        Objects.requireNonNull(output);
        int offset = data.position;
        int limit = data.limit;
        byte[] dataArray = data.data;

        // Counted before scanning, so totalBytes already includes this whole chunk when sizes are
        // computed below.
        totalBytes += data.bytesLeft();
        output.e(data.bytesLeft(), data);

        while (true) {
            int startCodeOffset = FilterRow.findStartCode(dataArray, offset, limit, startCodeMatch);
            if (startCodeOffset == limit) {
                // We've scanned to the end of the data without finding a start code.
                if (!hasFormat) {
                    headerScratch.onData(dataArray, offset, limit);
                }
                if (userDataScratch != null) {
                    userDataScratch.append(dataArray, offset, limit);
                }
                return;
            }

            // We've seen a start code.
            int startCodeValue = data.data[startCodeOffset + 3] & 0xFF;
            // Negative when the prefix began before offset, that is, in bytes already appended to
            // the scratch buffers.
            int bytesWrittenPastPosition = startCodeOffset - offset;

            if (!hasFormat) {
                if (bytesWrittenPastPosition > 0) {
                    headerScratch.onData(dataArray, offset, startCodeOffset);
                }
                int bytesWrittenPastStartCode =
                        bytesWrittenPastPosition < 0 ? -bytesWrittenPastPosition : 0;
                if (headerScratch.isFilling) {
                    // Removes prefix bytes appended before the start code was recognized, so the
                    // stored header ends just before it.
                    headerScratch.length -= bytesWrittenPastStartCode;
                    if (headerScratch.extensionLength != 0 || startCodeValue != 0xB5) {
                        // The header is now complete, so we can parse it.
                        headerScratch.isFilling = false;
                        Objects.requireNonNull(trackId);
                        // The header begins with the prefix re-added by START_CODE_PREFIX plus the
                        // code byte, so fields start at byte 4. Example: bytes 4 to 6 of 0x2D 0x01
                        // 0xE0 give width 0x2D0 = 720 and height 0x1E0 = 480.
                        byte[] headerData = Arrays.copyOf(headerScratch.data, headerScratch.length);
                        int width =
                                ((headerData[4] & 0xFF) << 4) | ((headerData[5] & 0xF0) >> 4);
                        int height = ((headerData[5] & 0x0F) << 8) | (headerData[6] & 0xFF);
                        float pixelWidthHeightRatio;
                        // Aspect codes 2 to 4 turn a display ratio into a pixel ratio. With code
                        // 3, 720 by 480 gives 480*16/(720*9), about 1.185. Any other code means
                        // square pixels.
                        switch ((headerData[7] & 0xF0) >> 4) {
                            case 2:
                                pixelWidthHeightRatio = height * 4f / (width * 3f);
                                break;
                            case 3:
                                pixelWidthHeightRatio = height * 16f / (width * 9f);
                                break;
                            case 4:
                                pixelWidthHeightRatio = height * 121f / (width * 100f);
                                break;
                            case 1:
                            default:
                                pixelWidthHeightRatio = 1;
                                break;
                        }
                        MediaFormatBuilder formatBuilder = new MediaFormatBuilder();
                        formatBuilder.id = trackId;
                        formatBuilder.containerMimeType = MimeTypeUtil.normalize(sampleId);
                        formatBuilder.sampleMimeType = MimeTypeUtil.normalize("video/mpeg2");
                        formatBuilder.width = width;
                        formatBuilder.height = height;
                        formatBuilder.pixelWidthHeightRatio = pixelWidthHeightRatio;
                        formatBuilder.initializationData = Collections.singletonList(headerData);
                        MediaFormatHolder format = new MediaFormatHolder(formatBuilder);
                        long durationUs = 0;
                        int frameRateCode = (headerData[7] & 0x0F) - 1;
                        if (frameRateCode >= 0 && frameRateCode < FRAME_RATES.length) {
                            double frameRate = FRAME_RATES[frameRateCode];
                            // Take into account the frame rate extension.
                            int frameRateExtensionN =
                                    (headerData[headerScratch.extensionLength + 9] & 0x60) >> 5;
                            int frameRateExtensionD =
                                    (headerData[headerScratch.extensionLength + 9] & 0x1F);
                            if (frameRateExtensionN != frameRateExtensionD) {
                                frameRate *= (frameRateExtensionN + 1.0) / (frameRateExtensionD + 1);
                            }
                            // Example: nibble 3 gives 25 fps and 40000 us, and extension values 1
                            // and 0 double that to 50 fps and 20000 us.
                            durationUs = (long) (1E06 / frameRate);
                        }
                        Pair<MediaFormatHolder, Long> formatDurationUsPair = Pair.create(format, durationUs);
                        output.format(formatDurationUsPair.first);
                        frameDurationUs = formatDurationUsPair.second;
                        hasFormat = true;
                    } else {
                        // Remember where the sequence extension starts and keep collecting.
                        headerScratch.extensionLength = headerScratch.length;
                        // Re-adds the prefix so the extension is stored with its own start code
                        // right after the header.
                        headerScratch.onData(HeaderScratch.START_CODE_PREFIX, 0, 3);
                    }
                } else {
                    // Only a 0xB3 code starts collecting a header.
                    if (startCodeValue == 0xB3) {
                        headerScratch.isFilling = true;
                    }
                    headerScratch.onData(HeaderScratch.START_CODE_PREFIX, 0, 3);
                }
            }

            if (userDataScratch != null) {
                int bytesWrittenPastStartCode;
                if (bytesWrittenPastPosition > 0) {
                    userDataScratch.append(dataArray, offset, startCodeOffset);
                    bytesWrittenPastStartCode = 0;
                } else {
                    bytesWrittenPastStartCode = -bytesWrittenPastPosition;
                }
                // A complete user-data unit is cut to its unescaped length and handed to the
                // reader with the current frame's time.
                if (userDataScratch.isFilled(bytesWrittenPastStartCode)) {
                    int unescapedLength =
                            FilterRow.unescapedLength(
                                    userDataScratch.data,
                                    userDataScratch.length);
                    userDataArray.reset(userDataScratch.data, unescapedLength);
                    userDataReader.consume(currentTimeUs, userDataArray);
                }
                // A new user-data unit starts only for code 178 when the byte before it is 1.
                if (startCodeValue == 178 && data.data[startCodeOffset + 2] == 1) {
                    userDataScratch.startUnit(startCodeValue);
                }
            }

            // A picture (0) or 0xB3 code closes the open sample if it held a picture. Example:
            // totalBytes 5000, lastStartCodePos 3000 and 200 bytes from the code to limit give
            // size 1800 and offset 200.
            if (startCodeValue == 0 || startCodeValue == 0xB3) {
                int remainingSegmentLength = limit - startCodeOffset;
                if (lastWasPicture && hasFormat && currentTimeUs != TIME_UNSET) {
                    int flags = hasGroupStart ? BUFFER_FLAG_KEY_FRAME : 0;
                    int size = (int) (totalBytes - lastStartCodePos) - remainingSegmentLength;
                    output.sampleMetadata(
                            currentTimeUs,
                            flags,
                            size,
                            remainingSegmentLength,
                            /* encryptionData= */ null);
                }

                // A new sample starts here only after a picture. This way a header and the picture
                // after it share one sample and its key-frame flag.
                if (!hasStartedFrame || lastWasPicture) {
                    lastStartCodePos = totalBytes - remainingSegmentLength;
                    // A time from g wins; otherwise the time advances by one frame duration.
                    if (pendingTimeUs != TIME_UNSET) {
                        currentTimeUs = pendingTimeUs;
                    } else if (currentTimeUs != TIME_UNSET) {
                        currentTimeUs += frameDurationUs;
                    } // else this is the first frame and we don't know what the start time is.
                    hasGroupStart = false;
                    pendingTimeUs = TIME_UNSET;
                    hasStartedFrame = true;
                }
                lastWasPicture = startCodeValue == 0;
            } else if (startCodeValue == 0xB8) {
                // Marks the open sample as a key frame; the flag is cleared when the next sample
                // starts.
                hasGroupStart = true;
            }

            // Resumes at the code byte, so the next scan and the scratch appends include it.
            offset = startCodeOffset + 3;
        }
    }
}
