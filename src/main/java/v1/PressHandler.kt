package v1

/** What a tap on a recents or favourites entry runs. */
typealias PressHandler = () -> Unit
