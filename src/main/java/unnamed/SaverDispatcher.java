/*
 * Holds many save functions in one Function2, selecting one by its kind byte; most turn a text or
 * style value into a list or primitive form. Composite values are saved by handing each part to a
 * named saver from Savers or CoroutineUtils with the same saver scope, and the parts are then
 * gathered into a list in a fixed order. A restore step has to read that order back, so the
 * positions of entries in each list must not change. Kinds 27 and 28 draw a preview with the first
 * argument as the Composer, and the default kind works out a selection range from a holder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SaverDispatcher implements Function2 {
    /**
     * Picks which switch branch invoke runs; it is set once in the constructor.
     */
    public final byte kind;

    public SaverDispatcher(byte kind) {
        this.kind = kind;
    }

    // Each kind is a separate save lambda; the first argument is the saver scope where one is used.
    @Override
    public final Object invoke(Object first, Object second) {
        Object result = null;
        // Used only as the loop counter in kind 9.
        int i = 0;
        switch (this.kind) {
            case 0:
                // Kinds 0 to 3 save a wrapped value as its raw value field.
                return ((TextDirectionValue) second).value;
            case 1:
                return ((HyphensValue) second).value;
            case 2:
                return ((FontStyleValue) second).value;
            case 3:
                return ((FontSynthesisValue) second).value;
            case 4: {
                TextUnitValue value = (TextUnitValue) second;
                long unspecified = TextUnitValue.UNSPECIFIED;
                // One particular packed value is saved as Boolean.FALSE; any other is saved as a
                // two-entry list of its number and its saved unit type.
                if (value != null && TextUnitValue.rawEquals(value.packed, unspecified)) {
                    return Boolean.FALSE;
                }
                Object[] objArr = new Object[2];
                objArr[0] = TextUnitValue.getNumber(value.packed);
                objArr[1] = Savers.save(new TextUnit(TextUnitValue.getUnitType(value.packed)), Savers.textUnitTypeSaver, (StateSaverScope) first);
                return TagUtils.listOf(objArr);
            }
            case 5: {
                LinkClickableAnnotation clickable = (LinkClickableAnnotation) second;
                // A clickable annotation is saved as its tag followed by its style, saved with the
                // link-style saver.
                return TagUtils.listOf(clickable.tag, Savers.save(clickable.style, Savers.linkStylesSaver, (StateSaverScope) first));
            }
            case 6: {
                long packed = ((TextUnit) second).packedValue;
                // Exactly two raw packed values are saved, as 0 and 1; every other value becomes
                // Boolean.FALSE.
                return TextUnit.rawEquals(packed, 8589934592L) ? Integer.valueOf(0)
                        : TextUnit.rawEquals(packed, 4294967296L) ? (Object) Integer.valueOf(1) : Boolean.FALSE;
            }
            case 7: {
                Velocity velocity = (Velocity) second;
                // One raw packed value is saved as Boolean.FALSE; otherwise the high and low 32
                // bits are each read as a float bit pattern. Example: high bits 0x3F800000 give
                // 1.0f as the first list entry.
                return velocity != null && Velocity.rawEquals(velocity.packedValue, 9205357640488583168L) ? Boolean.FALSE
                        : TagUtils.listOf(new Float[]{Float.valueOf(Float.intBitsToFloat((int) (velocity.packedValue >> 32))),
                        Float.valueOf(Float.intBitsToFloat((int) (velocity.packedValue & 0xffffffffL)))});
            }
            case 8: {
                StateSaverScope scope = (StateSaverScope) first;
                AnnotationRange range = (AnnotationRange) second;
                Object obj = range.item;
                AnnotationKind type;
                // The annotation kind is chosen from the item's runtime type, and any type not
                // listed throws UnsupportedOperationException.
                if (obj instanceof ParagraphStyleData) {
                    type = AnnotationKind.Paragraph;
                } else if (obj instanceof SpanStyleData) {
                    type = AnnotationKind.Span;
                } else if (obj instanceof VerbatimTtsData) {
                    type = AnnotationKind.VerbatimTts;
                } else if (obj instanceof UrlData) {
                    type = AnnotationKind.Url;
                } else if (obj instanceof LinkData) {
                    type = AnnotationKind.Link;
                } else if (obj instanceof LinkClickableAnnotation) {
                    type = AnnotationKind.Clickable;
                } else {
                    if (!(obj instanceof StringAnnotation)) {
                        throw new UnsupportedOperationException();
                    }
                    type = AnnotationKind.String;
                }
                Object valueResolver;
                // Relies on the ordinals of AnnotationKind lining up with these cases, so that
                // each case casts the item to the type matched above.
                switch (type.ordinal()) {
                    case 0:
                        valueResolver = Savers.save((ParagraphStyleData) obj, Savers.paragraphStyleSaver, scope);
                        break;
                    case 1:
                        valueResolver = Savers.save((SpanStyleData) obj, Savers.spanStyleSaver, scope);
                        break;
                    case 2:
                        valueResolver = Savers.save((VerbatimTtsData) obj, Savers.verbatimTtsSaver, scope);
                        break;
                    case 3:
                        valueResolver = Savers.save((UrlData) obj, Savers.urlSaver, scope);
                        break;
                    case 4:
                        valueResolver = Savers.save((LinkData) obj, Savers.linkSaver, scope);
                        break;
                    case 5:
                        valueResolver = Savers.save((LinkClickableAnnotation) obj, Savers.clickableSaver, scope);
                        break;
                    case 6:
                        // String annotations are saved as their raw value, without a saver.
                        valueResolver = ((StringAnnotation) obj).value;
                        break;
                    default:
                        Logger.unreachable();
                        return result;
                }
                // The saved form has five entries: kind, saved value, start, end and tag.
                result = TagUtils.listOf(type, valueResolver, range.start, range.end, range.tag);
                return result;
            }
            case 9: {
                // Each locale is saved in turn with the locale saver, so the result has one entry
                // per locale, in the same order.
                List paragraphs = ((LocaleListData) second).locales;
                ArrayList list = new ArrayList<>(paragraphs.size());
                int count = paragraphs.size();
                while (i < count) {
                    list.add(Savers.save((LocaleData) paragraphs.get(i), Savers.localeSaver, (StateSaverScope) first));
                    i++;
                }
                return list;
            }
            case 10:
                // A single locale is saved as its language tag string.
                return ((LocaleData) second).platformLocale.toLanguageTag();
            case 11: {
                LineHeightStyleData style = (LineHeightStyleData) second;
                // Saved as three entries: alignment, trim and mode, each wrapped and saved with
                // its own saver.
                return TagUtils.listOf(Savers.save(new LineAlignmentValue(style.alignment), Savers.lineAlignmentSaver, (StateSaverScope) first),
                        Savers.save(new LineTrimValue(style.trim), Savers.lineTrimSaver, (StateSaverScope) first),
                        Savers.save(new LineModeValue(style.mode), Savers.lineModeSaver, (StateSaverScope) first));
            }
            case 12:
                return ((LineAlignmentValue) second).value;
            case 13:
                return ((LineTrimValue) second).value;
            case 14:
                return ((LineModeValue) second).value;
            case 15:
                return ((VerbatimTtsData) second).verbatim;
            case 16: {
                // A paragraph style is saved as nine entries in a fixed order: align, direction,
                // line height, indent, platform style, line-height style, line break, hyphens and
                // motion.
                Object[] values = new Object[9];
                StateSaverScope scope = (StateSaverScope) first;
                ParagraphStyleData paragraphStyle = (ParagraphStyleData) second;
                values[0] = Savers.save(new TextAlignValue(paragraphStyle.textAlign), Savers.textAlignSaver, scope);
                values[1] = Savers.save(new TextDirectionValue(paragraphStyle.textDirection), Savers.textDirectionSaver, scope);
                values[2] = Savers.save(new TextUnitValue(paragraphStyle.lineHeight), Savers.textUnitSaver, scope);
                TextIndentData textIndent = paragraphStyle.textIndent;
                TextIndentData noIndent = TextIndentData.NONE;
                values[3] = Savers.save(textIndent, Savers.textIndentSaver, scope);
                values[4] = Savers.save(paragraphStyle.platformStyle, CoroutineUtils.platformStyleSaver, scope);
                LineHeightStyleData lineHeightStyle = paragraphStyle.lineHeightStyle;
                LineHeightStyleData defaultLineHeightStyle = LineHeightStyleData.DEFAULT;
                values[5] = Savers.save(lineHeightStyle, Savers.lineHeightStyleSaver, scope);
                values[6] = Savers.save(new LineBreakValue(paragraphStyle.lineBreak), CoroutineUtils.lineBreakSaver, scope);
                values[7] = Savers.save(new HyphensValue(paragraphStyle.hyphens), Savers.hyphensSaver, scope);
                values[8] = Savers.save(paragraphStyle.textMotion, CoroutineUtils.textMotionSaver, scope);
                return TagUtils.listOf(values);
            }
            case 17:
                return ((UrlData) second).url;
            case 18: {
                Object[] values = new Object[14];
                StateSaverScope scope = (StateSaverScope) first;
                SpanStyleData paragraphStyle2 = (SpanStyleData) second;
                long colorValue = paragraphStyle2.foreground.getColor();
                Provider2 color = new Provider2(colorValue);
                NonNullSaver colorSaver = Savers.colorSaver;
                Object savedColor = Savers.save(color, colorSaver, scope);
                TextUnitValue fontSize = new TextUnitValue(paragraphStyle2.fontSize);
                NonNullSaver textUnitSaver = Savers.textUnitSaver;
                Object savedFontSize = Savers.save(fontSize, textUnitSaver, scope);
                FontWeightData fontWeight = paragraphStyle2.fontWeight;
                FontWeightData defaultWeight = FontWeightData.DEFAULT;
                Object savedWeight = Savers.save(fontWeight, Savers.fontWeightSaver, scope);
                Object savedFontStyle = Savers.save(paragraphStyle2.fontStyle, Savers.fontStyleSaver, scope);
                Object savedSynthesis = Savers.save(paragraphStyle2.fontSynthesis, Savers.fontSynthesisSaver, scope);
                // The font family slot is always -1, and the feature settings string is stored as
                // it is.
                Integer fontFamily = -1;
                String featureSettings = paragraphStyle2.fontFeatureSettings;
                Object savedLetterSpacing = Savers.save(new TextUnitValue(paragraphStyle2.letterSpacing), textUnitSaver, scope);
                Object savedBaselineShift = Savers.save(paragraphStyle2.baselineShift, Savers.baselineShiftSaver, scope);
                Object savedTransform = Savers.save(paragraphStyle2.geometricTransform, Savers.geometricTransformSaver, scope);
                LocaleListData localeList = paragraphStyle2.localeList;
                LocaleListData emptyLocales = LocaleListData.EMPTY;
                Object savedLocales = Savers.save(localeList, Savers.localeListSaver, scope);
                Object savedBackground = Savers.save(new Provider2(paragraphStyle2.background), colorSaver, scope);
                Object savedDecoration = Savers.save(paragraphStyle2.textDecoration, Savers.textDecorationSaver, scope);
                ShadowData shadow = paragraphStyle2.shadow;
                ShadowData noShadow = ShadowData.NONE;
                Object savedShadow = Savers.save(shadow, Savers.shadowSaver, scope);
                // Entry positions 0 to 13 set the restore order of the fourteen span-style fields.
                values[0] = savedColor;
                values[1] = savedFontSize;
                values[2] = savedWeight;
                values[3] = savedFontStyle;
                values[4] = savedSynthesis;
                values[5] = fontFamily;
                values[6] = featureSettings;
                values[7] = savedLetterSpacing;
                values[8] = savedBaselineShift;
                values[9] = savedTransform;
                values[10] = savedLocales;
                values[11] = savedBackground;
                values[12] = savedDecoration;
                values[13] = savedShadow;
                return TagUtils.listOf(values);
            }
            case 19: {
                LinkStylesData styles = (LinkStylesData) second;
                SaverSpec spanSaver = Savers.spanStyleSaver;
                // Four span styles are saved in this order: normal, focused, hovered and pressed.
                return TagUtils.listOf(Savers.save(styles.style, spanSaver, (StateSaverScope) first),
                        Savers.save(styles.focusedStyle, spanSaver, (StateSaverScope) first),
                        Savers.save(styles.hoveredStyle, spanSaver, (StateSaverScope) first),
                        Savers.save(styles.pressedStyle, spanSaver, (StateSaverScope) first));
            }
            case 20: {
                PlatformParagraphData platformStyle = (PlatformParagraphData) second;
                Object[] values = new Object[2];
                // Saved as two entries: the include-padding flag and the saved emoji-support
                // value.
                values[0] = platformStyle.includeFontPadding;
                SaverSpec primarySaver = Savers.primarySaver;
                values[1] = Savers.save(new EmojiSupportValue(platformStyle.emojiSupportMatch), CoroutineUtils.emojiSupportSaver, (StateSaverScope) first);
                return TagUtils.listOf(values);
            }
            case 21:
                return ((EmojiSupportValue) second).value;
            case 22:
                return ((LineBreakValue) second).value;
            case 23: {
                TextMotionData paragraphStyle3 = (TextMotionData) second;
                // Saved as the saved linearity followed by the subpixel-positioning flag.
                return TagUtils.listOf(Savers.save(new LinearityValue(paragraphStyle3.linearity), CoroutineUtils.linearitySaver, (StateSaverScope) first), paragraphStyle3.subpixelPositioning);
            }
            case 24:
                return ((LinearityValue) second).value;
            case 25:
                // The saved form is whatever snapshot the holder's content returns.
                return ((SaveableHolder) second).content.snapshot();
            case 26: {
                String item = (String) second;
                // Example: "abc" is saved as "rq:abc".
                return "rq:".concat(item);
            }
            case 27:
                // Kinds 27 and 28 are not savers: they draw a preview with the first argument as
                // the Composer and return Unit.
                ThreadContext.preview(BitFlags.updateChangedFlags(1), (Composer) first);
                return Unit.INSTANCE;
            case 28:
                Flows.preview(BitFlags.updateChangedFlags(1), (Composer) first);
                return Unit.INSTANCE;
            default: {
                // Returns null when the holder has no current range. Otherwise the range is
                // returned as it is, or, when reversed, with start and end swapped and the flag
                // true. Example: a range from 3 to 7 that is reversed gives Range(7, 3, true).
                SelectionHolder holder = (SelectionHolder) first;
                boolean reversed = (Boolean) second;
                Range existingRange = holder.currentRange();
                if (existingRange != null) {
                    if (reversed) {
                        result = new Range(existingRange.end, existingRange.start, true);
                    } else {
                        result = existingRange;
                    }
                }
                return result;
            }
        }
    }

    /**
     * The int argument is ignored; only kind is kept.
     */
    public SaverDispatcher(int unused, byte kind) {
        this.kind = kind;
    }
}
