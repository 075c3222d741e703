/*
 * Converts NostrWalletConnectOptions objects to and from native pointers for the FFI. lift wraps a
 * Pointer in a new object, lower takes one from uniffiClonePointer, and read and write move that
 * pointer as a 64-bit address in the buffer.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterTypeNostrWalletConnectOptions implements FfiConverter<NostrWalletConnectOptions, Pointer> {
  public final static FfiConverterTypeNostrWalletConnectOptions INSTANCE = new FfiConverterTypeNostrWalletConnectOptions();

  private FfiConverterTypeNostrWalletConnectOptions() {
  }

  @Override public NostrWalletConnectOptions lift(Pointer value) {
    return new NostrWalletConnectOptions(value);
  }

  @Override public NostrWalletConnectOptions liftFromRustBuffer(RustBuffer.ByValue value) {
    return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
  }

  @Override public Pointer lower(NostrWalletConnectOptions value) {
    return value.uniffiClonePointer();
  }

  @Override public NostrWalletConnectOptions read(ByteBuffer buf) {
    return lift(new Pointer(buf.getLong()));
  }

  @Override public void write(NostrWalletConnectOptions value, ByteBuffer buf) {
    buf.putLong(Pointer.nativeValue(lower(value)));
  }

  /**
   * The size is fixed at Long.BYTES, eight bytes, whatever the value, because only the address is
   * serialized and the object's contents never are.
   */
  @Override public long allocationSize_I7RO_PI(NostrWalletConnectOptions value) {
    return Long.BYTES;
  }

  @Override public RustBuffer.ByValue lowerIntoRustBuffer(NostrWalletConnectOptions value) {
    return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
  }
}
