/*
 * Renders the curbside parking selection card: the constructors only inflate the parking selector
 * layout, and setData binds everything from ParkingSpotCardData. It fills the markdown texts,
 * wires the submit and no-spot listeners, feeds the information bar, then builds a fresh
 * ParkingSpotAdapter with a centered row flexbox layout for the spot list before handing off to
 * setupEGiftCard.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ParkingSpotAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.TelnetoButton

class ParkingSelectorCard : WhatsNextCard {

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.card_curbside_parking_selector, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.card_curbside_parking_selector, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflate(getContext(), R.layout.card_curbside_parking_selector, this)
    }

    override fun setData(data: WhatsNextCard.WhatsNextCardData) {
        // Data of any other type returns early and leaves the views as they were last bound.
        val parkingSpotCardData = data as? ParkingSpotCardData ?: return

        val submitButton = findViewById<TelnetoButton>(R.id.submitButton)
        val bugText = findViewById<MarkDownTextView>(R.id.bugText)
        val noSpot = findViewById<MarkDownTextView>(R.id.noSpotLink)

        val spotListContent = parkingSpotCardData.content

        val title = findViewById<MarkDownTextView>(R.id.title)
        val chooseSpotText = findViewById<MarkDownTextView>(R.id.chooseParkingSpot)
        val informationBar = findViewById<InformationBar>(R.id.informationBar)
        // Null content passes null to each markdown text; the safe calls also skip any view
        // missing from the layout.
        bugText?.setMarkdownText(spotListContent?.bugText)
        title?.setMarkdownText(spotListContent?.headlineText)
        chooseSpotText?.setMarkdownText(spotListContent?.chooseSpotText)

        submitButton?.setOnClickListener(parkingSpotCardData.submitClickListener)
        // The button's look follows shouldSubmitAppearEnabled, while its click listener is set
        // whatever that flag is.
        submitButton?.setButtonColors(parkingSpotCardData.shouldSubmitAppearEnabled)
        noSpot?.setMarkdownText(spotListContent?.noSpotText)
        noSpot?.setOnClickListener(parkingSpotCardData.noSpotClickListener)
        informationBar?.setData(parkingSpotCardData.informationBarData)

        val curbsideSpots = parkingSpotCardData.spots
        val recyclerView = findViewById<RecyclerView>(R.id.parkingSpotsListView)
        // A new adapter and layout manager are created on every setData call, so the previous list
        // state is dropped.
        val adapter = ParkingSpotAdapter(parkingSpotCardData.adapterListener)
        recyclerView?.adapter = adapter
        // Spots are laid out along rows and centered within each row.
        val lm = FlexboxLayoutManager(context)
        lm.flexDirection = FlexDirection.ROW
        lm.justifyContent = JustifyContent.CENTER
        recyclerView?.layoutManager = lm


        // Only entries that are app.adapters.ParkingSpot instances reach the adapter; others are
        // dropped without notice, and notifyDataSetChanged redraws the whole list.
        adapter.spots = curbsideSpots.filterIsInstance<app.adapters.ParkingSpot>()
        adapter.notifyDataSetChanged()

        // This cast cannot fail because the safe cast above already returned for other types; a
        // null eGiftCardData leaves the e-gift views unchanged.
        setupEGiftCard(this, (data as ParkingSpotCardData).eGiftCardData)
    }
}
