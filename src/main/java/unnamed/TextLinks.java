/*
 * Splits post text into plain text, URL links, nostr mentions and note links, and hashtags, using
 * linkPattern. parseLinks walks every regex match, turns it into a segment, fills the gaps with
 * PlainText, then merges neighboring plain runs. shortenUrl builds the short display label for
 * each URL.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class TextLinks {

    public static final Regex httpPrefix;

    public static final Regex linkPattern;

    static {
        // Group 1 is an http or https URL up to whitespace, angle brackets or quotes; group 2 is a
        // nostr reference with a case-insensitive prefix; group 3 is a hashtag body that contains
        // at least one letter and is not preceded by a letter, digit or underscore.
        Regex regex = new Regex("(https?://[^\\s<>\"']+)|((?i:nostr:(?:npub1|nprofile1|note1|nevent1))[0-9a-zA-Z]+)|(?<![\\p{L}\\p{N}_])#((?=[\\p{N}_]*\\p{L})[\\p{L}\\p{N}_]+)");
        linkPattern = regex;
        httpPrefix = new Regex("^https?://", 0);
    }

    public static String shortenUrl(String raw) {
        String withoutScheme = httpPrefix.pattern.matcher(raw).replaceFirst("");
        String shortened = StringUtils.removePrefix(withoutScheme, "www.");
        // Drops the last char when the slash position StringUtils reports is the final index.
        if (StringUtils.indexOfChar(shortened, '/', 0, 6) == shortened.length() - 1) {
            shortened = StringUtils.dropLast(1, shortened);
        }
        if (shortened.length() <= 32) {
            return shortened;
        }
        int length = shortened.length();
        int hostEnd = 0;
        // Finds where the host ends: the first slash, question mark or hash, or -1 if there is
        // none.
        while (true) {
            if (hostEnd >= length) {
                hostEnd = -1;
                break;
            }
            char current = shortened.charAt(hostEnd);
            if (current == '/' || current == '?' || current == '#') {
                break;
            }
            hostEnd++;
        }
        if (hostEnd < 0) {
            hostEnd = shortened.length();
        }
        // Hosts that contain @ and URLs with no path are returned whole, even when they are long.
        if (StringUtils.containsChar(shortened.substring(0, hostEnd), '@') || hostEnd == shortened.length()) {
            return shortened;
        }
        // A host of 30 chars or more leaves no room for path, so only the host and its separator
        // are kept before the ellipsis.
        int remaining = 31 - hostEnd;
        return (remaining <= 1 ? shortened.substring(0, hostEnd + 1) : StringUtils.take(hostEnd + remaining, shortened)).concat("…");
    }

    /**
     * Returns EmptyList for empty text. Otherwise it returns a list in text order in which every
     * character lies in exactly one segment, except where a nostr value does not decode to a
     * profile or a note.
     */
    public static List parseLinks(String text) {
        if (text.length() == 0) {
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList<>();
        MappedSortedIterable matches = Regex.findAll(linkPattern, text);
        ScatterIterator iterator = new ScatterIterator(matches);
        int index = 0;
        int last = 0;
        while (iterator.hasNext()) {
            RegexMatch regexMatch = (RegexMatch) iterator.next();
            IndexRange range = regexMatch.range();
            MatchGroups groups = regexMatch.groups;
            int end = range.last + 1;
            TextSegment segment;
            if (groups.group(1) != null) {
                String value = regexMatch.getValue();
                int length;
                // Trailing sentence punctuation is cut from the URL, so a link at the end of a
                // sentence does not include the period.
                for (length = value.length(); length > 0 && StringUtils.containsChar(".,;:!?", value.charAt(length - 1)); length--) {
                }
                if (length > 0 && value.charAt(length - 1) == ')' && !StringUtils.containsChar(value.substring(0, length), '(')) {
                    length--;
                }
                String url = value.substring(0, length);
                // end follows the trimmed URL, so the cut characters fall into the next plain run.
                end = regexMatch.range().first + url.length();
                segment = new UrlLink(shortenUrl(url), url);
            } else if (groups.group(2) != null) {
                NostrEntity entity = NostrDecoder.parse(regexMatch.getValue());
                if (entity instanceof NostrProfile) {
                    segment = new Mention(regexMatch.getValue(), ((NostrProfile) entity).value);
                } else if (entity instanceof NostrNote) {
                    segment = new NoteLink(regexMatch.getValue(), ((NostrNote) entity).value);
                } else {
                    // An unrecognized nostr entity produces no segment; its text becomes part of
                    // the surrounding plain text.
                    segment = null;
                }
            } else {
                String tag = (String) ((GroupValueList) regexMatch.getGroupValues()).get(3);
                // Hashtags keep their original text for display and a lowercased tag, using
                // Locale.ROOT so the result does not depend on the device language.
                segment = new Hashtag(regexMatch.getValue(), tag.toLowerCase(Locale.ROOT));
            }
            if (segment != null) {
                // Text between the previous segment and this match becomes its own plain segment
                // first.
                if (regexMatch.range().first > last) {
                    arrayList.add(new PlainText(text.substring(last, regexMatch.range().first)));
                }
                arrayList.add(segment);
                last = end;
            }
        }
        if (last < text.length()) {
            arrayList.add(new PlainText(text.substring(last)));
        }
        // Second pass: consecutive PlainText entries are joined into one.
        ArrayList arrayList2 = new ArrayList<>();
        int size = arrayList.size();
        while (index < size) {
            Object next = arrayList.get(index);
            index++;
            TextSegment textSegment = (TextSegment) next;
            TextSegment previous = (TextSegment) CollectionUtils.lastOrNull(arrayList2);
            if (textSegment instanceof PlainText && previous instanceof PlainText) {
                arrayList2.set(arrayList2.size() - 1, new PlainText(((PlainText) previous).text.concat(((PlainText) textSegment).text)));
                continue;
            }
            arrayList2.add(textSegment);
        }
        return arrayList2;
    }
}
