package com.telneto.bread.common.composables.layout.modals

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily

/**
 * The reward modal's card, shown while its transition is visible: the reward image, the title in its
 * colour and font, and the message in its colour, on the modal's background.
 */
class RewardModalBody(
    private val backgroundColor: Long,
    private val title: String,
    private val titleColor: Long,
    private val fontFamily: FontFamily?,
    private val description: String,
    private val messageColor: Long,
    private val imageRes: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        Column(Modifier.background(Color(backgroundColor.toULong()))) {
            Image(painterResource(imageRes), contentDescription = null)
            Text(title, color = Color(titleColor.toULong()), fontFamily = fontFamily)
            Text(description, color = Color(messageColor.toULong()))
        }
    }
}
