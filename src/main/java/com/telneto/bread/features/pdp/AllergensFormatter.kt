package com.telneto.bread.features.pdp

import android.content.Context

/** Formats allergen names for the allergen drawer, with the screen's context. */
class AllergensFormatter(val context: Context)
