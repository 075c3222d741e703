/*
 * Builds StreamSource instances for SourceRequests: the constructor creates one TaskRunner from
 * the given ReaderFactory, plus a ManagerProvider and a PolicyConfig, and createSource shares the
 * owner, runner and PolicyConfig across every source it makes, adding the default session
 * provider.
 */
package unnamed;

public final class ProcessorFlowFactory implements SourceFactory {
    public final SourceOwner sourceOwner;
    public final TaskRunner taskRunner;
    public final ManagerProvider mutableState;
    public final PolicyConfig config;

    /**
     * mutableState receives the new ManagerProvider and config receives the PolicyConfig;
     * createSource passes on only the PolicyConfig.
     */
    public ProcessorFlowFactory(SourceOwner sourceOwner, ReaderFactory mutableState) {
        TaskRunner taskRunner = new TaskRunner(mutableState, (byte) 21);
        ManagerProvider config = new ManagerProvider();
        PolicyConfig sourceOwner2 = new PolicyConfig((byte) 21);
        this.sourceOwner = sourceOwner;
        this.taskRunner = taskRunner;
        this.mutableState = config;
        this.config = sourceOwner2;
    }

    @Override // unnamed.SourceFactory
    public final BaseSource createSource(SourceRequest request) {
        // Each getClass call throws NullPointerException if request.configuration is null, so such
        // a request fails before any source is built.
        request.configuration.getClass();
        request.configuration.getClass();
        request.configuration.getClass();
        PolicyConfig pageFetcherFactory = this.config;
        SourceOwner sourceOwner = this.sourceOwner;
        TaskRunner taskRunner = this.taskRunner;
        SessionProvider ioScheduler = SessionProviders.DEFAULT;
        return new StreamSource(request, sourceOwner, taskRunner, ioScheduler, pageFetcherFactory,null);
    }
}
