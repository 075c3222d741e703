/*
 * Serializes a GitIssue as a repository Coordinate, its content string, an optional subject and a
 * list of label strings, and reads them back in that order. allocationSize_I7RO_PI sums the same
 * four fields so the buffer fits what write emits. The RustBuffer entry points pass this converter
 * to FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public final class FfiConverterTypeGitIssue implements FfiConverterRustBuffer<GitIssue> {
    public static final FfiConverterTypeGitIssue INSTANCE = new FfiConverterTypeGitIssue();

    private FfiConverterTypeGitIssue() {
    }



    @NotNull
    public GitIssue read(@NotNull ByteBuffer buf) {
        // Content is read with the plain string converter and subject with the optional one, so
        // content must be present while subject may be absent. Only four arguments are passed,
        // with no trailing null.
        return new GitIssue(
            FfiConverterTypeCoordinate.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterSequenceString.INSTANCE.read(buf)
        );
    }

    public void write(@NotNull GitIssue value, @NotNull ByteBuffer buf) {
        FfiConverterTypeCoordinate.INSTANCE.write(value.getRepository(), buf);
        FfiConverterString.INSTANCE.write(value.getContent(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getSubject(), buf);
        FfiConverterSequenceString.INSTANCE.write(value.getLabels(), buf);
    }

    public long allocationSize_I7RO_PI(@NotNull GitIssue value) {
        // The coordinate's size comes from its own converter, so any change to how a Coordinate is
        // encoded flows through here without edits.
        return (
            FfiConverterTypeCoordinate.INSTANCE.allocationSize_I7RO_PI(value.getRepository())
                    + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getContent())
                    + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getSubject())
                    + FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value.getLabels())
        );
    }

    @Override
    public GitIssue liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(GitIssue value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public GitIssue lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(GitIssue value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
