package compat

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** The app's dialog base: a plain [AppCompatDialog] its modals set their content and window on. */
open class BaseDialog(context: Context) : AppCompatDialog(context)
