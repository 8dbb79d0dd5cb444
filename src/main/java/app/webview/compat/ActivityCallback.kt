package app.webview.compat

import androidx.appcompat.app.AppCompatActivity

/**
 * The base activity of the app's screens: an [AppCompatActivity] that dialogs, navigation
 * contexts and owner lambdas are bound to.
 */
open class ActivityCallback : AppCompatActivity {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)
}
