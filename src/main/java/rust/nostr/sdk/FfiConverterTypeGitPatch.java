/*
 * Serializes a GitPatch as a repository Coordinate, its GitPatchContent, the string returned by
 * getEuc and a list of label strings, and reads them back in that order. allocationSize_I7RO_PI
 * sums the same four fields so the buffer fits what write emits. The RustBuffer entry points pass
 * this converter to FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public final class FfiConverterTypeGitPatch implements FfiConverterRustBuffer<GitPatch> {
    public static final FfiConverterTypeGitPatch INSTANCE = new FfiConverterTypeGitPatch();

    private FfiConverterTypeGitPatch() {
    }



    @NotNull
    public GitPatch read(@NotNull ByteBuffer buf) {
        // The patch content is decoded by its own converter before the string that follows it.
        // That converter must consume exactly the bytes its write produced, or the getEuc string
        // and the labels will be misread.
        return new GitPatch(
            FfiConverterTypeCoordinate.INSTANCE.read(buf),
            FfiConverterTypeGitPatchContent.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterSequenceString.INSTANCE.read(buf)
        );
    }

    public void write(@NotNull GitPatch value, @NotNull ByteBuffer buf) {
        FfiConverterTypeCoordinate.INSTANCE.write(value.getRepository(), buf);
        FfiConverterTypeGitPatchContent.INSTANCE.write(value.getContent(), buf);
        FfiConverterString.INSTANCE.write(value.getEuc(), buf);
        FfiConverterSequenceString.INSTANCE.write(value.getLabels(), buf);
    }

    /**
     * The sum covers all four fields; leaving one out would undersize the buffer that write fills.
     */
    public long allocationSize_I7RO_PI(@NotNull GitPatch value) {
        return (
            FfiConverterTypeCoordinate.INSTANCE.allocationSize_I7RO_PI(value.getRepository())
                    + FfiConverterTypeGitPatchContent.INSTANCE.allocationSize_I7RO_PI(value.getContent())
                    + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getEuc())
                    + FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value.getLabels())
        );
    }

    @Override
    public GitPatch liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(GitPatch value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public GitPatch lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(GitPatch value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
