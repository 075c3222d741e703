package unnamed;

import java.time.Duration;
import java.util.Set;

public final class NewestPerAuthorFilter implements EventFilter {
   public final Set authors;
   public final Duration grace;

   public NewestPerAuthorFilter(Set authors) {
      // The grace period is always 300 ms, so two filters are equal exactly when their author sets
      // are equal.
      Duration grace = Duration.ofMillis(300L);
      this.authors = authors;
      this.grace = grace;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof NewestPerAuthorFilter)) {
            return false;
         }

         NewestPerAuthorFilter that = (NewestPerAuthorFilter)other;
         if (!this.authors.equals(that.authors) || !this.grace.equals(that.grace)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return this.authors.hashCode() * 31 + this.grace.hashCode();
   }

   @Override
   public final String toString() {
      return "NewestPerAuthor(authors=" + this.authors + ", grace=" + this.grace + ")";
   }
}
