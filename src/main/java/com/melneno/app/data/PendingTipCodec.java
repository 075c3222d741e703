package com.melneno.app.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.KSerializer;

import unnamed.EmptyLists;
import unnamed.EventMapper;
import unnamed.Coroutines2;
import unnamed.ListDeserializer;
import unnamed.Failure;
import unnamed.JsonCodec;
import unnamed.StringUtils;
import unnamed.ContinuationSwitch;

public final class PendingTipCodec {
   public static final PendingTipCodec instance = new PendingTipCodec();
   public static final EventMapper json = Coroutines2.lazyOf(new ContinuationSwitch((byte) 8));

   public static ArrayList<PendingTip> filterRecentTips(long now, List<PendingTip> tips) {
      ArrayList<PendingTip> recent = new ArrayList<>();
      Iterator<PendingTip> iterator = tips.iterator();

      // Keep only tips younger than one day.
      while(iterator.hasNext()) {
         PendingTip tip = iterator.next();
         // createdAt and now are in seconds, since 86400 is 24 * 60 * 60. For example, with now =
         // 100000 and createdAt = 13600, the age is exactly 86400 and the tip is dropped. A
         // createdAt later than now gives a negative age and is kept.
         if (now - tip.createdAt < 86400L) {
            recent.add(tip);
         }
      }

      return recent;
   }

   /**
    * Blank input returns the empty list without decoding. Any Throwable from decoding is caught,
    * so corrupt stored text never propagates.
    */
   public static List decodeTips(String stored) {
      boolean blank = StringUtils.isBlank(stored);
      EmptyLists empty = EmptyLists.INSTANCE;
      if (blank) {
         return empty;
      }

      Object decoded;
      try {
         JsonCodec codec = json;
         KSerializer serializer = PendingTip.Companion.serializer();
         decoded = (List)codec.decode(stored, new ListDeserializer(serializer));
      } catch (Throwable e) {
         decoded = new Failure(e);
      }

      // A failed decode falls back to the empty list.
      return (List)(!(decoded instanceof Failure) ? decoded : empty);
   }
}
