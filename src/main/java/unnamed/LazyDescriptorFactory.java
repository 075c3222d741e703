/*
 * Action whose byte id picks one of many unrelated values to produce on each run call. These
 * include list and enum serializers, a kotlin.Unit descriptor, a network client, a state created
 * from false and an elapsed-time reading. Most cases construct a new object on every call; only a
 * few return a shared INSTANCE. Callers that need a single instance must therefore keep the first
 * result. Ids with no case return null.
 */
package unnamed;

import android.graphics.PathMeasure;

import com.melneno.app.data.PendingTip;
import com.melneno.app.session.PendingSetup;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.NoteMedia;
import com.melneno.nostr.model.Poll;
import com.melneno.nostr.model.PollOption;
import com.melneno.nostr.repo.CachedList;
import com.melneno.nostr.repo.OwnListsJson$Stored;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazyDescriptorFactory implements Action {
    /**
     * Fixed at construction; run switches on it, so the same id always selects the same case.
     */
    public final byte id;

    /**
     * The serializer argument is not stored; this constructor always sets id 13, the kotlin.Unit
     * descriptor case.
     */
    public LazyDescriptorFactory(PluginSerializer pluginSerializer) {
        id = 13;
    }

    @Override
    public final Object run() {
        byte id = this.id;
        int i = 1;
        switch (id) {
            case 0:
                // Cases 0 to 3 and 12 all return ReplaceGroup.of(1000L).
                return ReplaceGroup.of(1000L);
            case 1:
                return ReplaceGroup.of(1000L);
            case 2:
                return ReplaceGroup.of(1000L);
            case 3:
                return ReplaceGroup.of(1000L);
            case 4:
                {
                    Note.Companion companion = Note.Companion;
                    TextSerializer serializer = TextSerializer.INSTANCE;
                    // Wraps an element serializer in a new ListTypeSerializer. Cases 4 to 7, 16,
                    // 18 to 22, 27 and 28 differ only in that element serializer.
                    return new ListTypeSerializer(serializer);
                }
            case 5:
                {
                    Note.Companion companion = Note.Companion;
                    NoteMedia.$serializer serializer = NoteMedia.$serializer.INSTANCE;
                    return new ListTypeSerializer(serializer);
                }
            case 6:
                {
                    Note.Companion companion = Note.Companion;
                    TextSerializer serializer = TextSerializer.INSTANCE;
                    return new ListTypeSerializer(serializer);
                }
            case 7:
                {
                    Note.Companion companion = Note.Companion;
                    TextSerializer serializer = TextSerializer.INSTANCE;
                    return new ListTypeSerializer(serializer);
                }
            case 8:
                // Returns the shared PrimitiveSerializers.INSTANCE rather than building a new
                // object.
                return PrimitiveSerializers.INSTANCE;
            case 9:
                {
                    NoteMedia.Companion companion = NoteMedia.Companion;
                    MediaKind[] kinds = MediaKind.values();
                    kinds.getClass();
                    // The serial name and MediaKind.values() define the enum; values() returns a
                    // new array on every call.
                    return new EnumTypeSerializer("com.melneno.nostr.model.NoteMedia.Kind", kinds);
                }
            case 10:
                {
                    NoteMedia.Companion companion = NoteMedia.Companion;
                    MediaSerializers serializers = MediaSerializers.INSTANCE;
                    // Builds a new PluginSerializer with id 1 on each call.
                    return new PluginSerializer((byte) 1);
                }
            case 11:
                // Returns whatever StateFactory.create builds around Boolean.FALSE.
                return StateFactory.create(Boolean.FALSE);
            case 12:
                return ReplaceGroup.of(1000L);
            case 13:
                {
                    // Builds the descriptor for kotlin.Unit
                    DescriptorKind kind = DescriptorKind.OBJECT;
                    SerialDescriptor[] descriptors = new SerialDescriptor[0];
                    if (!StringUtils.isBlank("kotlin.Unit")) {
                        // A blank name or the CLASS kind is rejected. Here the name is fixed and
                        // the kind is OBJECT, so the builder branch is the one taken.
                        if ((kind != DescriptorKind.CLASS ? 0 : i) == 0) {
                            ClassDescriptorBuilder builder = new ClassDescriptorBuilder("kotlin.Unit");
                            // The element count comes from a builder with nothing added, and the
                            // descriptor list comes from the empty array.
                            int size = builder.elements.size();
                            List list = ListOf.toList(descriptors);
                            return new BuiltDescriptor("kotlin.Unit", kind, size, list, builder);
                        }
                        // If Logger3.error returns, execution falls through to return null.
                        Logger3.error("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    } else {
                        Logger3.error("Blank serial names are prohibited");
                    }
                    return null;
                }
            case 14:
                {
                    // Creates a new HttpClient from a default builder on each call and wraps it in
                    // a CallFactoryNetworkClient.
                    HttpClient client = new HttpClient(new HttpClientBuilder());
                    return new CallFactoryNetworkClient(client);
                }
            case 15:
                return new ProcessInfoProvider();
            case 16:
                {
                    OwnListsJson$Stored.Companion companion = OwnListsJson$Stored.Companion;
                    CachedList.$serializer serializer = CachedList.$serializer.INSTANCE;
                    return new ListTypeSerializer(serializer);
                }
            case 17:
                {
                    // A new PathMeasure on each call, so wrappers never share measuring state.
                    PathMeasure measure = new PathMeasure();
                    return new PathMeasureWrapper(measure);
                }
            case 18:
                {
                    PendingSetup.Companion companion = PendingSetup.Companion;
                    TextSerializer serializer = TextSerializer.INSTANCE;
                    return new ListTypeSerializer(serializer);
                }
            case 19:
                {
                    PendingSetup.Companion companion = PendingSetup.Companion;
                    TextSerializer serializer = TextSerializer.INSTANCE;
                    return new ListTypeSerializer(serializer);
                }
            case 20:
                {
                    PendingSetup.Companion companion = PendingSetup.Companion;
                    TextSerializer serializer = TextSerializer.INSTANCE;
                    return new ListTypeSerializer(serializer);
                }
            case 21:
                {
                    PendingTip.Companion companion = PendingTip.Companion;
                    TextSerializer serializer = TextSerializer.INSTANCE;
                    return new ListTypeSerializer(serializer);
                }
            case 22:
                {
                    PendingTip.Companion companion = PendingTip.Companion;
                    TextSerializer serializer = TextSerializer.INSTANCE;
                    return new ListTypeSerializer(serializer);
                }
            case 23:
                // Milliseconds since CoroutineDebug.startTime, returned as a boxed Long. Integer
                // division truncates, so 2,999,999 ns gives 2.
                return (System.nanoTime() - CoroutineDebug.startTime) / 1000000L;
            case 24:
                return null;
            case 25:
                {
                    TaskDispatcher dispatcher = DispatcherRegistry.DEFAULT;
                    // Always returns the shared SharedDispatcher.INSTANCE.
                    return SharedDispatcher.INSTANCE;
                }
            case 26:
                return null;
            case 27:
                {
                    Poll.Companion companion = Poll.Companion;
                    PollOption.$serializer serializer = PollOption.$serializer.INSTANCE;
                    return new ListTypeSerializer(serializer);
                }
            case 28:
                {
                    Poll.Companion companion = Poll.Companion;
                    TextSerializer serializer = TextSerializer.INSTANCE;
                    return new ListTypeSerializer(serializer);
                }
            // Ids 24 and 26, negative ids and ids above 28 all yield null.
            default:
                return null;
        }
    }

    /**
     * The caller picks the case directly. There is no range check, so an unknown id shows up only
     * as null from run.
     */
    public LazyDescriptorFactory(byte b) {
        id = b;
    }
}
