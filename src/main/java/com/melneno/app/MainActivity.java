/*
 * Drives the app's main screen: it turns launch and new intents into two shared observable values
 * (a pending peer key and an open-messages flag), builds the window insets handling and Compose
 * content in onCreate, and tracks the default network while visible. onCreate runs an
 * SDK-dependent step first, then setupViewModel, which calls the superclass onCreate and fills the
 * retained holder's extras; onDestroy clears those extras again. onStart sets the static started
 * flag and registers a default network callback, and onStop undoes both in reverse order.
 */
package com.melneno.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.UiSettings;
import unnamed.b5;
import unnamed.NetworkMonitor;
import unnamed.ch5;
import unnamed.cp4;
import unnamed.e4;
import unnamed.e41;
import unnamed.f82;
import unnamed.fc6;
import unnamed.fi0;
import unnamed.fq2;
import unnamed.ge0;
import unnamed.MainActivityCompanion;
import unnamed.h66;
import unnamed.hl5;
import unnamed.ic6;
import unnamed.ig5;
import unnamed.ip4;
import unnamed.jr5;
import unnamed.kn0;
import unnamed.m81;
import unnamed.SettingsRepository;
import unnamed.mi2;
import unnamed.mp0;
import unnamed.n52;
import unnamed.n60;
import unnamed.n61;
import unnamed.n81;
import unnamed.ne0;
import unnamed.ns4;
import unnamed.o35;
import unnamed.o81;
import unnamed.ob0;
import unnamed.ox1;
import unnamed.p81;
import unnamed.pb0;
import unnamed.pp0;
import unnamed.pt1;
import unnamed.pv0;
import unnamed.q81;
import unnamed.qx1;
import unnamed.r42;
import unnamed.r5;
import unnamed.r81;
import unnamed.s81;
import unnamed.t81;
import unnamed.tr5;
import unnamed.Session;
import unnamed.v33;
import unnamed.vl0;
import unnamed.vm;
import unnamed.wq5;
import unnamed.x4;
import unnamed.xb0;
import unnamed.xe5;
import unnamed.yd2;
import unnamed.z4;
import unnamed.z7;
import unnamed.zq5;

public final class MainActivity extends ob0 implements pt1 {
    public static final MainActivityCompanion Companion = new MainActivityCompanion();
    /**
     * Static, so it is shared by every instance: true between onStart and onStop.
     */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Starts as null; handleIntent stores an "open_dm" value here only after it passes
     * hexKeyPattern.
     */
    public static final ig5 pendingDmPeer = vm.e(null);
    /**
     * Starts FALSE; this class only ever sets it to TRUE.
     */
    public static final ig5 openMessages = vm.e(Boolean.FALSE);

    /**
     * Accepts only lowercase hex, 64 characters; a 32-character key can never pass.
     */
    public static final ip4 hexKeyPattern = new ip4("[0-9a-f]{64}");

    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * object to other threads.
     */
    public volatile e4 componentManager;

    public Session session;

    public UiSettings uiSettings;

    public SettingsRepository settingsRepository;

    /** Callback de rede — registrado no onStart, removido no onStop. */
    public r42 networkCallback;

    public final Object lock = new Object();
    public boolean initFlag = false;

    /** Estado de rede atualizado pelo callback padrão de rede. */
    public final NetworkMonitor networkMonitor;

    /**
     * The qx1 observer is called at once with the registry's current parent if one is already set,
     * then kept in the list for later.
     */
    public MainActivity() {
        qx1 observer = new qx1(this);
        fi0 registry = this.o;
        registry.getClass();
        ob0 parent = registry.b;
        if (parent != null) {
            observer.a(parent);
        }
        registry.a.add(observer);
        networkMonitor = new NetworkMonitor(new mi2((byte) 9));
    }

    /** Trata os extras "open_messages" e "open_dm" do intent. */
    public static void handleIntent(Intent intent) {
        // A null intent is ignored, so callers need not check.
        if (intent == null) return;

        if (intent.hasExtra("open_messages")) {
            boolean shouldOpen = intent.getBooleanExtra("open_messages", false);
            // The extra is removed even when false, so a later pass over the same Intent object
            // does not act on it again.
            intent.removeExtra("open_messages");
            if (shouldOpen) {
                ig5 ig = openMessages;
                ig.getClass();
                ig.m(null, Boolean.TRUE);
            }
        }

        String peer = intent.getStringExtra("open_dm");
        if (peer != null) {
            intent.removeExtra("open_dm");
            // The extra is consumed either way; a value failing the pattern is dropped silently.
            if (MainActivity.hexKeyPattern.d(peer)) {
                ig5 ig = MainActivity.pendingDmPeer;
                ig.getClass();
                ig.m(null, peer);
            }
        }
    }

    @Override
    public final Object c() {
        return this.getComponentManager().c();
    }

    @Override
    public final fc6 d() {
        // requireNonNull throws if the lazily held default factory is null, before any component
        // lookup is used.
        fc6 defaultFactory = (fc6) F.getValue();
        kn0 component = (kn0) (pv0) n61.C(this, pv0.class);
        yd2 keys = component.a();
        n52 builder = new n52(component.a, component.b, (byte) 15);
        return new ox1(keys, Objects.requireNonNull(defaultFactory), builder);
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        // Runs before super.onCreate, which happens inside setupViewModel; API 31 and up use xe5,
        // older ones o35.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            new xe5(this).l();
        } else {
            new o35(this, (byte) 4).l();
        }

        this.setupViewModel(bundle);

        // A null bundle means a fresh start rather than a restore, so a recreated activity does
        // not replay its launch intent; later intents arrive through onNewIntent.
        if (bundle == null) {
            handleIntent(this.getIntent());
        }

        ch5 ch = new ch5((byte) 3);
        hl5 hl = new hl5(0, 0, ch);
        int a = o81.a;
        int b = o81.b;
        ch5 ch1 = new ch5((byte) 3);
        hl5 hl1 = new hl5(a, b, ch1);
        View decorView = this.getWindow().getDecorView();
        decorView.getClass();
        int v = Build.VERSION.SDK_INT;

        // The SDK-specific object is chosen once and cached in o81.c: 35+ gives t81, 30–34 s81, 29
        // r81, 28 q81, anything older p81; for example SDK 33 yields s81.
        p81 c1 = o81.c;
        if (c1 == null) {
            if (v >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                c1 = new t81();
            } else if (v >= Build.VERSION_CODES.R) {
                c1 = new s81();
            } else if (v >= Build.VERSION_CODES.Q) {
                c1 = new r81();
            } else if (v >= Build.VERSION_CODES.P) {
                c1 = new q81();
            } else {
                c1 = new p81();
            }
            o81.c = c1;
        }

        m81 m = new m81(c1, hl, hl1, this, decorView, (byte) 0);
        ViewGroup group = (ViewGroup) decorView;
        boolean viewFound = false;
        int i1 = 0;
        // Looks for a child of the decor view whose tag is a p81, so an activity recreated on the
        // same window does not add a second helper view.
        while (i1 < group.getChildCount()) {
            int next = i1 + 1;
            View oc = group.getChildAt(i1);
            if (oc == null) {
                throw new IndexOutOfBoundsException();
            }
            if (oc.getTag() instanceof p81) {
                viewFound = true;
                break;
            }
            i1 = next;
        }

        if (!viewFound) {
            Context context = group.getContext();
            View view = new n81(m, context);
            view.setTag(c1);
            // 8 is View.GONE: the helper takes no space and draws nothing.
            view.setVisibility(8);
            view.setWillNotDraw(true);
            group.addView(view);
        }

        // Applied once right away, then the cached object is given the window.
        m.run();
        Window window = this.getWindow();
        window.getClass();
        c1.a(window);

        // Monta o conteúdo Compose principal
        fq2 fq = new fq2(this, (byte) 0);
        xb0 xb = new xb0(1618657828, true, fq);
        ViewGroup.LayoutParams a1 = pb0.a;
        View childAt = ((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        // If the content root already holds a ge0, only its content is replaced and the method
        // returns, skipping the owner tags and setContentView.
        ge0 ge = childAt instanceof ge0 ? (ge0) childAt : null;

        if (ge != null) {
            ge.setParentCompositionContext(null);
            ge.setContent(xb);
            return;
        }

        ge0 ge1 = new ge0(this);
        ge1.setParentCompositionContext(null);
        ge1.setContent(xb);
        View decorView1 = this.getWindow().getDecorView();

        // Each owner tag is set only when absent, so owners attached earlier are kept.
        if (zq5.i(decorView1) == null) decorView1.setTag(R.id.view_tree_lifecycle_owner, this);
        if (tr5.g(decorView1) == null) decorView1.setTag(R.id.view_tree_view_model_store_owner, this);
        if (jr5.b(decorView1) == null) decorView1.setTag(R.id.view_tree_saved_state_registry_owner, this);

        this.setContentView(ge1, pb0.a);
    }

    public final void setupViewModel(Bundle bundle) {
        // The superclass onCreate must run before the retained holder is fetched below.
        super.onCreate(bundle); // Chama o onCreate original

        // Obtém o holder retido e preenche os extras de criação
        e4 e = this.getComponentManager();

        b5 q = e.q;
        ob0 n = q.n;
        MainActivity o = q.o;

        x4 x = new x4(o, (byte) 0);

        ic6 store = n.f();
        vl0 vl = wq5.h(n);
        vl.getClass();

        z7 r = new z7(store, x, vl);
        n60 mr1 = cp4.a(z4.class);

        String s = mr1.b();
        if (s != null) {
            // The key is the default-key prefix plus the class name, so recreations ask for the
            // same key.
            z4 vm = (z4) r.x(mr1, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + s);
            ne0 ne = vm.c;

            e.r = ne;
            // Extras are filled only when empty; if ne.n is false, pp0.k is called with the
            // message instead.
            if ((v33) ne.o == null) {
                v33 v = e.p.e();
                if (ne.n) {
                    ne.o = v;
                } else {
                    pp0.k("setExtras should only be called for an Activity that extends ComponentActivity");
                }
            }
        } else {
            // Reached when the class has no name to build a key from.
            pp0.h("Local and anonymous classes can not be ViewModels");
        }

    }

    @Override // Activity
    public final void onDestroy() {
        super.onDestroy();
        e4 component = this.getComponentManager();
        ne0 ne = component.r;
        // Clears the extras so the next onCreate fills them again; r may still be null if
        // setupViewModel never stored it.
        if (ne != null) ne.o = null;
    }

    /** Trata intents recebidos com a activity já aberta. */
    @Override // Activity
    public final void onNewIntent(Intent intent) {
        // Throws on a null intent before the superclass sees it.
        intent.getClass();
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override // Activity
    public final void onStart() {
        super.onStart();
        started.set(true);

        mp0.D(e41.t(this), null, null, new r5(this, null, (byte) 15), 3);

        // Only one callback is registered at a time.
        if (this.networkCallback == null) {
            Object systemService = getSystemService(ConnectivityManager.class);
            if (systemService != null) {
                ConnectivityManager manager = (ConnectivityManager) systemService;
                NetworkMonitor monitor = this.networkMonitor;
                // The monitor is marked active and offline before registration, so it reads
                // offline until the callback reports a network.
                monitor.active = true;
                monitor.online = false;
                r42 callback = new r42(this, (byte) 1);
                Object res;
                try {
                    manager.registerDefaultNetworkCallback(callback);
                    res = h66.a;
                } catch (Throwable t) {
                    res = new ns4(t);
                }
                // On failure the field stays null, so the next onStart tries again.
                if (!(res instanceof ns4)) {
                    this.networkCallback = callback;
                }
            }
        }
    }

    @Override // Activity
    public final void onStop() {
        r42 callback = this.networkCallback;
        if (callback != null) {
            // Cleared before unregistering, so a failing unregister still leaves the activity free
            // to register anew.
            this.networkCallback = null;
            try {
                Object systemService = getSystemService(ConnectivityManager.class);
                if (systemService != null) {
                    ((ConnectivityManager) systemService).unregisterNetworkCallback(callback);
                }
            } catch (Throwable t) {
            }
        }
        // The flag drops before the superclass stop runs.
        started.set(false);
        super.onStop();
    }

    /**
     * Double-checked locking: the second check inside the lock stops two threads from each
     * creating an e4.
     */
    public final e4 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new e4(this);
                }
            }
        }
        return this.componentManager;
    }

    public final Session getSession() {
        Session uo = this.session;
        // When session is unset, f82.S is called with the field name; if it returns, throw null
        // raises a NullPointerException, so the method never returns null.
        if (uo == null) f82.S("session");
        else return uo;

        throw null;
    }

}
