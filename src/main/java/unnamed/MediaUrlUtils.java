/*
 * Picks the first link out of parsed rich text and returns it only when it is not a media file,
 * judged by its extension against a fixed set. A second helper reduces text to a lowercase
 * host-like prefix.
 */
package unnamed;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import kotlin.text.StringsKt;

public abstract class MediaUrlUtils {
  public static final Set mediaExtensions = ListOf.toSet(new String[]{"jpg", "jpeg", "png", "gif", "webp", "avif", "svg", "mp4", "webm", "mov", "m4v", "mp3", "ogg", "wav"});

  /**
   * Returns the first LinkSegment url from RichTextParser.parseCached, or null when there is none,
   * when eh2 throws IllegalArgumentException for it, when no fh2 results, or when its extension is
   * in mediaExtensions.
   */
  public static String extractMediaUrl(String text) {
    text.getClass();
    Iterator iterator = RichTextParser.parseCached(text).iterator();
    String url;
    do {
      if (!iterator.hasNext()) {
        url = null;
        break;
      }
      RichTextSegment segment = (RichTextSegment) iterator.next();
      LinkSegment link;
      if (segment instanceof LinkSegment) {
        link = (LinkSegment) segment;
      } else {
        link = null;
      }
      if (link != null) {
        url = link.url;
      } else {
        url = null;
      }
    } while (url == null);
    // The loop above ends either on the first non-null url or with url null after the last
    // segment.
    if (url != null) {
      fh2 httpUrl = null;
      try {
        eh2 builder = new eh2();
        builder.d(null, url);
        httpUrl = builder.b();
      } catch (IllegalArgumentException e) {
        // not a parseable URL
      }
      if (httpUrl != null) {
        String ext = httpUrl.b().toLowerCase(Locale.ROOT);
        ext.getClass();
        // Takes what follows the last '/', or the whole string if none, then what follows the last
        // '.', or empty; so /a/pic.jpg gives jpg, which is in the set, and /a/page gives an empty
        // extension, so the url is returned.
        String extension = StringsKt.substringAfterLast(StringsKt.substringAfterLast(ext, '/', ext), '.', "");
        if (!mediaExtensions.contains(extension)) {
          return url;
        }
      }
    }
    return null;
  }

  public static final String normalizeUrl(String text) {
    String normalized = StringsKt.trim((CharSequence) text).toString().toLowerCase(Locale.ROOT);
    normalized.getClass();
    return StringsKt.substringBefore(StringsKt.removePrefix(StringsKt.removePrefix(StringsKt.removePrefix(normalized, "https://"), "http://"), "www."), '/', StringsKt.removePrefix(StringsKt.removePrefix(StringsKt.removePrefix(normalized, "https://"), "http://"), "www."));
  }
}
