package com.telneto.bread.features.pdp

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.telneto.bread.R
import com.telneto.bread.common.models.Nutrient

/** The request the nutrition screen opens with: the nutrients of the cart item its host (the product page) priced. */
object NutritionRequestContract {
    const val NUTRIENTS = "nutrients"

    fun createRequest(nutrients: List<*>?): Bundle = Bundle().apply {
        putSerializable(NUTRIENTS, ArrayList(nutrients.orEmpty().filterIsInstance<Nutrient>()))
    }
}

/** Opens [activityClass] of this app (the package of its R) with [request]'s extras, so its result comes back through this launcher. */
fun ActivityResultLauncher<Intent>.show(activityClass: Class<*>, request: Bundle) {
    launch(Intent().setClassName(R::class.java.`package`!!.name, activityClass.name).putExtras(request))
}
