/*
 * Runs as a two-argument suspend lambda that encodes one Draft to JSON and stores the text as a
 * string in a MutablePrefs. invoke builds a fresh copy through create, which stores the first
 * argument in prefs, and then runs invokeSuspend once, synchronously, with Unit.
 */
package com.melneno.app.data;

import kotlinx.serialization.KSerializer;

import unnamed.Continuation;
import unnamed.FirstLoginHint;
import unnamed.Function2;
import unnamed.MutablePrefs;
import unnamed.RuntimeChecks;
import unnamed.SuspendLambda;
import unnamed.Unit;

public final class DraftPublisher extends SuspendLambda implements Function2 {
   /**
    * Assigned only by create from the first invoke argument, and invokeSuspend casts it to
    * MutablePrefs, so it must be set before the body runs.
    */
   public Object prefs;
   public final DraftStore client;
   public final String draftKey;
   public final String draftId;
   public final Draft draft;

   public DraftPublisher(DraftStore client, String draftKey, String draftId, Draft draft, Continuation continuation) {
      // The 2 is the lambda's arity and matches the two arguments invoke takes.
      super(2, continuation);
      this.client = client;
      this.draftKey = draftKey;
      this.draftId = draftId;
      this.draft = draft;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MutablePrefs prefs = (MutablePrefs)this.prefs;
      // A failed resume result is rethrown here, before anything is written.
      RuntimeChecks.throwOnFailure(result);
      // The prefs key is derived from the draftKey and draftId pair.
      FirstLoginHint key = DraftStore.keyFor(this.draftKey, this.draftId);
      DraftStore.instance();
      String encoded = DraftStore.json.encode((KSerializer)Draft.Companion.serializer(), this.draft);
      prefs.putString(key, encoded);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      DraftPublisher publisher = new DraftPublisher(this.client, this.draftKey, this.draftId, this.draft, completion);
      publisher.prefs = value;
      return publisher;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The prefs object and continuation from the caller go into a new instance, so this
      // instance's own prefs field is left untouched.
      DraftPublisher publisher = (DraftPublisher)this.create((MutablePrefs)p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      publisher.invokeSuspend(unit);
      return unit;
   }
}
