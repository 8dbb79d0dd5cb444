package com.telneto.bread.common.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telneto.bread.R
import javax.inject.Inject

/**
 * Puts a screen's fragment into its container (the content frame unless another is named): added
 * over, or in place of, what is there; on the back stack under the fragment's class name when
 * asked.
 */
open class FragmentTransactionHelper @Inject constructor() {

    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int, addToBackStack: Boolean) {
        val transaction = fragmentManager.beginTransaction().add(containerId, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commit()
    }

    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, addToBackStack: Boolean) =
        addFragment(fragmentManager, fragment, R.id.content_frame, addToBackStack)

    /** Hands [arguments] to the fragment first. */
    @JvmOverloads
    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, arguments: Bundle?, addToBackStack: Boolean = false) {
        fragment.arguments = arguments
        addFragment(fragmentManager, fragment, R.id.content_frame, addToBackStack)
    }

    fun addFragmentWithArguments(fragmentManager: FragmentManager, fragment: Fragment, arguments: Bundle?, addToBackStack: Boolean) =
        addFragment(fragmentManager, fragment, arguments, addToBackStack)

    /**
     * Replaces what [containerId] holds; [allowStateLoss] commits even after the activity saved
     * its state.
     */
    @JvmOverloads
    fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        addToBackStack: Boolean,
        allowStateLoss: Boolean = false
    ) {
        val transaction = fragmentManager.beginTransaction().replace(containerId, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    fun replaceFragment(fragmentManager: FragmentManager, fragment: Fragment, addToBackStack: Boolean) =
        replaceFragment(fragmentManager, fragment, R.id.content_frame, addToBackStack)

    fun replaceWithArguments(fragmentManager: FragmentManager, fragment: Fragment, arguments: Bundle?) {
        fragment.arguments = arguments
        replaceFragment(fragmentManager, fragment, R.id.content_frame, false)
    }

    /** Shows the fragment in place of what [containerId] holds. */
    fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int, addToBackStack: Boolean) =
        replaceFragment(fragmentManager, fragment, containerId, addToBackStack)

    fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, addToBackStack: Boolean) =
        replaceFragment(fragmentManager, fragment, R.id.content_frame, addToBackStack)

    fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, arguments: Bundle?, addToBackStack: Boolean) {
        fragment.arguments = arguments
        replaceFragment(fragmentManager, fragment, R.id.content_frame, addToBackStack)
    }

    fun showFragmentWithArgs(fragmentManager: FragmentManager, fragment: Fragment, arguments: Bundle?, addToBackStack: Boolean) =
        showFragment(fragmentManager, fragment, arguments, addToBackStack)
}
