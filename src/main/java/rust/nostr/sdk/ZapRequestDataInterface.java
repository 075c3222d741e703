/*
 * Declares the four calls that ZapRequestData implements, each taking one value and returning a
 * ZapRequestData; Companion_2 holds the single Companion instance.
 */
package rust.nostr.sdk;

public interface ZapRequestDataInterface {
   Companion Companion_2 = Companion.$$INSTANCE;

   ZapRequestData amount_VKZWuLQ(long amount);

   ZapRequestData lnurl(String lnurl);

   ZapRequestData message(String message);

   ZapRequestData eventId(EventId eventId);

   final class Companion {
      static final Companion $$INSTANCE = new Companion();

      private Companion() {
      }
   }
}
