package com.adobe.marketing.mobile;

import java.io.InputStream;

/**
 * Listener class which hears the boot event and loads the initial configuration.
 */
public class ConfigurationListenerBootEvent extends ModuleEventListener<ConfigurationExtension> {

    /**
     * Constructor
     *
     * @param extension the parent extension
     * @param type the event type to listen to
     * @param source the event source to listen to
     */
    public ConfigurationListenerBootEvent(final ConfigurationExtension extension, final EventType type, final EventSource source) {
        // The parent extension is kept as field a; both methods below go through it for storage,
        // services and dispatching.
        super(extension, type, source);
    }

    /**
     * Cached rules for the last persisted rules URL are applied before any configuration is
     * loaded. Configuration loading at the end runs whatever happens to the rules.
     */
    @Override
    public void b(final Event event) {
        // first try using the rules cached from the last known Rules Distribution Url
        LocalStorageService.DataStore dataStore = this.a.l();

        String lastKnownRulesDistributionUrl = null;

        if (dataStore != null) {
            // Stays null when the data store is missing, which skips the cached-rules step.
            lastKnownRulesDistributionUrl = dataStore.k("config.last.rules.url", null);
            Log.c("ConfigurationExtension", "Last known rules URL loaded from persistence - %s", lastKnownRulesDistributionUrl);
        } else {
            Log.a("ConfigurationExtension", "%s (Storage Service), unable to load the last known rules URL from persistence", "Unexpected Null Value");
        }

        // if persisted Url is available then load the cached rules for it
        if (!StringUtils.a(lastKnownRulesDistributionUrl)) {
            PlatformServices platformServices = this.a.g;
            // Without platform services the cached rules are skipped with no log entry.
            if (platformServices != null) {
                try {
                    RemoteDownloader rulesDownloader = new RulesRemoteDownloader(platformServices.a(), platformServices.c(),
                            platformServices.f(), lastKnownRulesDistributionUrl, "configRules");
                    this.a.o(rulesDownloader.a.e(rulesDownloader.c, rulesDownloader.d_4, false));
                } catch (MissingPlatformServicesException e) {
                    Log.a("ConfigurationExtension", "Unable to read cached remote rules. Exception: (%s)", e);
                }
            }
        }

        loadBundledOrCachedConfiguration(event);
    }

    /**
     * Loads a bundled or cached configuration file, and dispatches it.
     * @param eventToReply {@link Event} which triggers loading of bundled configuration
     */
    private void loadBundledOrCachedConfiguration(final Event eventToReply) {
        Log.c("ConfigurationExtension", "Processing boot configuration event");
        // The app id is read after this call, so keep them in this order.
        a.q();

        final String appId = a.n();

        // check for any previously downloaded configuration
        if (!StringUtils.a(appId)) {
            a.h.a(appId);
            ConfigurationDownloader configurationDownloader = a.k(appId);

            // Load cached configuration using appId, if available
            if (configurationDownloader != null) {
                String cachedConfig = configurationDownloader.i();

                if (!StringUtils.a(cachedConfig)) {
                    Log.a("ConfigurationExtension", "Cached configuration loaded. \n %s", cachedConfig);
                    // Returning here means the bundled file is never read once a cached
                    // configuration has been applied.
                    a.i(cachedConfig, eventToReply, false);
                    return;
                }
                else {
                    Log.c("ConfigurationExtension", "Nothing is loaded from cached file");
                }
            }
        }

        // fetch bundled config file data
        String bundledConfigData = null;

        // Reached when there is no app id, no downloader, or the cached configuration was not
        // used.
        PlatformServices platformServices = a.g;
        if (platformServices == null) {
            Log.a("ConfigurationExtension", "%s (Platform services)", "Unexpected Null Value");
        } else {
            final SystemInfoService systemInfoService = platformServices.c();
            if (systemInfoService == null) {
                Log.a("ConfigurationExtension", "%s (System info services), unable to read bundled configuration", "Unexpected Null Value");
            } else {
                InputStream inputStream = systemInfoService.n("ADBMobileConfig.json");

                if (inputStream != null) {
                    bundledConfigData = StringUtils.b(inputStream);
                }
            }
        }

        // Null here covers missing platform services, a missing system info service and an absent
        // bundled file.
        if (bundledConfigData == null) {
            Log.c("ConfigurationExtension", "%s (Bundled config file content", "Unexpected Null Value");
        }
        else {
            Log.a("ConfigurationExtension", "Bundled configuration loaded. \n %s", bundledConfigData);
            a.i(bundledConfigData, eventToReply, true);
            return;
        }

        // no configuration was loaded, reply with the configuration already held
        if (!a.m.a.isEmpty()) {
            a.h(eventToReply, a.m, true);
        }
    }
}
