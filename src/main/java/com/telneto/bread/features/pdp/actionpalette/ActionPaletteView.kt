/*
 * Builds a three-section action palette from view_action_palette. Each section layout forwards
 * taps to its own ActionPaletteSectionClickListener, which holds this view and the index 0, 1 or
 * 2. The screen's listener is stored through setActionPaletteClickListener and exposed read-only
 * through clickListener. applyAllergenConflictState and setFreeImageVisibility both change the
 * free-item tag and parts of the allergen conflict view, so the one called last decides what
 * shows.
 */
package com.telneto.bread.features.pdp.actionpalette

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.availability.AccessibilityAnnouncer
import actionpalette.ActionPaletteClickListener
import app.palette.ActionPaletteSectionClickListener
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.ActionPalette
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.views.AllergenConflictView
import java.math.BigDecimal

class ActionPaletteView : RelativeLayout {

    /**
     * Every view field is nullable and filled in init, and it stays null if the layout has no view
     * with that id.
     */
    var threeSectionFirstLayout: ConstraintLayout? = null
    var threeSectionFirstTitleText: TelnetoTextView? = null
    var threeSectionFirstBodyText: TelnetoTextView? = null

    var threeSectionSecondLayout: ConstraintLayout? = null
    var threeSectionThirdLayout: ConstraintLayout? = null

    var threeSectionSecondTitleText: TelnetoTextView? = null
    var threeSectionSecondBodyText: TelnetoTextView? = null
    var threeSectionThirdTitleText: TelnetoTextView? = null
    var threeSectionThirdBodyText: TelnetoTextView? = null
    var actionPaletteFreeItemTag: ImageView? = null

    var secondThirdLayoutSeparator: View? = null
    var firstSecondLayoutSeparator: View? = null

    var firstLayoutActionPalette: ActionPalette? = null
    var secondLayoutActionPalette: ActionPalette? = null

    /**
     * This is private with a read-only getter, so it can only be replaced through
     * setActionPaletteClickListener.
     */
    private var actionPaletteClickListener: ActionPaletteClickListener? = null

    /** The screen told of this palette's section taps. */
    val clickListener: ActionPaletteClickListener?
        get() = actionPaletteClickListener
    /**
     * The announcer is created on the first read of talkBackHelper, not during inflation.
     */
    private val talkBackHelperLazy = lazy { AccessibilityAnnouncer() }
    private val talkBackHelper : AccessibilityAnnouncer
        get () = talkBackHelperLazy.value

    /**
     * This is the only view field declared as a val. It is assigned once in init.
     */
    val allergenConflictView: AllergenConflictView?

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever constructor is called, so every constructor inflates the layout and
     * binds the same views.
     */
    init {
        View.inflate(context, R.layout.view_action_palette, this)
        threeSectionFirstLayout = findViewById<ConstraintLayout>(R.id.threeSectionFirstLayout)
        threeSectionFirstTitleText = findViewById<TelnetoTextView>(R.id.threeSectionFirstTitleText)
        threeSectionFirstBodyText = findViewById<TelnetoTextView>(R.id.threeSectionFirstBodyText)
        threeSectionSecondLayout = findViewById<ConstraintLayout>(R.id.threeSectionSecondLayout)
        threeSectionThirdLayout = findViewById<ConstraintLayout>(R.id.threeSectionThirdLayout)
        actionPaletteFreeItemTag = findViewById<ImageView>(R.id.actionPaletteFreeItemTag)

        threeSectionSecondTitleText = findViewById<TelnetoTextView>(R.id.threeSectionSecondTitleText)
        threeSectionSecondBodyText = findViewById<TelnetoTextView>(R.id.threeSectionSecondBodyText)
        threeSectionThirdTitleText = findViewById<TelnetoTextView>(R.id.threeSectionThirdTitleText)
        threeSectionThirdBodyText = findViewById<TelnetoTextView>(R.id.threeSectionThirdBodyText)
        secondThirdLayoutSeparator = findViewById<View>(R.id.secondThirdLayoutSeparator)
        firstSecondLayoutSeparator = findViewById<View>(R.id.firstSecondLayoutSeparator)
        allergenConflictView = findViewById<AllergenConflictView>(R.id.allergenConflictTagView)
        // Each section gets its own listener instance that carries this view and the section's
        // index.
        threeSectionFirstLayout?.setOnClickListener(ActionPaletteSectionClickListener(this, 0))
        threeSectionSecondLayout?.setOnClickListener(ActionPaletteSectionClickListener(this, 1))
        threeSectionThirdLayout?.setOnClickListener(ActionPaletteSectionClickListener(this, 2))

    }


    /**
     * Marks the second section as being in allergen conflict. It hides the free tag, shows the
     * conflict view, and gives TalkBack one description made of the title, the body and the
     * conflict alert.
     */
    fun applyAllergenConflictState() {
        allergenConflictView?.setBackgroundColor(o3.a_2.getColor(context, R.color.warm_grey))
        actionPaletteFreeItemTag?.visibility = View.GONE
        allergenConflictView?.showConflictTag()
        allergenConflictView?.visibility = View.VISIBLE
        val actionTitle = threeSectionSecondTitleText?.text
        val actionBody = threeSectionSecondBodyText?.text
        // For example, title "Add" and body "Fries" become "Add, Fries", and the next step appends
        // the alert text.
        val value ="$actionTitle, $actionBody"
        val addActionState = TelnetoApp.getRes().getString(R.string.alert_allergen_conflict)
        // Only the second section's content description changes, and the other sections keep
        // theirs.
        threeSectionSecondLayout?.contentDescription = "$value, $addActionState"

    }

    fun setActionPaletteClickListener(actionPaletteClickListener: ActionPaletteClickListener?) {
        this.actionPaletteClickListener = actionPaletteClickListener
    }

    fun setFreeImageVisibility(sideItem: SideItem) {
        // The price is compared by value, so 0.00 counts as free. A free item with zero calories
        // gets no tag.
        if(sideItem.price?.compareTo(BigDecimal.ZERO) == 0 && sideItem.getCalories() > 0) {
            actionPaletteFreeItemTag?.visibility = View.VISIBLE
            // Showing the free tag hides the conflict tag and the selected-allergen text. The
            // conflict view's own visibility is left unchanged.
            allergenConflictView?.let {
                it.allergenConflictTag?.visibility = View.GONE
                it.selectedAllergenItemsTextView?.visibility = View.GONE
            }
        } else {
            actionPaletteFreeItemTag?.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
