/*
 * Decodes and filters pending tips. decodeTips parses a JSON array of PendingTip with one shared,
 * lenient Json instance. It returns an empty list for blank or unparsable input. filterRecentTips
 * keeps the tips created less than one day before a given time.
 */
package com.melneno.app.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class PendingTipCodec {
   public static final PendingTipCodec instance = new PendingTipCodec();
   /**
    * Ignoring unknown keys lets stored JSON that has extra fields still decode.
    */
   public static final Json json = JsonKt.Json(Json.Default, builder -> { builder.setIgnoreUnknownKeys(true); return Unit.INSTANCE; });

   public static ArrayList<PendingTip> filterRecentTips(long now, List<PendingTip> tips) {
      // Results go into a new list in input order, and the input list is not changed.
      ArrayList<PendingTip> recent = new ArrayList<>();
      Iterator<PendingTip> iterator = tips.iterator();

      // Keep only tips younger than one day.
      while(iterator.hasNext()) {
         PendingTip tip = iterator.next();
         // Both values must be in the same unit, seconds, for the 86400 window. With now=100000,
         // createdAt=20000 gives 80000 and is kept, and createdAt=13600 gives exactly 86400 and is
         // dropped.
         if (now - tip.createdAt < 86400L) {
            recent.add(tip);
         }
      }

      return recent;
   }

   public static List decodeTips(String stored) {
      boolean blank = StringsKt.isBlank(stored);
      EmptyList empty = EmptyList.INSTANCE;
      if (blank) {
         return empty;
      }

      Object decoded;
      try {
         Json codec = json;
         KSerializer serializer = PendingTip.Companion.serializer();
         decoded = (List)codec.decodeFromString(BuiltinSerializersKt.ListSerializer(serializer), stored);
      } catch (Throwable e) {
         // Any throwable, such as malformed JSON, becomes a Failure marker instead of propagating
         // to the caller.
         decoded = new Result.Failure(e);
      }

      // A failed decode falls back to the empty list.
      return (List)(!(decoded instanceof Result.Failure) ? decoded : empty);
   }
}
