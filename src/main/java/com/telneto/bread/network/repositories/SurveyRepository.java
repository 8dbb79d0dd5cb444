/*
 * Holds a SurveyService fetched from AppGlobals.component when constructed; the @Inject annotation
 * lets an injector replace it afterwards.
 */
package com.telneto.bread.network.repositories;

import app.injection.AppGlobals;

import com.telneto.bread.network.services.SurveyService;

import javax.inject.Inject;

public final class SurveyRepository {

    @Inject
    public SurveyService surveyService = (SurveyService) AppGlobals.component.getSurveyServiceProvider().get();
}
