/*
 * Runs as a coroutine body that loads the saved feed items from the store's file. It reads the
 * file as UTF-8 and decodes a FeedSnapshot$Stored with the Json held in FileBackedStore.lazy. It
 * returns the items only when the version is 1. A missing file, a read or decode error, or another
 * version all yield an empty list. It reads the same format that SnapshotWriter produces.
 */
package com.melneno.app.data;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import unnamed.FileBackedStore;

public final class SnapshotReader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FileBackedStore store;

   public SnapshotReader(FileBackedStore store, Continuation continuation) {
      super(2, continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      FileBackedStore store = this.store;
      // A failed resume result is rethrown before the file is touched.
      ResultKt.throwOnFailure(result);
      try {
         if (store.file.exists()) {
            // The Json comes from the same lazy holder SnapshotWriter uses, so both sides share
            // one configuration.
            Json json = (Json) FileBackedStore.lazy.getValue();
            KSerializer serializer = (KSerializer)FeedSnapshot$Stored.Companion.serializer();
            FeedSnapshot$Stored stored = (FeedSnapshot$Stored)json.decodeFromString(serializer, FilesKt.readText(store.file, Charsets.UTF_8));
            // Snapshots written in another format version are ignored.
            if (stored.version == 1) {
               return stored.items;
            }
         }
      } catch (CancellationException e) {
         // Cancellation is caught first and rethrown, because it is an Exception and the next
         // catch would otherwise swallow it.
         throw e;
      } catch (Exception e) {
      }

      return EmptyList.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The scope value is not used; only the store carries over to the new instance.
      return new SnapshotReader(this.store, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((SnapshotReader)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }
}
