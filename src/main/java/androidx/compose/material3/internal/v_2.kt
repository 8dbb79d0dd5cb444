package androidx.compose.material3.internal

import io.radar.sdk.n_2
import models.ResultSummary

/** Hears an API call's status and the summary it answered with. */
fun interface v_2 {
    operator fun invoke(status: n_2, summary: ResultSummary?)
}
