package com.telneto.bread.common.composables.layout

/**
 * An item handed to [com.telneto.bread.features.pdp.CommonItemContent]; its callers read no member.
 */
class CommonItem
