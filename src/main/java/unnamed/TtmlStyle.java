/*
 * Holds one TTML style's text attributes, each with an unset marker: -1 for the int fields, null
 * for references, Float.MAX_VALUE for fontSizeValue, and a false has-flag for the two colors.
 * inheritFrom fills in only the attributes still unset, taking them from a parent style. Values
 * set on this style therefore always win, and across repeated calls the first set value found is
 * kept.
 */
package unnamed;

import android.text.Layout;

public final class TtmlStyle {
    public Layout.Alignment alignment;
    public int backgroundColor;
    public int color;
    public String fontFamily;
    public int fontSize = -1;
    public FontSizeUnit fontSizeUnit;
    public float fontSizeValue = Float.MAX_VALUE;
    public int fontWeight = -1;
    /**
     * Color 0 is a valid value, so this flag, not the color itself, records whether a background
     * color is set.
     */
    public boolean hasBackgroundColor;
    public boolean hasColor;
    public int italic = -1;
    public String id;
    public float lineHeight;
    public String linethrough;
    public int linethroughFlag = -1;
    public Layout.Alignment multiRowAlignment;
    public int rubyPosition = -1;
    public int rubyType = -1;
    public String target;
    public int textCombine = -1;
    public String underline;
    public int underlineFlag = -1;

    /**
     * A null parent changes nothing. Colors are copied only when the parent's flag is set; for
     * example, an unset color here and a parent with hasColor and color 5 gives color 5 with
     * hasColor true.
     */
    public final void inheritFrom(TtmlStyle ttmlStyle) {
        if (ttmlStyle != null) {
            if (!this.hasColor && ttmlStyle.hasColor) {
                this.color = ttmlStyle.color;
                this.hasColor = true;
            }
            if (this.linethroughFlag == -1) {
                this.linethroughFlag = ttmlStyle.linethroughFlag;
            }
            if (this.underlineFlag == -1) {
                this.underlineFlag = ttmlStyle.underlineFlag;
            }
            if (this.fontFamily == null) {
                String fontFamily = ttmlStyle.fontFamily;
                if (fontFamily != null) {
                    this.fontFamily = fontFamily;
                }
            }
            if (this.fontWeight == -1) {
                this.fontWeight = ttmlStyle.fontWeight;
            }
            if (this.italic == -1) {
                this.italic = ttmlStyle.italic;
            }
            if (this.rubyPosition == -1) {
                this.rubyPosition = ttmlStyle.rubyPosition;
            }
            if (this.alignment == null) {
                Layout.Alignment alignment = ttmlStyle.alignment;
                if (alignment != null) {
                    this.alignment = alignment;
                }
            }
            if (this.multiRowAlignment == null) {
                Layout.Alignment multiRowAlignment = ttmlStyle.multiRowAlignment;
                if (multiRowAlignment != null) {
                    this.multiRowAlignment = multiRowAlignment;
                }
            }
            if (this.fontSize == -1) {
                this.fontSize = ttmlStyle.fontSize;
            }
            // lineHeight has no unset marker of its own and is inherited together with
            // textCombine, only while textCombine is still -1. A lineHeight already set here is
            // overwritten in that case.
            if (this.textCombine == -1) {
                this.textCombine = ttmlStyle.textCombine;
                this.lineHeight = ttmlStyle.lineHeight;
            }
            if (this.fontSizeUnit == null) {
                this.fontSizeUnit = ttmlStyle.fontSizeUnit;
            }
            // The literal equals Float.MAX_VALUE, the unset marker from the field initializer.
            if (this.fontSizeValue == 3.4028235E38f) {
                this.fontSizeValue = ttmlStyle.fontSizeValue;
            }
            if (this.linethrough == null) {
                this.linethrough = ttmlStyle.linethrough;
            }
            if (this.underline == null) {
                this.underline = ttmlStyle.underline;
            }
            if (this.target == null) {
                this.target = ttmlStyle.target;
            }
            if (!this.hasBackgroundColor && ttmlStyle.hasBackgroundColor) {
                this.backgroundColor = ttmlStyle.backgroundColor;
                this.hasBackgroundColor = true;
            }
            // rubyType is taken only when the parent actually sets it. The other int fields copy
            // the parent's value even when that value is also -1.
            if (this.rubyType != -1 || ttmlStyle.rubyType == -1) {
                return;
            }
            this.rubyType = ttmlStyle.rubyType;
        }
    }
}
