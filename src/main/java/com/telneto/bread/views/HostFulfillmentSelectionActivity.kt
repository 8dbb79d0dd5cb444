/*
 * Lets a group order host pick pickup or delivery. The layout slides in on create. Each option
 * marks group order setup as in progress on the cart model before starting the next screen. Back,
 * whether from the system or from the app bar arrow, clears that mark and slides the layout out.
 */
package com.telneto.bread.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivity
import listeners.BaseClickListener

class HostFulfillmentSelectionActivity : BaseOmniActivity() {

    companion object {
        /**
         * Passed as both enter and exit animation to overridePendingTransition, where 0 means no
         * animation.
         */
        const val noTransition = 0
    }

    /**
     * Kept so onBackPressed can run the exit animation on the same view that entered.
     */
    private var parentLayout: ConstraintLayout? = null

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_group_host_setup)
        parentLayout = findViewById(R.id.parentLayout)

        animateViewEnterRight(parentLayout)

        // The app bar arrow goes through onBackPressed, so the setup flag is cleared on either
        // back path.
        findViewById<OmniAppBar>(R.id.appbar)?.let {
            it.backArrow?.visibility = View.VISIBLE
            it.backArrow?.setOnClickListener(object : BaseClickListener() {
                override fun onViewClicked(v: View) {
                    onBackPressed()
                }
            })
        }

        // The click listener is set directly here, not through FulfillmentTypeView.setListener.
        // Pickup opens cafe search with order type RPU plus a title and body text.
        findViewById<FulfillmentTypeView>(R.id.pickupFulfillmentView)?.setOnClickListener(object : BaseClickListener() {
            override fun onViewClicked(v: View) {
                val intent = Intent(this@HostFulfillmentSelectionActivity, CafeSearchActivity::class.java)
                intent.putExtra("com.telneto.bread.order.extra.type", OrderType.RPU)
                intent.putExtra(
                    "title",
                    getString(R.string.group_order_pickup_text)
                )
                intent.putExtra(
                    "body",
                    getString(R.string.choose_a_cafe)
                )
                // The flag is set before the next screen starts, so that screen sees setup as in
                // progress.
                cartModel.isGroupOrderSetupInProgress = true
                startActivity(intent)
                overridePendingTransition(noTransition, noTransition)
            }
        })

        // Delivery starts its own screen with no extras.
        findViewById<FulfillmentTypeView>(R.id.deliveryFulfillmentView)?.setOnClickListener(object : BaseClickListener() {
            override fun onViewClicked(v: View) {
                val intent = Intent(this@HostFulfillmentSelectionActivity, DeliveryInitiationActivity::class.java);
                cartModel.isGroupOrderSetupInProgress = true
                startActivity(intent)
                overridePendingTransition(noTransition, noTransition)
            }
        })
    }

    /**
     * super is not called here. Only the flag reset and the exit animation run.
     */
    override fun onBackPressed() {
        cartModel.isGroupOrderSetupInProgress = false
        animateViewExitRight(parentLayout)
    }
}
