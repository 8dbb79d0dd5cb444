package com.telneto.bread.views.orderconfirmation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.CyreRixSavingSectionData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.order.model.PotentialPointsData

/** The text of [text]: its resource with its arguments, or its plain string. */
@Composable
private fun resolve(text: StringResource): String =
    if (text.resId != text.noResourceId) stringResource(text.resId, *text.args) else text.string

/** The points this order earns on the status screen: the headline, then one line per detail. */
@Composable
fun PotentialPointsWrapper(points: PotentialPointsData) {
    Column {
        points.headline?.let { Text(resolve(it)) }
        points.details.forEach { detail -> Text(if (detail is StringResource) resolve(detail) else detail.toString()) }
    }
}

/**
 * The status screen's savings section: today's savings, the next-order challenge and its button.
 * Nothing is drawn while [data] is null.
 */
@Composable
fun CyreRixSavingSection(data: CyreRixSavingSectionData?) {
    if (data == null) return
    Column {
        data.todaysSavings?.let { Text(it) }
        data.challengeContent?.let { challenge ->
            challenge.nextOrderSavingsTitle?.let { Text(resolve(it)) }
            challenge.nextOrderSavingsDesc?.let { Text(it) }
        }
        data.viewMyAccountButton?.let { button ->
            Text(button.label, modifier = Modifier.clickable { button.action() })
        }
    }
}
