package com.telneto.bread.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.events2.ConfigResult
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.models.SplashEnum
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.network.utils.GlobalConfigModel
import eventbus.Subscribe

/**
 * The launcher: shows the splash image while the global config loads, and a status message with an
 * optional action when the app cannot go on (upgrade, maintenance, server offline). Once the
 * config passes its version check it goes on to [HomeActivity].
 */
class SplashActivity : BaseOmniActivity() {

    lateinit var statusLayout: View
    lateinit var loadingView: View
    lateinit var headingText: TextView
    lateinit var messageText: TextView
    lateinit var actionButton: Button
    lateinit var messageLayout: View

    /** Holds the stored maintenance message that the maintenance screen shows. */
    lateinit var configRepository: SharedPreferencesHelper

    /** Loads the global config; its result comes back on the bus as a [ConfigResult]. */
    lateinit var configLoader: GlobalConfigModel

    /** Set when the config is already loaded, so the splash goes on without fetching it again. */
    @JvmField
    var skipConfigLoad = false

    /** True once the config has passed its version check. */
    private val ready = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        statusLayout = findViewById<View>(R.id.status_layout)
        loadingView = findViewById<View>(R.id.loading_view)
        headingText = findViewById<TextView>(R.id.heading_text)
        messageText = findViewById<TextView>(R.id.message_text)
        actionButton = findViewById<Button>(R.id.action_button)
        messageLayout = findViewById<View>(R.id.message_layout)

        configRepository = sharedPreferencesUtil
        configLoader = globalConfigModel
        skipConfigLoad = configLoader.getConfig() != null
        ready.observe(this, SplashReadyObserver(this))
        if (skipConfigLoad) {
            ready.value = true
        }
    }

    override fun onResume() {
        super.onResume()
        EnforcerProvider.getInstance().register(this)
        handler.post(SplashRunnable(this, 2))
    }

    override fun onPause() {
        super.onPause()
        EnforcerProvider.getInstance().unregister(this)
    }

    /**
     * A failed load shows the offline message; a loaded config shows the upgrade or maintenance
     * message, or marks the splash ready.
     */
    @Subscribe
    fun onConfigResult(result: ConfigResult) {
        val config = result.config
        if (config == null) {
            runOnUiThread(SplashRunnable(this, 3))
            return
        }
        when (configLoader.validateVersionResult(config)) {
            SplashEnum.UPGRADE -> runOnUiThread(SplashRunnable(this, 0))
            SplashEnum.MAINTENANCE -> runOnUiThread(SplashRunnable(this, 1))
            else -> ready.value = true
        }
    }

    fun onReadyChanged() {
        if (ready.value == true) {
            val proceedAction = DeferredAction(this, 3)
            handler.post { proceedAction() }
        }
    }

    /** Opens the home screen in place of the splash. */
    fun proceed() {
        if (isFinishing) {
            return
        }
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
