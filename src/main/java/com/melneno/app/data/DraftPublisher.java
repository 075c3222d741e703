package com.melneno.app.data;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.KSerializer;

/**
 * Stores the draft as JSON in preferences. The key comes from draftKey and draftId.
 */
public final class DraftPublisher extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object prefs;
   public final DraftStore client;
   public final String draftKey;
   public final String draftId;
   public final Draft draft;

   public DraftPublisher(DraftStore client, String draftKey, String draftId, Draft draft, Continuation continuation) {
      super(2, continuation);
      this.client = client;
      this.draftKey = draftKey;
      this.draftId = draftId;
      this.draft = draft;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // prefs is the preferences receiver that create assigns. invoke always goes through create,
      // so prefs is set before this runs.
      MutablePreferences prefs = (MutablePreferences)this.prefs;
      ResultKt.throwOnFailure(result);
      Preferences.Key key = DraftStore.keyFor(this.draftKey, this.draftId);
      DraftStore.instance();
      String encoded = DraftStore.json.encodeToString((KSerializer)Draft.Companion.serializer(), this.draft);
      // A second write for the same draftKey and draftId overwrites the earlier draft.
      prefs.set(key, encoded);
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
      DraftPublisher publisher = (DraftPublisher)this.create((MutablePreferences)p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      publisher.invokeSuspend(unit);
      return unit;
   }
}
