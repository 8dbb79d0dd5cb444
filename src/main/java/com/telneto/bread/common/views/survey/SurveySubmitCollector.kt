/*
 * Builds survey feedback for one form from a loaded survey configuration and submits it.
 * SurveySubmitCollector receives configuration states and forwards Ready as a fresh Ready. It
 * passes an error on as an error state followed by a second state, and it turns a success into a
 * SurveyFeedback for formId. The feedback's payload holds the form's custom params, read from the
 * form's JSON and matched against the caller's params, along with one page of the caller's
 * component values. submitFeedback then runs in a flow on the IO dispatcher.
 */
package com.telneto.bread.common.views.survey

import com.adobe.marketing.mobile.internal.util.N
import com.adobe.marketing.mobile.internal.util.O
import com.adobe.marketing.mobile.internal.util.V
import com.braze.jetpackcompose.contentcards.k
import com.google.gson.GsonBuilder
import com.telneto.bread.common.models.medallia.KnownSurveyComponent
import com.telneto.bread.common.models.medallia.KnownSurveyCustomParam
import com.telneto.bread.common.models.medallia.SurveyComponent
import com.telneto.bread.common.models.medallia.SurveyConfiguration
import com.telneto.bread.common.models.medallia.SurveyCustomParam
import com.telneto.bread.common.models.medallia.SurveyDynamicData
import com.telneto.bread.common.models.medallia.SurveyFeedback
import com.telneto.bread.common.models.medallia.SurveyPage
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.network.repositories.SurveyCustomParamDeserializer
import java.io.StringReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SurveySubmitCollector(
    val downstream: FlowCollector<ResultState<*>>,
    val parent: SurveyFeedbackHandler,
    val formId: String,
    val componentValues: Map<KnownSurveyComponent, String>,
    val customParams: Map<KnownSurveyCustomParam, String>
): FlowCollector<ResultState<*>> {
    override suspend fun emit(value: ResultState<*>) = submitState(value)

    suspend fun submitState(state: ResultState<*>) {
        when (state) {
            is ResultState.Ready -> {
                downstream.emit(ResultState.Ready())
            }
            is SuccessResult<*> -> {
                // A null configuration still leads to a submission, but with no form there are no
                // custom params and no components.
                val configuration = state.data as SurveyConfiguration?
                val processedCustomParams = LinkedHashMap<KnownSurveyCustomParam, String>().apply {
                    O(customParams)
                    N(KnownSurveyCustomParam.UUID, configuration?.configurationUUID?.uuid)
                }
                val form = configuration?.findForm(formId)

                // Custom params of the form are parsed only when the form exists; a parse failure yields no params.
                val dynamicCustomParams = form?.let { it.customParams ?: "" }?.let { json ->
                    val reader = StringReader(json)
                    return@let GsonBuilder()
                        .serializeNulls()
                        .registerTypeAdapter(SurveyCustomParam::class.java, SurveyCustomParamDeserializer())
                        .create().run {
                            try {
                                // Each array element is read through
                                // SurveyCustomParamDeserializer.
                                fromJson(reader, Array<SurveyCustomParam>::class.java).toList()
                            } catch (e: Exception) {
                                listOf<SurveyCustomParam>()
                            }
                        }
                }

                // All matched components go into a single page, and without a form the custom
                // params list is empty.
                val payload = SurveyDynamicData(
                    customParams = form?.mapFormCustomParamsToKnownParams(processedCustomParams, dynamicCustomParams.orEmpty()) ?: listOf(),
                    pages = listOf<SurveyPage>(
                        SurveyPage(
                        components = componentValues.mapNotNull {
                            // The key's id is widened to Long to look up the form's page
                            // component. A value whose id the form lacks is dropped, so with no
                            // form every value is dropped.
                            val component = form?.findSurveyFormPageData(it.key.id.toLong())
                            if (component == null) {
                                return@mapNotNull null
                            }
                            // The component type comes from the form, while the id, unique name
                            // and answer come from the caller's entry.
                            SurveyComponent(it.key.id, it.key.uniqueName, component.component, it.value)
                        }
                    )))
                val feedback = SurveyFeedback(formId, payload)
                // Only submitFeedback runs on the IO dispatcher, and the payload is built on the
                // collecting coroutine.
                flow<ResultState<*>> { submitFeedback(parent, feedback) }.flowOn(Dispatchers.IO).V(downstream)
            }
            is ErrorResult -> {
                downstream.emit(ResultState.ofError(state.exception))
                downstream.emit(ResultState.k())
            }
            else -> {}
        }
    }
}
