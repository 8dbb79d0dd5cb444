/*
 * Attaches a tracker to each WebView, kept in a static map keyed by the view's hashCode with the
 * view held only weakly, and moves it through INITIAL, READY, CONTEXT_SENT and ACTIVE. Each
 * tracker registers a JavaScript interface named QM and waits for FrameManager to report frames
 * ready. It then sends a set-context request and starts the frame manager once the view is
 * visible. Trackers come from getOrCreate or from a proxied WebViewFactory provider that calls
 * tryTrack, and injectors are created only after onConfigReceived sets sdkActive. SDK lifecycle
 * events clean up trackers, refresh injectors or prune dead views.
 */
package com.lanvotro.instrument.internal;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lanvotro.instrument.LanvoTro;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class WebViewTracker {

    public interface LoadListener {
        void onLoad();
    }

    public interface ContextListener {
        void onContextSent();
    }

    /**
     * Keyed by WebView.hashCode, so lookup, removal and handleViewState all go through that hash;
     * each tracker reaches its view only through a weak reference.
     */
    private static final ConcurrentHashMap<Integer, WebViewTracker> trackers = new ConcurrentHashMap<>();
    private static volatile boolean factoryHooked = false;
    private static boolean sdkActive = false;
    /**
     * Set once the first hook attempt completes, whatever its outcome, so the body of
     * hookWebViewFactory runs only once.
     */
    private static boolean factoryHookAttempted = false;
    private static boolean cookieListenerAdded = false;

    public enum State { INITIAL, READY, CONTEXT_SENT, ACTIVE }

    private volatile State state = State.INITIAL;
    private final WebViewLogger logger;
    private final WeakReference<WebView> webViewRef;
    private final FrameManager frameManager;
    private final RequestHandler bridgeSender;
    private final TrackerSettings settings;
    private final DelayedExecutor taskQueue;
    private final JsBridge jsBridge;
    private final int viewHash;

    private Injector injector;
    private ContextListener contextListener;
    private LoadListener loadListener;

    /**
     * A visible frame clears the bridge's unloaded flag, so the next beforeunload is handled
     * again.
     */
    private final Injector.InjectorListener frameListener = new Injector.InjectorListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) jsBridge.unloaded = false;
        }
    };

    private WebViewTracker(AgentRegistry registry, WebView view, WebViewLogger logger, boolean jsiLoaded) {
        webViewRef = new WeakReference<>(view);
        viewHash = view.hashCode();
        this.logger = logger;
        this.settings = registry.getSettings();
        this.taskQueue = registry.getTaskQueue();

        MessageFactory msgFactory = registry.getMessageFactory();
        // Throws when the registry has no MessageFactory; getOrCreateTracker catches this and
        // returns null.
        if (msgFactory == null) {
            throw new IllegalStateException("MessageFactory has not been initialized");
        }
        bridgeSender = new RequestHandler(view, msgFactory, logger, WebViewTracker::handleViewState, registry.getTaskQueue());

        frameManager = new FrameManager(bridgeSender, msgFactory, registry.getFrameConfig(), logger, registry.getTaskQueue(), new FrameManager.FrameListener() {
            @Override
            public void onFrameReady() {
                View view = getWebView();
                if (view == null) return;

                // READY records that frames answered. Unless settings are disabled, a context
                // request follows at once with view.isShown() as the visibility; otherwise a start
                // failure is logged.
                state = State.READY;
                if (!settings.isDisabled()) {
                    updateVisibilityFor(view.isShown());
                } else {
                    logger.logStartFailed("wait");
                }
            }

            @Override
            public void onFrameLoaded(String name) {
                WebView view = getWebView();
                if (view != null) {
                    EventRecorder.record(EventRecorder.recorderFor(view), "qframe", name);
                }

                if (loadListener != null) {
                    loadListener.onLoad();
                }
            }

            @Override
            public void onReset() {
                // A reset returns to INITIAL, where handleViewState and refreshVisibility send
                // nothing until the frame is ready again.
                state = State.INITIAL;
                jsBridge.unloaded = false;
            }
        });

        jsBridge = new JsBridge();
        // Pages loaded in this view can call the JsBridge methods through the global name QM.
        view.addJavascriptInterface(jsBridge, "QM");

        logger.logDetected(jsiLoaded);
        refreshInjector();
    }

    private static WebViewTracker getOrCreateTracker(WebView view, boolean jsiLoaded) {
        if (view == null) return null;
        // Returns the existing tracker for this hash, so repeated calls and the factory hook never
        // register a second QM interface on the same view.
        WebViewTracker tracker = trackers.get(view.hashCode());
        if (tracker != null) return tracker;

        WebViewLogger logger = new WebViewLogger(Integer.toString(view.hashCode()));
        try {
            tracker = new WebViewTracker(AgentRegistry.get(), view, logger, jsiLoaded);
            trackers.put(tracker.viewHash, tracker);
        } catch (Throwable e) {
            logger.logWvmException();
        }

        return tracker;
    }

    public static boolean isViewDead(WebView view) {
        if (view == null) return true;
        // Checked in order: an owning Activity that is destroyed, then WebViewInspector's answer,
        // and only when that answer is null, a view with neither title nor URL.
        if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isDestroyed()) return true;
        Boolean closed = WebViewInspector.isClosed(view);
        return closed != null ? closed : view.getTitle() == null && view.getUrl() == null;
    }

    private static void pruneDeadViews() {
        // ConcurrentHashMap iterators support remove, so dead entries are dropped during the walk.
        for (Iterator<Map.Entry<Integer, WebViewTracker>> it = trackers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, WebViewTracker> entry = it.next();
            WebViewTracker ref = entry.getValue();
            if (ref == null) continue;
            if (isViewDead(ref.webViewRef.get())) {
                ref.logger.logDestroyed();
                it.remove();
            }
        }
    }

    public static void handleViewState(int hash) {
        WebViewTracker tracker = trackers.get(hash);
        if (tracker == null || tracker.settings.isDisabled()) return;
        // INITIAL waits for the frame. READY and ACTIVE resend context as visible, which then
        // activates the tracker, while CONTEXT_SENT starts the frame manager directly.
        switch (tracker.state) {
            case INITIAL:
                break;
            case READY:
                tracker.updateVisibilityFor(true);
                break;
            case CONTEXT_SENT:
                tracker.activate();
                break;
            case ACTIVE:
                tracker.updateVisibilityFor(true);
                break;
        }
    }

    private static void onLifecycleEvent(SdkLifecycle.Event event) {
        switch (event) {
            case SDK_START:
                if (!cookieListenerAdded) {
                    cookieListenerAdded = true;
                    LanvoTro.addSessionCookieOnChangeListener(new SessionCookieHandler());
                }
                return;
            case SDK_RESUME:
                // Resume rebuilds the injectors that a pause or stop cleanup set to null.
                TaskScheduler.post(() -> forEachTracker(WebViewTracker::refreshInjector));
                return;
            // SDK_STOP and APP_SUSPEND break out to the cleanup below. SDK_STOP also clears
            // sdkActive, so no injector is created until onConfigReceived runs again.
            case SDK_STOP:
                sdkActive = false;
                TaskScheduler.post(WebViewTracker::pruneDeadViews);
                break;
            case SDK_PAUSE:
                forEachTracker(WebViewTracker::cleanup);
                return;
            case APP_SUSPEND:
                break;
            default:
                return;
        }
        forEachTracker(WebViewTracker::cleanup);
    }

    private void refreshInjector() {
        if (injector == null) {
            createInjector();
        }
        if (injector != null) {
            injector.refresh();
        }
    }

    /**
     * Creates the {@link Injector} if it does not already exist.
     */
    private void createInjector() {
        // Injectors need sdkActive, Injector support and an available TaskScheduler, and
        // ManagedWebView instances never get one.
        if (webViewRef.get() instanceof ManagedWebView) return;
        if (sdkActive && Injector.isSupported() && TaskScheduler.isAvailable()) {
            WebView view = getWebView();
            if (view != null && injector == null) {
                try {
                    injector = new Injector(view, logger, frameListener);
                } catch (Throwable e) {
                    logger.logJsiException();
                }
            }
        }
    }

    private WebView getWebView() {
        WebView view = webViewRef.get();
        // A dead view also removes this tracker from the static map, so a later lookup creates a
        // fresh one.
        if (isViewDead(view)) {
            logger.logDestroyed();
            trackers.remove(viewHash);
            view = null;
        }
        return view;
    }

    public final void setContextListener(ContextListener listener) {
        this.contextListener = listener;
    }

    public final void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public final RequestHandler getBridgeSender() {
        return bridgeSender;
    }

    private void cleanup() {
        frameManager.stop();
        if (injector != null) injector.reset();
        injector = null;
        // State drops to READY rather than INITIAL, so the next handleViewState call resends
        // context without waiting for frames.
        state = State.READY;
    }

    private void activate() {
        frameManager.start();
        state = State.ACTIVE;
    }

    void refreshVisibility() {
        View view = getWebView();
        if (view != null && state != State.INITIAL) {
            updateVisibilityFor(view.isShown());
        }
    }

    public final class JsBridge {

        private WebViewTracker tracker;
        /**
         * Set on the first beforeunload and cleared by a visible frame or a frame reset, so
         * duplicate unload calls are ignored in between.
         */
        boolean unloaded = false;

        JsBridge() {
            tracker = WebViewTracker.this;
        }

        /**
         * JavascriptInterface methods run on a WebView background thread, so both handlers post
         * their work through TaskScheduler.
         */
        @JavascriptInterface
        public void onBeforeUnload() {
            if (unloaded) return;
            unloaded = true;
            TaskScheduler.post(() -> handleUnload());
        }

        @JavascriptInterface
        public void onSecurityPolicyViolation(String directive, String blockedUri) {
            TaskScheduler.postNow(() -> handleViolation(directive, blockedUri));
        }

        private void handleUnload() {
            tracker.createInjector();
            if (tracker.injector != null) {
                tracker.injector.onUnload();
            }
        }

        private void handleViolation(String directive, String blockedUri) {
            logger.logCspError(directive, blockedUri);
        }
    }

    private void sendContextRequest(Runnable callback) {
        frameManager.requestContext(settings.getHost(), settings.getAppKey(), SdkStatus.getCurrentPageName(), settings.getSessionId(), new RequestHandler.RequestLabel("set-context") {
            @Override
            public void onResult(String result) {
                super.onResult(result);
                // The callback runs only after the set-context reply, once state is CONTEXT_SENT.
                state = State.CONTEXT_SENT;
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    private void updateVisibilityFor(boolean visible) {
        if (SdkStatus.isNotRunning()) {
            logger.logStartFailed("not_running");
            return;
        }
        Runnable cb = null;
        // When visible, the reply activates the tracker. When hidden, a pending ContextListener is
        // taken and cleared first so it fires only once. Without a listener the request still goes
        // out, and the tracker stays at CONTEXT_SENT until handleViewState activates it.
        if (visible) {
            cb = this::activate;
        } else {
            ContextListener listener = contextListener;
            if (listener != null) {
                contextListener = null;
                cb = () -> notifyContextSent(listener);
            }
        }
        sendContextRequest(cb);
    }

    private void notifyContextSent(ContextListener listener) {
        taskQueue.post(listener::onContextSent);
    }

    public static void applyToTrackers(TrackerVisitor visitor) {
        forEachTracker(visitor);
    }

    private static void forEachTracker(TrackerVisitor visitor) {
        // Iterates over a snapshot of the keys so visitors may remove entries, as getWebView does
        // for dead views; keys removed in the meantime are skipped by the null check.
        for (Integer hash : new HashSet<>(((AbstractMap<Integer, WebViewTracker>) trackers).keySet())) {
            WebViewTracker tracker = trackers.get(hash);
            if (tracker != null) {
                visitor.accept(tracker);
            }
        }
    }

    public interface TrackerVisitor {
        void accept(WebViewTracker tracker);
    }

    public static void hookWebViewFactory(AgentRegistry registry, String appKey, boolean hookFactory) {
        if (factoryHookAttempted) return;
        try {
            registry.setAppKey(appKey);

            if (hookFactory && !factoryHooked) {
                try {
                    Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
                    Class<?> providerFactoryClass = Class.forName("android.webkit.WebViewFactoryProvider");
                    // Reads the static provider instance; if none exists and TaskScheduler is
                    // unavailable, getProvider is invoked to obtain one.
                    Object instance = ReflectionUtils.readField(null, factoryClass, "sProviderInstance");
                    if (instance == null && !TaskScheduler.isAvailable()) {
                        instance = ReflectionUtils.invokeMethod("getProvider", factoryClass, null, new Object[0]);
                    }
                    // Replace the provider with a proxy that hands new WebViews to tryTrack.
                    ProviderProxyFactory.Builder builder = new ProviderProxyFactory.Builder(instance, factoryClass, providerFactoryClass, WebViewTracker::tryTrack);
                    Object providerProxy = builder.build();
                    ReflectionUtils.writeField(factoryClass, "sProviderInstance", providerProxy);
                } catch (Throwable e) {
                    QmLogSender.sendLog("SDK_ERROR", "WebViewHook hookWebViewFactory failed: " + e.getMessage());
                }
                // factoryHooked is set even when the replacement threw, so no later call retries
                // the hook. An exception from setAppKey instead leaves factoryHookAttempted false.
                factoryHooked = true;
            }
            factoryHookAttempted = true;
        } catch (Throwable ignored) {}
    }

    public static WebViewTracker getOrCreate(WebView view) {
        return getOrCreateTracker(view, false);
    }

    private static void tryTrack(WebView view) {
        if (view instanceof ManagedWebView) return;
        getOrCreateTracker(view, true);
    }

    public static void releaseTracker(SurveyView.SurveyWebView wv) {
        if (wv != null) {
            // Removal uses the hashCode key, matching how trackers were stored.
            WebViewTracker tracker = trackers.remove(wv.hashCode());
            if (tracker != null) {
                tracker.bridgeSender.cleanup();
            }
        }
    }

    public static void onConfigReceived(JSONObject config, AgentRegistry registry) {
        if (!registry.isInitialized()) return;
        AppConfig ac = registry.getAppConfig();

        // Hooking happens here only if no earlier hookWebViewFactory call finished; hook_factory
        // defaults to true.
        if (!factoryHookAttempted) {
            boolean hookFactory = config.optBoolean("hook_factory", true);
            hookWebViewFactory(registry, ac.getAppKey(), hookFactory);
            QuantumLog.reportInfoEvent("wv late init");
        }

        registry.getEventBus().register(WebViewTracker::onLifecycleEvent);

        Injector.applyConfig(config, ac);
        // Trackers created before this point have no injector, because createInjector requires
        // sdkActive, so existing trackers are refreshed now.
        sdkActive = true;
        if (!trackers.isEmpty()) {
            TaskScheduler.post(() -> forEachTracker(WebViewTracker::refreshInjector));
        }
    }
}
