/*
 * Serializes the PolicyResult variants with a 4-byte integer tag. Tag 1 means Accept, which
 * carries no data, and tag 2 means Reject, which is followed by its reason string. read switches
 * on the tag, while write and allocationSize_I7RO_PI test the concrete subclass with instanceof,
 * so the tag values in both directions must agree.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.Logger;

public final class FfiConverterTypePolicyResult implements FfiConverterRustBuffer<PolicyResult> {
  public final static FfiConverterTypePolicyResult INSTANCE = new FfiConverterTypePolicyResult();

  private FfiConverterTypePolicyResult() {
  }

  @Override
  public PolicyResult read(ByteBuffer buf) {
    switch (buf.getInt()) {
        case 1: return PolicyResult.Accept.INSTANCE;
        case 2: return new PolicyResult.Reject(
            FfiConverterString.INSTANCE.read(buf)
            );
        // Any other tag logs an error and throws.
        default:
            Logger.error("invalid enum value, something is very wrong!!");
            throw new RuntimeException("invalid enum value, something is very wrong!!");
    }
  }

  @Override
  public long allocationSize_I7RO_PI(PolicyResult value) {
    // Worked sizes: Accept needs only the 4-byte tag, and Reject needs 4 bytes plus the encoded
    // reason string.
    if (value instanceof PolicyResult.Accept) {
      return (
               4L
      );
    }
    if (value instanceof PolicyResult.Reject) {
        PolicyResult.Reject s = (PolicyResult.Reject)value;
      return (
               (4L) +
              FfiConverterString.INSTANCE.allocationSize_I7RO_PI(s.getReason())
      );
    }
    // A value that is neither subclass reaches Logger.noWhenBranchMatched and is given a size of
    // 0.
    Logger.noWhenBranchMatched();
    return 0L;
  }

  @Override
  public void write(PolicyResult value, ByteBuffer buf) {
    if (value instanceof PolicyResult.Accept) {
      // Tag 1 on its own is the whole encoding of Accept, matching the 4 bytes counted in
      // allocationSize_I7RO_PI.
      buf.putInt(1);
      return;
    }
    if (value instanceof PolicyResult.Reject) {
      buf.putInt(2);
        PolicyResult.Reject s = (PolicyResult.Reject)value;
      FfiConverterString.INSTANCE.write(s.getReason(), buf);
      return;
    }
    // For any other subclass, nothing is written to the buffer after this call.
    Logger.noWhenBranchMatched();
  }

  @Override
  public PolicyResult liftFromRustBuffer(RustBuffer.ByValue value) {
    return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(PolicyResult value) {
    return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
  }

  @Override
  public PolicyResult lift(RustBuffer.ByValue value) {
    return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
  }

  @Override
  public RustBuffer.ByValue lower(PolicyResult value) {
    return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
  }
}
