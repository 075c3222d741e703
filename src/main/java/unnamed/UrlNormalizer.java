/*
 * Turns a typed URL into an origin string made of scheme, lower-case host and optional port, or
 * returns null when the input is not accepted. Rejected inputs include inner whitespace, a scheme
 * other than http or https, an unparsable URI, a missing or empty host, and any path, query,
 * fragment or user info. Plain http is accepted only for hosts listed in localHosts.
 */
package unnamed;

import java.net.URI;
import java.util.Locale;
import java.util.Set;
import kotlin.text.StringsKt;

public abstract class UrlNormalizer {
   public static final Set localHosts = kotlin.collections.SetsKt.setOf(new String[]{"localhost", "127.0.0.1", "10.0.2.2"});

   public static String normalizeUrl(String url) {
      url.getClass();
      String trimmed = StringsKt.trim(url).toString();
      url = StringsKt.trimEnd(trimmed, new char[]{'/'});
      int length = url.length();
      int whitespaceIndex = 0;

      while (true) {
         if (whitespaceIndex >= length) {
            whitespaceIndex = 0;
            break;
         }

         if (kotlin.text.CharsKt.isWhitespace(url.charAt(whitespaceIndex))) {
            break;
         }

         whitespaceIndex++;
      }

      if (whitespaceIndex != 0) {
         return null;
      } else {
         int hostPresent = 1;
         boolean isHttps = StringsKt.startsWith(url, "https://", true);
         boolean isHttp = StringsKt.startsWith(url, "http://", true);
         // The scheme in the result comes from these two flags and is written in lower case; it is
         // not copied from the input.
         if (!isHttps && !isHttp) {
            return null;
         } else {
            Object parsed;
            try {
               parsed = new URI(url);
            } catch (Throwable e) {
               // A URISyntaxException or any other throwable from parsing becomes a Result failure,
               // which is then turned into null.
               parsed = kotlin.ResultKt.createFailure(e);
            }

            if (parsed instanceof kotlin.Result.Failure) {
               parsed = null;
            }

            URI uri = (URI)parsed;
            if (uri == null) {
               return null;
            } else {
               String rawHost = uri.getHost();
               String host;
               if (rawHost != null) {
                  // Locale.ROOT keeps the lower-casing independent of the device locale, so the
                  // set lookup below compares predictable strings.
                  host = rawHost.toLowerCase(Locale.ROOT);
                  host.getClass();
               } else {
                  host = null;
               }

               // java.net.URI returns a null host when the authority cannot be parsed as a server,
               // for example a host that contains an underscore; such input returns null.
               if (host != null) {
                  if (host.length() == 0) {
                     hostPresent = 0;
                  }

                  if (hostPresent == 0) {
                     return null;
                  } else {
                     String path = uri.getPath();
                     boolean pathEmpty;
                     if (path == null) {
                        pathEmpty = true;
                     } else {
                        if (path.length() == 0) {
                           pathEmpty = true;
                        } else {
                           pathEmpty = false;
                        }
                     }

                     if (!pathEmpty) {
                        return null;
                     } else if (uri.getQuery() != null) {
                        return null;
                     } else if (uri.getFragment() != null) {
                        return null;
                     } else if (uri.getUserInfo() != null) {
                        return null;
                     } else if (isHttp && !localHosts.contains(host)) {
                        return null;
                     } else {
                        String scheme;
                        if (isHttps) {
                           scheme = "https://";
                        } else {
                           scheme = "http://";
                        }

                        String portSuffix;
                        if (uri.getPort() >= 0) {
                           portSuffix = ":" + uri.getPort();
                        } else {
                           portSuffix = "";
                        }

                        return scheme + host + portSuffix;
                     }
                  }
               } else {
                  return null;
               }
            }
         }
      }
   }
}
