/*
 * A marker interface that adds nothing to NavigationEvent, so any implementer can be passed
 * wherever a NavigationEvent is expected.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks;

public interface HowItWorksSection extends com.telneto.bread.common.composables.managers.NavigationEvent {
}
