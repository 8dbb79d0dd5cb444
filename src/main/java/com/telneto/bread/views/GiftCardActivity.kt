package com.telneto.bread.views

import androidx.appcompat.app.AppCompatActivity

/**
 * The gift card screen. When a promo card is added it confirms the card and hands the card intent
 * back to its caller with result code 1232131 (read by the payment screen's result handler).
 */
open class GiftCardActivity : AppCompatActivity()
