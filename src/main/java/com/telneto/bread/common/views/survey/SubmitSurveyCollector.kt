/*
 * Loads the survey data on the IO dispatcher and feeds each of its states into a
 * SurveySubmitCollector, which forwards to the caller's emitter.
 */
package com.telneto.bread.common.views.survey

import com.telneto.bread.common.models.medallia.KnownSurveyComponent
import com.telneto.bread.common.models.medallia.KnownSurveyCustomParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubmitSurveyCollector(private val parent: SurveyFeedbackHandler, private val formId: String, private val components: Map<KnownSurveyComponent, Any>, private val params: Map<KnownSurveyCustomParam, String>): suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(emitter: FlowCollector<Any?>) {
        // flowOn moves only the loading onto Dispatchers.IO, while collection stays in the
        // caller's context.
        val surveyData = flow(LoadSurveyDataBlock(parent)).flowOn(Dispatchers.IO)
        // Component values are turned into strings with toString, so both maps handed on hold
        // strings.
        surveyData.collect(
            SurveySubmitCollector(emitter, parent, formId, components.mapValues { it.value.toString() }, params)
        )
    }
}
