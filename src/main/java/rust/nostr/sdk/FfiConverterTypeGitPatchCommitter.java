/*
 * Serializes a GitPatchCommitter as an optional name, an optional email, a Timestamp and an int
 * offset in minutes, and reads them back in that order. allocationSize_I7RO_PI sums the four parts
 * so the buffer fits write's output. The RustBuffer entry points pass this converter to
 * FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public final class FfiConverterTypeGitPatchCommitter implements FfiConverterRustBuffer<GitPatchCommitter> {
    public static final FfiConverterTypeGitPatchCommitter INSTANCE = new FfiConverterTypeGitPatchCommitter();

    private FfiConverterTypeGitPatchCommitter() {
    }



    @NotNull
    public GitPatchCommitter read(@NotNull ByteBuffer buf) {
        // Name and email share the optional string converter, so only their order keeps them
        // apart. The timestamp and the minute offset follow as separate fields.
        return new GitPatchCommitter(
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterTypeTimestamp.INSTANCE.read(buf),
            FfiConverterInt.INSTANCE.read(buf)
        );
    }

    public void write(@NotNull GitPatchCommitter value, @NotNull ByteBuffer buf) {
        FfiConverterOptionalString.INSTANCE.write(value.getName(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getEmail(), buf);
        FfiConverterTypeTimestamp.INSTANCE.write(value.getTimestamp(), buf);
        // The offset is a Java int, so it can hold negative values. It is handed to the converter
        // as is, separately from the timestamp.
        FfiConverterInt.INSTANCE.write(value.getOffsetMinutes(), buf);
    }

    public long allocationSize_I7RO_PI(@NotNull GitPatchCommitter value) {
        return (
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getName())
                    + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getEmail())
                    + FfiConverterTypeTimestamp.INSTANCE.allocationSize_I7RO_PI(value.getTimestamp())
                    + FfiConverterInt.INSTANCE.allocationSize_I7RO_PI_2(value.getOffsetMinutes())
        );
    }

    @Override
    public GitPatchCommitter liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(GitPatchCommitter value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public GitPatchCommitter lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(GitPatchCommitter value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
