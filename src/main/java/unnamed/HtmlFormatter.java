/*
 * Converts between light HTML and plain text with numbered [n] markers. parseMarkup replaces each
 * tag match with a marker numbered from a free offset and returns the decoded text, the tags and
 * that offset. fillPlaceholders later turns the markers back into the stored tags and escapes the
 * text around them. toHtmlOrNull and appendEscaped perform the decoding and escaping steps.
 */
package unnamed;

import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;
import kotlin.text.RegexOption;
import kotlin.sequences.Sequence;
import java.util.List;
import kotlin.collections.SetsKt;

public abstract class HtmlFormatter {
   public static final Regex TAG_PATTERN = new HexPattern(SetsKt.setOf(new RegexOption[]{RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE}));
   /**
    * Matches <br>, <br/> and <br />. It has no case option, so <BR> is not matched.
    */
   public static final Regex BR_PATTERN = new Regex("<br\\s*/?>", RegexOption.IGNORE_CASE);
   public static final Regex FORMAT_TAG_PATTERN = new Regex("</?(?:b|i|s)>", RegexOption.IGNORE_CASE);
   public static final Regex ENTITY_PATTERN = new Regex("&(amp|lt|gt|quot|#39);");
   /**
    * Matches a marker such as [12], with the digits in group 1.
    */
   public static final Regex FOOTNOTE_PATTERN = new Regex("\\[([0-9]+)]");

   /**
    * Escapes &, < and > as entities and turns each newline into <br>. All other characters, quotes
    * included, pass through. For example, a<b followed by a newline and c becomes a&lt;b<br>c.
    */
   public static void appendEscaped(String text, StringBuilder builder) {
      int length = text.length();

      for (int i = 0; i < length; ++i) {
         char current = text.charAt(i);
         String escaped;
         if (current != '\n') {
            if (current != '&') {
               if (current != '<') {
                  if (current != '>') {
                     builder.append(current);
                     continue;
                  }

                  escaped = "&gt;";
               } else {
                  escaped = "&lt;";
               }
            } else {
               escaped = "&amp;";
            }

            builder.append(escaped);
         } else {
            builder.append("<br>");
         }
      }
   }

   /**
    * Returns null when a marker repeats or a placeholder is never used.
    */
   public static String fillPlaceholders(String text, PlainText markup) {
      ArrayList placeholders = markup.frozen;
      int count = placeholders.size();
      boolean[] used = new boolean[count];
      StringBuilder builder = new StringBuilder();
      Sequence found = FOOTNOTE_PATTERN.findAll(text, 0);
      MatchIterator matches = new MatchIterator(found);
      int end = 0;

      while (matches.hasNext()) {
         MatchResult match = (MatchResult) matches.next();
         String number = (String) ((List) match.getGroupValues()).get(1);
         // numbers with a leading zero stay plain text
         if (number.length() > 1 && number.charAt(0) == '0') {
            continue;
         }

         Integer parsed = StringsKt.toIntOrNull(number, 10);
         if (parsed == null) {
            continue;
         }

         // Markers are numbered from markup.offset. With offset 3 and two tags, [3] and [4] map to
         // tags 0 and 1. Numbers outside that range stay in the text and are escaped with it.
         int index = parsed.intValue() - markup.offset;
         if (index < 0 || index >= count) {
            continue;
         }

         // every placeholder may be referenced only once
         if (used[index]) {
            return null;
         }

         used[index] = true;
         appendEscaped(text.substring(end, match.getRange().getFirst()), builder);
         builder.append((String) placeholders.get(index));
         end = match.getRange().getLast() + 1;
      }

      appendEscaped(text.substring(end), builder);

      for (int i = 0; i < count; ++i) {
         if (!used[i]) {
            return null;
         }
      }

      return builder.toString();
   }

   public static String toHtmlOrNull(String text) {
      // Line breaks become newlines first, so they survive the check for leftover tags below.
      String withBreaks = BR_PATTERN.replace(text, "\n");
      String plain = FORMAT_TAG_PATTERN.replace(withBreaks, "");
      // Any '<' left after the known tags are removed means the segment cannot be taken as plain
      // text, so it returns null.
      if (StringsKt.indexOf(plain, '<', 0, false) >= 0) {
         return null;
      }

      EntityReplacer replacer = new EntityReplacer((byte) 17);
      return ENTITY_PATTERN.replace(plain, replacer);
   }

   public static PlainText parseMarkup(String text) {
      ArrayList parts = new ArrayList<>();
      ArrayList tags = new ArrayList<>();
      // The text is split at every tag match. Segments are decoded and kept, and the tags are
      // stored as written.
      Sequence found = TAG_PATTERN.findAll(text, 0);
      MatchIterator matches = new MatchIterator(found);
      int partIndex = 0;
      int end = 0;

      while (matches.hasNext()) {
         MatchResult match = (MatchResult) matches.next();
         String part = toHtmlOrNull(text.substring(end, match.getRange().getFirst()));
         // One segment that cannot be decoded makes the whole parse return null.
         if (part == null) {
            return null;
         }

         parts.add(part);
         tags.add(match.getValue());
         end = match.getRange().getLast() + 1;
      }

      String last = toHtmlOrNull(text.substring(end));
      if (last != null) {
         parts.add(last);
         Iterator iterator = parts.iterator();
         // first footnote number that is not used in the text yet
         int firstFree = 0;

         while (iterator.hasNext()) {
            String part = (String) iterator.next();
            Sequence footnotes = FOOTNOTE_PATTERN.findAll(part, 0);
            MatchIterator footnoteMatches = new MatchIterator(footnotes);

            while (footnoteMatches.hasNext()) {
               Integer number = StringsKt.toIntOrNull((String) ((List) ((MatchResult) footnoteMatches.next()).getGroupValues()).get(1));
               if (number != null) {
                  int value = number;
                  // firstFree ends one past the highest marker already in the text, so new markers
                  // cannot clash with it. Values near Integer.MAX_VALUE are skipped so that
                  // firstFree plus the tag count cannot overflow. A part containing [2] gives
                  // firstFree 3.
                  if (value >= firstFree && value < Integer.MAX_VALUE - tags.size()) {
                     firstFree = value + 1;
                  }
               }
            }
         }

         StringBuilder builder = new StringBuilder();
         Iterator partIterator = parts.iterator();

         while (partIterator.hasNext()) {
            int nextIndex = partIndex + 1;
            builder.append((String) partIterator.next());
            // A marker follows every part except the last, because there is one tag fewer than
            // parts. Decoded text a, tag, b with firstFree 3 becomes a[3]b.
            if (partIndex < tags.size()) {
               builder.append('[');
               builder.append(partIndex + firstFree);
               builder.append(']');
            }

            partIndex = nextIndex;
         }

         // The offset stored here is the one fillPlaceholders subtracts when mapping markers back
         // to tags.
         return new PlainText(builder.toString(), tags, firstFree);
      }

      return null;
   }
}
