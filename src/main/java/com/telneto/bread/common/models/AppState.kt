package com.telneto.bread.common.models

object AppState {
    var state = State.BACKGROUND

    enum class State {
        BACKGROUND,
        FOREGROUND,
        /** Not yet known (before the first activity resumes). */
        UNKNOWN;

        /**
         * Yields "background" or "foreground" instead of the uppercase constant name.
         */
        override fun toString(): String {
            return super.toString().lowercase()
        }
    }
}
