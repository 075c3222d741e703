/*
 * Builds the app's objects on demand: each ComponentProvider carries an id, and get() switches on
 * it to construct one specific object. Dependencies come from the owning AppComponent, either its
 * base context or its other providers, so asking for the remote fetcher (id 0) calls fifteen
 * sibling providers in turn. Most repositories wrap the context with RelayValidator.forContext,
 * while id 5 configures an HTTP client and ids 11 and 17 feed that client into a link-preview
 * repository and an image loader. Every case constructs a new object inside get(); any reuse
 * depends on the owner's providers.
 */
package unnamed;

import android.content.Context;

import com.melneno.app.data.DraftStore;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class ComponentProvider implements Provider {
    /**
     * Stored as a byte, so the int passed in wraps to the range -128 to 127, e.g. 256 becomes 0;
     * get() handles 0 through 17 and throws for anything else.
     */
    public final byte $id;
    /**
     * Source of the context and of every sibling provider that get() reads.
     */
    public final AppComponent owner;

    public ComponentProvider(AppComponent owner, int i) {
        this.$id = (byte) i;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.owner;
        byte b = this.$id;
        switch (b) {
            case 0:
                // The fifteen sibling providers are called in argument order, so their objects are
                // obtained before the RemoteFetcher constructor runs; each result is cast to the
                // type the constructor expects.
                return new RemoteFetcher(appComponent.base.context,
                        (ContactRepository) appComponent.contactRepositoryProvider.get(),
                        (RelaySource) appComponent.relaySourceProvider.get(),
                        (AppPreferences) appComponent.appPreferencesProvider.get(),
                        (SessionState) appComponent.sessionStateProvider.get(),
                        (HttpClient) appComponent.httpClientProvider.get(),
                        (ProfileRepository) appComponent.profileRepositoryProvider.get(),
                        (EventRepository) appComponent.eventRepositoryProvider.get(),
                        (BookmarkRepository) appComponent.bookmarkRepositoryProvider.get(),
                        (NotificationRepository) appComponent.notificationRepositoryProvider.get(),
                        (SettingsRepository) appComponent.settingsRepositoryProvider.get(),
                        (LinkPreviewRepository) appComponent.linkPreviewRepositoryProvider.get(),
                        (DraftSource) appComponent.draftSourceProvider.get(),
                        (MuteSource) appComponent.muteSourceProvider.get(),
                        (ZapRepository) appComponent.zapRepositoryProvider.get());
            case 1: {
                Context context = appComponent.base.context;
                // Ids 1, 2, 6 to 10 and 12 to 16 follow this shape: the context goes through
                // RelayValidator.forContext and that result is passed to the repository's
                // constructor.
                return new ContactRepository(RelayValidator.forContext(context));
            }
            case 2: {
                Context context = appComponent.base.context;
                return new DefaultRelays(RelayValidator.forContext(context));
            }
            case 3: {
                Context context = appComponent.base.context;
                return new AppPreferences(context);
            }
            case 4:
                return new SessionState();
            case 5: {
                HttpClientBuilder builder = new HttpClientBuilder();
                TimeUnit unit = TimeUnit.SECONDS;
                // Gives a connect timeout of 10 seconds and a read timeout of 15, converted from
                // seconds by Durations.toMillis before the builder is handed to HttpClient.
                builder.connectTimeout = Durations.toMillis(10L, unit);
                builder.readTimeout = Durations.toMillis(15L, unit);
                return new HttpClient(builder);
            }
            case 6: {
                Context context = appComponent.base.context;
                return new ProfileRepository(RelayValidator.forContext(context));
            }
            case 7: {
                Context context = appComponent.base.context;
                return new EventRepository(RelayValidator.forContext(context));
            }
            case 8: {
                Context context = appComponent.base.context;
                return new BookmarkRepository(RelayValidator.forContext(context));
            }
            case 9: {
                Context context = appComponent.base.context;
                return new NotificationRepository(RelayValidator.forContext(context));
            }
            case 10: {
                Context context = appComponent.base.context;
                return new SettingsRepository(RelayValidator.forContext(context));
            }
            case 11: {
                Context context = appComponent.base.context;
                HttpClient httpClient = (HttpClient) appComponent.httpClientProvider.get();
                // Wraps LinkPreviewFetcher.fetch, whose descriptor shows a String and a
                // Continuation argument, as a function object for the repository, and puts its
                // on-disk cache in a link-previews folder under the app cache directory.
                return new LinkPreviewRepository(new FunctionAdapter(2, new LinkPreviewFetcher(httpClient), LinkPreviewFetcher.class, "fetch",
                        "fetch(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 0),
                        new File(context.getCacheDir(), "link-previews"));
            }
            case 12: {
                Context context = appComponent.base.context;
                return new DraftStore(RelayValidator.forContext(context));
            }
            case 13: {
                Context context = appComponent.base.context;
                return new MuteRepository(RelayValidator.forContext(context));
            }
            case 14: {
                Context context = appComponent.base.context;
                return new ZapRepository(RelayValidator.forContext(context));
            }
            case 15: {
                Context context = appComponent.base.context;
                return new MessageRepository(RelayValidator.forContext(context));
            }
            case 16: {
                Context context = appComponent.base.context;
                return new ReactionRepository(RelayValidator.forContext(context));
            }
            case 17: {
                // Image loader whose network fetcher goes through the shared HTTP client
                Context context = appComponent.base.context;
                HttpClient httpClient = (HttpClient) appComponent.httpClientProvider.get();
                // The client passes through a DeferredCall, a LazyValue and two more DeferredCall
                // layers before it reaches NetworkFetcherFactory.
                DeferredCall clientCall = new DeferredCall(httpClient, (byte) 24);
                LazyValue lazyClient = new LazyValue(clientCall);
                LoaderBuilder builder = new LoaderBuilder(context, (byte) 8);
                ArrayList interceptors = new ArrayList<>();
                ArrayList mappers = new ArrayList<>();
                ArrayList keyers = new ArrayList<>();
                // Of these five lists only fetchers gets an entry, so the interceptors, mappers,
                // keyers and decoders passed to LoaderComponents are empty.
                ArrayList fetchers = new ArrayList<>();
                ArrayList decoders = new ArrayList<>();
                DeferredCall lazyCall = new DeferredCall(lazyClient, (byte) 25);
                NetworkFetcherFactory fetcherFactory = new NetworkFetcherFactory(new DeferredCall(lazyCall, (byte) 16));
                ClassRef uriClass = Reflections.classRef(ImageUri.class);
                // Registers the network fetcher factory for ImageUri inputs only.
                fetchers.add(new FactoryEntry(fetcherFactory, uriClass, (byte) 18));
                builder.components = new LoaderComponents(CollectionUtil.toList(interceptors), CollectionUtil.toList(mappers),
                        CollectionUtil.toList(keyers), CollectionUtil.toList(fetchers), CollectionUtil.toList(decoders));
                ConfiguredLoader loader = builder.build();
                return new ImageRepository(loader);
            }
            default:
                // Ids with no case end here, with the id as the error message.
                throw new AssertionError(b);
        }
    }
}
