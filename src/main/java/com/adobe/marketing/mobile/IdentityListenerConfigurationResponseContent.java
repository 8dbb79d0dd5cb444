/*
 * Handles configuration responses for the identity extension by running all of the work as a task
 * on the extension's executor. The task reads the privacy status from the event data, falling back
 * to the identity default when the key is missing. When that status differs from the stored one,
 * it records the new value. On opt-out it clears identity fields, the persisted sync key and
 * queued events; on any other status it queues a sync event when h is empty. Separately, a
 * configuration that carries an org value replaces w and triggers u().
 */
package com.adobe.marketing.mobile;

import java.util.Iterator;

/**
 * Listener class which hears the shared state updates from Configuration extension.
 */
public class IdentityListenerConfigurationResponseContent extends ModuleEventListener<IdentityExtension> {

    /**
     * Constructor.
     *
     * @param extension the parent {@code IdentityExtension} for this listener.
     * @param type the event type for this listener.
     * @param source the event source for this listener.
     */
    public IdentityListenerConfigurationResponseContent(final IdentityExtension extension, final EventType type,
                                                 final EventSource source) {
        super(extension, type, source);
    }

    /**
     * Processes Configuration Response Content event using Identity Extension's ExecutorService.
     */
    @Override
    public void b(final Event event) {
        if (event == null) {
            return;
        }

        // The body runs later on the executor, so the event is captured by the anonymous Runnable,
        // and the extension's fields are read and written only inside this task.
        a.c().execute(new Runnable() {
            @Override
            public void run() {
                IdentityExtension identityExtension = IdentityListenerConfigurationResponseContent.this.a;
                EventData configuration = event.g;
                if (configuration == null) {
                    return;
                }

                // A missing global.privacy key falls back to the default status's string value, so
                // a configuration without it is parsed as the default status.
                MobilePrivacyStatus defaultPrivacyStatus = IdentityConstants.Defaults.a;
                MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.fromString(
                        configuration.g("global.privacy", defaultPrivacyStatus.getValue()));
                // On opt-out the configuration shared state for this event is fetched. It is
                // passed to x only when it has no audience.server entry and its own privacy value
                // also parses to OPT_OUT.
                if (privacyStatus.equals(MobilePrivacyStatus.OPT_OUT)) {
                    EventData configurationState = identityExtension.d("com.adobe.module.configuration", event);
                    if (configurationState != null && !configurationState.a("audience.server")) {
                        ConfigurationSharedStateIdentity sharedStateIdentity = new ConfigurationSharedStateIdentity();
                        sharedStateIdentity.a(configurationState);
                        if (sharedStateIdentity.b.equals(MobilePrivacyStatus.OPT_OUT)) {
                            identityExtension.x(sharedStateIdentity);
                        }
                    }
                }

                int eventNumber = event.i;
                MobilePrivacyStatus newPrivacyStatus = MobilePrivacyStatus.fromString(
                        configuration.g("global.privacy", defaultPrivacyStatus.getValue()));
                // Only a change of status runs this block. Example: stored OPT_IN and new OPT_OUT
                // clears state; stored OPT_OUT and new OPT_OUT skips everything down to the org
                // check.
                if (identityExtension.p != newPrivacyStatus) {
                    identityExtension.p = newPrivacyStatus;
                    Log.c("IdentityExtension",
                            "processPrivacyChange : Processed privacy change request: [%d]. New privacy status is: (%s).",
                            eventNumber, identityExtension.p.getValue());
                    if (identityExtension.p == MobilePrivacyStatus.OPT_OUT) {
                        // opted out: clear the stored identifiers
                        identityExtension.h = null;
                        identityExtension.i = null;
                        identityExtension.k = null;
                        identityExtension.l = null;
                        identityExtension.o = null;
                        // The persisted ADOBEMOBILE_AID_SYNCED key is dropped along with the
                        // in-memory fields; with no data store, only the in-memory fields are
                        // cleared.
                        LocalStorageService.DataStore dataStore = identityExtension.o();
                        if (dataStore != null) {
                            dataStore.remove("ADOBEMOBILE_AID_SYNCED");
                        }
                        identityExtension.z(null);
                        identityExtension.w();
                        identityExtension.b(eventNumber, identityExtension.t());

                        // answer the queued events, keeping those that carry a base URL
                        Iterator<Event> iterator = identityExtension.q.iterator();
                        while (iterator.hasNext()) {
                            Event queuedEvent = iterator.next();
                            EventData queuedData = queuedEvent.g;
                            if (queuedData != null && queuedData.a("baseurl")) {
                                continue;
                            }
                            // Each other event is answered with IDENTITY_RESPONSE from its own
                            // data and its f value, then leaves the queue; an event with null data
                            // is answered too.
                            identityExtension.p("IDENTITY_RESPONSE", queuedData, queuedEvent.f);
                            iterator.remove();
                        }
                    } else if (StringUtils.a(identityExtension.h)) {
                        Event syncEvent = identityExtension.k(eventNumber);
                        identityExtension.q.add(syncEvent);
                        identityExtension.u();
                    }
                    identityExtension.q();
                }

                // This runs whether or not the privacy status changed: a non-empty
                // experienceCloud.org value replaces w with a fresh object filled from this
                // event's data before u() runs.
                if (!StringUtils.a(configuration.g("experienceCloud.org", null))) {
                    identityExtension.w = new ConfigurationSharedStateIdentity();
                    identityExtension.w.a(configuration);
                    identityExtension.u();
                }
            }
        });
    }
}
