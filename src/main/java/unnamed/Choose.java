/*
 * Dialog state that carries a WatcherInfo and a canReuse flag, with value equality over both
 * fields.
 */
package unnamed;

import com.melneno.tips.watcher.WatcherInfo;

public final class Choose extends WatcherDialogState {
   public final WatcherInfo info;
   public final boolean canReuse;

   public Choose(WatcherInfo info, boolean canReuse) {
      this.info = info;
      this.canReuse = canReuse;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Choose) {
            Choose that = (Choose)other;
            // info is compared with its own equals. States with equal info but different canReuse
            // are therefore not equal.
            if (this.info.equals(that.info) && this.canReuse == that.canReuse) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int infoHash = this.info.hashCode();
      int reuseHash = Boolean.hashCode(this.canReuse);
      // Info hash times 31 plus Boolean.hashCode(canReuse), using the same fields that equals
      // compares.
      return infoHash * 31 + reuseHash;
   }

   @Override
   public final String toString() {
      return "Choose(info=" + this.info + ", canReuse=" + this.canReuse + ")";
   }
}
