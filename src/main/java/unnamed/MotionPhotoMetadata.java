/*
 * Immutable value holding five longs that describe the photo and video parts of a motion photo.
 * equals compares all five and requires exactly this class. hashCode combines the same five
 * fields, starting from 17 and multiplying by 31 at each step, so equal objects hash alike.
 */
package unnamed;

public final class MotionPhotoMetadata implements FormatDescriptor {
    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is compared rather than using instanceof, so a subclass instance never
        // equals this one.
        if (obj == null || MotionPhotoMetadata.class != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
        return this.photoStartPosition == other.photoStartPosition && this.photoSize == other.photoSize && this.photoPresentationTimestampUs == other.photoPresentationTimestampUs && this.videoStartPosition == other.videoStartPosition && this.videoSize == other.videoSize;
    }

    public final int hashCode() {
        int lhc = 17;
        // Each long is folded by XOR-ing its high 32 bits into the low 32 before truncating to
        // int. Example: the value 1L shifted left by 32 folds to 1.
        lhc = (31 * lhc) + ((int) (this.photoStartPosition ^ (this.photoStartPosition >>>
                32)));
        lhc = (31 * lhc) + ((int) (this.photoSize ^ (this.photoSize >>> 32)));
        lhc = (31 * lhc) + ((int) (this.photoPresentationTimestampUs ^ (this.photoPresentationTimestampUs >>> 32)));
        lhc = (31 * lhc) + ((int) (this.videoStartPosition ^ (this.videoStartPosition >>> 32)));
        lhc = (31 * lhc) + ((int) (this.videoSize ^ (this.videoSize >>>
                32)));
        return lhc;
    }

    public final String toString() {
        // Prints all five fields as name=value pairs, in declaration order.
        return "Motion photo metadata: photoStartPosition=" + this.photoStartPosition + ", photoSize=" + this.photoSize + ", photoPresentationTimestampUs=" + this.photoPresentationTimestampUs + ", videoStartPosition=" + this.videoStartPosition + ", videoSize=" + this.videoSize;
    }
}
