/*
 * Shows a survey in a layout without a cart by adding a SurveyFragment. The launching intent's
 * extras are passed to the fragment as its arguments. While the activity is resumed it listens on
 * the EnforcerProvider bus, and ItemCount events toggle the progress spinner. Back presses report
 * whether the thank-you view was reached and animate the current view out.
 */
package com.telneto.bread.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import eventbus.Subscribe;
import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.R;
import com.telneto.bread.common.utils.EnforcerProvider;
import app.events2.ItemCount;
import survey.ui.SurveyFragment;

public class SurveyActivity extends BaseOmniActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_without_cart);

        // A restored state means the fragment manager already re-added the fragment, so adding
        // again would stack a duplicate. Without extras no fragment is added at all.
        if (savedInstanceState == null && getIntent().getExtras() != null) {

            SurveyFragment surveyFragment = new SurveyFragment();
            fragmentTransactionHelper.addFragment(mFragmentManager, surveyFragment,  getIntent().getExtras(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with unregistration in onPause, so events arrive only while the
        // activity is in the foreground.
        EnforcerProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EnforcerProvider.getInstance().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so this override alone does not close the activity.
        Intent data = new Intent();

        // The thank-you view decides the result. For example, once it is on screen, back gives
        // RESULT_OK; otherwise, back on the survey view gives RESULT_CANCELED.
        if(getWindow().getDecorView().findViewById(R.id.fragment_survey_thankyou) != null) {
            setResult(Activity.RESULT_OK, data);
            animateViewExitDown(getWindow().getDecorView().findViewById(R.id.fragment_survey_thankyou));
        } else {
            setResult(Activity.RESULT_CANCELED, data);
            animateViewExitDown(getWindow().getDecorView().findViewById(R.id.fragment_survey));
        }
    }

    @Subscribe
    public void onProgressSpinnerEvent(final ItemCount event) {
        // The event's visibility flag is passed straight through to the spinner.
        updateSpinnerVisibility(event.isVisible());
    }
}
