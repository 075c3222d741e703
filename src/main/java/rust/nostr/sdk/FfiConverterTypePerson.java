/*
 * Serializes Person records as a public key followed by an optional relay URL, each handled by its
 * own converter. read builds the Person from those two fields in order, write emits them in the
 * same order, and allocationSize_I7RO_PI adds their sizes. These three methods must change
 * together if a field is added or moved.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterTypePerson implements FfiConverterRustBuffer<Person> {
  public final static FfiConverterTypePerson INSTANCE = new FfiConverterTypePerson();

  private FfiConverterTypePerson() {
  }

  @Override
  public Person read(ByteBuffer buf) {
      return new Person(
      FfiConverterTypePublicKey.INSTANCE.read(buf),
      FfiConverterOptionalTypeRelayUrl.INSTANCE.read(buf)
      );
  }

  @Override
  public long allocationSize_I7RO_PI(Person value) {
      return (
              FfiConverterTypePublicKey.INSTANCE.allocationSize_I7RO_PI(value.getPublicKey()) +
              FfiConverterOptionalTypeRelayUrl.INSTANCE.allocationSize_I7RO_PI(value.getRelayUrl())
      );
  }

  @Override
  public void write(Person value, ByteBuffer buf) {
          // The public key goes first because read expects it before the optional relay URL.
          FfiConverterTypePublicKey.INSTANCE.write(value.getPublicKey(), buf);
          FfiConverterOptionalTypeRelayUrl.INSTANCE.write(value.getRelayUrl(), buf);
  }

  @Override
  public Person liftFromRustBuffer(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(Person value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
  }

  @Override
  public Person lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
  }

  @Override
  public RustBuffer.ByValue lower(Person value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
  }
}
