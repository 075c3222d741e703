/*
 * Runs as a coroutine body that saves at most 30 feed items to the store's snapshot file as
 * FeedSnapshot$Stored JSON. It writes a sibling ".tmp" file and renames it over the target. It
 * skips all work when the store is already closed. The temp file is deleted if the rename fails or
 * the store closes mid-write, and a closed store also has its snapshot deleted. Failures other
 * than cancellation are swallowed, and the result is always Unit.
 */
package com.melneno.app.data;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import unnamed.FileBackedStore;

public final class SnapshotWriter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FileBackedStore store;
   /**
    * Items to save, of which only the first 30 are written.
    */
   public final ArrayList $items;

   public SnapshotWriter(FileBackedStore store, ArrayList items, Continuation continuation) {
      super(2, continuation);
      this.store = store;
      this.$items = items;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      ResultKt.throwOnFailure(result);
      // A store that is already closed gets no write at all.
      if (!this.store.closed) {
         try {
            File parent = this.store.file.getParentFile();
            // getParentFile is null for a bare file name, so no directories are made and the temp
            // file lands beside it in the same relative location.
            if (parent != null) {
               parent.mkdirs();
            }

            // Write to a temporary file first, then move it over the snapshot.
            File tmp = new File(this.store.file.getParentFile(), this.store.file.getName() + ".tmp");
            FilesKt.writeText(tmp,
                  ((Json) FileBackedStore.lazy.getValue()).encodeToString((KSerializer)FeedSnapshot$Stored.Companion.serializer(),
                  new FeedSnapshot$Stored(CollectionsKt.take(this.$items, 30))), Charsets.UTF_8);
            // closed is checked again because it can change during the write. When it is true, the
            // rename is skipped and the temp file is removed. When renameTo returns false, the
            // temp file is also removed.
            if (this.store.closed || !tmp.renameTo(this.store.file)) {
               tmp.delete();
            }

            // A store that closed during the write also loses any existing snapshot file.
            if (this.store.closed) {
               this.store.file.delete();
            }
         } catch (CancellationException e) {
            // Cancellation is rethrown so the coroutine stops, while the next catch drops ordinary
            // I/O and encoding errors.
            throw e;
         } catch (Exception e) {
         }
      }

      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The scope value is ignored; the store and the same items list carry over to the new
      // instance.
      return new SnapshotWriter(this.store, this.$items, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      SnapshotWriter writer = (SnapshotWriter)this.create((CoroutineScope)p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      writer.invokeSuspend(unit);
      return unit;
   }
}
