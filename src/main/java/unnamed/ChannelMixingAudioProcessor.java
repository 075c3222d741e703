package unnamed;

import android.util.SparseArray;

import java.nio.ByteBuffer;

public final class ChannelMixingAudioProcessor extends h00 {
    public final SparseArray mixingMatrices = new SparseArray();

    @Override
    public final iw a(iw inputFormat) throws lw {
        if (!t81.s(inputFormat)) {
            throw new lw(inputFormat);
        }
        int i = inputFormat.b;
        be0 matrix = (be0) this.mixingMatrices.get(i);
        // A missing matrix for this count raises lw with the count in the message; when matrix.e
        // is set, iw.e is returned instead of a new format.
        if (matrix == null) {
            throw new lw(wv1.f(i, "No mixing matrix set for input channel count=", ". Please call putChannelMixingMatrix() with the appropriate matrix."), inputFormat);
        }
        return matrix.e ? iw.e : new iw(inputFormat.a, matrix.b, inputFormat.c);
    }

    @Override
    public final void g(ByteBuffer buffer) {
        int i = this.b.b;
        be0 matrix = (be0) this.mixingMatrices.get(i);
        matrix.getClass();
        // Remaining bytes are divided by this.b.d, and the output buffer holds that count times
        // this.c.d bytes before t81.P fills it.
        int remaining = buffer.remaining() / this.b.d;
        int i2 = this.c.d;
        ByteBuffer output = m(remaining * i2);
        t81.P(buffer, this.b, output, this.c, matrix, remaining, false);
        output.flip();
    }
}
