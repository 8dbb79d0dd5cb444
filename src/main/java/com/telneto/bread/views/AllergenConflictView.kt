/*
 * Inflates the allergen conflict layout into this view and fetches the order menu repository and
 * cafe selection manager straight from the app component, not through injection. The child views
 * are looked up after inflation. showConflictTag then shows the conflict tag icon in place of the
 * selected-items text.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderMenuRepository
import javax.inject.Inject
import app.di2.DaggerAppComponent

class AllergenConflictView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(
    context, attrs, defStyle
) {

    @Inject
    lateinit var menuModel: OrderMenuRepository

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    init {
        inflate(context, R.layout.allergen_conflict_layout, this)

        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        menuModel = appComponent.orderRepository.get()
        currentCafeModel = appComponent.cartUiModel.get()

        menuModel.findSelectableAllergens(currentCafeModel.currentCafeId).filter { it.isParent }
    }

    /**
     * These initializers run after the init block because Kotlin runs initializers in declaration
     * order, so findViewById searches the already inflated layout.
     */
    val selectedAllergenItemsTextView: TelnetoTextView? = findViewById(R.id.selectedAllergenItemsTextView)
    val allergenConflictTag: ImageView? = findViewById(R.id.allergenConflictTag)

    fun showConflictTag() {
        allergenConflictTag?.visibility = VISIBLE
        selectedAllergenItemsTextView?.visibility = GONE
    }
}
