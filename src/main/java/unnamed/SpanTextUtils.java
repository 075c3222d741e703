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
    public static final HexPattern TRANSLATION_TAG_PATTERN =
        new HexPattern("<span translate=(?:\"no\"|'no')>\u27E6(0|[1-9][0-9]*)\u27E7</span>");
    public static final HexPattern LINE_BREAK_PATTERN =
        new HexPattern("<br\\s*/?>", 0);
    public static final HexPattern ENTITY_PATTERN =
        new HexPattern("&(amp|lt|gt|quot|apos|#39|#x27|#34|#x22);", 0);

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
            // ui0.J0 for the lookahead below.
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

                // The before spacer is skipped when nothing has been written yet, or when af.A
                // accepts the character gi6.V0 takes from result. A null from ui0.P0 becomes an
                // empty string.
                if (needBefore && result.length() > 0) {
                    char last = gi6.V0(result);
                    if (!af.A(last)) {
                        String before = (String) ui0.P0(n, spacersBefore);
                        result.append(before == null ? "" : before);
                    }
                }

                result.append(placeholder);

                if (needBefore && injectSpacers) {
                    boolean isPunctuation = false;
                    // Takes the first non-empty following piece, whether tag or string. The after
                    // spacer is added only if af.A rejects that piece's first character; if there
                    // is no such piece, nothing is added.
                    for (Object next : ui0.J0(idx, segments)) {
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
                        isPunctuation = !af.A(firstChar);
                        break;
                    }

                    if (isPunctuation) {
                        String after = (String) ui0.P0(n, spacersAfter);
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
        String joined = ui0.T0(tags, "", null, null, new ValueConverter((byte) 2), 30);
        return joined.equals(original);
    }

    /**
     * Parses [text] into segments and returns the text of each segment, skipping ignored ones.
     */
    public static ArrayList<String> extractTexts(String text) {
        Iterable<RichTextSegment> markdownSegments = RichTextParser.parseCached(text);
        ArrayList<RichTextSegment> markdownOnly = new ArrayList<>();

        // Ignored segments are removed first, so the result list can be sized from the remaining
        // count.
        for (RichTextSegment segment : markdownSegments) {
            if (!(segment instanceof IgnoredSegment)) {
                markdownOnly.add(segment);
            }
        }

        ArrayList<String> result = new ArrayList<>(
            CollectionsKt.collectionSizeOrDefault(markdownOnly, 10));

        for (RichTextSegment segment : markdownOnly) {
            // Raw segments contribute their raw text instead of getText().
            result.add(segment instanceof RawSegment ? ((RawSegment) segment).raw : segment.getText());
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
        if (gi6.R0('\u27E6', 0, 6, text) >= 0) {
            return null;
        }

        if (gi6.R0('\u27E7', 0, 6, text) >= 0) {
            return null;
        }

        // Line breaks are converted before the '<' check so they do not cause rejection: "a<br/>b"
        // becomes "a\nb" and passes, while "a<b>b" returns null.
        String relaxed = LINE_BREAK_PATTERN.replace(text, "\n");

        if (gi6.R0('<', 0, 6, relaxed) >= 0) {
            return null;
        }

        // Entities are decoded last, so an encoded angle bracket such as &lt; never triggers the
        // rejection above.
        ValueConverter decoder = new ValueConverter((byte) 1);
        String decoded = ENTITY_PATTERN.replaceEach(relaxed, decoder);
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
        // af.A accepts it; otherwise an empty string is stored.
        Character charBefore = gi6.N0(index.element - 1, text);
        if (charBefore != null && !af.A(charBefore)) {
            charBefore = null;
        }
        spacersBefore.add(charBefore == null ? "" : String.valueOf(charBefore.charValue()));

        Character charAfter = gi6.N0(index.element + tag.length(), text);
        if (charAfter != null && !af.A(charAfter)) {
            charAfter = null;
        }
        spacersAfter.add(charAfter == null ? "" : String.valueOf(charAfter.charValue()));
    }
}
