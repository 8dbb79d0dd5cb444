package com.telneto.bread.features.pdp

import android.app.Activity

/** The side (and beverage) picker the product page opens with the opt set ids in its extras. */
class SidePickerActivity : Activity()
