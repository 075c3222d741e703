/*
 * Builds a fixed set of text styles once, during class initialization. Each style is a copy of
 * DefaultsProvider.defaultStyle with its size, weight, font, tracking and line height taken from
 * the matching TextStyles2 constants. Fifteen results are stored in public static final fields:
 * display, headline, title, body and label, each in large, medium and small. Emphasized variants
 * are built the same way, with the Emphasized constants, after the fifteen fields are set.
 */
package unnamed;

/**
 * Abstract with no instance members, so it is never instantiated directly and is used only through
 * its static fields.
 */
public abstract class TextStyles {

    static {
        // Runs once, when TextStyles is first initialized, which reading any of its fields
        // triggers. Reading DefaultsProvider.defaultStyle and the TextStyles2 constants
        // initializes those classes first if needed. If any copy call throws, initialization fails
        // with ExceptionInInitializerError, and later uses of TextStyles fail with
        // NoClassDefFoundError.
        LayoutRef m;
        // Every call below passes the same base style, 0L, null and the same trailing int, in the
        // same argument order. Only the five TextStyles2 values change from one style to the next.
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.displayLargeSize,
                TextStyles2.displayLargeWeight,
                TextStyles2.displayLargeFont,
                TextStyles2.displayLargeTracking,
                TextStyles2.displayLargeLineHeight,
                null,
                16645977
        );
        // m is overwritten by the next call, so each field must be set right after its own copy.
        // Moving an assignment below a later call would store the wrong style.
        displayLarge = m;
        // Display medium uses the displayMedium values with the same fixed arguments as above.
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.displayMediumSize,
                TextStyles2.displayMediumWeight,
                TextStyles2.displayMediumFont,
                TextStyles2.displayMediumTracking,
                TextStyles2.displayMediumLineHeight,
                null,
                16645977
        );
        displayMedium = m;
        // Display small completes the display sizes; the same three-size pattern repeats for every
        // group below.
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.displaySmallSize,
                TextStyles2.displaySmallWeight,
                TextStyles2.displaySmallFont,
                TextStyles2.displaySmallTracking,
                TextStyles2.displaySmallLineHeight,
                null,
                16645977
        );
        displaySmall = m;
        // Headline styles use TextStyles2's headline values, in large, medium and small order.
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.headlineLargeSize,
                TextStyles2.headlineLargeWeight,
                TextStyles2.headlineLargeFont,
                TextStyles2.headlineLargeTracking,
                TextStyles2.headlineLargeLineHeight,
                null,
                16645977
        );
        headlineLarge = m;
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.headlineMediumSize,
                TextStyles2.headlineMediumWeight,
                TextStyles2.headlineMediumFont,
                TextStyles2.headlineMediumTracking,
                TextStyles2.headlineMediumLineHeight,
                null,
                16645977
        );
        headlineMedium = m;
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.headlineSmallSize,
                TextStyles2.headlineSmallWeight,
                TextStyles2.headlineSmallFont,
                TextStyles2.headlineSmallTracking,
                TextStyles2.headlineSmallLineHeight,
                null,
                16645977
        );
        headlineSmall = m;
        // Title styles use the title values, with the same base style and fixed arguments.
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.titleLargeSize,
                TextStyles2.titleLargeWeight,
                TextStyles2.titleLargeFont,
                TextStyles2.titleLargeTracking,
                TextStyles2.titleLargeLineHeight,
                null,
                16645977
        );
        titleLarge = m;
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.titleMediumSize,
                TextStyles2.titleMediumWeight,
                TextStyles2.titleMediumFont,
                TextStyles2.titleMediumTracking,
                TextStyles2.titleMediumLineHeight,
                null,
                16645977
        );
        titleMedium = m;
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.titleSmallSize,
                TextStyles2.titleSmallWeight,
                TextStyles2.titleSmallFont,
                TextStyles2.titleSmallTracking,
                TextStyles2.titleSmallLineHeight,
                null,
                16645977
        );
        titleSmall = m;
        // Body styles use the body values from TextStyles2.
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.bodyLargeSize,
                TextStyles2.bodyLargeWeight,
                TextStyles2.bodyLargeFont,
                TextStyles2.bodyLargeTracking,
                TextStyles2.bodyLargeLineHeight,
                null,
                16645977
        );
        bodyLarge = m;
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.bodyMediumSize,
                TextStyles2.bodyMediumWeight,
                TextStyles2.bodyMediumFont,
                TextStyles2.bodyMediumTracking,
                TextStyles2.bodyMediumLineHeight,
                null,
                16645977
        );
        bodyMedium = m;
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.bodySmallSize,
                TextStyles2.bodySmallWeight,
                TextStyles2.bodySmallFont,
                TextStyles2.bodySmallTracking,
                TextStyles2.bodySmallLineHeight,
                null,
                16645977
        );
        bodySmall = m;
        // Label styles use the label values; labelSmall is the last field set.
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.labelLargeSize,
                TextStyles2.labelLargeWeight,
                TextStyles2.labelLargeFont,
                TextStyles2.labelLargeTracking,
                TextStyles2.labelLargeLineHeight,
                null,
                16645977
        );
        labelLarge = m;
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.labelMediumSize,
                TextStyles2.labelMediumWeight,
                TextStyles2.labelMediumFont,
                TextStyles2.labelMediumTracking,
                TextStyles2.labelMediumLineHeight,
                null,
                16645977
        );
        labelMedium = m;
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.labelSmallSize,
                TextStyles2.labelSmallWeight,
                TextStyles2.labelSmallFont,
                TextStyles2.labelSmallTracking,
                TextStyles2.labelSmallLineHeight,
                null,
                16645977
        );
        // After this line all fifteen fields are assigned, which a static final field requires
        // before the static block ends.
        labelSmall = m;
        // The remaining styles are built but not kept.
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.displayLargeEmphasizedSize,
                TextStyles2.displayLargeEmphasizedWeight,
                TextStyles2.displayLargeEmphasizedFont,
                TextStyles2.displayLargeEmphasizedTracking,
                TextStyles2.displayLargeEmphasizedLineHeight,
                null,
                16645977
        );

        // The Emphasized constants go in the same argument order, and each result replaces m.
        // Since these calls still run, a failure in any of them also fails class initialization.
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.displayMediumEmphasizedSize,
                TextStyles2.displayMediumEmphasizedWeight,
                TextStyles2.displayMediumEmphasizedFont,
                TextStyles2.displayMediumEmphasizedTracking,
                TextStyles2.displayMediumEmphasizedLineHeight,
                null,
                16645977
        );

        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.displaySmallEmphasizedSize,
                TextStyles2.displaySmallEmphasizedWeight,
                TextStyles2.displaySmallEmphasizedFont,
                TextStyles2.displaySmallEmphasizedTracking,
                TextStyles2.displaySmallEmphasizedLineHeight,
                null,
                16645977
        );

        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.headlineLargeEmphasizedSize,
                TextStyles2.headlineLargeEmphasizedWeight,
                TextStyles2.headlineLargeEmphasizedFont,
                TextStyles2.headlineLargeEmphasizedTracking,
                TextStyles2.headlineLargeEmphasizedLineHeight,
                null,
                16645977
        );

        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.headlineMediumEmphasizedSize,
                TextStyles2.headlineMediumEmphasizedWeight,
                TextStyles2.headlineMediumEmphasizedFont,
                TextStyles2.headlineMediumEmphasizedTracking,
                TextStyles2.headlineMediumEmphasizedLineHeight,
                null,
                16645977
        );

        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.headlineSmallEmphasizedSize,
                TextStyles2.headlineSmallEmphasizedWeight,
                TextStyles2.headlineSmallEmphasizedFont,
                TextStyles2.headlineSmallEmphasizedTracking,
                TextStyles2.headlineSmallEmphasizedLineHeight,
                null,
                16645977
        );

        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.titleLargeEmphasizedSize,
                TextStyles2.titleLargeEmphasizedWeight,
                TextStyles2.titleLargeEmphasizedFont,
                TextStyles2.titleLargeEmphasizedTracking,
                TextStyles2.titleLargeEmphasizedLineHeight,
                null,
                16645977
        );

        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.titleMediumEmphasizedSize,
                TextStyles2.titleMediumEmphasizedWeight,
                TextStyles2.titleMediumEmphasizedFont,
                TextStyles2.titleMediumEmphasizedTracking,
                TextStyles2.titleMediumEmphasizedLineHeight,
                null,
                16645977
        );

        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.titleSmallEmphasizedSize,
                TextStyles2.titleSmallEmphasizedWeight,
                TextStyles2.titleSmallEmphasizedFont,
                TextStyles2.titleSmallEmphasizedTracking,
                TextStyles2.titleSmallEmphasizedLineHeight,
                null,
                16645977
        );

        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.bodyLargeEmphasizedSize,
                TextStyles2.bodyLargeEmphasizedWeight,
                TextStyles2.bodyLargeEmphasizedFont,
                TextStyles2.bodyLargeEmphasizedTracking,
                TextStyles2.bodyLargeEmphasizedLineHeight,
                null,
                16645977
        );

        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.bodyMediumEmphasizedSize,
                TextStyles2.bodyMediumEmphasizedWeight,
                TextStyles2.bodyMediumEmphasizedFont,
                TextStyles2.bodyMediumEmphasizedTracking,
                TextStyles2.bodyMediumEmphasizedLineHeight,
                null,
                16645977
        );

        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.bodySmallEmphasizedSize,
                TextStyles2.bodySmallEmphasizedWeight,
                TextStyles2.bodySmallEmphasizedFont,
                TextStyles2.bodySmallEmphasizedTracking,
                TextStyles2.bodySmallEmphasizedLineHeight,
                null,
                16645977
        );

        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.labelLargeEmphasizedSize,
                TextStyles2.labelLargeEmphasizedWeight,
                TextStyles2.labelLargeEmphasizedFont,
                TextStyles2.labelLargeEmphasizedTracking,
                TextStyles2.labelLargeEmphasizedLineHeight,
                null,
                16645977
        );

        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.labelMediumEmphasizedSize,
                TextStyles2.labelMediumEmphasizedWeight,
                TextStyles2.labelMediumEmphasizedFont,
                TextStyles2.labelMediumEmphasizedTracking,
                TextStyles2.labelMediumEmphasizedLineHeight,
                null,
                16645977
        );

        // The last copy in the block; nothing follows it before initialization completes.
        m = LayoutRef.copy(
                DefaultsProvider.defaultStyle,
                0L,
                TextStyles2.labelSmallEmphasizedSize,
                TextStyles2.labelSmallEmphasizedWeight,
                TextStyles2.labelSmallEmphasizedFont,
                TextStyles2.labelSmallEmphasizedTracking,
                TextStyles2.labelSmallEmphasizedLineHeight,
                null,
                16645977
        );
    }

    /**
     * Set only in the static block above. The assignment there comes before this declaration,
     * which Java allows for a simple assignment to the field's name.
     */
    public static final LayoutRef displayLarge;

    public static final LayoutRef displayMedium;

    public static final LayoutRef displaySmall;

    public static final LayoutRef headlineLarge;

    public static final LayoutRef headlineMedium;

    public static final LayoutRef headlineSmall;

    public static final LayoutRef titleLarge;

    public static final LayoutRef titleMedium;

    public static final LayoutRef titleSmall;

    /**
     * Like every field here, final only stops reassignment; it does not freeze the LayoutRef it
     * refers to.
     */
    public static final LayoutRef bodyLarge;

    public static final LayoutRef bodyMedium;

    public static final LayoutRef bodySmall;

    public static final LayoutRef labelLarge;

    public static final LayoutRef labelMedium;

    /**
     * All callers share the one instance built for each style during class initialization.
     */
    public static final LayoutRef labelSmall;
}
