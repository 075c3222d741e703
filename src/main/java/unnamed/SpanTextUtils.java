/*
 * Prepares text for translation and rebuilds it afterwards. appendPlaceholder records each tag and
 * its bordering spacers in three parallel lists indexed by the placeholder number. buildText reads
 * those lists back for segments that hold either plain strings or tag indexes.
 * prepareForTranslation, extractTexts and isSameText stand alone and share no state with the
 * others.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import java.util.Locale;

/**
 * Placeholder-based text extraction and reassembly for translation.
 *
 * Tags are wrapped in `<span translate="no">` placeholders before translation
 * and put back into the translated text afterwards.
 */
public final class SpanTextUtils {
    public static final SpanTextUtils INSTANCE = new SpanTextUtils();

    /**
     * Matches a placeholder span with either quote style and captures its number, which never has
     * leading zeros.
     */
    public static final Regex TRANSLATION_TAG_PATTERN =
        new Regex("<span translate=(?:\"no\"|'no')>\u27E6(0|[1-9][0-9]*)\u27E7</span>");
    public static final Regex LINE_BREAK_PATTERN =
        new Regex("<br\\s*/?>");
    public static final Regex ENTITY_PATTERN =
        new Regex("&(amp|lt|gt|quot|apos|#39|#x27|#34|#x22);");

    /**
     * Reconstructs text from translation segments. When [injectSpacers] is true, the stored
     * spacers are re-inserted around tags that are not a single bracket character.
     */
    public static String buildText(
        ArrayList<Object> segments,
        ArrayList<String> tags,
        ArrayList<String> spacersBefore,
        ArrayList<String> spacersAfter,
        boolean injectSpacers
    ) {
        StringBuilder result = new StringBuilder();
        int idx = 0;

        // Each segment is either a String, copied as-is, or an Integer index into tags and both
        // spacer lists; any other type fails the cast.
        for (Object seg : segments) {
            // idx is incremented first, so it already counts the current segment when passed to
            // CollectionsKt.drop for the lookahead below.
            idx++;
            if (seg instanceof String) {
                result.append((String) seg);
            } else {
                int n = (Integer) seg;
                String placeholder = tags.get(n);
                // Spacers are handled for every tag except a lone opening or closing placeholder
                // bracket.
                boolean needBefore = injectSpacers && (placeholder.length() != 1 ||
                    (placeholder.charAt(0) != '\u27E6' && placeholder.charAt(0) != '\u27E7'));

                // The before spacer is skipped when nothing has been written yet, or when the last
                // character of result is whitespace. A missing spacer becomes an
                // empty string.
                if (needBefore && result.length() > 0) {
                    char last = StringsKt.last(result);
                    if (!CharsKt.isWhitespace(last)) {
                        String before = (String) CollectionsKt.getOrNull(spacersBefore, n);
                        result.append(before == null ? "" : before);
                    }
                }

                result.append(placeholder);

                if (needBefore && injectSpacers) {
                    boolean isPunctuation = false;
                    // Takes the first non-empty following piece, whether tag or string. The after
                    // spacer is added only if that piece's first character is not whitespace; if there
                    // is no such piece, nothing is added.
                    for (Object next : CollectionsKt.drop(segments, idx)) {
                        char firstChar;
                        if (next instanceof Integer) {
                            String tag = tags.get(((Number) next).intValue());
                            if (tag.length() == 0) continue;
                            firstChar = tag.charAt(0);
                        } else {
                            String str = (String) next;
                            if (str.length() == 0) continue;
                            firstChar = str.charAt(0);
                        }
                        isPunctuation = !CharsKt.isWhitespace(firstChar);
                        break;
                    }

                    if (isPunctuation) {
                        String after = (String) CollectionsKt.getOrNull(spacersAfter, n);
                        result.append(after == null ? "" : after);
                    }
                }
            }
        }

        return result.toString();
    }

    /**
     * Checks whether joining [tags] with the converter gives [original].
     */
    public static boolean isSameText(String original, List<String> tags) {
        String joined = CollectionsKt.joinToString(tags, "", "", "", -1, "...", null);
        return joined.equals(original);
    }

    /**
     * Parses [text] into segments and returns the text of each segment, skipping ignored ones.
     */
    public static ArrayList<String> extractTexts(String text) {
        Iterable<RichTextSegment> markdownSegments = RichTextParser.parseCached(text);
        ArrayList<RichTextSegment> markdownOnly = new ArrayList<>();

        // Plain-text segments are removed first, so the result list can be sized from the remaining
        // count.
        for (RichTextSegment segment : markdownSegments) {
            if (!(segment instanceof TextSegment)) {
                markdownOnly.add(segment);
            }
        }

        ArrayList<String> result = new ArrayList<>(
            CollectionsKt.collectionSizeOrDefault(markdownOnly, 10));

        for (RichTextSegment segment : markdownOnly) {
            result.add(segment.getText());
        }

        return result;
    }

    /**
     * Normalises [text] for translation: replaces line-break tags with newlines, converts
     * entities, and returns null if the text contains placeholder brackets or angle brackets.
     */
    public static String prepareForTranslation(String text) {
        // Rejected text contains a character that placeholders and TRANSLATION_TAG_PATTERN use to
        // mark tags.
        if (StringsKt.indexOf(text, '\u27E6', 0, false) >= 0) {
            return null;
        }

        if (StringsKt.indexOf(text, '\u27E7', 0, false) >= 0) {
            return null;
        }

        // Line breaks are converted before the '<' check so they do not cause rejection: "a<br/>b"
        // becomes "a\nb" and passes, while "a<b>b" returns null.
        String relaxed = LINE_BREAK_PATTERN.replace(text, "\n");

        if (StringsKt.indexOf(relaxed, '<', 0, false) >= 0) {
            return null;
        }

        // Entities are decoded last, so an encoded angle bracket such as &lt; never triggers the
        // rejection above.
        String decoded = ENTITY_PATTERN.replace(relaxed, (Function1<MatchResult, CharSequence>) SpanTextUtils::decodeEntity);
        return decoded;
    }

    /**
     * Appends a `<span translate="no">⟦N⟧</span>` placeholder to [textBuilder], saves the
     * tag to [tags], and saves the neighbouring spacer characters (or empty strings) to
     * [spacersBefore]/[spacersAfter].
     */
    public static final void appendPlaceholder(StringBuilder textBuilder, ArrayList<String> tags,
                                                ArrayList<String> spacersBefore, String text,
                                                Ref.IntRef index, ArrayList<String> spacersAfter,
                                                String tag) {
        textBuilder.append("<span translate=\"no\">");
        textBuilder.append('\u27E6');
        // The number is tags.size() before the add, so it equals the tag's position in tags and in
        // both spacer lists, starting at 0; all three lists must grow together on every call.
        textBuilder.append(tags.size());
        textBuilder.append('\u27E7');
        textBuilder.append("</span>");

        tags.add(tag);

        // Bordering characters are read at index.value - 1 and index.value + tag.length(); for a
        // tag of length 3 at index 4, that is positions 3 and 7. A character is stored only when
        // it is whitespace; otherwise an empty string is stored.
        Character charBefore = StringsKt.getOrNull(text, index.element - 1);
        if (charBefore != null && !CharsKt.isWhitespace(charBefore)) {
            charBefore = null;
        }
        spacersBefore.add(charBefore == null ? "" : String.valueOf(charBefore.charValue()));

        Character charAfter = StringsKt.getOrNull(text, index.element + tag.length());
        if (charAfter != null && !CharsKt.isWhitespace(charAfter)) {
            charAfter = null;
        }
        spacersAfter.add(charAfter == null ? "" : String.valueOf(charAfter.charValue()));
    }

    // "AMP" and "amp" both give "&", and any name not listed gives an apostrophe.
    private static CharSequence decodeEntity(MatchResult match) {
        switch (match.getGroupValues().get(1).toLowerCase(Locale.ROOT)) {
            case "amp": return "&";
            case "lt": return "<";
            case "gt": return ">";
            case "quot":
            case "#34":
            case "#x22": return "\"";
            default: return "'";
        }
    }

    /**
     * Builds the markup sent for translation: plain runs are escaped (line breaks become
     * `<br>`), while every other parsed segment (links, nostr references, hashtags, cashtags,
     * invoices) and every lone placeholder bracket becomes a placeholder through appendPlaceholder.
     */
    public static Shielded protect(String text) {
        StringBuilder builder = new StringBuilder();
        ArrayList<String> tags = new ArrayList<>();
        ArrayList<String> spacersBefore = new ArrayList<>();
        ArrayList<String> spacersAfter = new ArrayList<>();
        Ref.IntRef index = new Ref.IntRef();
        for (Object item : RichTextParser.parseCached(text)) {
            RichTextSegment segment = (RichTextSegment) item;
            if (segment instanceof TextSegment) {
                String plain = ((TextSegment) segment).text;
                for (int i = 0; i < plain.length(); i++, index.element++) {
                    char c = plain.charAt(i);
                    switch (c) {
                        case '\u27E6':
                        case '\u27E7': appendPlaceholder(builder, tags, spacersBefore, text, index, spacersAfter, String.valueOf(c)); break;
                        case '&': builder.append("&amp;"); break;
                        case '<': builder.append("&lt;"); break;
                        case '>': builder.append("&gt;"); break;
                        case '\n': builder.append("<br>"); break;
                        default: builder.append(c);
                    }
                }
            } else {
                appendPlaceholder(builder, tags, spacersBefore, text, index, spacersAfter, segment.getText());
                index.element += segment.getText().length();
            }
        }
        return new Shielded(builder.toString(), tags, spacersBefore, spacersAfter);
    }
}
