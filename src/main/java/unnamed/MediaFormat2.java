/*
 * A mutable holder of media format fields that are filled in one by one. The no-arg constructor
 * marks most numeric fields as unset: -1 for ints, -1.0f for frame rates and Long.MAX_VALUE for
 * subsampleOffsetUs. It gives pixelRatio and scale a neutral 1. The int constructor instead leaves
 * every field at its Java default of zero, null or false.
 */
package unnamed;

import java.util.List;

public final class MediaFormat2 {
    public int bitrate;
    public int bufferSize;
    public int cueFlags;
    public int pcmEncoding;
    public int encoderDelay;
    public String containerMimeType;
    public String sampleMimeType;
    public int roleFlags;
    public long subsampleOffsetUs;
    public int width;
    public int height;
    public int maxWidth;
    public int maxHeight;
    public float frameRate;
    public float maxFrameRate;
    public int maxInputSize;
    public int scale;
    public List initData;
    public byte[] extraBytes;
    public String language;
    public int stereoMode;
    public ci3 metadataTrack;
    public int accessibilityFlags;
    public ej0 colorInfo;
    public int channelCount;
    public int sampleRate;
    public int rotationDegrees;
    public float pixelRatio;
    public int tileCountHorizontal;
    public int tileCountVertical;
    public String metadata;
    public boolean unlimited;
    public boolean allowed;
    public int trackIndex;
    public int sequence;
    public String id;
    public String label;
    public String codecs;
    public int hashCodeCache;
    public int cryptoType;
    public int minWidth;
    public int minHeight;
    public jk2 mediaType;
    public ij1 playbackError;
    public int selectionFlags;

    public MediaFormat2() {
        a12 constant = jk2.p;
        // mediaType starts as um5.s here. The MediaFormat2(int) form leaves it null.
        this.mediaType = um5.s;
        this.frameRate = -1.0f;
        this.maxWidth = -1;
        this.maxHeight = -1;
        this.selectionFlags = -1;
        this.roleFlags = -1;
        this.subsampleOffsetUs = Long.MAX_VALUE;
        this.accessibilityFlags = -1;
        this.maxInputSize = -1;
        this.tileCountHorizontal = -1;
        this.tileCountVertical = -1;
        this.channelCount = -1;
        this.maxFrameRate = -1.0f;
        this.pixelRatio = 1.0f;
        this.sampleRate = -1;
        this.pcmEncoding = -1;
        this.encoderDelay = -1;
        this.stereoMode = -1;
        this.rotationDegrees = -1;
        this.bitrate = -1;
        this.cueFlags = -1;
        this.scale = 1;
        this.cryptoType = -1;
        this.trackIndex = -1;
        this.sequence = 0;
        this.hashCodeCache = 0;
    }

    /**
     * The flag passed to c42.p is false only for a rate that is neither -1 nor above zero. So
     * 30.0f and -1.0f pass true, 0.0f and -2.0f pass false, and NaN also passes true because both
     * comparisons fail. The rate is stored after c42.p returns.
     */
    public void setMaxFrameRate(float frameRate) {
        boolean z = true;
        if (frameRate != -1.0f && frameRate <= 0.0f) {
            z = false;
        }
        c42.p(z);
        this.maxFrameRate = frameRate;
    }

    /**
     * The int is ignored. Through this constructor subsampleOffsetUs starts at 0 and frameRate at
     * 0.0f instead of the unset markers.
     */
    public MediaFormat2(int i) {}
}
