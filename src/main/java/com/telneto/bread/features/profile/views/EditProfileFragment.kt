package com.telneto.bread.features.profile.views

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.features.profile.viewmodels.ProfileViewModel

/**
 * The profile edit screen: its birthday label, its content view and the profile view model whose
 * form a picked birthday goes into. [onBirthdayUpdated] marks the form as changed.
 */
open class EditProfileFragment : BaseOmniFragment() {
    private val viewModel: ProfileViewModel by activityViewModels()
    var birthdayText: TextView? = null
    val contentView: View?
        get() = view
    var birthdayChanged = false
        private set

    fun profileViewModel(): ProfileViewModel = viewModel

    fun onBirthdayUpdated() {
        birthdayChanged = true
    }
}
