/*
 * Returns a supported language code for a piece of text, or null. A declared language that is in
 * the supported set wins at once. Otherwise the TextSegment parts of the parsed text are joined and
 * stripped of symbol runs. If at least 20 letters remain, they are scored with an n-gram model
 * built on demand. Short text is scored once from gram counts; longer text averages seven seeded
 * random trials. Only a top guess of at least 0.9 that is also supported is returned, and a
 * failure to load the model turns detection off for this instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.collections.CollectionsKt;
import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class LanguageDetector {
    /**
     * Backed by a single worker thread from DetectorThreadFactory and shared by all instances.
     */
    public static final ExecutorCoroutineDispatcher executor;
    /**
     * Matches runs of symbol, surrogate and private-use characters, together with U+200D and
     * U+FE0F, so each emoji sequence is replaced by one space.
     */
    public static final Regex emojiPattern;
    /**
     * Volatile so that a failure recorded on one thread is seen on others. Once it is true, text
     * without a declared language always yields null.
     */
    public volatile boolean modelFailed;
    public final Lazy<com.optimaize.langdetect.LanguageDetector> detector;

    static {
        ExecutorService service = Executors.newSingleThreadExecutor(new DetectorThreadFactory());
        executor = ExecutorsKt.from(service);
        emojiPattern = new Regex("[\\p{So}\\p{Sk}\\p{Sm}\\p{Cs}\\p{Co}\\u200D\\uFE0F]+");
    }

    public LanguageDetector() {
        // Built on first use, once; its getValue can throw, so that call is guarded.
        this.detector = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, LanguageDetector::buildModel);
    }

    public final String detectLanguage(String text, String declaredLanguage) {
        // Locale.ROOT keeps the lowercasing the same in every default locale. For example, "EN"
        // becomes "en" and is returned if it is supported, while an unsupported code falls through
        // to detection.
        if (declaredLanguage != null) {
            String lowerCase = declaredLanguage.toLowerCase(Locale.ROOT);
            if (!SupportedLanguages.codes.contains(lowerCase)) {
                lowerCase = null;
            }
            if (lowerCase != null) {
                return lowerCase;
            }
        }
        // Only TextSegment segments count; all other parsed segments are dropped before the parts are
        // joined with single spaces.
        Iterable segments = RichTextParser.parseCached(text);
        ArrayList textSpans = new ArrayList<>();
        for (Object segment : segments) {
            if (segment instanceof TextSegment) {
                textSpans.add(segment);
            }
        }
        String joined = CollectionsKt.joinToString(textSpans, " ", "", "", -1, "...", (Function1<Object, CharSequence>) segment -> ((TextSegment) segment).text);
        String cleaned = emojiPattern.replace(joined, " ");
        int letterCount = 0;
        int codePoint;
        // Steps by code point, so a surrogate pair is one step and is counted once if it is a
        // letter.
        for (int offset = 0; offset < cleaned.length(); offset += Character.charCount(codePoint)) {
            codePoint = cleaned.codePointAt(offset);
            if (Character.isLetter(codePoint)) {
                letterCount++;
            }
        }
        // Fewer than 20 letters, or an earlier load failure, leads to null without touching the
        // model. For example, "ok 👍" has 2 letters.
        if (letterCount >= 20 && !this.modelFailed) {
            com.optimaize.langdetect.LanguageDetector model;
            try {
                model = this.detector.getValue();
            } catch (Exception e) {
                this.modelFailed = true;
                return null;
            } catch (LinkageError e) {
                this.modelFailed = true;
                return null;
            }
            // The library scores the text (its short-text path up to 50 characters, averaged
            // seeded trials beyond); only its top guess is looked at.
            List<DetectedLanguage> detected = model.getProbabilities(cleaned);
            if (!detected.isEmpty()) {
                DetectedLanguage best = detected.get(0);
                // The top entry must reach 0.9. For example, a top probability of 0.85 gives null.
                if (best.getProbability() >= 0.9) {
                    String language = best.getLocale().getLanguage();
                    // Even a confident guess is returned only if it is in SupportedLanguages.codes.
                    if (SupportedLanguages.codes.contains(language)) {
                        return language;
                    }
                }
            }
        }
        return null;
    }

    // The model: the library's profiles of the supported languages, with a fixed seed so the same
    // text always gives the same result.
    private static com.optimaize.langdetect.LanguageDetector buildModel() {
        try {
            return LanguageDetectorBuilder.create(NgramExtractors.standard())
                .withProfiles(new LanguageProfileReader().read(SupportedLanguages.codes))
                .seed(41L)
                .build();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
