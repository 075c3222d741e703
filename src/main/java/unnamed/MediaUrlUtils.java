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
import kotlin.collections.ArraysKt;
import okhttp3.HttpUrl;

public abstract class MediaUrlUtils {
  public static final Set mediaExtensions = ArraysKt.toSet(new String[]{"jpg", "jpeg", "png", "gif", "webp", "avif", "svg", "mp4", "webm", "mov", "m4v", "mp3", "ogg", "wav"});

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
      UrlSegment link;
      if (segment instanceof UrlSegment) {
        link = (UrlSegment) segment;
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
      HttpUrl httpUrl = null;
      try {
        HttpUrl.Builder builder;
        builder = HttpUrl.get(url).newBuilder();
        httpUrl = builder.build();
      } catch (IllegalArgumentException e) {
        // not a parseable URL
      }
      if (httpUrl != null) {
        String ext = httpUrl.encodedPath().toLowerCase(Locale.ROOT);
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

  /**
   * The lowercase host-like prefix of a label (normalizeUrl), as the link-preview card compares its
   * title with its host label.
   */
  public static final String normalizeLabel(String text) {
    return normalizeUrl(text);
  }
}
