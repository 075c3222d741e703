/*
 * Parcelled status the translator service sends back through ITranslationCallback: a status code
 * (1 means done) and an optional message.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields are written and read in the same order (status, then message), so adding a field
 * means changing writeToParcel and createFromParcel together.
 */
public final class TranslationStatus implements Parcelable {
    public static final Parcelable.Creator<TranslationStatus> CREATOR = new Parcelable.Creator<TranslationStatus>() {
        @Override
        public TranslationStatus createFromParcel(Parcel in) {
            // The int is read before the string because writeToParcel writes them in that order;
            // reading them the other way would mix up the two fields.
            return new TranslationStatus(in.readInt(), in.readString());
        }

        @Override
        public TranslationStatus[] newArray(int size) {
            return new TranslationStatus[size];
        }
    };

    public final int status;
    /**
     * This may be null, since Parcel's writeString and readString carry a null string across
     * unchanged.
     */
    public final String message;

    public TranslationStatus(int status, String message) {
        this.status = status;
        this.message = message;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only an int and a string are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(status);
        out.writeString(message);
    }
}
