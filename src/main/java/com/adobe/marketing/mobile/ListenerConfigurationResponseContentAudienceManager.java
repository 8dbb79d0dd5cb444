/*
 * Handles configuration responses for the audience extension. After a quick check that the event
 * carries data, the work runs as a task on the extension's executor. The task stores the privacy
 * status on the audience state. On opt-out it sends an opt-out GET when both a server and a uuid
 * are known, dispatches an event saying whether that hit was sent, and answers every waiting event
 * with an empty map. It then adjusts the hits database according to the status and finally calls
 * l() on the extension.
 */
package com.adobe.marketing.mobile;

import java.util.Collections;

/**
 * Listener class which hears the shared state updates from Configuration extension.
 */
public class ListenerConfigurationResponseContentAudienceManager extends ModuleEventListener<AudienceExtension> {
    public ListenerConfigurationResponseContentAudienceManager(final AudienceExtension extension, final EventType eventType,
            final EventSource eventSource) {
        super(extension, eventType, eventSource);
    }

    @Override
    public void b(final Event event) {
        // Events without data are dropped here, before any task is queued on the executor.
        if (event.g != null) {
            Log.c("ListenerConfigurationResponseContentAudienceManager", "hear - Processing Configuration response.");
        } else {
            return;
        }

        // Launch asynchronous tasks for processing Configuration Response content event.
        a.c().execute(new Runnable() {
            @Override
            public void run() {
                AudienceExtension audienceExtension = ListenerConfigurationResponseContentAudienceManager.this.a;
                AudienceState state = audienceExtension.j();
                if (event == null || state == null) {
                    Log.d("AudienceExtension", "processConfiguration - No event can be processed");
                    return;
                }

                EventData configuration = event.g;
                AudienceHitsDatabase database = audienceExtension.i();
                if (configuration == null) {
                    Log.d("AudienceExtension",
                            "processConfiguration - Not processing configuration as no configuration info.");
                    return;
                }

                // The status is stored on the state before any branching, so the opt-out work and
                // the database switch below both act on this same value.
                MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.fromString(configuration.g("global.privacy", ""));
                state.f = privacyStatus;

                if (privacyStatus.equals(MobilePrivacyStatus.OPT_OUT)) {
                    NetworkService networkService = audienceExtension.g.a();
                    AudienceState currentState = audienceExtension.j();
                    if (networkService != null && currentState != null) {
                        String server = configuration.g("audience.server", null);
                        String uuid = currentState.b();
                        // The hit needs both a server and a uuid; if either is empty, nothing is
                        // sent, but the opt-out event below still goes out with optedouthitsent
                        // false.
                        boolean optOutHitSent = !StringUtils.a(server) && !StringUtils.a(uuid);
                        if (optOutHitSent) {
                            String url = String.format("https://%s/demoptout.jpg?", server)
                                    + String.format("d_uuid=%s", uuid);
                            // audience.timeout defaults to 2 and is passed as both timeout
                            // arguments; the response is handed to an AudienceExtension$1 built
                            // around the extension.
                            int timeout = configuration.e("audience.timeout", 2);
                            networkService.a(url, NetworkService.HttpCommand.GET, null, null, timeout, timeout,
                                    new AudienceExtension$1(audienceExtension));
                        }

                        // tell listeners whether the opt-out hit was sent
                        ModuleEventDispatcher dispatcher = audienceExtension.j;
                        // optedouthitsent reflects the check made before sending, not any
                        // response, because it is set without waiting for the request.
                        EventData optOutData = new EventData();
                        optOutData.k("optedouthitsent", optOutHitSent);
                        Event.Builder builder = new Event.Builder("Audience Manager Opt Out Event",
                                EventType.f, EventSource.j);
                        builder.c();
                        builder.a.g = optOutData;
                        Event optOutEvent = builder.a();
                        dispatcher.a.g(optOutEvent);
                    } else {
                        // Without a network service or a current state, neither the hit nor the
                        // opt-out event is produced, but the waiting events below are still
                        // answered.
                        Log.d("AudienceExtension",
                                "SendOptOutHit - Unable to send opt-out signal to Audience service, platform network service unavailable.");
                    }

                    // After o(event), every waiting event in l gets an empty map as its response.
                    // The list is cleared only after the loop, so it is never changed while being
                    // iterated.
                    audienceExtension.o(event);
                    for (Event waitingEvent : audienceExtension.l) {
                        audienceExtension.h(Collections.emptyMap(), waitingEvent);
                    }
                    audienceExtension.l.clear();
                }

                if (database != null) {
                    // ordinals: 0 opted in, 1 opted out, 2 unknown
                    switch (privacyStatus.ordinal()) {
                        case 0:
                            Log.a("AudienceHitsDatabase",
                                    "updatePrivacyStatus - Privacy opted-in: Attempting to send AAM queued hits from database");
                            // Opt-in calls f on the hit queue and leaves its l flag as it was.
                            database.c.f();
                            break;
                        case 1:
                            // Opted out and unknown both set the queue's l flag to true; only
                            // opted out goes on to call a() on the queue.
                            database.c.l = true;
                            Log.a("AudienceHitsDatabase",
                                    "updatePrivacyStatus - Privacy opted-out: Clearing AAM queued hits from database");
                            database.c.a();
                            break;
                        case 2:
                            database.c.l = true;
                            Log.a("AudienceHitsDatabase",
                                    "updatePrivacyStatus - Privacy opt-unknown: Suspend Audience database");
                            break;
                        default:
                            break;
                    }
                } else {
                    Log.d("AudienceExtension",
                            "processConfiguration - Audience Database not initialized. Unable to update privacy status");
                }

                // l() runs on every path that got past the early returns, including when the
                // database is missing.
                audienceExtension.l();
            }
        });
    }
}
