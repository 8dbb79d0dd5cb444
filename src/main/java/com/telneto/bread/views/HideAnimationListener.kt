/*
 * Hides a survey card when an animation finishes by setting it to GONE, so the card no longer
 * takes layout space.
 */
package com.telneto.bread.views

import android.view.View
import android.view.animation.Animation
import app.click.EmptyAnimationListener as AnimationListenerAdapter

class HideAnimationListener(private val surveyCard: SurveyCard) : AnimationListenerAdapter() {

    override fun onAnimationEnd(animation: Animation?) {
        surveyCard.visibility = View.GONE
    }

}
