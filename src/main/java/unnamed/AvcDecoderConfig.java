/*
 * Parses an AVC decoder configuration record into its parameter-set NAL units and the video
 * properties read from the first sequence parameter set. Every SPS and PPS is copied out of the
 * buffer with a four-byte start code in front, then the first SPS is parsed, past that prefix, for
 * size, bit depth, crop, aspect ratio and the codec string. With no SPS, the numeric fields keep
 * their defaults and codecs is null.
 */
package unnamed;

import java.util.ArrayList;

public final class AvcDecoderConfig {

  public final int lumaBitDepth;
  public final int bottomEdgeSizePixels;
  public final int cropBottom;
  public final int cropLeft;
  public final int cropRight;
  public final int cropTop;
  public final String codecs;
  public final int height;
  /**
   * Byte size of the length prefix before each NAL unit: 1, 2 or 4.
   */
  public final int nalUnitLengthFieldLength;
  /**
   * SPS entries come first, then PPS entries, each prefixed with the start code.
   */
  public final ArrayList nalUnits;
  public final float pixelWidthHeightRatio;
  public final int width;

  public AvcDecoderConfig(ArrayList nalUnits, int nalUnitLengthFieldLength, int width, int height, int lumaBitDepth, int bottomEdgeSizePixels, int cropLeft, int cropTop, int cropRight, int cropBottom, float pixelWidthHeightRatio, String codecs) {
    this.nalUnits = nalUnits;
    this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
    this.width = width;
    this.height = height;
    this.lumaBitDepth = lumaBitDepth;
    this.bottomEdgeSizePixels = bottomEdgeSizePixels;
    this.cropLeft = cropLeft;
    this.cropTop = cropTop;
    this.cropRight = cropRight;
    this.cropBottom = cropBottom;
    this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    this.codecs = codecs;
  }

  public static AvcDecoderConfig parse(ParsableByteArray data) throws ParserException {
    int cropLeft = -1;
    int cropTop = -1;
    int cropRight = -1;
    int cropBottom = 16;
    float pixelWidthHeightRatio = 1.0F;

    // Initialize width and height to unspecified values
    int width = -1;
    int height = -1;
    int lumaBitDepth = -1;
    int bottomEdgeSizePixels = -1;

    String str = null;

    try {
      // Skips the version, profile, compatibility and level bytes, because the profile and level
      // used below come from the parsed SPS instead.
      data.skipBytes(4);
      // The low two bits store the size minus one, so a byte of 0xFF gives 3 + 1 = 4. A size of 3
      // is refused, and that IllegalStateException is not wrapped by the catch below.
      int nalUnitLengthFieldLength = (data.readUnsignedByte() & 3) + 1;

      if (nalUnitLengthFieldLength == 3) {
        throw new IllegalStateException();
      }

      // Each parameter set is stored with a NAL start code prefix
      ArrayList nalUnits = new ArrayList();
      // Only the low five bits count the SPS entries, while the PPS count below uses the whole
      // byte.
      int numSequenceParameterSets = data.readUnsignedByte() & 31;
      int i;
      int length;
      byte[] buffer;
      for (i = 0; i < numSequenceParameterSets; i++) {
        // Each entry is a 16-bit length followed by that many bytes; offset is saved before
        // skipping, so the bytes can be copied out afterwards.
        length = data.readUnsignedShort();
        int offset = data.position;
        data.skipBytes(length);
        buffer = data.data;
        byte[] startCode = NalStartCode.BYTES;
        byte[] nalUnit = new byte[length + 4];
        System.arraycopy(startCode, 0, nalUnit, 0, 4);
        System.arraycopy(buffer, offset, nalUnit, 4, length);
        nalUnits.add(nalUnit);
      }
      int numPictureParameterSets = data.readUnsignedByte();
      for (i = 0; i < numPictureParameterSets; i++) {
        length = data.readUnsignedShort();
        int offset = data.position;
        data.skipBytes(length);
        buffer = data.data;
        byte[] startCode = NalStartCode.BYTES;
        byte[] nalUnit = new byte[length + 4];
        System.arraycopy(startCode, 0, nalUnit, 0, 4);
        System.arraycopy(buffer, offset, nalUnit, 4, length);
        nalUnits.add(nalUnit);
      }
      if (numSequenceParameterSets > 0) {
        byte[] spsNalUnit = (byte[]) nalUnits.get(0);
        // Parsing starts at index 4 to step over the start code added above.
        SpsInfo v = FilterRow.parseSps((byte[]) nalUnits.get(0), 4, spsNalUnit.length);
        width = v.width;
        height = v.height;
        lumaBitDepth = v.lumaBitDepthMinus8 + 8;
        bottomEdgeSizePixels = v.chromaBitDepthMinus8 + 8;
        cropLeft = v.cropLeft;
        cropTop = v.cropTop;
        cropRight = v.cropRight;
        cropBottom = v.cropBottom;
        pixelWidthHeightRatio = v.pixelWidthHeightRatio;
        int profile = v.profileIdc;
        int constraints = v.constraintFlags;
        int level = v.levelIdc;
        byte[] startCode = NalStartCode.BYTES;
        // Profile, constraint flags and level each become two hex digits, so 100, 0 and 31 give
        // "avc1.64001F".
        str = String.format("avc1.%02X%02X%02X", profile, constraints, level);
      }
      return new AvcDecoderConfig(nalUnits, nalUnitLengthFieldLength, width, height, lumaBitDepth, bottomEdgeSizePixels, cropLeft, cropTop, cropRight, cropBottom, pixelWidthHeightRatio, str);
    } catch (ArrayIndexOutOfBoundsException e) {
      throw ParserException.malformedContainer(e, "Error parsing AVC config");
    }
  }
}
