package unnamed;

public final class IndexedSlot extends IndexedEntry {
   public final SlotHandle handle;

   public IndexedSlot(int index, SlotHandle handle) {
      super(index);
      this.handle = handle;
   }
}
