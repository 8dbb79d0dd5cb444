package app.cart2

import app.caffeine.CaffeineWarningMessage
import app.di2.DaggerAppComponent
import com.stripe.android.camera.p_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.PlacardTagMapping

/**
 * The caffeine warning of a cart row for [placard]: the configured caffeine tag's text and spoken text when the
 * placard contains caffeine, else an empty message.
 */
fun p_2.x(placard: Placard?): CaffeineWarningMessage {
    if (placard?.isCaffeineInPlacard != true) return CaffeineWarningMessage()
    val config = (TelnetoApp.getAppComponent() as DaggerAppComponent).globalConfigModel.get()
    val tag = config.placardTagMappings?.get(PlacardTagMapping.CONTAINS_CAFFEINE)
    return CaffeineWarningMessage(tag?.displayText.orEmpty(), tag?.accessibilityText.orEmpty())
}
