/*
 * Acts as a value factory keyed by the byte b: a() switches on b, and each case builds or returns
 * one value. These range from k02.S holders to lists loaded from bundled resources and freshly
 * generated keys. Cases 11 and 14 always throw, reporting a missing CompositionLocal, while 5, 6,
 * 8 and 12 return null. Any Throwable raised inside a case, checked ones included, leaves through
 * rethrow unchanged, so a() need not declare it.
 * Cases 13 and 20 throw too: they returned library default values under R8 names held nowhere,
 * and no creator the program reaches selects them.
 */
package unnamed;

import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.node.LayoutNode;
import kotlin.text.Charsets;
import kotlinx.serialization.internal.EnumSerializer;
import coil3.compose.AsyncImageModelEqualityDelegate;
import kotlin.io.TextStreamsKt;
import unnamed.Keccak256;
import com.optimaize.langdetect.profiles.LanguageProfileReader;

public final class LazyValueProvider implements Function0 {
    /**
     * Fixed at construction and selects the case in a(); values outside 0 to 28 fall to the
     * default, which returns the same SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()) as case 3.
     */
    public final byte b;

    public LazyValueProvider(byte b) {
        this.b = b;
    }

    @Override
    public final Object invoke() {
        try {
            byte b2 = this.b;
            Unit unit2 = Unit.INSTANCE;
            switch (b2) {
                case 0: {
                    // load every bundled language file
                    Object defaults = LanguageProfileFolder.a;
                    Collection names = SupportedLanguages.codes;
                    ClassLoader classLoader = LanguageProfileReader.class.getClassLoader();
                    ArrayList languageFiles = new ArrayList(names.size());
                    // Each name in SupportedLanguages.codes is looked up as a classpath resource under languages/,
                    // and the results keep the input order; try-with-resources closes each stream
                    // even when reading one fails.
                    for (String name : (Collection<String>) names) {
                        String path = "languages/" + name;
                        try (InputStream stream = classLoader.getResourceAsStream(path)) {
                            // A missing file aborts the whole load with an IOException naming it,
                            // so no partial list is ever returned.
                            if (stream == null) {
                                throw new IOException("No language file available named " + name + " at " + path + "!");
                            }
                            languageFiles.add(new LanguageProfileReader().read(stream));
                        }
                    }
                    return languageFiles;
                }
                case 1: {
                    return new LayoutNode();
                }
                case 2: {
                    return new LazyListState(0, 0);
                }
                case 3: {
                    return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                }
                case 4: {
                    return new EnumSerializer("com.melneno.nostr.model.LightningInvoice.Network", LightningInvoiceNetwork.values());
                }
                case 5:
                case 6: {
                    return null;
                }
                case 7: {
                    return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                }
                case 8: {
                    return null;
                }
                case 9: {
                    return AsyncImageModelEqualityDelegate.Default;
                }
                case 10: {
                    return fu.a;
                }
                case 11: {
                    throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
                }
                case 12: {
                    return null;
                }
                case 13: {
                    throw new IllegalStateException("a Compose composition-local default (R8's m73.a and z7.n0, held nowhere): the library value can't be named; no creator the loop reaches selects case 13 (only the unreferenced CodecHolder does)");
                }
                case 14: {
                    throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
                }
                case 15: {
                    return Long.MAX_VALUE;
                }
                // Cases 16 and 17 both return the shared Unit.INSTANCE unit value.
                case 16: {
                    return unit2;
                }
                case 17: {
                    return unit2;
                }
                case 18: {
                    // elapsedRealtime counts milliseconds since boot, so values from different
                    // boots cannot be compared.
                    return SystemClock.elapsedRealtime();
                }
                case 19: {
                    return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                }
                case 20: {
                    throw new IllegalStateException("a library default value (R8's mn3.a, held nowhere) that can't be named; no creator selects case 20");
                }
                case 21: {
                    return new DefaultMediaSettings();
                }
                case 22: {
                    return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                }
                case 23: {
                    // read the word list, keeping only non-blank lines
                    ArrayList words = null;
                    // The leading slash makes the lookup start from the classpath root rather than
                    // from wi3's package.
                    InputStream resourceAsStream = wi3.class.getResourceAsStream("/mnemonic/english.txt");
                    if (resourceAsStream != null) {
                        Charset utf8 = Charsets.UTF_8;
                        InputStreamReader inputStreamReader = new InputStreamReader(resourceAsStream, utf8);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                        String sizeMessage = "word list must have 1626 words, has ";
                        ArrayList lines = new ArrayList();
                        tf collector = new tf(lines, (byte) 9);
                        TextStreamsKt.forEachLine(bufferedReader, collector);
                        ArrayList nonBlank = new ArrayList();
                        int index = 0;
                        int lineCount = lines.size();
                        while (index < lineCount) {
                            Object line = lines.get(index);
                            index++;
                            // Only lines that StringsKt.isBlank rejects are counted, so blank lines, such as
                            // a trailing empty one, never affect the size check below.
                            if (!StringsKt.isBlank((String) line)) {
                                nonBlank.add(line);
                            }
                        }
                        // Exactly 1626 kept lines are required; with 1625, words stays null and
                        // dv6.d receives the message ending in 1625, and a missing resource
                        // likewise leaves words null after h11.k.
                        if (nonBlank.size() == 1626) {
                            words = nonBlank;
                        } else {
                            dv6.d((sizeMessage + nonBlank.size()));
                        }
                    } else {
                        throw new IllegalStateException("mnemonic/english.txt resource missing");
                    }
                    return words;
                }
                case 24: {
                    // A new random UUID is created on each call, so repeated calls never share one
                    // value.
                    return UUID.randomUUID();
                }
                case 25: {
                    return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                }
                case 26: {
                    return tq4.h(1000L);
                }
                case 27: {
                    // Each call draws a fresh 32-byte seed; wu5.c turns it into key, at2 hashes
                    // key, and wu5.c applied to that digest gives derivedKey, so derivedKey
                    // depends only on key.
                    SecureRandom secureRandom = new SecureRandom();
                    byte[] seed = new byte[32];
                    secureRandom.nextBytes(seed);
                    byte[] key = wu5.c(seed);
                    byte[] digest = new Keccak256().digest(key);
                    byte[] derivedKey = wu5.c(digest);
                    return new StealthAddressKeys(key, derivedKey);
                }
                case 28: {
                    return tq4.h(1000L);
                }
                default: {
                    return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable, including checked ones from the resource reads, is rethrown as is
            // rather than wrapped.
            throw rethrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
