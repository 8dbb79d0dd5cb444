package com.telneto.bread.common.utils

import javax.inject.Inject

/** Customization helpers that a product placard has injected. */
class CustomizationsUtil @Inject constructor()
