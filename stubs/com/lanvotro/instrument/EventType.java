// Stand-in for the instrument SDK's EventType: how a custom event is classed.
package com.lanvotro.instrument;

/** Classes of custom event. */
public enum EventType {
    CONVERSION, LOGIN, SIGNUP, ERROR
}
