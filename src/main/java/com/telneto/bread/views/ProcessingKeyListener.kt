package com.telneto.bread.views

import android.content.DialogInterface
import android.view.KeyEvent

/** Keeps the back key from closing the processing dialog while an order is being placed. */
class ProcessingKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK
}
