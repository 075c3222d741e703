package unnamed

/**
 * Thrown when a connection would leave the device directly while the proxy mode forbids it
 * (ProxySocketFactory). LinkPreviewFetcher passes it on instead of turning it into "no preview".
 */
class PreviewException(message: String) : java.io.IOException(message)
