package com.telneto.bread.views

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.telneto.bread.R

/**
 * The launcher: shows the splash image while the app starts, and a status message with an
 * optional action when the app cannot go on.
 */
class SplashActivity : Activity() {

    lateinit var statusLayout: View
    lateinit var loadingView: View
    lateinit var headingText: TextView
    lateinit var messageText: TextView
    lateinit var actionButton: Button
    lateinit var messageLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        statusLayout = findViewById<View>(R.id.status_layout)
        loadingView = findViewById<View>(R.id.loading_view)
        headingText = findViewById<TextView>(R.id.heading_text)
        messageText = findViewById<TextView>(R.id.message_text)
        actionButton = findViewById<Button>(R.id.action_button)
        messageLayout = findViewById<View>(R.id.message_layout)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
