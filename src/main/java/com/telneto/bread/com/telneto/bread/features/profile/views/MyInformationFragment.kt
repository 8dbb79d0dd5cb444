/*
 * Hosts the account-termination screen as a ComposeView that reads a view model shared with the
 * activity. onCreate injects the repository and registers a callback that finishes the activity.
 * onCreateView then plays the entry animation and builds TerminateAccountContent, wiring one
 * action to back press and one to launching the termination coroutine.
 */
package com.telneto.bread.com.telneto.bread.features.profile.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.com.telneto.bread.features.profile.viewmodels.TerminateAccountViewModel
import com.telneto.bread.features.profile.respositories.ProfileRepository
import com.telneto.bread.features.profile.views.MyInformationActivity
import app.di2.DaggerAppComponent as AppComponent
import javax.inject.Inject

class MyInformationFragment: BaseOmniFragment(){
    @Inject
    lateinit var profileRepository:ProfileRepository

    /**
     * activityViewModels() hands back the instance owned by the activity, so it outlives this
     * fragment and other fragments in the same activity share it.
     */
    val viewModel: TerminateAccountViewModel by activityViewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (appComponent as AppComponent).injectFragment(this)
        // If the fragment is no longer attached, activity is null and the callback does nothing.
        viewModel.scope.onCallback { activity?.finish() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The entry animation runs only under MyInformationActivity, and it is applied to the
        // activity's root content view.
        if(activity is MyInformationActivity) {
            (activity as MyInformationActivity).animateViewEnterRight(requireActivity().findViewById<View>(android.R.id.content))
        }

        // A new ComposeView is created each time the view is built. requireContext() throws if the
        // fragment is not attached.
        return ComposeView(requireContext()).apply {
            setContent {
                // Selector 0 passes a back press to the activity. Selector 2 launches
                // TerminateAccountCoroutine on the view model's scope using the IO dispatcher.
                TerminateAccountContent(
                    viewModel.accountDeletionData,
                    ProfileViewAction(this@MyInformationFragment, 0),
                    ProfileViewAction(this@MyInformationFragment, 2)
                )
            }
        }
    }
}
