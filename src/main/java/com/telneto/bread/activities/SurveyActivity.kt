/*
 * Hosts a SurveyFragment in an activity. After injection and setting the layout, it adds the
 * fragment with the launching intent's extras as arguments, registers a callback that finishes the
 * activity, and passes the root view to a helper.
 */
package com.telneto.bread.activities

import android.os.Bundle
import android.view.View
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.FragmentNavigator
import survey.ui.SurveyFragment

class SurveyActivity : BaseOmniActivity() {


    var surveyStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = TelnetoApp.getAppComponent()
        appComponent.injectActivity(this)

        setContentView(R.layout.activity_generic_without_cart)

        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment it already holds, and adding another would duplicate it.
        if(savedInstanceState==null){
            FragmentNavigator.replaceFragment(supportFragmentManager, SurveyFragment().apply {
                arguments = intent.extras
            }, false)
        }

        k_2.O(this) { finish() }

        val v = findViewById<View>(R.id.root_rl)
        v?.let { h_2.L(it) }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
