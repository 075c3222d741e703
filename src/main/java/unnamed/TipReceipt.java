/*
 * Immutable value record for one tip receipt, with equality, hashing and text form built from all
 * nine fields. Construction rejects a null id or watcherPubkey, while the other reference fields
 * are stored as given. equals, hashCode and toString each walk the fields in declaration order, so
 * a new field needs adding to all three.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TipReceipt {
  public static final TipReceiptCompanion Companion = new TipReceiptCompanion();
  public final String id;
  public final String watcherPubkey;
  public final String noteId;
  public final String recipientPubkey;
  public final String senderPubkey;
  public final Long amount;
  public final String intentId;
  public final TipType type;
  public final long createdAt;

  public TipReceipt(String id, String watcherPubkey, String noteId, String recipientPubkey, String senderPubkey, Long amount, String intentId, TipType type, long createdAt) {
    // getClass on a null reference throws NullPointerException, so these two calls reject a null
    // id or watcherPubkey before any field is assigned.
    id.getClass();
    watcherPubkey.getClass();
    this.id = id;
    this.watcherPubkey = watcherPubkey;
    this.noteId = noteId;
    this.recipientPubkey = recipientPubkey;
    this.senderPubkey = senderPubkey;
    this.amount = amount;
    this.intentId = intentId;
    this.type = type;
    this.createdAt = createdAt;
  }

  @Override
  public final boolean equals(Object other) {
    // The same instance is equal at once; otherwise other must be a TipReceipt whose fields all
    // match, with type compared by reference and createdAt by value.
    if (this != other) {
      if (other instanceof TipReceipt) {
        TipReceipt receipt = (TipReceipt) other;
        if (Intrinsics.areEqual(id, receipt.id) && Intrinsics.areEqual(watcherPubkey, receipt.watcherPubkey) && Intrinsics.areEqual(noteId, receipt.noteId) && Intrinsics.areEqual(recipientPubkey, receipt.recipientPubkey) && Intrinsics.areEqual(senderPubkey, receipt.senderPubkey) && Intrinsics.areEqual(amount, receipt.amount) && Intrinsics.areEqual(intentId, receipt.intentId) && type == receipt.type && createdAt == receipt.createdAt) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Folds the fields in declaration order, multiplying the running value by 31 before the next
    // one goes in; a null noteId, senderPubkey or amount adds 0.
    int hash = HashCombiner.combineString(id.hashCode() * 31, 31, this.watcherPubkey);
    String note = this.noteId;
    int hash1 = HashCombiner.combineString((hash + (note == null ? 0 : note.hashCode())) * 31, 31, recipientPubkey);
    String sender = this.senderPubkey;
    int hash2 = (hash1 + (sender == null ? 0 : sender.hashCode())) * 31;
    Long amount = this.amount;
    int hash3 = HashCombiner.combineString((hash2 + (amount != null ? amount.hashCode() : 0)) * 31, 31, intentId);
    int hash4 = (type.hashCode() + hash3) * 31;
    // createdAt is added last through Long.hashCode, which mixes its upper and lower 32 bits into
    // one int.
    return Long.hashCode(this.createdAt) + hash4;
  }

  @Override
  public final String toString() {
    // Builds TipReceipt(id=..., watcherPubkey=..., noteId=..., and so on up to createdAt=...) with
    // the fields in declaration order.
    StringBuilder builder = new StringBuilder("TipReceipt(id=").append(id).append(", watcherPubkey=").append(watcherPubkey).append(", noteId=");
    builder.append(noteId).append(", recipientPubkey=").append(recipientPubkey).append(", senderPubkey=");
    StringBuilder builder1 = builder.append(senderPubkey).append(", amount=").append(amount).append(", intentId=").append(intentId).append(", type=").append(type).append(", createdAt=");
    return builder1.append(createdAt).append(")").toString();
  }
}
