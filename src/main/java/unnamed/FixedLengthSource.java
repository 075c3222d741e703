package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class FixedLengthSource extends DelegatingSource {
   public final long expectedLength;
   public long bytesRead;
   public boolean firstRead;
   public boolean closed;
   public boolean errorReported;
   public final ExchangeHandle exchange;

   @Override
   public final long read(long byteCount, Buffer2 sink) {
      try {
         if (this.closed) {
            Logger3.throwIllegalState("closed");
            return 0L;
         }

         try {
            long read = this.delegate.read(byteCount, sink);
            if (this.firstRead) {
               this.firstRead = false;
            }

            if (read == -1L) {
               this.complete(null);
               return -1L;
            }

            long newBytesRead = this.bytesRead + read;
            long expected = this.expectedLength;
            // With 100 expected and 90 already read, a further read of 20 brings the total to 110
            // and fails.
            if (expected != -1L && newBytesRead > expected) {
               throw new ProtocolException("expected " + expected + " bytes but received " + newBytesRead);
            }

            this.bytesRead = newBytesRead;
            if (newBytesRead == expected) {
               this.complete(null);
            }

            return read;
         } catch (IOException e) {
            // I/O failures go through complete, which returns the exception to throw.
            throw this.complete(e);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final IOException complete(IOException cause) {
      // After the first report, later calls only hand back their cause, so the exchange is told
      // just once.
      if (this.errorReported) {
         return cause;
      } else {
         this.errorReported = true;
         if (cause == null && this.firstRead) {
            this.firstRead = false;
         }

         return this.exchange.bodyComplete(true, false, cause);
      }
   }

   @Override
   public final void close() throws IOException {
      if (!this.closed) {
         this.closed = true;

         try {
            super.close();
            this.complete(null);
         } catch (IOException e) {
            throw this.complete(e);
         }
      }
   }

   public FixedLengthSource(ExchangeHandle exchange, DataSource delegate, long expectedLength) {
      super(delegate);
      this.exchange = exchange;
      this.expectedLength = expectedLength;
      this.firstRead = true;
      // A zero-length body counts as complete at construction, before any read.
      if (expectedLength == 0L) {
         this.complete(null);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
