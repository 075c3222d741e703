/*
 * Returns a supported language code for a piece of text, or null. A declared language that is in
 * the supported set wins at once. Otherwise the TextSpan parts of the parsed text are joined and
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

public final class LanguageDetector {
    public static final LanguageDetectorCompanion Companion = new LanguageDetectorCompanion();
    /**
     * Backed by a single worker thread from DetectorThreadFactory and shared by all instances.
     */
    public static final lp1 executor;
    /**
     * Matches runs of symbol, surrogate and private-use characters, together with U+200D and
     * U+FE0F, so each emoji sequence is replaced by one space.
     */
    public static final rm5 emojiPattern;
    /**
     * Volatile so that a failure recorded on one thread is seen on others. Once it is true, text
     * without a declared language always yields null.
     */
    public volatile boolean modelFailed;
    public final LazyValueProvider valueProvider;
    public final hw2 detector;

    static {
        ExecutorService service = Executors.newSingleThreadExecutor(new DetectorThreadFactory());
        executor = new lp1(service);
        emojiPattern = new rm5("[\\p{So}\\p{Sk}\\p{Sm}\\p{Cs}\\p{Co}\\u200D\\uFE0F]+");
    }

    public LanguageDetector() {
        this.valueProvider = new LazyValueProvider((byte) 0);
        // The detector wraps a TaskDispatcher bound to this instance in t32.t with
        // qy2.SYNCHRONIZED. Its getValue can throw, so that call is guarded.
        this.detector = t32.t(qy2.SYNCHRONIZED, new TaskDispatcher(this, (byte) 11));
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
        // Only TextSpan segments count; all other parsed segments are dropped before the parts are
        // joined with single spaces.
        Iterable segments = RichTextParser.parseCached(text);
        ArrayList textSpans = new ArrayList<>();
        for (Object segment : segments) {
            if (segment instanceof TextSpan) {
                textSpans.add(segment);
            }
        }
        String joined = CollectionsKt.joinToString(textSpans, " ", "", "", -1, "...", new TextSpanTransform((byte) 6));
        String cleaned = emojiPattern.g(joined, " ");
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
            lu2 model;
            try {
                model = (lu2) this.detector.getValue();
            } catch (Exception e) {
                this.modelFailed = true;
                return null;
            } catch (LinkageError e) {
                this.modelFailed = true;
                return null;
            }
            // result starts as l.o and is replaced by an ia5 only for a confident guess;
            // result.b() tells the two apart.
            vq4 result = l.o;
            f83 logger = lu2.e;
            int length = cleaned.length();
            zn extractor = model.d;
            double[] probabilities;
            // The split at 50 uses the cleaned text, before extractor.l prepares it.
            if (length <= 50) {
                // Short text: count every n-gram once and score them together.
                CharSequence prepared = extractor.l(cleaned);
                int preparedLength = prepared.length();
                ArrayList gramLengths = (ArrayList) extractor.p;
                int size = gramLengths.size();
                int capacity = 0;
                int index = 0;
                while (index < size) {
                    Object gramLengthObj = gramLengths.get(index);
                    index++;
                    int gramLength = (Integer) gramLengthObj;
                    int estimate;
                    // These estimates only size the map. Length-1 grams are capped at 80. Length 2
                    // counts the full length below 40, then 0.8, 0.6 or 0.5 of it. Length 3 counts
                    // the full length below 40, then 0.9, 0.8 or 0.6. Longer grams count the full
                    // length below 100, then 0.95 or 0.9. For example, a prepared length of 45
                    // with gram lengths 1, 2 and 3 gives 45 + 36 + 40 = 121.
                    if (gramLength != 1) {
                        double scaled;
                        if (gramLength != 2) {
                            if (gramLength != 3) {
                                if (preparedLength < 100) {
                                    estimate = preparedLength;
                                } else {
                                    if (preparedLength < 1000) {
                                        scaled = preparedLength * 0.95;
                                    } else {
                                        scaled = preparedLength * 0.9;
                                    }
                                    estimate = (int) scaled;
                                }
                            } else if (preparedLength < 40) {
                                estimate = preparedLength;
                            } else {
                                if (preparedLength >= 100) {
                                    if (preparedLength < 1000) {
                                        scaled = preparedLength * 0.8;
                                    } else {
                                        scaled = preparedLength * 0.6;
                                    }
                                } else {
                                    scaled = preparedLength * 0.9;
                                }
                                estimate = (int) scaled;
                            }
                        } else if (preparedLength >= 40) {
                            if (preparedLength < 100) {
                                scaled = preparedLength * 0.8;
                            } else if (preparedLength < 1000) {
                                scaled = preparedLength * 0.6;
                            } else {
                                scaled = preparedLength * 0.5;
                            }
                            estimate = (int) scaled;
                        } else {
                            estimate = preparedLength;
                        }
                    } else {
                        estimate = Math.min(80, preparedLength);
                    }
                    capacity += estimate;
                }
                LinkedHashMap frequencies = new LinkedHashMap<>(capacity);
                int lengthCount = gramLengths.size();
                int lengthIndex = 0;
                while (lengthIndex < lengthCount) {
                    Object gramLengthObj = gramLengths.get(lengthIndex);
                    lengthIndex++;
                    int gramLength = (Integer) gramLengthObj;
                    // There are preparedLength - gramLength + 1 start positions. For example, a
                    // length of 4 with a gram length of 3 gives 2 grams, and text shorter than the
                    // gram gives none.
                    int gramCount = preparedLength - (gramLength - 1);
                    for (int start = 0; start < gramCount; start++) {
                        String gram = prepared.subSequence(start, start + gramLength).toString();
                        h76 filter = (h76) extractor.q;
                        // A null filter accepts every gram; otherwise only grams accepted by
                        // filter.A are counted.
                        if (filter == null || filter.A(gram)) {
                            Integer count = (Integer) frequencies.get(gram);
                            if (count == null) {
                                frequencies.put(gram, 1);
                            } else {
                                frequencies.put(gram, count.intValue() + 1);
                            }
                        }
                    }
                }
                if (!frequencies.isEmpty()) {
                    probabilities = model.a();
                    for (Map.Entry entry : (Set<Map.Entry>) frequencies.entrySet()) {
                        // Each distinct gram is applied once with its count and a weight of 0.5.
                        // The loop stops early once be7.a returns more than 0.99999.
                        model.c(probabilities, (String) entry.getKey(), (Integer) entry.getValue(), 0.5);
                        if (be7.a(probabilities) > 0.99999) {
                            break;
                        }
                    }
                    be7.a(probabilities);
                    if (logger.a()) {
                        logger.b("==> " + model.b(probabilities));
                    }
                } else {
                    // No counted grams means null probabilities, which gives an empty detection
                    // list and a null return.
                    probabilities = null;
                }
            } else {
                // Longer text: average several randomized trials over sampled n-grams.
                CharSequence prepared = extractor.l(cleaned);
                int preparedLength = prepared.length();
                ArrayList gramLengths = (ArrayList) extractor.p;
                int size = gramLengths.size();
                int capacity = 0;
                int index = 0;
                while (index < size) {
                    Object gramLengthObj = gramLengths.get(index);
                    index++;
                    // This total counts every gram position before filtering and is used only to
                    // size the list.
                    int gramCount = preparedLength - (((Integer) gramLengthObj).intValue() - 1);
                    if (gramCount >= 1) {
                        capacity += gramCount;
                    }
                }
                List grams;
                if (capacity <= 0) {
                    grams = Collections.EMPTY_LIST;
                } else {
                    ArrayList collected = new ArrayList<>(capacity);
                    int lengthCount = gramLengths.size();
                    int lengthIndex = 0;
                    while (lengthIndex < lengthCount) {
                        Object gramLengthObj = gramLengths.get(lengthIndex);
                        lengthIndex++;
                        Integer gramLength = (Integer) gramLengthObj;
                        int gramCount = preparedLength - (gramLength.intValue() - 1);
                        if (gramCount >= 1) {
                            for (int start = 0; start < gramCount; start++) {
                                String gram = prepared.subSequence(start, gramLength.intValue() + start).toString();
                                h76 filter = (h76) extractor.q;
                                if (filter == null || filter.A(gram)) {
                                    collected.add(gram);
                                }
                            }
                        }
                    }
                    grams = collected;
                }
                if (!grams.isEmpty()) {
                    // probabilities holds one slot per language in model.a.p and is filled by the
                    // trial averages below.
                    int languageCount = ((List) model.a.p).size();
                    probabilities = new double[languageCount];
                    // Seeding from model.c.o makes the same text produce the same samples and the
                    // same result on every run.
                    Random random = new Random(((Long) model.c.o).longValue());
                    for (int trial = 0; trial < 7; trial++) {
                        double[] trialProbabilities = model.a();
                        // Each trial draws its own weight, centred on 0.5 with a spread of 0.05.
                        double alpha = random.nextGaussian() * 0.05 + 0.5;
                        for (int iteration = 0; iteration < 1000; iteration++) {
                            // Each iteration applies one uniformly drawn gram with a count of 1.
                            // The list keeps repeats, so frequent grams are drawn more often.
                            model.c(trialProbabilities, (String) grams.get(random.nextInt(grams.size())), 1, alpha);
                            // The stop check runs on iterations 0, 5, 10 and so on, and can end a
                            // trial before its 1000 samples.
                            if (iteration % 5 == 0) {
                                if (be7.a(trialProbabilities) > 0.99999) {
                                    break;
                                }
                                if (logger.c()) {
                                    logger.d("> " + model.b(trialProbabilities));
                                }
                            }
                        }
                        for (int language = 0; language < languageCount; language++) {
                            double sum = probabilities[language];
                            // Each trial adds one seventh of its values, so probabilities ends up
                            // as the mean over the 7 trials.
                            probabilities[language] = trialProbabilities[language] / 7.0 + sum;
                        }
                        if (logger.a()) {
                            logger.b("==> " + model.b(trialProbabilities));
                        }
                    }
                } else {
                    probabilities = null;
                }
            }
            List detected;
            if (probabilities == null) {
                detected = Collections.EMPTY_LIST;
            } else {
                detected = model.b(probabilities);
            }
            if (!detected.isEmpty()) {
                p91 best = (p91) detected.get(0);
                // The top entry must reach 0.9. For example, a top probability of 0.85 leaves
                // result at l.o and gives null.
                if (best.p >= 0.9) {
                    ty2 locale = best.o;
                    result = new ia5(Objects.requireNonNull(locale));
                }
            }
            if (result.b()) {
                String language = ((ty2) result.a()).a;
                // Even a confident guess is returned only if it is in SupportedLanguages.codes.
                if (SupportedLanguages.codes.contains(language)) {
                    return language;
                }
            }
        }
        return null;
    }
}
