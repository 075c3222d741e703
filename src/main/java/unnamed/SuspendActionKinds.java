/*
 * Area holder for the names that only SuspendAction's kinds 1, 7 and 13 to 17 read. Kinds 13 to
 * 15 are selected by ArticleStateContent (the article screen's loaded state: xs is its Loaded, whose
 * article a is written for real); kinds 1, 7, 16 and 17 by nothing. The first commit holds none of the classes they name; several of the
 * simple names (zp, ss, Logger4, SharedFlowChannel) mean other things in other left-out files, so
 * each class is nested here and SuspendAction imports it. Each class carries only the members
 * its kind reads, and each member throws where it would run. Logger4.I is the one exception:
 * it is the view model's scope (ViewModelKt.getViewModelScope), as the tree reads it elsewhere.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.melneno.nostr.model.Note;

import kotlinx.coroutines.CoroutineScope;

public final class SuspendActionKinds {
    private SuspendActionKinds() {
    }

    static IllegalStateException absent(String what, String kinds) {
        return new IllegalStateException(what + ": not in the first commit; only SuspendAction kind " + kinds
                + ", which no creator selects, names it");
    }

    /** Kind 1: the holder whose value a the kind copies into a state. */
    public static final class n6 {
        public Object a;

        private n6() {
            throw absent("n6", "1");
        }
    }

    /** Kind 7: the channel the kind hands its argument to (d). */
    public static final class SharedFlowChannel {
        private SharedFlowChannel() {
        }

        public void d(Object value) {
            throw absent("SharedFlowChannel.d", "7");
        }
    }

    /**
     * Kinds 13 to 15: the article screen's loaded state (ArticleStateContent's Loaded); a is the
     * loaded article.
     */
    public static class xs {
        public final Article a;

        protected xs(Article a) {
            this.a = a;
        }
    }

    /**
     * The loaded article of xs: a() is its note (kind 13 puts it into the screen's footer state,
     * a state of Note), c() what the more-menu and back callbacks receive (kinds 14 and 15).
     */
    public static final class Article {
        private final kotlin.jvm.functions.Function0 note;

        public Article(kotlin.jvm.functions.Function0 note) {
            this.note = note;
        }

        public Note a() {
            return (Note) note.invoke();
        }

        /** What the article's more-menu and back callbacks receive: the article as a note. */
        public Object c() {
            return a();
        }
    }

    /** Kind 16: the holder whose a.c the kind hands to its callback. */
    public static final class zp {
        public final Entry a;

        private zp(Entry a) {
            this.a = a;
        }

        public static final class Entry {
            public Object c;

            private Entry() {
                throw absent("zp entry", "16");
            }
        }
    }

    /** Kind 17: the article view model on whose scope the translation is launched. */
    public static final class ok4 extends ViewModel {
        private ok4() {
            throw absent("ok4 (article view model)", "17");
        }
    }

    /** Kind 17: the article whose translateWhenApplied the kind binds. */
    public static final class ss {
        private ss() {
        }

        public void translateWhenApplied() {
            throw absent("ss.translateWhenApplied", "17");
        }
    }

    /** Kind 17: the view model's coroutine scope. */
    public static final class Logger4 {
        private Logger4() {
        }

        /** The scope of viewModel (ViewModelKt.getViewModelScope). */
        public static CoroutineScope I(ViewModel viewModel) {
            return ViewModelKt.getViewModelScope(viewModel);
        }
    }
}
