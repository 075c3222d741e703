/*
 * Declares the string and list accessors that Nip96ServerConfig implements over its native handle,
 * plus an empty shared companion.
 */
package rust.nostr.sdk;

import java.util.List;

public interface Nip96ServerConfigInterface {
	Companion COMPANION = Companion.$$INSTANCE;

	String apiUrl();

	String asJson();

	String downloadUrl();

	String delegatedToUrl();

	List<String> contentTypes();

	final class Companion {
		static final Companion $$INSTANCE = new Companion();

		private Companion() {}
	}
}
