/*
 * Shows one onboarding page. The caller sets text and imageResId before the view is created, and
 * onCreateView binds them to the layout. A global layout listener then checks where the image sits
 * on screen and shows or hides a top gradient to match.
 */
package com.telneto.bread.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import com.facebook.drawee.view.SimpleDraweeView
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView
import p.a.a_2

class OnboardingPageFragment: BaseOmniFragment() {

    /**
     * Read only in onCreateView, so it must be set before the view is created; a null value leaves
     * the text view empty.
     */
    var text: String? = null
    /**
     * Used when the caller does not set another image.
     */
    @DrawableRes var imageResId = R.drawable.onboarding_1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        a_2.a(OnboardingPageFragment::class.java.simpleName)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_onboarding_page, container, false)
        root.findViewById<TelnetoTextView>(R.id.text_view_onboarding)?.text = text
        root.findViewById<SimpleDraweeView>(R.id.image_view_onboarding)?.apply {
            setActualImageResource(imageResId)
            // The listener runs on every global layout pass, so the gradient follows the image's
            // current position.
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val location = IntArray(2)
                    getLocationOnScreen(location)
                    // For example, y = -20 or y = 0 shows the gradient, while y = 35 hides it.
                    if (location[1] <= 0) { // y position <= 0, image starts at or above the top of the screen
                        root.findViewById<View>(R.id.gradient_onboarding_top)?.apply {
                            visibility = android.view.View.VISIBLE
                        }
                    } else {
                        root.findViewById<View>(R.id.gradient_onboarding_top)?.apply {
                            visibility = android.view.View.GONE
                        }
                    }
                }
            })
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
