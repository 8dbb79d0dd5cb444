package com.telneto.bread.common.utils

import javax.inject.Inject

/** Kept by the checkout sheet for styled text; the sheet calls nothing on it. */
class SpannableHelper @Inject constructor()
