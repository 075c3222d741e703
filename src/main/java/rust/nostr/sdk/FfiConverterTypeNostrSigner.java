/*
 * Converts NostrSigner objects to and from native pointers. lift and lower work with the Pointer
 * directly, while read and write carry it as an 8-byte address in a ByteBuffer. The constructor is
 * private, so INSTANCE is the only converter and every caller shares it.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterTypeNostrSigner implements FfiConverter<NostrSigner, Pointer> {
  public final static FfiConverterTypeNostrSigner INSTANCE = new FfiConverterTypeNostrSigner();

  private FfiConverterTypeNostrSigner() {
  }

  @Override public NostrSigner lift(Pointer value) {
    return new NostrSigner(value);
  }

  @Override public NostrSigner liftFromRustBuffer(RustBuffer.ByValue value) {
    return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
  }

  @Override public Pointer lower(NostrSigner value) {
    return value.uniffiClonePointer();
  }

  @Override public NostrSigner read(ByteBuffer buf) {
    return lift(new Pointer(buf.getLong()));
  }

  @Override public void write(NostrSigner value, ByteBuffer buf) {
    // Each write calls lower, and therefore uniffiClonePointer, once. The address takes exactly
    // the Long.BYTES that read consumes.
    buf.putLong(Pointer.nativeValue(lower(value)));
  }

  @Override public long allocationSize_I7RO_PI(NostrSigner value) {
    return Long.BYTES;
  }

  @Override public RustBuffer.ByValue lowerIntoRustBuffer(NostrSigner value) {
    return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
  }
}
