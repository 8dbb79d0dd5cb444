/*
 * Bottom-sheet dialog fragment that lets the user toggle allergens in a flexbox grid backed by an
 * allergen adapter, using the title, subtext and list passed in Data. Closing after changes asks
 * for confirmation, where confirming submits and declining dismisses. Submitting hands the
 * adapter's list to the Data callback, sends an analytics event when the adapter reports a change,
 * then dismisses. The sheet also dismisses itself once dragged to the hidden state.
 */
package com.telneto.bread.views

import app.adapters.AllergenAdapter
import analytics2.AnalyticsTracker
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.click.SingleClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.SelectableAllergen
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.views.BottomSheetShowListener
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.features.deeplink.DispatchingCallback
import app.di2.DaggerAppComponent
import javax.inject.Inject
import app.analytics.ActionTracker

class SelectAllergensDrawer(
  val data: Data
) : BottomSheetDialogFragment() {

  @Inject
  lateinit var allergenAnalytics: ActionTracker

  /**
   * Fills the tracker by hand from the app component during construction; both casts throw
   * ClassCastException if the component or provider returns another type.
   */
  init {
    (TelnetoApp.getAppComponent() as DaggerAppComponent)
        .analyticsTrackerProvider.get()
        .let { allergenAnalytics = ActionTracker(it as AnalyticsTracker) }
  }

  /**
   * Only STATE_HIDDEN is acted on, dismissing the fragment once the sheet is swiped away; sliding
   * and every other state are ignored.
   */
  private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
      when (newState) {
        BottomSheetBehavior.STATE_HIDDEN -> dismiss()
        else -> {
        }
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Applies the custom window animation style to the dialog the superclass builds.
    dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    val view = inflater.inflate(R.layout.drawer_allergens, container, false)

    // If the fragment has no context yet, the title text is set to null.
    view.findViewById<TelnetoTextView>(R.id.title).text = context?.getString(data.titleId)

    // Subtext is optional; when it is null the view keeps whatever text the layout gives it.
    data.subtext?.let {
      view.findViewById<MarkDownTextView>(R.id.subtext).setMarkdownText(it)
    }

    view.findViewById<ImageButton>(R.id.closeButton).setOnClickListener(object : SingleClickListener() {
      override fun onSingleClick(v: View) {
        // adapter.changed decides whether closing needs confirmation; with no changes the sheet
        // closes at once.
        if (adapter.changed) {
          val dialog = ConfirmationDialog(context)
          dialog.setActionListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
              submitAllergens()
            }
          })
          dialog.setLinkListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
              dismiss()
            }
          })
          dialog.showMessage(
              true,
              getString(R.string.edit_food_allergens_modal_title),
              null,
              getString(R.string.yes_please),
              getString(R.string.no_thanks)
          )
        } else {
          dismiss()
        }
      }
    })

    view.findViewById<TelnetoButton>(R.id.doneButton).setOnClickListener(object : SingleClickListener() {
      override fun onSingleClick(v: View) {
        submitAllergens()
      }
    })

    // Flexbox lays the allergen items out in rows centred horizontally, and nested scrolling is
    // turned off on the list.
    val recycler = view.findViewById<RecyclerView>(R.id.allergensRecycler)
    with (recycler) {
      layoutManager = FlexboxLayoutManager(context).apply {
        flexDirection = FlexDirection.ROW
        justifyContent = JustifyContent.CENTER
      }
      setAdapter(this@SelectAllergensDrawer.adapter)
      setNestedScrollingEnabled(false)
    }

    // The list is replaced wholesale, so a full data-set refresh follows.
    adapter.allergens = data.selectableAllergens
    adapter.notifyDataSetChanged()

    return view
  }

  override fun onResume() {
    super.onResume()
    allergenAnalytics.trackAction("Allergens Drawer View")
  }

  /**
   * Inflates the drawer layout straight into the dialog so that its parent's CoordinatorLayout
   * params expose the BottomSheetBehavior the hide callback is registered on.
   */
  override fun setupDialog(dialog: Dialog, style: Int) {
    val contentView = View.inflate(context, R.layout.drawer_allergens, null)
    dialog.setContentView(contentView)
    val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
    var behavior = params.behavior
    if (behavior is BottomSheetBehavior<*>) {
      (behavior as BottomSheetBehavior<*>).setBottomSheetCallback(bottomSheetCallback)
    }
    dialog.setOnShowListener(BottomSheetShowListener(3))
  }

  /**
   * The callback always receives the adapter's list, changed or not. Analytics fire only on
   * change, joining selected i18n names with commas. For example, picks named A and B send "A,B",
   * no picks send "None", and a null name becomes an empty string.
   */
  private fun submitAllergens() {
    data.ctaCallback.invoke(adapter.allergens)
    if (adapter.changed) {
      val selected = adapter.allergens.filter { it.isSelected }
      val selectedAllergens = if (selected.isEmpty()) {
        "None"
      } else {
        selected.joinToString(separator = ",") { it.i18nName.orEmpty() }
      }
      AnalyticsTracker.sendEvent(
          "Allergens Submitted CTA",
          mapOf("cd.appProductAllergens" to selectedAllergens)
      )
    }
    dismiss()
  }

  /**
   * Drawer inputs: the allergens to show, a string resource id for the title, optional markdown
   * subtext, and the callback that receives the list on submit.
   */
  class Data(
    val selectableAllergens: ArrayList<SelectableAllergen>,
    val titleId: Int,
    val subtext: String?,
    val ctaCallback: DispatchingCallback
  )

  /**
   * A property initializer, so it is created during construction, before onCreateView or any click
   * handler can read it.
   */
  private val adapter = AllergenAdapter(true, false)
}
