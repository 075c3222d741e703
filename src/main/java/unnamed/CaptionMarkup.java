/*
 * Converts between styled caption text and a small HTML-like markup, and checks translated markup
 * against a ParseTemplate. parseMarkup scans the markup one character or tag at a time. It decodes
 * entities, turns br into newlines, builds bold, italic, strike and link spans from paired tags,
 * and replaces each translate="no" span with the matching template segment text. It returns null
 * as soon as anything deviates, including tag counts, link indices or plain-text segments.
 * appendOpeningTag, appendClosingTag and escapeText write the same markup, and styleTypeOf
 * supplies the type indices that both the writing and the parsing side count with.
 */
package unnamed;

import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Matcher;
import kotlin.text.MatchResult;
import kotlin.text.MatchGroup;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.RegexOption;
import kotlin.sequences.Sequence;
import kotlin.ranges.RangesKt;
import kotlin.NoWhenBranchMatchedException;

public abstract class CaptionMarkup {
    /**
     * Despite its name, this matches the inside of a closing tag such as "/ b", capturing the name
     * in group 1; parseMarkup tries it first on every tag body.
     */
    public static final Regex openTagPattern = new Regex("^/\\s*([A-Za-z]+)\\s*$");
    /**
     * Matches the inside of an opening or self-closing tag: group 1 is the name, group 2 the raw
     * attribute text, and group 3 a trailing "/" when present.
     */
    public static final Regex closeTagPattern = new Regex("^([A-Za-z]+)((?:\\s+[A-Za-z_:][-A-Za-z0-9_:.]*(?:\\s*=\\s*(?:\"[^\"]*\"|'[^']*'|[^\\s\"'=<>`]+))?)*)\\s*(/?)$");
    /**
     * Finds one attribute in the group-2 text; the value lands in group 2, 3 or 4 for double,
     * single or no quotes, and all three are absent for a bare name.
     */
    public static final Regex attributePattern = new Regex("([A-Za-z_:][-A-Za-z0-9_:.]*)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'=<>`]+)))?");
    /**
     * Group 1 is a named entity, group 2 up to seven decimal digits and group 3 up to six hex
     * digits, so neither number can overflow an int.
     */
    public static final Regex entityPattern = new Regex("&(?:(amp|lt|gt|quot|apos|nbsp)|#([0-9]{1,7})|#[xX]([0-9a-fA-F]{1,6}));");
    public static final Regex lineBreakPattern = new Regex("<br\\s*/?>", RegexOption.IGNORE_CASE);
    /**
     * Used to collapse whitespace runs to one space before a span body is compared with its
     * template segment.
     */
    public static final Regex whitespacePattern = new Regex("\\s+");

    // Parses markup back into styled text; returns null when it does not fit the template.
    public static StyledText parseMarkup(String markup, ParseTemplate template, boolean strict) {
        // Builds the plain text in stringBuilder while styleStack collects spans whose offsets
        // point into that text; every rejection returns null at once, with no attempt to recover.
        String substring;
        String replace;
        Object span;
        Object num;
        ArrayList segments = (ArrayList) template.segments;
        StringBuilder stringBuilder = new StringBuilder(markup.length());
        ArrayList styleStack = new ArrayList();
        ArrayList openStack = new ArrayList();
        // Counts opened b, i and s tags by type 0, 1 and 2; these are compared with
        // template.styleCounts only in strict mode.
        int[] markupTapeCounts = new int[3];
        ArrayList template2 = (ArrayList) template.links;
        // One counter per template link, indexed by data-i; these are always compared with
        // template.linkCounts.
        int[] linkTapeCounts = new int[template2.size()];
        int i2 = 0;
        int segmentIdx = 0;
        while (i2 < markup.length()) {
            char c = markup.charAt(i2);
            if (c == '<') {
                // A '<' with no later '>' is malformed, so the whole parse fails.
                int indexOfChar = StringsKt.indexOf(markup, '>', i2, false);
                if (indexOfChar < 0) {
                    return null;
                }
                String substring2 = markup.substring(i2 + 1, indexOfChar);
                MatchResult closingMatch = openTagPattern.matchAt(substring2);
                if (closingMatch != null) {
                    Integer numStyleTypeOf = styleTypeOf((String) closingMatch.getGroups().get(1));
                    if (numStyleTypeOf == null) {
                        return null;
                    }
                    int iIntValue = numStyleTypeOf;
                    // A closing tag must match the type of the most recently opened tag; an
                    // unknown name, no open tag or a type mismatch rejects the markup.
                    OpenTag openTag = (OpenTag) CollectionsKt.lastOrNull(openStack);
                    if (openTag == null) {
                        return null;
                    }
                    openStack.remove(openStack.size() - 1);
                    int i3 = openTag.start;
                    if (openTag.type != iIntValue) {
                        return null;
                    }
                    // An empty range, where start equals the current length as in "<b></b>",
                    // produces no span.
                    if (i3 < stringBuilder.length()) {
                        if (iIntValue == 0) {
                            span = new BoldStyle(i3, stringBuilder.length());
                        } else if (iIntValue == 1) {
                            span = new ItalicSpan(i3, stringBuilder.length());
                        } else if (iIntValue != 2) {
                            // Type 3 builds a link whose URL comes from the template link at the
                            // index recorded when the tag opened.
                            span = new LinkStyle(i3, stringBuilder.length(), ((LinkStyle) template2.get(openTag.index)).url);
                        } else {
                            span = new StrikeStyle(i3, stringBuilder.length());
                        }
                        styleStack.add(span);
                    }
                    i2 = indexOfChar + 1;
                } else {
                    MatchResult matchResultMatchAt = closeTagPattern.matchAt(substring2);
                    if (matchResultMatchAt == null) {
                        return null;
                    }
                    // Tag and attribute names are lowercased, so matching ignores case; a repeated
                    // attribute keeps its last value and a bare attribute maps to the empty
                    // string.
                    String lowerCase = ((String) matchResultMatchAt.getGroups().get(1)).toLowerCase(Locale.ROOT);
                    Sequence iterableFindAll = attributePattern.findAll((CharSequence) matchResultMatchAt.getGroups().get(2), 0);
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    MatchSequenceIterator it = new MatchSequenceIterator(iterableFindAll);
                    while (it.hasNext()) {
                        MatchResult matchResult = (MatchResult) it.next();
                        List<String> strings = matchResult.getGroups();
                        MatchResultRange ranges = matchResult.ranges;
                        String lowerCase2 = strings.get(1).toLowerCase(Locale.ROOT);
                        MatchGroup group = ranges.group(2);
                        if (group == null) {
                            group = ranges.group(3);
                            if (group == null) {
                                MatchGroup group2 = ranges.group(4);
                                replace = group2 != null ? group2.getValue() : null;
                                if (replace == null) {
                                    replace = "";
                                }
                            } else {
                                replace = group.getValue();
                            }
                        } else {
                            replace = group.getValue();
                        }
                        linkedHashMap.put(lowerCase2, replace);
                    }
                    // True when the opening tag ends with "/"; only br may be self-closing, and
                    // any other self-closing tag rejects the markup.
                    boolean zEqualsSafe = Intrinsics.areEqual(matchResultMatchAt.getGroups().get(3), "/");
                    Object obj = linkedHashMap.get("data-i");
                    if (lowerCase.equals("br")) {
                        stringBuilder.append('\n');
                        i2 = indexOfChar + 1;
                    } else {
                        if (zEqualsSafe) {
                            return null;
                        }
                        // A span must carry translate="no" in any case and stands for one template
                        // segment; its body runs to the next "</span>" and may contain br but no
                        // other tag.
                        if (lowerCase.equals("span")) {
                            Object obj2 = linkedHashMap.get("translate");
                            String lowerCase3 = obj2 != null ? ((String) obj2).toLowerCase(Locale.ROOT) : null;
                            if (!Intrinsics.areEqual(lowerCase3, "no")) {
                                return null;
                            }
                            int iIndexOfString = StringKt.indexOfString(markup, "</span>", indexOfChar + 1, true);
                            if (iIndexOfString < 0) {
                                return null;
                            }
                            substring = markup.substring(indexOfChar + 1, iIndexOfString);
                            replace = lineBreakPattern.replace(substring, "\n");
                            if (StringsKt.indexOf(replace, '<', 0, false) >= 0) {
                                return null;
                            }
                            int i4 = segmentIdx + 1;
                            // Segments are consumed in template order, and a span beyond the last
                            // segment rejects the markup.
                            CloseInfo closeInfo = (CloseInfo) CollectionsKt.getOrNull(segments, segmentIdx);
                            if (closeInfo == null) {
                                return null;
                            }
                            boolean z = closeInfo.hasSpan;
                            String str = closeInfo.text;
                            String strReplaceWith = entityPattern.replace(replace, new SpanMarker((byte) 2));
                            Regex hexPattern = whitespacePattern;
                            // Both sides are compared after collapsing whitespace runs and
                            // trimming, so a body of "  Hello\n  world " matches a segment "Hello
                            // world".
                            if (!Intrinsics.areEqual(StringsKt.trim((CharSequence) hexPattern.replace(strReplaceWith, " ")).toString(), StringsKt.trim((CharSequence) hexPattern.replace(str, " ")).toString())) {
                                return null;
                            }
                            // Searches the open tags from the newest for an enclosing link, which
                            // is type 3.
                            ListIterator listIterator = openStack.listIterator(openStack.size());
                            while (true) {
                                if (listIterator.hasPrevious()) {
                                    Object previous = listIterator.previous();
                                    if (((OpenTag) previous).type == 3) {
                                        num = previous;
                                        break;
                                    }
                                } else {
                                    num = null;
                                    break;
                                }
                            }
                            OpenTag openTag2 = (OpenTag) num;
                            Integer numValueOf = openTag2 != null ? Integer.valueOf(openTag2.index) : null;
                            int i5 = closeInfo.index;
                            // A segment with a negative index must not sit inside a link unless
                            // hasSpan is set; a non-negative index must sit inside the link whose
                            // data-i is exactly that index.
                            if (i5 < 0 ? !(z || numValueOf == null) : numValueOf == null || numValueOf.intValue() != i5) {
                                return null;
                            }
                            int size = stringBuilder.length();
                            // The template's own text is appended rather than the markup body, so
                            // whitespace changes in the body never reach the result; with hasSpan
                            // the inserted range is also recorded as a TextSpan.
                            stringBuilder.append(str);
                            if (z) {
                                styleStack.add(new TextSpan(size, stringBuilder.length()));
                            }
                            // 7 is the length of "</span>", so scanning resumes just after it.
                            i2 = iIndexOfString + 7;
                            segmentIdx = i4;
                        } else {
                            Integer numStyleTypeOf2 = styleTypeOf(lowerCase);
                            if (numStyleTypeOf2 == null) {
                                return null;
                            }
                            int iIntValue2 = numStyleTypeOf2;
                            int iIntValue3 = -1;
                            // A link needs a decimal data-i from 0 to links.size()-1 and may not
                            // open while another link is open.
                            if (iIntValue2 == 3) {
                                if (obj == null) {
                                    return null;
                                }
                                Integer numParseOrNull = StringsKt.toIntOrNull((String) obj, 10);
                                if (numParseOrNull == null) {
                                    return null;
                                }
                                iIntValue3 = numParseOrNull.intValue();
                                if (iIntValue3 < 0 || iIntValue3 >= template2.size()) {
                                    return null;
                                }
                                if (!openStack.isEmpty()) {
                                    Iterator it2 = openStack.iterator();
                                    while (it2.hasNext()) {
                                        if (((OpenTag) it2.next()).type == 3) {
                                            return null;
                                        }
                                    }
                                }
                                linkTapeCounts[iIntValue3] = linkTapeCounts[iIntValue3] + 1;
                            } else {
                                markupTapeCounts[iIntValue2] = markupTapeCounts[iIntValue2] + 1;
                            }
                            // Records the type, the output offset where the styled text starts,
                            // and the link index, which is -1 for every type except links.
                            openStack.add(new OpenTag(iIntValue2, stringBuilder.length(), iIntValue3));
                            i2 = indexOfChar + 1;
                        }
                    }
                }
            } else if (c == '&') {
                // lookingAt on a region starting at i2 accepts only an entity that begins exactly
                // at this '&'.
                Matcher matcher = entityPattern.pattern.matcher(markup).useAnchoringBounds(false).useTransparentBounds(true)
                        .region(i2, markup.length());
                MatchResult matchResultMatchAt2;
                if (matcher.lookingAt()) {
                    matchResultMatchAt2 = new MatchResult(matcher, markup);
                } else {
                    matchResultMatchAt2 = null;
                }
                if (matchResultMatchAt2 == null) {
                    // A '&' that starts no recognised entity is kept as a literal character.
                    stringBuilder.append('&');
                    i2++;
                } else {
                    String strDecodeEntity = decodeEntity(matchResultMatchAt2);
                    // A well-formed entity naming an unusable code point rejects the whole markup.
                    if (strDecodeEntity == null) {
                        return null;
                    }
                    stringBuilder.append(strDecodeEntity);
                    // range().last is the inclusive end, so scanning resumes just after the ';'.
                    i2 = matchResultMatchAt2.range().last + 1;
                }
            } else {
                stringBuilder.append(c);
                i2++;
            }
        }
        // The parse also fails while any entry remains in openStack, or when a template segment
        // was never matched by a span.
        if (!openStack.isEmpty()) {
            return null;
        }
        if (segmentIdx != segments.size()) {
            return null;
        }
        // Style counts matter only when strict is true; link counts must always match, so each
        // template link appears exactly as often as the template says.
        if ((strict && !Arrays.equals(markupTapeCounts, (int[]) template.styleCounts)) || !Arrays.equals(linkTapeCounts, (int[]) template.linkCounts)) {
            return null;
        }
        String string = stringBuilder.toString();
        // Two SpanMarker objects are appended after the parsed spans.
        List listPlus = CollectionsKt.plus(styleStack, CollectionsKt.listOf(new SpanMarker((byte) 0), new SpanMarker((byte) 1)));
        StyledText styledText = new StyledText(string, listPlus);
        // Final check: the text outside links and translate-no segments, split by
        // splitPlainSegments, must equal template.plainTexts.
        return !splitPlainSegments(styledText).equals(template.plainTexts) ? null : styledText;
    }

    /**
     * Writes the closing tag matching what appendOpeningTag opened; a TextSpan writes nothing, and
     * any other span type throws NoWhenBranchMatchedException.
     */
    public static final void appendClosingTag(StringBuilder stringBuilder, StyleSpan styleSpan) {
        String str;
        if (styleSpan instanceof BoldStyle) {
            str = "</b>";
        } else if (styleSpan instanceof ItalicSpan) {
            str = "</i>";
        } else if (styleSpan instanceof StrikeStyle) {
            str = "</s>";
        } else if (styleSpan instanceof LinkStyle) {
            str = "</a>";
        } else {
            if (!(styleSpan instanceof TextSpan)) {
                throw new NoWhenBranchMatchedException();
            }
            str = "";
        }
        stringBuilder.append(str);
    }

    /**
     * Records styleSpan in arrayList and writes its opening tag, counting b, i and s into iArr at
     * 0, 1 and 2, the indices styleTypeOf yields. A link is written with data-i equal to its
     * position in arrayList2 and counted in iArr2 there. It must be present in arrayList2, because
     * indexOf would give -1 and the count update would throw.
     */
    public static final void appendOpeningTag(ArrayList arrayList, StringBuilder sb, int[] iArr, ArrayList arrayList2, int[] iArr2, StyleSpan styleSpan) {
        int iIndexOf;
        arrayList.add(styleSpan);
        if (styleSpan instanceof BoldStyle) {
            sb.append("<b>");
            iArr[0] = iArr[0] + 1;
            return;
        }
        if (styleSpan instanceof ItalicSpan) {
            sb.append("<i>");
            iArr[1] = iArr[1] + 1;
            return;
        }
        if (styleSpan instanceof StrikeStyle) {
            sb.append("<s>");
            iArr[2] = iArr[2] + 1;
            return;
        }
        if (styleSpan instanceof LinkStyle) {
            iIndexOf = arrayList2.indexOf(styleSpan);
            sb.append("<a data-i=\"");
            sb.append(iIndexOf);
            sb.append("\">");
        } else {
            // A TextSpan is still recorded in arrayList but gets no tag and no count.
            if (styleSpan instanceof TextSpan) {
                return;
            }
            throw new NoWhenBranchMatchedException();
        }
        iArr2[iIndexOf] = iArr2[iIndexOf] + 1;
    }

    /**
     * Turns one entityPattern match into its text, or returns null when the number is not a usable
     * code point.
     */
    public static String decodeEntity(MatchResult matchResult) {
        Integer numParseOrNull;
        int iIntValue;
        MatchResultRange ranges = matchResult.ranges;
        MatchGroup group = ranges.group(1);
        if (group != null) {
            switch (group.getValue()) {
                case "amp":
                    return "&";
                case "lt":
                    return "<";
                case "gt":
                    return ">";
                case "quot":
                    return "\"";
                case "apos":
                    return "'";
                // nbsp is the only other name the pattern accepts, so it is the sole case reaching
                // default.
                default:
                    return " ";
            }
        }
        MatchGroup group2 = ranges.group(2);
        // The decimal group is tried first, then the hex group; a match where neither parses
        // yields null.
        if (group2 != null && (numParseOrNull = StringsKt.toIntOrNull(group2.getValue(), 10)) != null) {
            iIntValue = numParseOrNull;
        } else {
            Integer numParseOrNull2 = null;
            MatchGroup group3 = ranges.group(3);
            if (group3 != null) {
                numParseOrNull2 = StringsKt.toIntOrNull(group3.getValue(), 16);
            }
            if (numParseOrNull2 == null) {
                return null;
            }
            iIntValue = numParseOrNull2;
        }
        // Rejects 0, values above 0x10FFFF, the Unicode maximum, and the surrogate range 0xD800 to
        // 0xDFFF, so &#55296; is refused while &#x1F600; becomes a two-char surrogate pair through
        // Character.toChars.
        if (iIntValue == 0 || iIntValue > 1114111 || ('\ud800' <= iIntValue && iIntValue < 57344)) {
            return null;
        }
        char[] chars = Character.toChars(iIntValue);
        return new String(chars);
    }

    /**
     * Escapes &, < and > so that parseMarkup's tag and entity scanning reads them back as text;
     * quotes are left alone. A newline becomes <br> only when useBr is set, which parseMarkup
     * turns back into '\n'.
     */
    public static void escapeText(String str, StringBuilder sb, boolean useBr) {
        for (int i = 0; i < str.length(); i++) {
            char cCharAt = str.charAt(i);
            if (cCharAt != '\n') {
                if (cCharAt != '&') {
                    if (cCharAt != '<') {
                        if (cCharAt != '>') {
                            sb.append(cCharAt);
                        } else {
                            sb.append("&gt;");
                        }
                    } else {
                        sb.append("&lt;");
                    }
                } else {
                    sb.append("&amp;");
                }
            } else if (useBr) {
                sb.append("<br>");
            } else {
                sb.append('\n');
            }
        }
    }

    /**
     * Maps names case-insensitively to 0 for bold, 1 for italic, 2 for strike and 3 for link, the
     * indices shared by the count arrays and the OpenTag type; any other name gives null, and
     * parseMarkup then rejects the tag.
     */
    public static Integer styleTypeOf(String str) {
        String lowerCase = str.toLowerCase(Locale.ROOT);
        switch (lowerCase) {
            case "strong":
            case "b":
                return 0;
            case "i":
            case "em":
                return 1;
            case "del":
            case "s":
            case "strike":
                return 2;
            case "a":
                return 3;
            default:
                return null;
        }
    }

    /**
     * Marks every character covered by a LinkStyle or TextSpan, with bounds clamped to the text,
     * then passes each maximal unmarked run to extractTexts and joins the results. For text "Hi
     * there" with a link over 3..8, only "Hi " is extracted. Bold, italic and strike spans never
     * split a run.
     */
    public static ArrayList splitPlainSegments(StyledText styledText) {
        boolean[] zArr = new boolean[styledText.text.length()];
        Iterator it = styledText.spans.iterator();
        while (it.hasNext()) {
            StyleSpan styleSpan = (StyleSpan) it.next();
            if ((styleSpan instanceof LinkStyle) || (styleSpan instanceof TextSpan)) {
                int iClamp = RangesKt.coerceIn(styleSpan.getStart(), 0, styledText.text.length());
                int iClamp2 = RangesKt.coerceIn(styleSpan.getEnd(), 0, styledText.text.length());
                for (int i = iClamp; i < iClamp2; i++) {
                    zArr[i] = true;
                }
            }
        }
        ArrayList arrayList = new ArrayList();
        int i2 = 0;
        while (i2 < styledText.text.length()) {
            if (zArr[i2]) {
                i2++;
            } else {
                int i3 = i2;
                while (i3 < styledText.text.length() && !zArr[i3]) {
                    i3++;
                }
                ListAdd.addAll(arrayList, SpanTextUtils.INSTANCE.extractTexts(styledText.text.substring(i2, i3)));
                i2 = i3;
            }
        }
        return arrayList;
    }
}
