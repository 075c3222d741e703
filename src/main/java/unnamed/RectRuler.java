/*
 * Groups four HalfStepFloatOp rulers: horizontal, vertical and their inner variants. One
 * constructor combines the matching rulers of several RectRulers through RulerMin or RulerMax. The
 * other builds rulers with no function under a text label. kind records which constructor ran, so
 * that toString reads operands with the right type.
 */
package unnamed;

import java.io.Serializable;

public final class RectRuler {
    /**
     * Holds a RectRuler[] when kind is 0 and a String when kind is 1. The casts in the constructor
     * and in toString rely on that pairing.
     */
    public final Serializable operands;

    public final HalfStepFloatOp horizontal;

    public final HalfStepFloatOp vertical;

    public final HalfStepFloatOp innerHorizontal;

    public final HalfStepFloatOp innerVertical;

    // 0: innermost of the given rulers, 1: named rulers
    public final byte kind;

    /**
     * A null array throws NullPointerException at the first length read, and an empty array yields
     * rulers built over empty arrays. The array is stored as given, but each ruler captures the
     * operands' current rulers into a fresh array.
     */
    public RectRuler( RectRuler[] operands ) {
        this.kind = 0;
        this.operands = operands;

        {
            HalfStepFloatOp[] rulers = new HalfStepFloatOp[ ( (RectRuler[]) this.operands ).length];

            for ( int i = 0; i < rulers.length; ++i ) {
                rulers[i] = ( (RectRuler[]) this.operands )[i].getHorizontal();

            }

            // The four blocks differ only in the getter, RulerMin or RulerMax, and two byte flags.
            // Horizontal uses RulerMin with 1 and wrapper 1, vertical uses RulerMax with 1 and
            // wrapper 0, and the inner pair repeats this with 0 as the inner flag.
            RulerMin function1 = new RulerMin( rulers, (byte) 1 );
            this.horizontal = new HalfStepFloatOp( function1, (byte) 1 );
        }

        {
            HalfStepFloatOp[] rulers = new HalfStepFloatOp[ ( (RectRuler[]) this.operands ).length];

            for ( int i = 0; i < rulers.length; ++i ) {
                rulers[i] = ( (RectRuler[]) this.operands )[i].getVertical();

            }

            RulerMax function1 = new RulerMax( rulers, (byte) 1 );
            this.vertical = new HalfStepFloatOp( function1, (byte) 0 );
        }

        {
            HalfStepFloatOp[] rulers = new HalfStepFloatOp[ ( (RectRuler[]) this.operands ).length];

            for ( int i = 0; i < rulers.length; ++i ) {
                rulers[i] = ( (RectRuler[]) this.operands )[i].getInnerHorizontal();

            }

            RulerMin function1 = new RulerMin( rulers, (byte) 0 );
            this.innerHorizontal = new HalfStepFloatOp( function1, (byte) 1 );
        }

        {
            HalfStepFloatOp[] rulers = new HalfStepFloatOp[ ( (RectRuler[]) this.operands ).length];

            for ( int i = 0; i < rulers.length; ++i ) {
                rulers[i] = ( (RectRuler[]) this.operands )[i].getInnerVertical();

            }

            RulerMax function1 = new RulerMax( rulers, (byte) 0 );
            this.innerVertical = new HalfStepFloatOp( function1, (byte) 0 );
        }

    }
    /**
     * Each ruler gets a null function. The wrapper flags, 1 for horizontal and 0 for vertical,
     * match the combining constructor.
     */
    public RectRuler( String list ) {
        this.kind = 1;


        this.operands = list;



        this.horizontal = new HalfStepFloatOp( null, (byte) 1 );
        this.vertical = new HalfStepFloatOp( null, (byte) 0 );
        this.innerHorizontal = new HalfStepFloatOp( null, (byte) 1 );
        this.innerVertical = new HalfStepFloatOp( null, (byte) 0 );

    }

    public final HalfStepFloatOp getHorizontal() {
        byte polymorphicOnly = this.kind;
        return this.horizontal;
    }

    public final HalfStepFloatOp getVertical() {
        byte polymorphicOnly = this.kind;
        return this.vertical;
    }

    public final HalfStepFloatOp getInnerHorizontal() {
        byte polymorphicOnly = this.kind;
        return this.innerHorizontal;
    }

    public final HalfStepFloatOp getInnerVertical() {
        byte polymorphicOnly = this.kind;
        return this.innerVertical;
    }

    @Override
    public final String toString() {
        switch ( this.kind ) {
            case 0: {
                StringBuilder builder = new StringBuilder();
                builder.append( "innermostOf(" );
                int count = 0;
                for ( RectRuler operand : (RectRuler[]) this.operands ) {
                    // count starts at 0, so a separator precedes every operand but the first: two
                    // operands print as innermostOf(a, b) and none as innermostOf().
                    if ( ++count > 1 ) {
                        builder.append( ", " );
                    }
                    // appends the operand's text form
                    ElementAppender.append( builder, operand, null );
                }
                builder.append( ")" );
                return builder.toString();
            }
            default:
                // Any kind other than 0 reaches here. A null label prints as RectRulers(null)
                // through string concatenation.
                String label = (String) this.operands;
                return "RectRulers(" + label + ")";
        }
    }
}
