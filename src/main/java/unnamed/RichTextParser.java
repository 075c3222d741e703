/*
 * Turns note text into an ordered list of segments that together reproduce the whole text: plain
 * runs, links, nostr profile, event and address references, hashtags, cashtags and Lightning
 * invoices. parseCached puts a shared cache in front of the work. parseLightning splits out
 * invoices and hands every gap to parseTokens. Both splitters finish with mergeTextRuns, so no two
 * plain runs ever sit side by side. Each splitter keeps a lastEnd cursor, so characters between
 * accepted hits come out as TextSegments in their original order.
 */
package unnamed;

import com.melneno.nostr.model.AddressRef;
import com.melneno.nostr.model.LightningInvoice;

import java.net.IDN;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.ranges.IntRange;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;
import java.util.Iterator;

/**
 * Regex-driven tokenizer that parses note text into [RichTextSegment]s.
 *
 * Tokenization is split into two passes:
 *
 * 1. [parseLightning] — scans for BOLT-11 invoices first, producing gaps to tokenize normally.
 * 2. [parseTokens] — applies [TOKEN_PATTERN] across each gap to classify URLs, nostr: references,
 *    naddr references, hashtags, and cashtags.
 *
 * Results are cached in an access-ordered map keyed by raw text.
 * Text longer than 4000 chars bypasses the cache.
 */
public abstract class RichTextParser {
    /**
     * Group 1 is a URL that runs until whitespace, an angle bracket, a quote or an invisible
     * formatting or bidi control character. Group 2 is a nostr: reference of any length, or a bare
     * bech32 reference of at least 50 payload characters that is not joined to a preceding
     * URL-like character. Group 3 is a hashtag body that must contain a letter, so #2024 is not a
     * tag. Group 4 is a cashtag of 2–6 capital letters, so $BTC matches but $btc and $5 do not.
     */
    public static final Regex TOKEN_PATTERN = new Regex("(https?://[^\\s<>\"'\\u200B-\\u200F\\u202A-\\u202E\\u2060-\\u2069\\uFEFF]+)|((?:(?i:nostr:(?:npub1|nprofile1|note1|nevent1|naddr1))[0-9a-zA-Z]+|(?<![\\p{L}\\p{N}_/.:=@?&#%+~-])(?i:npub1|nprofile1|note1|nevent1|naddr1)[0-9a-zA-Z]{50,}(?![\\p{L}\\p{N}_-])))|(?<![\\p{L}\\p{N}_])#((?=[\\p{N}_]*\\p{L})[\\p{L}\\p{N}_]+)|(?<![\\p{L}\\p{N}_$])\\$([A-Z]{2,6})(?![\\p{L}\\p{N}_])");
    public static final Regex CASHTAG_PATTERN = new Regex("^\\$([A-Z]{2,6})$");
    public static final Regex HTTP_PREFIX_PATTERN = new Regex("^https?://", RegexOption.IGNORE_CASE);
    /**
     * Shared by all threads; every read and write goes through synchronized (CACHE).
     */
    public static final LruCache CACHE = new LruCache(256, 0.75f, true);

    /**
     * Primary entry point. Returns a cached or freshly computed token list for [text].
     * Texts longer than 4000 chars are parsed without the cache.
     */
    public static List parseCached(String text) {
        // Throws NullPointerException for null text before any other check.
        text.getClass();
        if (text.length() == 0) {
            return EmptyList.INSTANCE;
        }
        if (text.length() > 4000) {
            return parseLightning(text);
        }
        synchronized (CACHE) {
            List cached = (List) CACHE.get(text);
            if (cached != null) {
                // Cached lists are handed to every caller as the same instance, so callers must
                // not modify them.
                return cached;
            }
        }
        // The lock is released while parsing, so two callers with the same uncached text may both
        // parse it; the later put simply replaces the earlier entry.
        List result = parseLightning(text);
        synchronized (CACHE) {
            CACHE.put(text, result);
        }
        return result;
    }

    /**
     * Scans [text] for URLs, nostr: references, naddr references, hashtags, and cashtags.
     * Returns a flat list of [RichTextSegment]s representing the full text.
     */
    public static List parseTokens(final String text) {
        if (text.length() == 0) {
            return EmptyList.INSTANCE;
        }
        ArrayList segments = new ArrayList();
        Iterator matches = TOKEN_PATTERN.findAll(text, 0).iterator();
        // lastEnd marks the first character not yet emitted; findAll yields matches left to right,
        // so each gap is the text between lastEnd and the next accepted match.
        int lastEnd = 0;
        while (matches.hasNext()) {
            MatchResult match2 = (MatchResult) matches.next();
            RichTextSegment segment = null;
            // The range end is inclusive, hence the +1; the URL branch overrides this value after
            // trimming.
            int nextLastEnd = match2.getRange().getLast() + 1;
            MatchGroupCollection groups = match2.getGroups();
            if (groups.get(1) != null) {
                String urlValue = match2.getValue();
                int urlEnd = urlValue.length();
                while (true) {
                    if (urlEnd <= 0 || !StringsKt.contains(".,;:!?", urlValue.charAt(urlEnd - 1), false)) {
                        break;
                    }
                    urlEnd--;
                }
                if (urlEnd > 0 && urlValue.charAt(urlEnd - 1) == ')' && !StringsKt.contains(urlValue.substring(0, urlEnd), '(', false)) {
                    urlEnd--;
                }
                String urlValue2 = urlValue.substring(0, urlEnd);
                // Advancing lastEnd by only the trimmed length leaves the stripped characters to
                // be emitted later as plain text.
                nextLastEnd = match2.getRange().getFirst() + urlValue2.length();
                // The segment keeps both the shortened display form and the full trimmed URL.
                segment = new UrlSegment(shortenUrl(urlValue2), urlValue2);
            } else if (groups.get(2) != null) {
                // Taking the part after the last colon lets 'nostr:naddr1…' and a bare 'naddr1…'
                // be recognised the same way; the parsers still receive the whole matched value.
                String afterLastColon = StringsKt.substringAfterLast(match2.getValue(), ':', match2.getValue());
                if (StringsKt.startsWith(afterLastColon, "naddr1", true)) {
                    AddressRef ref = AddressRefParser.parse(match2.getValue());
                    // When the address cannot be parsed, the segment stays null and the match is
                    // left inside the surrounding plain text.
                    if (ref != null) {
                        segment = new AddressSegment(match2.getValue(), ref);
                    }
                } else if (groups.get(2) != null) {
                    Route route = Route.Companion.parse(match2.getValue());
                    // Only profile and event routes become segments; any other route, or none,
                    // leaves the match as plain text.
                    if (route instanceof ProfileRoute) {
                        segment = new ProfileSegment(match2.getValue(), ((ProfileRoute) route).value);
                    } else if (route instanceof EventRoute) {
                        segment = new EventSegment(match2.getValue(), ((EventRoute) route).value);
                    }
                }
            } else if (groups.get(4) != null) {
                // Group 4 holds the ticker without its '$'.
                String tag = (String) match2.getGroupValues().get(4);
                segment = new CashtagSegment(match2.getValue(), tag);
            } else {
                String tag2 = (String) match2.getGroupValues().get(3);
                // Lowercasing with Locale.ROOT makes #Nostr and #nostr share one tag while the
                // segment still shows the original spelling, and it avoids locale-specific case
                // rules such as the Turkish dotless i.
                segment = new HashtagSegment(match2.getValue(), tag2.toLowerCase(Locale.ROOT));
            }
            // A rejected match is skipped without moving lastEnd, so its text is absorbed into the
            // next gap; this can leave adjacent TextSegments, which mergeTextRuns joins.
            if (segment != null) {
                if (match2.getRange().getFirst() > lastEnd) {
                    segments.add(new TextSegment(text.substring(lastEnd, match2.getRange().getFirst())));
                }
                segments.add(segment);
                lastEnd = nextLastEnd;
            }
        }
        // Emits whatever follows the last accepted match, or the whole text when no match was
        // accepted.
        if (lastEnd < text.length()) {
            segments.add(new TextSegment(text.substring(lastEnd)));
        }
        return mergeTextRuns(segments);
    }

    /**
     * Identifies BOLT-11 invoices first, then delegates the non-invoice portions to [parseTokens].
     * If no invoices are found, this is equivalent to calling [parseTokens] directly.
     */
    public static List parseLightning(String text) {
        Regex hexPattern = LightningInvoices.pattern;
        text.getClass();
        // Invoices are searched for only when the text contains lnbc or lntb anywhere; otherwise
        // the whole text goes straight to parseTokens.
        List hits = (StringsKt.contains(text, "lnbc", true) || StringsKt.contains(text, "lntb", true))
                ? LightningInvoices.findAll(text)
                : EmptyList.INSTANCE;
        if (hits.isEmpty()) {
            return parseTokens(text);
        }
        ArrayList segments = new ArrayList();
        int lastEnd = 0;
        // Hits are expected left to right and without overlap; each pairs an inclusive character
        // range with its decoded invoice.
        for (Pair hit : (List<Pair>) hits) {
            IntRange range = (IntRange) hit.getFirst();
            LightningInvoice invoice = (LightningInvoice) hit.getSecond();
            int gapStart = range.getFirst();
            int gapEnd = range.getLast();
            if (gapStart > lastEnd) {
                // Text before each invoice is tokenized on its own, so a URL or tag can never span
                // an invoice.
                CollectionsKt.addAll(segments, parseTokens(text.substring(lastEnd, gapStart)));
            }
            // The range end is inclusive, so +1 gives the exclusive end that substring needs; e.g.
            // range 10..20 yields text.substring(10, 21).
            int invoiceEnd = gapEnd + 1;
            segments.add(new LightningSegment(text.substring(range.getFirst(), invoiceEnd), invoice));
            lastEnd = invoiceEnd;
        }
        if (lastEnd < text.length()) {
            CollectionsKt.addAll(segments, parseTokens(text.substring(lastEnd)));
        }
        // Merging is needed because the last segment of one parseTokens result and the first
        // segment of the next can both be plain text.
        return mergeTextRuns(segments);
    }

    /**
     * Collapses consecutive [TextSegment] entries into a single segment.
     */
    public static ArrayList mergeTextRuns(ArrayList input) {
        // Builds a new list and leaves the input untouched; e.g. [Text 'a', Text 'b', Url, Text
        // 'c'] becomes [Text 'ab', Url, Text 'c'].
        ArrayList result = new ArrayList();
        for (Object next : input) {
            RichTextSegment segment = (RichTextSegment) next;
            RichTextSegment last = (RichTextSegment) CollectionsKt.lastOrNull(result);
            if ((segment instanceof TextSegment) && (last instanceof TextSegment)) {
                List list = result;
                list.set(list.size() - 1, new TextSegment(((TextSegment) last).text + ((TextSegment) segment).text));
            } else {
                result.add(segment);
            }
        }
        return result;
    }

    /**
     * Prefixes hashtag values with '#' for display, leaving values starting with '$' unchanged.
     */
    public static String withHashPrefix(String value) {
        value.getClass();
        // Values that begin with '$' keep their own sign; e.g. 'nostr' becomes '#nostr' while
        // '$BTC' is returned as is.
        if (StringsKt.startsWith(value, "$", false)) return value;
        return "#".concat(value);
    }

    /**
     * Shortens a URL for inline display by removing the scheme, converting non-ASCII domains
     * to their ASCII form, stripping leading `www.` and a trailing slash, and truncating
     * results longer than 32 chars.
     */
    public static String shortenUrl(String input) {
        String removeFirst = HTTP_PREFIX_PATTERN.toPattern().matcher(input).replaceFirst("");
        removeFirst.getClass();
        int i = 0;
        int length = removeFirst.length();
        int length2 = 0;
        // Finds where the host part ends: the first '/', '?' or '#', or the end of the string when
        // none exists.
        while (true) {
            if (length2 >= length) {
                length2 = -1;
                break;
            }
            char charAt = removeFirst.charAt(length2);
            if (charAt == '/' || charAt == '?' || charAt == '#') {
                break;
            }
            length2++;
        }
        if (length2 < 0) {
            length2 = removeFirst.length();
        }
        String domain = removeFirst.substring(0, length2);
        // Scans the host for a non-ASCII character; at most one conversion happens, because the
        // loop stops after the first such character.
        while (true) {
            if (i >= domain.length()) {
                break;
            } else if (domain.charAt(i) >= 128) {
                // Skips past user info that ends in '@'; when there is none, the index is -1 and
                // the +1 brings it to 0.
                int indexOf = StringsKt.indexOf(domain, '@', 0, false) + 1;
                String domainPart = domain.substring(indexOf);
                int indexOf2 = StringsKt.indexOf(domainPart, ':', 0, false);
                Integer num = null;
                if (indexOf2 > 0) {
                    String portPart = domainPart.substring(indexOf2 + 1);
                    int i2 = 0;
                    while (true) {
                        if (i2 >= portPart.length()) {
                            break;
                        } else if (!Character.isDigit(portPart.charAt(i2))) {
                            break;
                        } else {
                            i2++;
                        }
                    }
                    // The colon only separates a port when everything after it is digits
                    if (i2 >= portPart.length()) {
                        num = Integer.valueOf(indexOf2);
                    }
                }
                int intValue = num != null ? num.intValue() : domainPart.length();
                Object asciiResult;
                try {
                    // Flag 1 is IDN.ALLOW_UNASSIGNED; any exception leaves the URL unconverted
                    // rather than failing the whole shortening.
                    asciiResult = IDN.toASCII(domainPart.substring(0, intValue), 1);
                } catch (Throwable th) {
                    asciiResult = ResultKt.createFailure(th);
                }
                String asciiDomain = (String) (asciiResult instanceof Result.Failure ? null : asciiResult);
                if (asciiDomain != null) {
                    // Reassembles the URL as user info + ASCII host + port + path and query, so
                    // only the host changes.
                    removeFirst = domain.substring(0, indexOf) + asciiDomain + domainPart.substring(intValue) + removeFirst.substring(length2);
                }
                break;
            } else {
                i++;
            }
        }
        String m = StringsKt.removePrefix(removeFirst, "www.");
        if (StringsKt.lastIndexOf(m, '/', StringsKt.getLastIndex(m), false) == m.length() - 1) {
            m = StringsKt.dropLast(m, 1);
        }
        // Long results keep the whole host, fill up to 31 characters with the path, then add an
        // ellipsis (U+2026) for 32 characters in total.
        if (m.length() > 32) {
            int length3 = m.length();
            int i3 = 0;
            while (true) {
                if (i3 >= length3) {
                    i3 = -1;
                    break;
                }
                char charAt2 = m.charAt(i3);
                if (charAt2 == '/' || charAt2 == '?' || charAt2 == '#') {
                    break;
                }
                i3++;
            }
            if (i3 < 0) {
                i3 = m.length();
            }
            String substring = m.substring(0, i3);
            int length4 = (32 - 1) - substring.length();
            // A host that contains '@', or a string with no path at all, is returned untruncated
            // even when it is longer than 32 characters.
            if (StringsKt.contains(substring, '@', false) || substring.length() == m.length()) {
                return m;
            }
            // Example: 'example.com/some/really/long/path/here' (38 characters) has an
            // 11-character host, giving a budget of 31-11=20, so it becomes
            // 'example.com/some/really/long/pa…'. When the budget is 1 or less, only the host and
            // the separator after it are kept.
            String take = length4 <= 1 ? m.substring(0, substring.length() + 1) : StringsKt.take(m, length4 + substring.length());
            StringBuilder sb = new StringBuilder();
            sb.append(take);
            sb.append((char) 8230);
            return sb.toString();
        }
        return m;
    }

    /**
     * The host part of a url that doesn't parse as one (the link-preview card's host label): the
     * text after the scheme, up to the first '/', '?' or '#', without "www.".
     */
    public static String hostOnly(String url) {
        String rest = url.trim();
        int scheme = rest.indexOf("://");
        if (scheme >= 0) {
            rest = rest.substring(scheme + 3);
        }
        int end = rest.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        rest = rest.substring(0, end);
        return rest.startsWith("www.") ? rest.substring(4) : rest;
    }
}
