package com.telneto.bread.features.pdp

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.telneto.bread.R

/** The request the nutrition screen opens with; it reads the cart item from its host, so the extras are empty. */
object NutritionRequestContract {
    fun createRequest(): Bundle = Bundle()
}

/** Opens [activityClass] of this app (the package of its R) with [request]'s extras, so its result comes back through this launcher. */
fun ActivityResultLauncher<Intent>.show(activityClass: Class<*>, request: Bundle) {
    launch(Intent().setClassName(R::class.java.`package`!!.name, activityClass.name).putExtras(request))
}
