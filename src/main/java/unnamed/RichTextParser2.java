/*
 * Turns a parsed markdown tree into a flat list of display blocks: headings, paragraphs, quotes,
 * bullet and numbered lists, code, dividers, tables, images and text stripped from raw HTML.
 * parseNodes walks the block-level children and hands inline content to extractContent.
 * extractContent fills one collector through recursive collectText calls, then trims the text and
 * re-bases its style spans. Both walks stop recursing past depth 16, and beyond that the iterative
 * extractText supplies plain text with no styles. estimateReadingTime stands apart and only counts
 * words.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import kotlin.collections.SetsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * Holds only static state and helpers; no walk keeps state between calls, since each builds its
 * own lists and collector.
 */
public abstract class RichTextParser2 {
    /**
     * Built once in the static block from the builder configured there, after both of its handler
     * lists are filled.
     */
    public static final SessionState3 converter;
    /**
     * Matches only the start of a tag: group 1 is "/" for a closing tag or empty for an opening
     * one, and group 2 is the tag name, which callers lower-case; attributes and the closing '>'
     * are outside the match.
     */
    public static final Regex tagPattern = new Regex("^<(/?)([A-Za-z][A-Za-z0-9-]*)");
    /**
     * Tags whose content is dropped together with the tag, both in HTML blocks and in inline HTML.
     */
    public static final Set skipTags = SetsKt.setOf(new String[]{"script", "style", "iframe", "object"});
    /**
     * Opening tags that turn into a newline when an HTML block is flattened to text.
     */
    public static final Set lineBreakTags = SetsKt.setOf("br");
    /**
     * Closing tags that turn into a newline when an HTML block is flattened, so "</p>" ends a
     * line.
     */
    public static final Set blockTags = SetsKt.setOf(new String[]{"p", "div", "li", "h1", "h2", "h3", "h4", "h5", "h6"});
    /**
     * Link schemes that keep a clickable span; a link with any other scheme, or with none, still
     * adds its text but no link style.
     */
    public static final Set safeSchemes = SetsKt.setOf(new String[]{"https", "http", "nostr", "mailto"});

    static {
        // Builder that gathers the handlers before the final converter is made from it.
        SessionState3 moshiSourceWrapper = new SessionState3((byte) 5);
        // Kind 0 adds an inline handler and any other kind adds a block handler, so these two
        // entries yield exactly one of each.
        List listOfArgs = CollectionsKt.listOf(new ParserExtension[]{new BuiltinExtension((byte) 1), new BuiltinExtension((byte) 0)});
        Iterator it = listOfArgs.iterator();
        while (it.hasNext()) {
            ParserExtension extension = (ParserExtension) it.next();
            // Extensions of any other type are ignored.
            if (extension instanceof BuiltinExtension) {
                switch (((BuiltinExtension) extension).kind) {
                    case 0:
                        InlineHandler inlineHandler = new InlineHandler();
                        ((ArrayList) moshiSourceWrapper.inlineHandlers).add(inlineHandler);
                        break;
                    default:
                        BlockHandler blockHandler = new BlockHandler((byte) 6);
                        ((ArrayList) moshiSourceWrapper.blockHandlers).add(blockHandler);
                        break;
                }
            }
        }
        converter = new SessionState3(moshiSourceWrapper);
    }

    /** The parser notes are parsed with (CollectRequest kind 2): the converter built above. */
    public static final SessionState3 parser = converter;

    /** The display blocks of a parsed note, from the document's blocks at list level and depth 0. */
    public static final ArrayList toBlocks(MarkdownNode document, int listLevel, int depth) {
        return parseNodes(document, listLevel, depth);
    }

    /** A note's reading time in minutes (estimateReadingTime). */
    public static int detectLevel(String text) {
        return estimateReadingTime(text);
    }

    /**
     * Appends one list to blocks. Each ListItemNode child is parsed as its own block list, one
     * list level and one depth step deeper, and other child types are ignored. A top-level list
     * (level 0) and a list nested inside it (level 1) each become a ListBlock.
     */
    public static void addListNodes(MarkdownNode item, boolean ordered, int start, int listLevel, int depth, ArrayList blocks) {
        ArrayList nodes = new ArrayList();

        // Parse each list item into its own block list
        for (MarkdownNode child = item.firstChild; child != null; child = child.next) {
            if (child instanceof ListItemNode) {
                nodes.add(parseNodes(child, listLevel + 1, depth + 1));
            }
        }

        // From listLevel 2 on, the items' blocks are spliced into the enclosing blocks in order,
        // so a third nesting level appears as plain blocks inside the second-level item instead of
        // as another ListBlock.
        if (listLevel >= 2) {
            // Flatten deep nesting instead of adding depth
            for (Object o : nodes) {
                ArrayList itemBlocks = (ArrayList) o;
                CollectionsKt.addAll(blocks, itemBlocks);
            }
            return;
        }

        // start only matters for ordered lists; bullet lists always pass 1.
        blocks.add(new ListBlock(start, nodes, ordered));
    }

    /**
     * Converts the block-level children of node into blocks in source order. listLevel counts
     * enclosing lists and depth counts every nesting step. Child types not handled below add
     * nothing.
     */
    public static final ArrayList parseNodes(MarkdownNode node, int listLevel, int depth) {
        ArrayList blocks = new ArrayList();
        // Shared empty list, used as "no spans" and as the default table header row.
        List list = CollectionsKt.emptyList();
        // Past 16 levels the whole subtree becomes one unstyled paragraph; if that text is blank,
        // the method returns an empty list.
        if (depth > 16) {
            // Too deeply nested: fall back to plain text
            String trim = StringsKt.trim(extractText(node)).toString();
            if (trim.length() > 0) {
                blocks.add(new ParagraphBlock(new StyledText(trim, list)));
                return blocks;
            }
        } else {
            for (MarkdownNode child = node.firstChild; child != null; child = child.next) {
                // Reset for every child, so an ordered list without an index starts at 1.
                int start = 1;
                if (child instanceof HeadingNode) {
                    EventPair content = extractContent(child);
                    StyledText styledText = (StyledText) content.first;
                    List images = (List) content.second;
                    // Heading levels are clamped to 1..3, so an h5 is rendered as level 3; images
                    // found in the heading follow it as separate blocks.
                    blocks.add(new HeadingBlock(RangesKt.coerceIn(((HeadingNode) child).level, 1, 3), styledText));
                    CollectionsKt.addAll(blocks, images);
                } else if (child instanceof ParagraphNode) {
                    EventPair content = extractContent(child);
                    StyledText styledText = (StyledText) content.first;
                    List images = (List) content.second;
                    // A paragraph holding only an image has blank text, so only its image blocks
                    // are added.
                    if (!StringsKt.isBlank(styledText.text)) {
                        blocks.add(new ParagraphBlock(styledText));
                    }
                    CollectionsKt.addAll(blocks, images);
                } else if (child instanceof QuoteNode) {
                    // Quotes do not add a list level but do count toward the depth limit.
                    ArrayList quoted = parseNodes(child, listLevel, depth + 1);
                    blocks.add(new QuoteBlock(quoted));
                } else if (child instanceof BulletListNode) {
                    addListNodes(child, false, 1, listLevel, depth, blocks);
                } else if (child instanceof Item) {
                    // A null index keeps the default of 1; a list whose index is 3 passes start 3.
                    Integer num = ((Item) child).index;
                    if (num != null) {
                        start = num.intValue();
                    }
                    addListNodes(child, true, start, listLevel, depth, blocks);
                } else if (child instanceof FencedCodeNode) {
                    String code = ((FencedCodeNode) child).code;
                    // Only trailing newlines are removed, so leading indentation in the code
                    // survives.
                    String trimmedCode = StringsKt.trimEnd(code, '\n');
                    blocks.add(new CodeBlock(trimmedCode));
                } else if (child instanceof IndentedCodeNode) {
                    String code = ((IndentedCodeNode) child).code;
                    String trimmedCode = StringsKt.trimEnd(code, '\n');
                    blocks.add(new CodeBlock(trimmedCode));
                } else if (child instanceof DividerNode) {
                    blocks.add(DividerBlock.INSTANCE);
                } else if (child instanceof TableNode) {
                    // Each table child is a head or body section whose rows hold cells.
                    ArrayList bodyRows = new ArrayList();
                    List headerRow = list;
                    for (MarkdownNode section = child.firstChild; section != null; section = section.next) {
                        for (MarkdownNode row = section.firstChild; row != null; row = row.next) {
                            if (row instanceof TableRowNode) {
                                ArrayList cells = new ArrayList();
                                for (MarkdownNode cell = ((TableRowNode) row).firstChild; cell != null; cell = cell.next) {
                                    if (cell instanceof TableCellNode) {
                                        // Cells keep their styled text; any images inside a cell
                                        // are discarded.
                                        cells.add(extractContent(cell).first);
                                    }
                                }
                                // If a head section has more than one row, the last row becomes
                                // the header.
                                if (section instanceof TableHeadNode) {
                                    headerRow = cells;
                                } else if (section instanceof TableBodyNode) {
                                    bodyRows.add(cells);
                                }
                            }
                        }
                    }
                    // A table with no header cells and no body rows is left out.
                    Table table = (headerRow.isEmpty() && bodyRows.isEmpty()) ? null : new Table(headerRow, bodyRows);
                    if (table != null) {
                        blocks.add(table);
                    }
                } else if (child instanceof HtmlBlockNode) {
                    // Raw HTML is reduced to text: tags are removed, <br> and closing block tags
                    // become newlines, and skip tags lose their content. Example:
                    // "<p>Hi<br>there</p>" builds "Hi\nthere\n", which is trimmed to "Hi\nthere".
                    String html = ((HtmlBlockNode) child).html;
                    StringBuilder sb = new StringBuilder();
                    // Set to 1 after a '<' that has no later '>'; from then on every remaining '<'
                    // is copied as text.
                    int literal = 0;
                    int pos = 0;
                    String stripped;
                    while (true) {
                        if (pos >= html.length()) {
                            stripped = sb.toString();
                            break;
                        }
                        char charAt = html.charAt(pos);
                        if (charAt == '<' && literal == 0) {
                            int close = StringsKt.indexOf(html, '>', pos, false);
                            // For example, "a < b" has no '>' after its '<', so the whole string
                            // is kept as it is.
                            if (close < 0) {
                                // Unterminated tag: keep the rest as plain text
                                sb.append(charAt);
                                pos++;
                                literal = 1;
                                continue;
                            }
                            int afterTag = close + 1;
                            // The regex sees at most the first 64 characters of the tag, which is
                            // enough for the name; close still marks the real end.
                            String substring = html.substring(pos, Math.min(afterTag, pos + 64));
                            MatchResult match = tagPattern.find(substring, 0);
                            String name;
                            String lowerCase;
                            // lowerCase stays null when the text after '<' does not start with a
                            // letter, so no tag set matches it.
                            if (match != null && (name = (String) ((List) match.getGroupValues()).get(2)) != null) {
                                lowerCase = name.toLowerCase(Locale.ROOT);
                            } else {
                                lowerCase = null;
                            }
                            // Adds a newline for an opening line-break tag or a closing block tag;
                            // opening block tags and a closing br add nothing.
                            if (match != null && (((CharSequence) ((List) match.getGroupValues()).get(1)).length() == 0
                                    && CollectionsKt.contains(lineBreakTags, lowerCase) || ((CharSequence) ((List) match.getGroupValues()).get(1))
                                    .length() > 0 && CollectionsKt.contains(blockTags, lowerCase))) {
                                sb.append('\n');
                            }
                            // Every other '<'...'>' run, including closing tags and text with no
                            // recognised name, is dropped by jumping past its '>'.
                            if (match == null || ((CharSequence) ((List) match.getGroupValues()).get(1)).length() != 0
                                    || !CollectionsKt.contains(skipTags, lowerCase)) {
                                pos = afterTag;
                                continue;
                            }
                            // A self-closing skip tag such as "<iframe/>" has no content to drop.
                            if (html.charAt(close - 1) == '/') {
                                pos = afterTag;
                                continue;
                            }
                            // Drop everything up to the matching closing tag
                            int closing = StringsKt.indexOf(html, "</" + lowerCase, afterTag, true);
                            // With no closing tag, the rest of the HTML is discarded and the text
                            // collected so far is used.
                            if (closing < 0) {
                                stripped = sb.toString();
                                break;
                            }
                            // pos lands on the closing tag's '>', and the increment below steps
                            // past it; if there is no '>', the rest is discarded as well.
                            pos = StringsKt.indexOf(html, '>', closing, false);
                            if (pos < 0) {
                                stripped = sb.toString();
                                break;
                            }
                        } else {
                            sb.append(charAt);
                        }
                        pos++;
                    }
                    // Leading and trailing whitespace, including newlines produced by tags, is
                    // trimmed; blank output adds no block.
                    String trim2 = StringsKt.trim(stripped).toString();
                    if (trim2.length() > 0) {
                        blocks.add(new ParagraphBlock(new StyledText(trim2, list)));
                    }
                }
            }
        }
        return blocks;
    }

    /**
     * Collects the inline text of node with its style spans and image blocks, trims the text and
     * moves every span to match. Returns a pair whose first is the StyledText and whose second is
     * the list of ImageBlock entries in source order.
     */
    public static EventPair extractContent(MarkdownNode node) {
        // collectText fills this collector's buffer, entries and extras, and they are read back
        // below.
        MediaSourceFactory2 collector = new MediaSourceFactory2((byte) 6);
        collectText(node, collector, 0);
        StringBuilder sb = (StringBuilder) collector.buffer;
        String trimmed = StringsKt.trim(sb.toString()).toString();
        String raw = sb.toString();
        // Spans were recorded against the untrimmed text; shift them by the leading whitespace
        int length = raw.length() - StringsKt.trimStart(raw).toString().length();
        int length2 = StringsKt.trim(raw).toString().length();
        ArrayList spans = (ArrayList) collector.entries;
        ArrayList shifted = new ArrayList();
        for (Object item : spans) {
            StyleSpan lc = (StyleSpan) item;
            // Ends are clamped into the trimmed text, so a span lying wholly in trailing
            // whitespace collapses to zero width and is dropped by the check below.
            int x = RangesKt.coerceIn(lc.getStart() - length, 0, length2);
            int x2 = RangesKt.coerceIn(lc.getEnd() - length, 0, length2);
            Object span = null;
            if (x2 > x) {
                if (lc instanceof BoldStyle) {
                    span = new BoldStyle(x, x2);
                } else if (lc instanceof ItalicSpan) {
                    span = new ItalicSpan(x, x2);
                } else if (lc instanceof StrikeStyle) {
                    span = new StrikeStyle(x, x2);
                } else if (lc instanceof TextSpan) {
                    span = new TextSpan(x, x2);
                } else {
                    // collectText records only the five span types handled here; any other type
                    // reaches the no-branch error.
                    if (!(lc instanceof LinkStyle)) {
                        Errors.throwNoBranch();
                        return null;
                    }
                    span = new LinkStyle(x, x2, ((LinkStyle) lc).url);
                }
            }
            if (span != null) {
                shifted.add(span);
            }
        }
        // Images are returned separately because the buffer never holds text for them.
        return new EventPair(new StyledText(trimmed, shifted), (ArrayList) collector.extras);
    }

    /**
     * Estimates reading minutes from the word count. The text is split on runs of whitespace and
     * only non-empty pieces are counted, so leading or trailing whitespace adds no words.
     */
    public static int estimateReadingTime(String str) {
        Pattern pattern = Pattern.compile("\\s+");
        int count = 0;
        StringsKt.requireNonNegativeLimit(0);
        Matcher matcher = pattern.matcher(str);
        List words;
        // With no whitespace at all the whole string is one piece; an empty string becomes one
        // empty piece and counts zero words.
        if (!matcher.find()) {
            words = CollectionsKt.listOf(str.toString());
        } else {
            ArrayList parts = new ArrayList(10);
            int from = 0;
            do {
                parts.add(str.subSequence(from, matcher.start()).toString());
                from = matcher.end();
            } while (matcher.find());
            // The piece after the last whitespace run is always added, and it is empty when the
            // text ends in whitespace.
            parts.add(str.subSequence(from, str.length()).toString());
            words = parts;
        }
        // Example: 460 words give (460 + 229) / 230 = 2 minutes, 231 words also give 2, and 0
        // words still give 1.
        if (!words.isEmpty()) {
            Iterator iterator = words.iterator();
            while (iterator.hasNext()) {
                if (((String) iterator.next()).length() > 0) {
                    count++;
                    // A count that wraps past the int range raises an error instead of going
                    // negative.
                    if (count < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        // Minutes at 230 words per minute, rounded up, at least one
        return Math.max(1, (count + 229) / 230);
    }

    /**
     * Walks the subtree below root in document order without recursion, so it copes with any
     * depth; it serves as the fallback for content nested past the depth limit. Only text, code
     * and break nodes add characters, and root's own value is never read.
     */
    public static String extractText(MarkdownNode root) {
        StringBuilder sb = new StringBuilder();
        MarkdownNode current = root.firstChild;
        while (current != null) {
            if (current instanceof TextNode) {
                sb.append(((TextNode) current).text);
            } else if (current instanceof InlineCodeNode) {
                sb.append(((InlineCodeNode) current).code);
            } else if (current instanceof FencedCodeNode) {
                sb.append(((FencedCodeNode) current).code);
            } else if (current instanceof IndentedCodeNode) {
                sb.append(((IndentedCodeNode) current).code);
            } else if (current instanceof SoftBreakNode) {
                sb.append(' ');
            } else if (current instanceof HardBreakNode) {
                sb.append('\n');
            }
            // Children of inline HTML nodes are not visited; any other node with children is
            // entered before its siblings.
            MarkdownNode firstChild = current.firstChild;
            if (firstChild != null && !(current instanceof HtmlInlineNode)) {
                current = firstChild;
            } else {
                // Climb until a node with a next sibling is found, stopping at the root
                while (current != null && current.next == null) {
                    current = current.getParent();
                    // Reaching root ends the walk, so root's siblings are never visited.
                    if (current == root) {
                        current = null;
                    }
                }
                if (current == null) {
                    break;
                } else {
                    current = current.next;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Appends the inline text under node to the collector's buffer and records a span over the
     * range each styled child produced, using positions in the untrimmed buffer. Image blocks go
     * to the collector's extras. A span is added after its content, so nested spans come before
     * the span that encloses them.
     */
    public static final void collectText(MarkdownNode node, MediaSourceFactory2 collector, int depth) {
        ArrayList spans = (ArrayList) collector.entries;
        StringBuilder sb = (StringBuilder) collector.buffer;
        // Past depth 16 the subtree is appended as plain text, with no spans and no images.
        if (depth > 16) {
            sb.append(extractText(node));
            return;
        }
        MarkdownNode child = node.firstChild;
        int openCount = 0;
        // skippedTag and openCount apply only to this node's children. An opening skip tag drops
        // the following siblings until its matching close, and an unclosed one drops only the rest
        // of this node's children.
        String skippedTag = null;
        while (child != null) {
            if (skippedTag != null) {
                // Inside a skipped tag: only track nested tags of the same name until it closes
                if (child instanceof HtmlInlineNode) {
                    HtmlInlineNode htmlNode = (HtmlInlineNode) child;
                    String text = htmlNode.html;
                    MatchResult match = tagPattern.find(text, 0);
                    if (match != null) {
                        List groups = (List) match.getGroupValues();
                        String lowerCase = ((String) groups.get(2)).toLowerCase(Locale.ROOT);
                        // Example: "<script>", "a", "<script>", "</script>", "b", "</script>", "c"
                        // moves openCount through 1, 2, 1 and 0, so only "c" is kept.
                        if (lowerCase.equals(skippedTag)) {
                            String text2 = htmlNode.html;
                            // Self-closing tags of the same name neither open nor close a level.
                            if (!StringsKt.endsWith(StringsKt.trimEnd(text2).toString(), "/>", false)) {
                                if (((CharSequence) groups.get(1)).length() != 0) {
                                    openCount--;
                                    if (openCount == 0) {
                                        skippedTag = null;
                                    }
                                } else {
                                    openCount++;
                                }
                            }
                        }
                    }
                }
                child = child.next;
            } else {
                if (child instanceof TextNode) {
                    sb.append(((TextNode) child).text);
                } else if (child instanceof SoftBreakNode) {
                    sb.append(' ');
                } else if (child instanceof HardBreakNode) {
                    sb.append('\n');
                } else if (child instanceof InlineCodeNode) {
                    // Inline code gets a TextSpan over exactly its characters; empty code adds no
                    // span.
                    int length = sb.length();
                    sb.append(((InlineCodeNode) child).code);
                    int length2 = sb.length();
                    if (length2 > length) {
                        spans.add(new TextSpan(length, length2));
                    }
                } else if (child instanceof EmphasisNode) {
                    // Styled runs record a span only when their children added at least one
                    // character.
                    int length3 = sb.length();
                    collectText(child, collector, depth + 1);
                    int length4 = sb.length();
                    if (length4 > length3) {
                        spans.add(new ItalicSpan(length3, length4));
                    }
                } else if (child instanceof StrongNode) {
                    int length5 = sb.length();
                    collectText(child, collector, depth + 1);
                    int length6 = sb.length();
                    if (length6 > length5) {
                        spans.add(new BoldStyle(length5, length6));
                    }
                } else if (child instanceof StrikeNode) {
                    int length7 = sb.length();
                    collectText(child, collector, depth + 1);
                    int length8 = sb.length();
                    if (length8 > length7) {
                        spans.add(new StrikeStyle(length7, length8));
                    }
                } else if (child instanceof LinkNode) {
                    // A missing destination is treated as empty and so never gets a link span.
                    String destination = ((LinkNode) child).destination;
                    if (destination == null) {
                        destination = "";
                    }
                    String trim = StringsKt.trim(destination).toString();
                    String scheme = StringsKt.substringBefore(trim, ':', "").toLowerCase(Locale.ROOT);
                    if (safeSchemes.contains(scheme) && StringsKt.contains(trim, ':', false)) {
                        int length9 = sb.length();
                        collectText(child, collector, depth + 1);
                        int length10 = sb.length();
                        if (length10 > length9) {
                            spans.add(new LinkStyle(length9, length10, trim));
                        }
                    } else {
                        // The link text is still collected, just without a span.
                        collectText(child, collector, depth + 1);
                    }
                } else if (child instanceof ImageNode) {
                    // Images add no text to the buffer; they become separate blocks whose alt text
                    // is read by extractText.
                    String destination = ((ImageNode) child).destination;
                    if (destination == null) {
                        destination = "";
                    }
                    String trim2 = StringsKt.trim(destination).toString();
                    // Only https URLs are kept, and only when isLocalOrPrivateHost returns false
                    // for them; other images disappear entirely.
                    if (StringsKt.startsWith(trim2, "https://", true)) {
                        HostUtils instance = HostUtils.INSTANCE;
                        if (!HostUtils.isLocalOrPrivateHost(trim2)) {
                            ((ArrayList) collector.extras).add(new ImageBlock(trim2, extractText(child)));
                        }
                    }
                } else if (child instanceof HtmlInlineNode) {
                    HtmlInlineNode htmlNode = (HtmlInlineNode) child;
                    String text3 = htmlNode.html;
                    MatchResult match = tagPattern.find(text3, 0);
                    // Only opening tags can start a skip; closing tags and other inline HTML add
                    // nothing to the text.
                    if (match != null && ((CharSequence) ((List) match.getGroupValues()).get(1)).length() == 0) {
                        List groups = (List) match.getGroupValues();
                        String lowerCase3 = ((String) groups.get(2)).toLowerCase(Locale.ROOT);
                        if (skipTags.contains(lowerCase3)) {
                            String text4 = htmlNode.html;
                            // A self-closing skip tag such as "<script/>" has no content, so
                            // nothing after it is skipped.
                            if (!StringsKt.endsWith(StringsKt.trimEnd(text4).toString(), "/>", false)) {
                                skippedTag = ((String) groups.get(2)).toLowerCase(Locale.ROOT);
                                openCount = 1;
                            }
                        }
                    }
                } else {
                    // Any other inline node, such as an unstyled container, is walked for its text
                    // one level deeper.
                    collectText(child, collector, depth + 1);
                }
                child = child.next;
            }
        }
    }
}
