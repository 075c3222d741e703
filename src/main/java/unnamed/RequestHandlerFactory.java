/*
 * Builds a new ImageDecodeFetcher for every request from the request's source and coroutine
 * context, together with the one Semaphore and Dispatcher shared by all the fetchers it creates.
 */
package unnamed;

public final class RequestHandlerFactory implements RequestHandlerFactoryBase {

    public final Semaphore segmentFactory;
    public final Dispatcher config;

    public RequestHandlerFactory(Semaphore segmentFactory, Dispatcher config) {
        this.segmentFactory = segmentFactory;
        this.config = config;
    }

    @Override
    public final Fetcher create(FetchRequest fetchRequest, CoroutineContext coroutineContext) {
        return new ImageDecodeFetcher(fetchRequest.source, coroutineContext, this.segmentFactory, this.config);
    }
}
