/*
 * The article markdown parser RichTextParser2 holds (its converter, also its parser). Built in two
 * steps as the static block there does: the builder form (kind 5) gathers the extensions' handlers,
 * then the parser form is made from it. parse turns markdown text into the node tree RichTextParser2
 * walks: ATX and setext headings, paragraphs, block quotes, bullet and numbered lists, fenced and
 * indented code, thematic breaks and HTML blocks, and inline code, emphasis, strong emphasis,
 * links, images, autolinks, inline HTML and line breaks; the strikethrough handler adds "~~text~~"
 * and the table handler GFM tables. It covers the CommonMark forms articles use, not every corner
 * of the specification (no link reference definitions, no nested delimiter runs across brackets).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SessionState3 {
    /**
     * Up to three spaces, then one to six hashes, then optional text after whitespace; a trailing
     * run of hashes after whitespace is dropped. Example: "## Title ##" gives level 2 with group 2
     * "Title", while "#Title" does not match, because text needs whitespace after the hashes.
     */
    private static final Pattern ATX = Pattern.compile("^ {0,3}(#{1,6})(?:[ \\t]+(.*?))?(?:[ \\t]+#+)?[ \\t]*$");
    /**
     * Three or more of one character from -, * and _, with spaces or tabs between them; the
     * backreference keeps mixed runs such as "-*-" from matching.
     */
    private static final Pattern BREAK = Pattern.compile("^ {0,3}([-*_])(?:[ \\t]*\\1){2,}[ \\t]*$");
    /**
     * An underline of = gives heading level 1 and one of - gives level 2 in the paragraph branch.
     */
    private static final Pattern SETEXT = Pattern.compile("^ {0,3}(=+|-+)[ \\t]*$");
    /**
     * Groups: 1 leading spaces, 2 marker, 3 the gap (whitespace, or empty at end of line), 4 the
     * rest. "-foo" does not match, because the gap must be whitespace or the line end.
     */
    private static final Pattern BULLET = Pattern.compile("^( {0,3})([-*+])([ \\t]+|$)(.*)$");
    /**
     * Groups: 1 leading spaces, 2 number, 3 delimiter "." or ")", 4 gap, 5 rest. At most nine
     * digits keeps Integer.valueOf in parseList within int range (999999999 is below 2147483647).
     */
    private static final Pattern ORDERED = Pattern.compile("^( {0,3})(\\d{1,9})([.)])([ \\t]+|$)(.*)$");
    /**
     * Groups: 1 indent, 2 the fence run of three or more backticks or tildes, 3 the info string.
     */
    private static final Pattern FENCE = Pattern.compile("^( {0,3})(`{3,}|~{3,})(.*)$");
    /**
     * Used with find but anchored by ^: an opening or closing tag name, or a comment start, at the
     * line's start.
     */
    private static final Pattern HTML = Pattern.compile("^ {0,3}<(?:/?[A-Za-z][A-Za-z0-9-]*(?:[\\s/>]|$)|!--)");
    /**
     * Strips the ">" and at most one following space; group 1 is the quoted line.
     */
    private static final Pattern QUOTE = Pattern.compile("^ {0,3}> ?(.*)$");
    /**
     * A scheme of 2 to 32 characters starting with a letter, a colon, then anything except
     * whitespace and angle brackets, all inside angle brackets.
     */
    private static final Pattern AUTOLINK = Pattern.compile("^<([A-Za-z][A-Za-z0-9+.-]{1,31}:[^<>\\s]*)>");
    /**
     * An open or close tag with optional attributes and a self-closing slash, or a comment matched
     * lazily up to its first "-->".
     */
    private static final Pattern TAG = Pattern.compile("^<(?:/?[A-Za-z][A-Za-z0-9-]*(?:\\s[^<>]*)?/?|!--[\\s\\S]*?--)>");

    /** Builder form: the handlers the extensions add. */
    public final Object inlineHandlers;
    /**
     * Only the first entry is consulted, and it is consulted as the table handler (see tables).
     */
    public final Object blockHandlers;
    /**
     * Copied into the parser form; parsing itself never reads it.
     */
    public final byte kind;

    /**
     * The builder form starts with empty handler lists for the extensions to fill.
     */
    public SessionState3(byte kind) {
        this.kind = kind;
        this.inlineHandlers = new ArrayList<InlineHandler>();
        this.blockHandlers = new ArrayList<BlockHandler>();
    }

    /** Parser form, with the handlers [builder] gathered. */
    public SessionState3(SessionState3 builder) {
        this.kind = builder.kind;
        // Copying the lists means handlers added to the builder later do not reach this parser.
        this.inlineHandlers = new ArrayList<>((List) builder.inlineHandlers);
        this.blockHandlers = new ArrayList<>((List) builder.blockHandlers);
    }

    /** Parses [text] into a document node whose children are the blocks. */
    public MarkdownNode parse(String text) {
        DocumentNode document = new DocumentNode();
        // CRLF and lone CR become LF, so splitting on "\n" sees every line break. The limit -1
        // keeps trailing empty strings, so a final newline yields a blank last line instead of
        // being dropped.
        String normalized = text.replace("\r\n", "\n").replace('\r', '\n');
        parseBlocks(new ArrayList<>(Arrays.asList(normalized.split("\n", -1))), document);
        return document;
    }

    /**
     * Strikethrough is on whenever any inline handler was added; what the handler contains is not
     * consulted.
     */
    private boolean strikethrough() {
        return !((List) inlineHandlers).isEmpty();
    }

    private BlockHandler tables() {
        List handlers = (List) blockHandlers;
        return handlers.isEmpty() ? null : (BlockHandler) handlers.get(0);
    }

    /**
     * trim also removes control characters, so a line of tabs or of other characters at or below
     * space counts as blank.
     */
    private static boolean blank(String line) {
        return line.trim().isEmpty();
    }

    /**
     * Tabs advance to the next multiple of 4 columns. Example: " \t" counts 1, then 4 - 1 % 4 = 3
     * more, giving 4.
     */
    private static int indent(String line) {
        int n = 0;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == ' ') n++;
            else if (c == '\t') n += 4 - n % 4;
            else break;
        }
        return n;
    }

    /** [line] without its first [columns] columns of indentation. */
    private static String dedent(String line, int columns) {
        // Whole characters are removed until the column count is reached, and a tab that
        // overshoots is removed whole. Example: dedent("\tx", 2) counts the tab as 4 columns and
        // returns "x".
        int n = 0;
        int i = 0;
        while (i < line.length() && n < columns) {
            char c = line.charAt(i);
            if (c == ' ') n++;
            else if (c == '\t') n += 4 - n % 4;
            else break;
            i++;
        }
        return line.substring(i);
    }

    /**
     * These lines end a paragraph, a lazy quote continuation and a lazy list continuation. Ordered
     * items count only when they start at 1 with content, so "2020. text" continues a paragraph.
     */
    private boolean interrupts(String line) {
        return ATX.matcher(line).matches() || BREAK.matcher(line).matches() || FENCE.matcher(line).matches()
                || QUOTE.matcher(line).matches() || HTML.matcher(line).find() || BULLET.matcher(line).matches()
                || startsOrderedAtOne(line);
    }

    private static boolean startsOrderedAtOne(String line) {
        Matcher m = ORDERED.matcher(line);
        return m.matches() && m.group(2).equals("1") && !m.group(5).trim().isEmpty();
    }

    /**
     * Each branch consumes one or more lines and moves i past them, so the order of tests decides
     * the kind of a line. Indented code comes first, so a line "    # x" is code. Tables come
     * after HTML and lists, and a paragraph is the fallback. Quotes and list items recurse with
     * their stripped lines.
     */
    private void parseBlocks(List<String> lines, MarkdownNode parent) {
        int i = 0;
        int n = lines.size();
        while (i < n) {
            String line = lines.get(i);
            if (blank(line)) {
                i++;
                continue;
            }
            Matcher m;
            // The paragraph loop does not treat indentation as an interrupt, so an indented line
            // right after paragraph text continues the paragraph instead of starting code.
            if (indent(line) >= 4) {
                StringBuilder code = new StringBuilder();
                // end first runs over blank and indented lines, then backs off trailing blanks,
                // which the outer loop later skips.
                int end = i;
                while (end < n && (blank(lines.get(end)) || indent(lines.get(end)) >= 4)) end++;
                while (end > i && blank(lines.get(end - 1))) end--;
                for (int k = i; k < end; k++) code.append(dedent(lines.get(k), 4)).append('\n');
                parent.appendChild(new IndentedCodeNode(code.toString()));
                i = end;
            } else if ((m = FENCE.matcher(line)).matches() && !(m.group(2).charAt(0) == '`' && m.group(3).indexOf('`') >= 0)) {
                String fence = m.group(2);
                int fenceIndent = m.group(1).length();
                StringBuilder code = new StringBuilder();
                int k = i + 1;
                while (k < n) {
                    String body = lines.get(k);
                    String trimmed = body.trim();
                    // A closing line has under 4 columns of indent, consists only of the fence
                    // character and is at least as long as the opening run. A blank line never
                    // closes, since the run is at least 3 long, and a run followed by text does
                    // not close either.
                    if (indent(body) < 4 && trimmed.length() >= fence.length()
                            && trimmed.replace(String.valueOf(fence.charAt(0)), "").isEmpty()) {
                        break;
                    }
                    // Body lines lose at most the opening fence's own indentation.
                    code.append(dedent(body, fenceIndent)).append('\n');
                    k++;
                }
                parent.appendChild(new FencedCodeNode(code.toString(), m.group(3).trim()));
                // k + 1 skips the closing line. Without a closing line k equals n, and min keeps i
                // at n, so the code runs to the end of the input.
                i = Math.min(k + 1, n);
            } else if ((m = ATX.matcher(line)).matches()) {
                HeadingNode heading = new HeadingNode(m.group(1).length());
                // Group 2 is null for a bare "#", which gives an empty heading.
                parseInlines(m.group(2) == null ? "" : m.group(2).trim(), heading);
                parent.appendChild(heading);
                i++;
            } else if (BREAK.matcher(line).matches()) {
                parent.appendChild(new DividerNode());
                i++;
            } else if (QUOTE.matcher(line).matches()) {
                List<String> inner = new ArrayList<>();
                int k = i;
                // A blank line ends the quote, so two quoted runs separated by a blank line become
                // two QuoteNodes.
                while (k < n && !blank(lines.get(k))) {
                    Matcher q = QUOTE.matcher(lines.get(k));
                    // A line without ">" joins only after the first line and only when it would
                    // not start another block. Example: "> a" then "b" gives one quote whose
                    // paragraph reads "a\nb".
                    if (q.matches()) inner.add(q.group(1));
                    else if (k > i && !interrupts(lines.get(k))) inner.add(lines.get(k));
                    else break;
                    k++;
                }
                QuoteNode quote = new QuoteNode();
                parseBlocks(inner, quote);
                parent.appendChild(quote);
                i = k;
            } else if (BULLET.matcher(line).matches() || ORDERED.matcher(line).matches()) {
                // parseList returns the index just after the list's last consumed line.
                i = parseList(lines, i, parent);
            } else if (HTML.matcher(line).find()) {
                // An HTML block runs raw up to the next blank line, or to the end of the input.
                StringBuilder html = new StringBuilder();
                int k = i;
                while (k < n && !blank(lines.get(k))) html.append(lines.get(k++)).append('\n');
                parent.appendChild(new HtmlBlockNode(html.toString()));
                i = k;
            } else if (tables() != null && i + 1 < n && tables().startsTable(line, lines.get(i + 1))) {
                i = parseTable(lines, i, parent);
            } else {
                // Leading spaces and tabs are stripped from each paragraph line before joining.
                StringBuilder text = new StringBuilder(line.replaceAll("^[ \\t]+", ""));
                int k = i + 1;
                HeadingNode setext = null;
                while (k < n && !blank(lines.get(k))) {
                    String next = lines.get(k);
                    Matcher s = SETEXT.matcher(next);
                    // SETEXT is tested before interrupts, so "---" directly under text makes a
                    // level 2 heading instead of ending the paragraph for a divider.
                    if (s.matches()) {
                        setext = new HeadingNode(s.group(1).charAt(0) == '=' ? 1 : 2);
                        k++;
                        break;
                    }
                    if (interrupts(next)) break;
                    text.append('\n').append(next.replaceAll("^[ \\t]+", ""));
                    k++;
                }
                // With an underline the gathered text becomes the heading's content instead of a
                // paragraph.
                MarkdownNode block = setext != null ? setext : new ParagraphNode();
                parseInlines(text.toString(), block);
                parent.appendChild(block);
                i = k;
            }
        }
    }

    private int parseList(List<String> lines, int start, MarkdownNode parent) {
        Matcher first = BULLET.matcher(lines.get(start));
        // The caller has matched BULLET or ORDERED, so a failed BULLET match means the list is
        // ordered.
        boolean ordered = !first.matches();
        MarkdownNode list;
        char marker;
        // An ordered list is an Item that records the first number and the delimiter.
        if (ordered) {
            first = ORDERED.matcher(lines.get(start));
            first.matches();
            Item item = new Item();
            item.index = Integer.valueOf(first.group(2));
            item.name = first.group(3);
            marker = first.group(3).charAt(0);
            list = item;
        } else {
            marker = first.group(2).charAt(0);
            list = new BulletListNode(marker);
        }
        int n = lines.size();
        int i = start;
        while (i < n) {
            Matcher m = ordered ? ORDERED.matcher(lines.get(i)) : BULLET.matcher(lines.get(i));
            // The list ends at the first line that is not an item with the same marker. Example: a
            // "-" list followed by "* x" ends, and "* x" starts a new list.
            if (!m.matches() || (ordered ? m.group(3).charAt(0) : m.group(2).charAt(0)) != marker) break;
            String rest = ordered ? m.group(5) : m.group(4);
            String gap = ordered ? m.group(4) : m.group(3);
            // Content indent is leading spaces plus marker width plus gap, where a gap longer than
            // 4 or empty counts as 1. Example: "  12. foo" gives 2 + 3 + 1 = 6, and "1.  x" gives
            // 0 + 2 + 2 = 4.
            int contentIndent = m.group(1).length() + (ordered ? m.group(2).length() + 1 : 1)
                    + (gap.length() > 4 || gap.isEmpty() ? 1 : gap.length());
            List<String> inner = new ArrayList<>();
            inner.add(rest);
            int k = i + 1;
            while (k < n) {
                String next = lines.get(k);
                if (blank(next)) {
                    // A blank line stays in the item only when the next line has content indented
                    // to the content indent; otherwise the item ends.
                    if (k + 1 < n && !blank(lines.get(k + 1)) && indent(lines.get(k + 1)) >= contentIndent) {
                        inner.add("");
                        k++;
                        continue;
                    }
                    break;
                }
                // Lines indented enough belong to the item and lose exactly the content indent.
                if (indent(next) >= contentIndent) {
                    inner.add(dedent(next, contentIndent));
                } else if (!interrupts(next) && !ORDERED.matcher(next).matches() && !blank(inner.get(inner.size() - 1))) {
                    inner.add(next.trim());
                } else {
                    break;
                }
                k++;
            }
            ListItemNode item = new ListItemNode();
            parseBlocks(inner, item);
            list.appendChild(item);
            i = k;
            // One blank line between two items of the same marker type is skipped, so the list
            // goes on past it.
            if (i < n && blank(lines.get(i)) && i + 1 < n) {
                Matcher again = ordered ? ORDERED.matcher(lines.get(i + 1)) : BULLET.matcher(lines.get(i + 1));
                if (again.matches()) i++;
            }
        }
        parent.appendChild(list);
        return i;
    }

    /** The cells of a table row, without the outer pipes; "\|" stays in its cell. */
    public static List<String> splitRow(String line) {
        String row = line.trim();
        if (row.startsWith("|")) row = row.substring(1);
        // A trailing escaped pipe is kept. Example: "| a | b\|c |" gives the cells "a" and "b|c".
        if (row.endsWith("|") && !row.endsWith("\\|")) row = row.substring(0, row.length() - 1);
        List<String> cells = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        for (int i = 0; i < row.length(); i++) {
            char c = row.charAt(i);
            if (c == '\\' && i + 1 < row.length() && row.charAt(i + 1) == '|') {
                cell.append('|');
                i++;
            } else if (c == '|') {
                cells.add(cell.toString().trim());
                cell.setLength(0);
            } else {
                cell.append(c);
            }
        }
        cells.add(cell.toString().trim());
        return cells;
    }

    private int parseTable(List<String> lines, int start, MarkdownNode parent) {
        TableNode table = new TableNode();
        TableHeadNode head = new TableHeadNode();
        head.appendChild(row(splitRow(lines.get(start))));
        table.appendChild(head);
        TableBodyNode body = new TableBodyNode();
        // Body rows start after the header and the delimiter row, and run until a blank line or a
        // line without a pipe.
        int i = start + 2;
        while (i < lines.size() && !blank(lines.get(i)) && lines.get(i).indexOf('|') >= 0) {
            body.appendChild(row(splitRow(lines.get(i))));
            i++;
        }
        // With no body rows the table holds only its head.
        if (body.firstChild != null) table.appendChild(body);
        parent.appendChild(table);
        return i;
    }

    /**
     * Each cell's text is parsed as inline content; the number of cells is not checked against the
     * header.
     */
    private TableRowNode row(List<String> cells) {
        TableRowNode row = new TableRowNode();
        for (String text : cells) {
            TableCellNode cell = new TableCellNode();
            parseInlines(text, cell);
            row.appendChild(cell);
        }
        return row;
    }

    /** Parses the inline content [s] into children of [parent]. */
    public void parseInlines(String s, MarkdownNode parent) {
        // Plain characters gather in text and are flushed as a TextNode before each other node, so
        // the order of the content is kept.
        StringBuilder text = new StringBuilder();
        int i = 0;
        int n = s.length();
        while (i < n) {
            char c = s.charAt(i);
            // A backslash before a newline makes a hard break, and before ASCII punctuation it
            // yields that character. Otherwise the backslash falls through and stays as text.
            if (c == '\\' && i + 1 < n) {
                char next = s.charAt(i + 1);
                if (next == '\n') {
                    flush(text, parent);
                    parent.appendChild(new HardBreakNode());
                    i += 2;
                    continue;
                }
                if ("!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~".indexOf(next) >= 0) {
                    text.append(next);
                    i += 2;
                    continue;
                }
            }
            // Trailing spaces before a newline are dropped, and two or more make a hard break.
            // Example: "a  \nb" gives Text "a", HardBreak, Text "b".
            if (c == '\n') {
                int end = text.length();
                while (end > 0 && text.charAt(end - 1) == ' ') end--;
                boolean hard = text.length() - end >= 2;
                text.setLength(end);
                flush(text, parent);
                parent.appendChild(hard ? new HardBreakNode() : new SoftBreakNode());
                i++;
                continue;
            }
            // The closing run must be exactly as long as the opening run. Example: "``a`b``" gives
            // code "a`b". An unmatched run is kept as literal text.
            if (c == '`') {
                int run = runLength(s, i, '`');
                String fence = s.substring(i, i + run);
                int close = findRun(s, i + run, '`', run);
                if (close >= 0) {
                    String code = s.substring(i + run, close).replace('\n', ' ');
                    // One space is stripped from each end when both ends have one and the code is
                    // not all spaces. Example: "`` `x` ``" gives code "`x`".
                    if (code.length() > 2 && code.startsWith(" ") && code.endsWith(" ") && !code.trim().isEmpty()) {
                        code = code.substring(1, code.length() - 1);
                    }
                    flush(text, parent);
                    parent.appendChild(new InlineCodeNode(code));
                    i = close + run;
                } else {
                    text.append(fence);
                    i += run;
                }
                continue;
            }
            if (c == '!' && i + 1 < n && s.charAt(i + 1) == '[') {
                int[] link = link(s, i + 1);
                if (link != null) {
                    flush(text, parent);
                    ImageNode image = new ImageNode(destination(s, link));
                    // The text between "![" and "]" becomes the image's children.
                    parseInlines(s.substring(i + 2, link[0]), image);
                    parent.appendChild(image);
                    i = link[2];
                    continue;
                }
            }
            if (c == '[') {
                int[] link = link(s, i);
                if (link != null) {
                    flush(text, parent);
                    LinkNode node = new LinkNode(destination(s, link));
                    parseInlines(s.substring(i + 1, link[0]), node);
                    parent.appendChild(node);
                    i = link[2];
                    continue;
                }
            }
            // An autolink is tried before a raw tag, so an angle-bracketed URI becomes a link
            // instead of inline HTML.
            if (c == '<') {
                Matcher auto = AUTOLINK.matcher(s.substring(i));
                if (auto.find()) {
                    flush(text, parent);
                    LinkNode node = new LinkNode(auto.group(1));
                    node.appendChild(new TextNode(auto.group(1)));
                    parent.appendChild(node);
                    i += auto.end();
                    continue;
                }
                Matcher tag = TAG.matcher(s.substring(i));
                if (tag.find()) {
                    flush(text, parent);
                    parent.appendChild(new HtmlInlineNode(tag.group()));
                    i += tag.end();
                    continue;
                }
            }
            // "~" counts only as "~~" with strikethrough on. Runs of * and _ are capped at two, so
            // a longer run is handled two characters at a time.
            if ((c == '~' && strikethrough() && s.startsWith("~~", i)) || c == '*' || c == '_') {
                int run = c == '~' ? 2 : Math.min(runLength(s, i, c), 2);
                String delimiter = s.substring(i, i + run);
                // An opener must be followed by non-whitespace, and "_" after a letter or digit
                // does not open. Example: "snake_case" stays text.
                boolean opens = i + run < n && !Character.isWhitespace(s.charAt(i + run))
                        && (c != '_' || i == 0 || !Character.isLetterOrDigit(s.charAt(i - 1)));
                int close = opens ? closing(s, i + run, delimiter) : -1;
                // The close must lie beyond the opener, so empty content as in "****" stays
                // literal.
                if (close > i + run) {
                    flush(text, parent);
                    MarkdownNode node = c == '~' ? new StrikeNode() : run == 2 ? new StrongNode() : new EmphasisNode();
                    parseInlines(s.substring(i + run, close), node);
                    parent.appendChild(node);
                    i = close + run;
                    continue;
                }
                text.append(delimiter);
                i += run;
                continue;
            }
            text.append(c);
            i++;
        }
        flush(text, parent);
    }

    private static void flush(StringBuilder text, MarkdownNode parent) {
        if (text.length() > 0) {
            parent.appendChild(new TextNode(text.toString()));
            text.setLength(0);
        }
    }

    private static int runLength(String s, int from, char c) {
        int k = from;
        while (k < s.length() && s.charAt(k) == c) k++;
        return k - from;
    }

    /** The start of the next run of exactly [length] [c]s at or after [from], or -1. */
    private static int findRun(String s, int from, char c, int length) {
        int k = from;
        while (k < s.length()) {
            if (s.charAt(k) == c) {
                int run = runLength(s, k, c);
                if (run == length) return k;
                k += run;
            } else {
                k++;
            }
        }
        return -1;
    }

    /** The closing [delimiter] for an opener ending at [from]: not preceded by whitespace. */
    private static int closing(String s, int from, String delimiter) {
        int k = s.indexOf(delimiter, from);
        while (k >= 0) {
            // A single delimiter followed by the same character is skipped, so "*" does not close
            // on "**", and the search then moves past both characters.
            boolean longer = delimiter.length() == 1 && k + 1 < s.length() && s.charAt(k + 1) == delimiter.charAt(0);
            if (k > from && !Character.isWhitespace(s.charAt(k - 1)) && !longer) return k;
            k = s.indexOf(delimiter, k + (longer ? 2 : 1));
        }
        return -1;
    }

    /**
     * A link at [open] ("[text](destination)"): the index of "]", the index of "(" and the index
     * after ")", or null when there is none.
     */
    private static int[] link(String s, int open) {
        // depth counts nested brackets. Escaped characters and code spans are skipped, so a "]"
        // inside code does not end the link text.
        int depth = 0;
        for (int k = open; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '\\') {
                k++;
            } else if (c == '`') {
                int close = findRun(s, k + runLength(s, k, '`'), '`', runLength(s, k, '`'));
                if (close >= 0) k = close + runLength(s, close, '`') - 1;
            } else if (c == '[') {
                depth++;
            } else if (c == ']' && --depth == 0) {
                // The "]" must be followed right away by "(", so reference-style links give null.
                if (k + 1 >= s.length() || s.charAt(k + 1) != '(') return null;
                int parens = 0;
                // Parentheses are balanced from the "(" itself. Example: "[a](b)" at 0 gives {2,
                // 3, 6}.
                for (int j = k + 1; j < s.length(); j++) {
                    char d = s.charAt(j);
                    if (d == '\\') j++;
                    else if (d == '(') parens++;
                    else if (d == ')' && --parens == 0) return new int[]{k, k + 1, j + 1};
                }
                return null;
            }
        }
        return null;
    }

    private static String destination(String s, int[] link) {
        // The destination is the trimmed text between the parentheses. The angle-bracket form is
        // cut at ">", and otherwise the text is cut at the first space, so a title such as in
        // (x.png "Alt") is dropped and "x.png" remains.
        String inside = s.substring(link[1] + 1, link[2] - 1).trim();
        if (inside.startsWith("<")) {
            int close = inside.indexOf('>');
            return close > 0 ? inside.substring(1, close) : inside;
        }
        int space = inside.indexOf(' ');
        return space < 0 ? inside : inside.substring(0, space);
    }
}
