// Stand-in for AppCompat's activity and dialog under the shrunk package h.b.b: h_2 and h = AppCompatActivity
// (the bases older activity copies extend), p_2 = AppCompatDialog.
package h.b.b

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog

/** An AppCompat activity. */
open class h_2 : AppCompatActivity()

/** An AppCompat activity. */
open class h : AppCompatActivity()

/** An AppCompat dialog. */
open class p_2(context: Context) : AppCompatDialog(context)
