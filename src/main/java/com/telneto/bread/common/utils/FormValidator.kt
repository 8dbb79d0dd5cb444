package com.telneto.bread.common.utils

import javax.inject.Inject

/** Kept by the checkout sheet for its form; the sheet calls nothing on it. */
class FormValidator @Inject constructor()
