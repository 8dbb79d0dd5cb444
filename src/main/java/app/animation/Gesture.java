/*
 * Gives swipe and background-tap gestures string identifiers, and finds a gesture from its
 * identifier through a read-only map built once when the class loads.
 */
package app.animation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum Gesture {
        SWIPE_UP("swipeUp"),
        SWIPE_DOWN("swipeDown"),
        SWIPE_LEFT("swipeLeft"),
        SWIPE_RIGHT("swipeRight"),
        BACKGROUND_TAP("backgroundTap");

        private String name;
        /**
         * Keys are the toString identifiers, such as swipeUp, not constant names like SWIPE_UP.
         */
        public static final Map byName;
        
        static {
                Map<String, Gesture> m = new HashMap<String, Gesture>();
                for (Gesture gesture : Gesture.values()) {
                        m.put(gesture.toString(), gesture);
                }
                byName = Collections.unmodifiableMap(m);
        }
        
        private Gesture(String name) {
                this.name = name;
        }
        
        /**
         * Returns null for an unknown or null identifier; matching is case-sensitive.
         */
        public static Gesture get(String value) {
                return (Gesture) byName.get(value);
        }
        
        @Override
        public String toString() {
                return name;
        }
}
