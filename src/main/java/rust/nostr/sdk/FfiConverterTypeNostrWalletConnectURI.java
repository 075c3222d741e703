/*
 * Converts NostrWalletConnectUri objects to and from native pointers. read and write carry the
 * pointer as a signed 64-bit address in the buffer, and the RustBuffer helpers delegate to
 * FfiConverter.DefaultImpls.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterTypeNostrWalletConnectURI implements FfiConverter<NostrWalletConnectUri, Pointer> {
  public final static FfiConverterTypeNostrWalletConnectURI INSTANCE = new FfiConverterTypeNostrWalletConnectURI();

  private FfiConverterTypeNostrWalletConnectURI() {
  }

  @Override public NostrWalletConnectUri lift(Pointer value) {
    return new NostrWalletConnectUri(value);
  }

  @Override public NostrWalletConnectUri liftFromRustBuffer(RustBuffer.ByValue value) {
    return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
  }

  @Override public Pointer lower(NostrWalletConnectUri value) {
    return value.uniffiClonePointer();
  }

  @Override public NostrWalletConnectUri read(ByteBuffer buf) {
    // Reads eight bytes at the buffer's current position and rebuilds a Pointer from them. The
    // buffer's byte order decides how those bytes are combined, so it must match the order used by
    // write.
    return lift(new Pointer(buf.getLong()));
  }

  @Override public void write(NostrWalletConnectUri value, ByteBuffer buf) {
    buf.putLong(Pointer.nativeValue(lower(value)));
  }

  @Override public long allocationSize_I7RO_PI(NostrWalletConnectUri value) {
    return Long.BYTES;
  }

  @Override public RustBuffer.ByValue lowerIntoRustBuffer(NostrWalletConnectUri value) {
    return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
  }
}
