/*
 * Turns media selections into navigation routes on the held NavController: kind 0 joins a URL list
 * into one query route with an index, any other kind builds a path route from a media id and
 * index.
 */
package unnamed;

import android.net.Uri;
import androidx.navigation.NavController;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

public final class MediaUrlBuilder implements Function2 {
   public final byte kind;
   public final NavController sink;

   public MediaUrlBuilder(NavController sink, byte kind) {
      this.kind = kind;
      this.sink = sink;
   }

   @Override
   public final Object invoke(Object urls, Object index) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      NavController sink = this.sink;
      switch (kind) {
         case 0:
            List urlList = (List)urls;
            int position = (Integer)index;
            urlList.getClass();
            // URLs are joined by newlines with no limit, then encoded, so [a, b] at index 1
            // navigates to media-urls?u=a%0Ab&i=1.
            sink.navigate("media-urls?u=" + Uri.encode(CollectionsKt.joinToString(urlList, "\n", "", "", -1, "...", null)) + "&i=" + position);
            return unit;
         default:
            String mediaId = (String)urls;
            int mediaIndex = (Integer)index;
            mediaId.getClass();
            sink.navigate("media/" + mediaId + "/" + mediaIndex);
            return unit;
      }
   }
}
