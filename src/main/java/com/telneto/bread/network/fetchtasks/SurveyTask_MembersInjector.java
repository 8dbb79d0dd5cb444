/*
 * Assigns a SurveyService to a SurveyTask's surveyService field. injectMembers takes a service
 * from the provider stored at creation and passes it to the static injectSurveyService, which
 * writes the field directly.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SurveyService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyTask_MembersInjector implements MembersInjector<SurveyTask> {
  public final Provider<SurveyService> surveyServiceProvider;

  public SurveyTask_MembersInjector(Provider<SurveyService> surveyServiceProvider) {
    this.surveyServiceProvider = surveyServiceProvider;
  }

  @Override
  public void injectMembers(SurveyTask instance) {
    injectSurveyService(instance, surveyServiceProvider.get());
  }

  public static MembersInjector<SurveyTask> create(Provider<SurveyService> surveyServiceProvider) {
    return new SurveyTask_MembersInjector(surveyServiceProvider);
  }

  public static void injectSurveyService(SurveyTask instance, SurveyService surveyService) {
    // Each call overwrites the previous service on that task.
    instance.surveyService = surveyService;
  }
}
