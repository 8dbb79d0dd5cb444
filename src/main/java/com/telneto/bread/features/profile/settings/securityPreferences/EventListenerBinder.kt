/*
 * Turns an EventChannelManager of SecurityPreferencesAction into a function that takes a listener
 * and registers it through onEvent.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import com.telneto.bread.common.composables.managers.EventChannelManager

    class EventListenerBinder(val obj: EventChannelManager<SecurityPreferencesAction>) :
        (((SecurityPreferencesAction) -> Unit)) -> Unit {
        override fun invoke(p1: ((SecurityPreferencesAction) -> Unit)) {
            obj.onEvent(p1)
        }
    }
