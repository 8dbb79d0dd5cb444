package com.telneto.bread.features.pdp

import android.app.Activity

/** The additions picker the product page opens with the opt set ids in its extras. */
class AdditionsPickerActivity : Activity()
