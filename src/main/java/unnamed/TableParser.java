package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TableParser extends BlockParserBase {
   public final TableBlock tree;
   public final ArrayList pieces;
   public final ArrayList columnSpecs;
   /**
    * Counts the cells this parser has created; createCell stops making cells at 1000000.
    */
   public int cellCount;
   /**
    * Cleared by tryContinue when a line holds only a leading pipe and blanks.
    */
   public boolean open;

   @Override
   public final boolean isOpen() {
      return this.open;
   }

   @Override
   public final BlockNode getBlock() {
      return this.tree;
   }

   @Override
   public final void addLine(LineSlice line) {
      this.pieces.add(line);
   }

   @Override
   public final void parseInlines(InlineRenderer inlineParser) {
      TreeNode tree = this.tree;
      List spans = tree.getSourceSpans();
      UnresolvedEntity firstSpan;
      // The table's first source span, if there is one, goes to the separator, and the header row
      // copies the separator's spans.
      if (!spans.isEmpty()) {
         firstSpan = (UnresolvedEntity)spans.get(0);
      } else {
         firstSpan = null;
      }

      TreeNode separator = new UnresolvedSeparator();
      if (firstSpan != null) {
         separator.addSourceSpan(firstSpan);
      }

      tree.appendChild(separator);
      TreeNode headerRow = new TableRow();
      headerRow.setSourceSpans(separator.getSourceSpans());
      separator.appendChild(headerRow);
      ArrayList pieces = this.pieces;
      ArrayList headerCells = splitCells((LineSlice)pieces.get(0));
      // The header's cell count fixes the column count for every body row.
      int columnCount = headerCells.size();

      for (int column = 0; column < columnCount; column++) {
         headerRow.appendChild(this.createCell((LineSlice)headerCells.get(column), column, inlineParser));
      }

      TreeNode body = null;

      // Line 1 holds the delimiter row, so body rows start at line 2.
      for (int lineIndex = 2; lineIndex < pieces.size(); lineIndex++) {
         LineSlice piece = (LineSlice)pieces.get(lineIndex);
         UnresolvedEntity rowSpan;
         // Spans are matched to lines by index, so lines past the end of the span list get no
         // span.
         if (lineIndex < spans.size()) {
            rowSpan = (UnresolvedEntity)spans.get(lineIndex);
         } else {
            rowSpan = null;
         }

         ArrayList cells = splitCells(piece);
         TreeNode row = new TableRow();
         if (rowSpan != null) {
            row.addSourceSpan(rowSpan);
         }

         for (int column = 0; column < columnCount; column++) {
            // Short rows are padded with empty cells and cells past the header width are dropped;
            // a 3-cell header and a 5-cell row give 3 cells.
            row.appendChild(this.createCell(column < cells.size() ? (LineSlice)cells.get(column) : new LineSlice("", null), column, inlineParser));
         }

         // The body is created on the first body line, so a table with only a header and a
         // delimiter line has no TableBody.
         if (body == null) {
            body = new TableBody();
            tree.appendChild(body);
         }

         body.appendChild(row);
         body.addSourceSpan(rowSpan);
      }
   }

   public final TableCell createCell(LineSlice piece, int alignmentSpecIndex, InlineRenderer inlineParser) {
      Integer maxCells = 1000000;
      int count = this.cellCount;
      // Once the cap is reached no cell is made and the method returns null.
      if (count < 1000000) {
         count++;
         this.cellCount = count;
         TableCell cell = new TableCell();
         UnresolvedEntity span = piece.span;
         if (span != null) {
            cell.addSourceSpan(span);
         }

         List columnSpecs = this.columnSpecs;
         if (alignmentSpecIndex < columnSpecs.size()) {
            int alignment = ((ColumnSpec)columnSpecs.get(alignmentSpecIndex)).alignment;
            cell.alignment = alignment;
         }

         CharSequence content = piece.content;
         // Leading and trailing blanks are trimmed before parsing, so the content " a b " is
         // parsed as "a b".
         int start = CollectionsBuilderKt.skipBlankForward(content, 0, content.length());
         LineSlice trimmed = piece.slice(start, CollectionsBuilderKt.skipBlankBackward(content, content.length() - 1, start) + 1);
         LineGroup group = new LineGroup((byte)3);
         group.lines.add(trimmed);
         inlineParser.parse(group, cell);
         return cell;
      }

      TextJoin.concat("Aborting parsing because maximum number of cells reached (maxCells = ", maxCells, ")");
      return null;
   }

   @Override
   public final ContinueResult tryContinue(LineCursor cursor) {
      CharSequence content = cursor.line.content;
      // A line with no pipe after its indentation ends the table.
      int pipeIndex = CollectionsBuilderKt.indexOfChar('|', content, cursor.nextNonSpace);
      if (pipeIndex == -1) {
         return null;
      } else {
         // A line that is only a leading pipe followed by blanks also closes the parser; any other
         // line with a pipe continues at the cursor index.
         if (pipeIndex == cursor.nextNonSpace) {
            ++pipeIndex;
            if (CollectionsBuilderKt.skipBlankForward(content, pipeIndex, content.length()) == content.length()) {
               this.open = false;
               return null;
            }
         }

         return ContinueResult.atIndex(cursor.index);
      }
   }

   public static ArrayList splitCells(LineSlice line) {
      CharSequence content = line.content;
      int start = CollectionsBuilderKt.skipBlankForward(content, 0, content.length());
      int end = content.length();
      // A leading pipe is skipped and trailing blanks are trimmed; without a leading pipe the end
      // stays at the full length.
      if (content.charAt(start) == '|') {
         ++start;
         end = CollectionsBuilderKt.skipBlankBackward(content, content.length() - 1, start) + 1;
      }

      ArrayList cells = new ArrayList();
      StringBuilder builder = new StringBuilder();
      int cellStart = start;

      for (int position = start; position < end; ++position) {
         char c = content.charAt(position);
         if (c != '\\') {
            if (c != '|') {
               builder.append(c);
            } else {
               // Each unescaped pipe closes the current cell, so "a|b" gives "a" and then "b", and
               // each cell's span is cut from the source line.
               String text = builder.toString();
               UnresolvedEntity span = line.slice(cellStart, position).span;
               cells.add(new LineSlice(text, span));
               builder.setLength(0);
               cellStart = position + 1;
            }
         } else if (position + 1 < end && content.charAt(position + 1) == '|') {
            // An escaped pipe belongs to the cell text.
            builder.append('|');
            ++position;
         } else {
            // A backslash before any character other than a pipe stays in the text as a literal
            // backslash.
            builder.append('\\');
         }
      }

      // Text after the last pipe becomes a final cell, but an empty remainder adds none, so
      // "|a|b|" gives two cells.
      if (builder.length() > 0) {
         String text = builder.toString();
         UnresolvedEntity span = line.slice(cellStart, line.content.length()).span;
         cells.add(new LineSlice(text, span));
      }

      return cells;
   }

   public TableParser(ArrayList columnSpecs, LineSlice firstLine) {
      super();
      this.columnSpecs = columnSpecs;
      this.tree = new TableBlock();
      this.pieces = new ArrayList();
      this.cellCount = 0;
      this.open = true;
      this.pieces.add(firstLine);
   }
}
