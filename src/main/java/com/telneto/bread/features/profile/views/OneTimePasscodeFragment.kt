package com.telneto.bread.features.profile.views

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.common.models.OneTimePasscodeContent

/**
 * Shows the one-time passcode copy (the confirmation modal's header, headline and sub-copy) over
 * My Information, for the information flow it was opened from.
 */
class OneTimePasscodeFragment : BaseOmniFragment() {

    /** The config's passcode copy; set by [newInstance]. */
    var content: OneTimePasscodeContent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val modal = content?.confirmationModal
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            listOfNotNull(modal?.header, modal?.headline, modal?.subCopy).forEach { text ->
                addView(TextView(context).apply { this.text = text })
            }
        }
    }

    companion object {
        fun newInstance(content: OneTimePasscodeContent, flowType: MyInformationFlowType) =
            OneTimePasscodeFragment().apply {
                this.content = content
                arguments = Bundle().apply { putSerializable("FLOW_TYPE", flowType) }
            }
    }
}
