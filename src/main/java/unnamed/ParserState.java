/*
 * Plain mutable holder of parser fields with no methods. Each field starts at Java's default of
 * zero, false or null.
 */
package unnamed;

public final class ParserState {
   public int input;
   public int end;
   public long length;
   public long start;
   public long eof;
   public long frames;
   public ParserSource frameCount;
   public boolean errorCount;
   public ParserFrame[] offset;
   public int output;
   public ParserNode header;
   public ParserNode depth;
   public boolean closed;
   public int position;
}
