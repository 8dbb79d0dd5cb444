/*
 * Shows the compose screen for deleting the campus card passed in the launching intent. The screen
 * gets this activity, whose injected CampusCardDeleter is used by the deleteCampusCardCoroutine
 * extension.
 */
package com.telneto.bread.features.payment.screens.deletecampuscard

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import coil.util.O
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.features.payment.usecase.CampusCardDeleter
import javax.inject.Inject

class RemoveCampusCardActivity : BaseOmniActivity() {
    companion object

    @Inject
    lateinit var deleteCampusCardUseCase: CampusCardDeleter

    /**
     * Injection runs in the constructor, so deleteCampusCardUseCase is set before onCreate or any
     * coroutine uses it.
     */
    init {
        TelnetoApp.getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter animation runs on the root content view before the compose content is set.
        animateViewEnterRight(findViewById(android.R.id.content))
        O(this) { animateViewExitRight(findViewById(android.R.id.content)) }
        
        // If there are no extras or no PAYMENT_CARD entry, the card is null and is passed to the
        // screen as null.
        val paymentCard = intent.extras?.getParcelable<PaymentCard>("PAYMENT_CARD")
        
        setContent {
            DeleteCampusCardContent(paymentCard, this).invoke(currentComposer, 0)
        }
    }
}
