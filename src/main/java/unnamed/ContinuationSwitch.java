/*
 * Holds many unrelated one-argument callbacks in one class, with kind picking which body invoke
 * runs on its single receiver. Most branches cast the receiver, null-check it through getClass and
 * return either Unit or a small derived value such as a lowercased string, a hex byte, a list
 * route key or the list of process-text handlers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.melneno.app.data.Draft;
import com.melneno.app.session.PendingSetup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.json.JsonBuilder;

public final class ContinuationSwitch implements Function1 {
   public final byte kind;

   /**
    * This constructor always yields kind 14, whose invoke throws for every receiver.
    */
   public ContinuationSwitch(Placeholder placeholder) {
      this.kind = 14;
   }

   public ContinuationSwitch(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object receiver) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         // Kinds 0 and 1 share a body: an active scope is cancelled with false, an inactive one is
         // left alone.
         case 0:
            Scope scope = (Scope)receiver;
            if(scope.isActive()) {
               scope.cancel(false);
            }

            return unit;
         case 1:
            Scope otherScope = (Scope)receiver;
            if(otherScope.isActive()) {
               otherScope.cancel(false);
            }

            return unit;
         case 2:
            ((Snapshot)receiver).getClass();
            // Returns true when the snapshot holds anything.
            return Boolean.valueOf(!((Snapshot)receiver).isEmpty());
         case 3:
            DrawScope drawScope = (DrawScope)receiver;
            return unit;
         // Kinds 4 to 7 differ only in the constant passed to PendingSetup.copy.
         case 4:
            return PendingSetup.copy((PendingSetup)receiver, 239);
         case 5:
            return PendingSetup.copy((PendingSetup)receiver, 223);
         case 6:
            return PendingSetup.copy((PendingSetup)receiver, 191);
         case 7:
            return PendingSetup.copy((PendingSetup)receiver, 127);
         case 8:
            // Kinds 8, 17 and 20 are identical: each makes the JSON builder ignore unknown keys.
            JsonBuilder flag = (JsonBuilder)receiver;
            flag.getClass();
            flag.setIgnoreUnknownKeys(true);
            return unit;
         case 9:
            ((String)receiver).getClass();
            // Locale.ROOT keeps lowercasing independent of the device language.
            String lower = ((String)receiver).toLowerCase(Locale.ROOT);
            lower.getClass();
            return lower;
         case 10:
            ((Box)receiver).getClass();
            return ((Box)receiver).value;
         case 11:
            ((String)receiver).getClass();
            System.out.println(receiver);
            return unit;
         case 12:
            ((Byte)receiver).getClass();
            Object[] args = new Object[]{(Byte)receiver};
            // Formats the byte as two lowercase hex digits: 10 becomes 0a, and a negative byte
            // such as -1 becomes ff because Formatter treats it as unsigned.
            return String.format("%02x", Arrays.copyOf(args, args.length));
         case 13:
            Signal signal = (Signal)receiver;
            return unit;
         case 14:
            // Throws whatever ObjectMessages.unexpectedType builds from the receiver.
            throw ObjectMessages.unexpectedType(receiver);
         case 15:
            Sizes sizes = (Sizes)receiver;
            // Relayout is requested only while the view is attached to a window.
            if(sizes.isAttachedToWindow()) {
               sizes.relayout();
            }

            return unit;
         case 16:
            ((Context)receiver).getClass();
            return CollectionsKt.emptyList();
         case 17:
            JsonBuilder secondFlag = (JsonBuilder)receiver;
            secondFlag.getClass();
            secondFlag.setIgnoreUnknownKeys(true);
            return unit;
         case 18:
            ((Draft)receiver).getClass();
            return Boolean.valueOf(true);
         case 19:
            ((Owner)receiver).getClass();
            return UUIDGenerator.getProviderDefaultLevel();
         case 20:
            JsonBuilder thirdFlag = (JsonBuilder)receiver;
            thirdFlag.getClass();
            thirdFlag.setIgnoreUnknownKeys(true);
            return unit;
         case 21:
            Context context = (Context)receiver;
            // Finds activities that accept a plain-text PROCESS_TEXT intent; the list is presized
            // to the query result count because at most that many are kept.
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities((new Intent()).setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
            ArrayList<ResolveInfo> handlers = new ArrayList<>(activities.size());
            int size = activities.size();

            for(int i = 0; i < size; i++) {
               ResolveInfo info = activities.get(i);
               // Foreign activities must be exported and allowed for this app
               if(!context.getPackageName().equals(info.activityInfo.packageName)) {
                  ActivityInfo activityInfo = info.activityInfo;
                  if(!activityInfo.exported) {
                     continue;
                  }

                  String permission = activityInfo.permission;
                  // A permission counts as held only when checkSelfPermission returns 0, the
                  // granted value; a null permission needs no check.
                  if(permission != null && context.checkSelfPermission(permission) != 0) {
                     continue;
                  }
               }

               // Activities from this app's own package reach here without the export and
               // permission checks.
               handlers.add(info);
            }

            return handlers;
         case 22:
            ((Coordinate)receiver).getClass();
            String cursor = ((Coordinate)receiver).id;
            // Kinds 22 and 25 build the same key, so an id of 42 yields list-42.
            return "list-" + cursor;
         case 23:
            ((String)receiver).getClass();
            return unit;
         case 24:
            return ((NoteUi)receiver).note.id;
         case 25:
            ((Coordinate)receiver).getClass();
            String listId = ((Coordinate)receiver).id;
            return "list-" + listId;
         case 26:
            ((String)receiver).getClass();
            return unit;
         case 27:
            ((String)receiver).getClass();
            return unit;
         case 28:
            ((String)receiver).getClass();
            return unit;
         // Kinds 23, 26, 27, 28 and every unlisted kind only null-check a string and return Unit.
         default:
            ((String)receiver).getClass();
            return unit;
      }
   }
}
