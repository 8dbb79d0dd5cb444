/*
 * Owns the app config, logger and timer passed in, plus a Buffer and a SessionTelemetry it creates
 * eagerly. Other components are built lazily on first request using double-checked locking on this
 * instance. The session is created only through createSession and read through getSession and
 * hasSession. start starts the config and the buffer. Getters that take arguments use them only
 * when they first build their component. Later calls return the cached instance and ignore the new
 * arguments.
 */
package com.lanvotro.instrument.internal;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public final class ServiceLocator {
  private final AppConfig config;
  private final NetworkLogger logger;
  private final Timer2 timer;
  private final Buffer buffer;
  private final SessionTelemetry errorHandler;

  /**
   * Built on demand by the private getters below. The serializer, encoder and file storage feed
   * the dispatcher, and the key store feeds the tracker.
   */
  private ElementKeyRegistry serializer;
  private TrackedStore encoder;
  private ImpressionZoneFactory keyStore;
  private FileStorage fileStorage;

  private volatile Preferences prefs;
  /**
   * Null until createSession runs, and replaced by each later call.
   */
  private RemoteConfig session;
  private volatile EventRecorder recorder;
  private volatile ImpressionTracker dispatcher;
  private volatile SurveyMatcher tracker;
  private volatile SurveyManager networkMonitor;

  public ServiceLocator(AppConfig config, NetworkLogger logger, Timer2 timer,
      AgentRegistry runtimeConfig) {
    this.config = config;
    this.logger = logger;
    this.timer = timer;
    // A single Buffer is shared by the dispatcher and the survey manager, and getBuffer also hands
    // it out.
    this.buffer = new Buffer();
    // runtimeConfig is used only here and is not kept as a field.
    this.errorHandler = new SessionTelemetry(runtimeConfig, config);
  }

  private ElementKeyRegistry getSerializer() {
    // The unlocked check keeps later calls cheap. The second check under the lock stops two
    // threads from both constructing the object.
    if (serializer == null) {
      synchronized (this) {
        if (serializer == null) {
          serializer = new ElementKeyRegistry();
        }
      }
    }
    return serializer;
  }

  private TrackedStore getEncoder() {
    if (encoder == null) {
      synchronized (this) {
        if (encoder == null) {
          encoder = new TrackedStore();
        }
      }
    }
    return encoder;
  }

  private ImpressionZoneFactory getKeyStore() {
    if (keyStore == null) {
      synchronized (this) {
        if (keyStore == null) {
          keyStore = new ImpressionZoneFactory();
        }
      }
    }
    return keyStore;
  }

  private FileStorage getFileStorage() {
    if (fileStorage == null) {
      synchronized (this) {
        if (fileStorage == null) {
          fileStorage = new FileStorage(config);
        }
      }
    }
    return fileStorage;
  }

  public void start() {
    this.config.start();
    this.buffer.start();
  }

  public AppConfig getConfig() {
    return config;
  }

  public boolean hasSession() {
    return session != null;
  }

  public RemoteConfig getSession() {
    return session;
  }

  public RemoteConfig createSession(String instId, ContentDescriptionFilter builder,
      AgentRegistry runtimeConfig, Sampler gestureRouter) throws JSONException {
    // The field is set before load runs. If load throws JSONException, hasSession is already true
    // for the new object.
    session = new RemoteConfig(instId, builder, runtimeConfig, gestureRouter);
    session.load();
    return session;
  }

  public Preferences getPrefs() {
    if (prefs == null) {
      synchronized (this) {
        if (prefs == null) {
          prefs = new Preferences();
        }
      }
    }
    return prefs;
  }

  public EventRecorder getRecorder(final AddressSelectedEvent traceableRegistry,
      SessionInfo uiStateManager, DelayedExecutor mainExecutor, ScreenInfo viewContext) {
    // The arguments matter only on the first successful call. Each build wires a fresh EventBuffer
    // and EventPersistence around traceableRegistry.
    if (recorder == null) {
      synchronized (this) {
        if (recorder == null) {
          final EventBuffer eventBuffer = new EventBuffer();
          final EventPersistence eventPersistence =
              new EventPersistence(eventBuffer, traceableRegistry);
          recorder = new EventRecorder(new EventEncoder(),
              eventPersistence, traceableRegistry,
              uiStateManager, viewContext,
              config.getSettings(), config, mainExecutor);
        }
      }
    }
    return recorder;
  }

  public final ImpressionTracker getDispatcher(SurveyMatcher trackingEngine,
      DelayedExecutor mainExecutor, ImpressionAnalyzer analyzer,
      ScreenInfo viewContext) {
    if (dispatcher == null) {
      synchronized (this) {
        if (dispatcher == null) {
          ElementKeyRegistry serializer = getSerializer();
          TrackedStore encoder = getEncoder();

          // Two visibility checkers share the same viewContext: one for views and one for layout
          // nodes.
          List<VisibilityCheck> calculators = Arrays.asList(
              new ViewVisibilityChecker(viewContext),
              new LayoutNodeVisibilityChecker(viewContext)
          );

          FileStorage fileStorage = getFileStorage();
          // Pulls in the lazily built serializer, encoder and file storage, together with the
          // shared buffer.
          dispatcher =
              new ImpressionTracker(trackingEngine, serializer, encoder,
                  mainExecutor, calculators, analyzer, fileStorage, buffer);
        }
      }
    }
    return dispatcher;
  }

  public SurveyMatcher getTracker(SessionInfo uiStateManager, final TextFinder searcher) {
    if (tracker == null) {
      synchronized (this) {
        if (tracker == null) {
          // The key store is created on demand here if no earlier call has built it.
          tracker =
              new SurveyMatcher(getKeyStore(), uiStateManager, searcher);
        }
      }
    }
    return tracker;
  }

  public final SurveyManager getNetworkMonitor(final Context context,
      SurveyDialogDisplay frustrationDialogManager,
      DelayedExecutor mainExecutor, final EventMatcher eventBus) {
    if (networkMonitor == null) {
      synchronized (this) {
        if (networkMonitor == null) {
          // context and mainExecutor go only to this view factory. The manager itself receives the
          // shared buffer.
          final SurveyViewFactory viewAdapter = new SurveyViewFactory(context, mainExecutor);
          networkMonitor = new SurveyManager(viewAdapter, frustrationDialogManager, mainExecutor, eventBus, buffer);
        }
      }
    }
    return networkMonitor;
  }

  public NetworkLogger getLogger() {
    return logger;
  }

  public Timer2 getTimer() {
    return timer;
  }

  public Buffer getBuffer() {
    return buffer;
  }

  public SessionTelemetry getErrorHandler() {
    return errorHandler;
  }
}
