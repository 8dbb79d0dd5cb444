// Stand-in for the emoji library's edit-text helper under the name the first commit uses.
package textinput

import android.widget.EditText

/** Helps [editText] show its text. */
class EditTextHelper(val editText: EditText)
