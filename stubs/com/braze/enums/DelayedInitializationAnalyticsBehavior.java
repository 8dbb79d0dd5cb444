// Stand-in for Braze's DelayedInitializationAnalyticsBehavior: what happens to analytics kept while the SDK's
// start is delayed.
package com.braze.enums;

/** What happens to the analytics kept during a delayed start. */
public enum DelayedInitializationAnalyticsBehavior {
    NO_CHANGE, FLUSH, DROP
}
