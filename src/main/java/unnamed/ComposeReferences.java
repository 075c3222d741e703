/*
 * The composer's bound references to its view model's methods (NoteComposeContent): each calls
 * the ComposeViewModel method its kind names, with the arguments the poll editor, the attachment
 * rows, the sensitive switch and the tools hand it.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ComposeReferences {
    private ComposeReferences() {
    }

    static ComposeViewModel model(FunctionReferenceImpl reference) {
        return (ComposeViewModel) reference.getBoundReceiver();
    }
}
