/*
 * A title-less dialog that inflates the allergen conflict confirmation layout, exposes its views
 * as nullable properties, and closes when the button or the text link is clicked. It also holds
 * two allergen adapters for the dialog's lists.
 */
package app.availability

import android.app.Dialog
import android.content.Context
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AllergenAdapter
import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView

class AllergenConflictDialog(context: Context) : Dialog(context) {
    /**
     * Both adapters are built with the same arguments, false and true.
     */
    val loadingState = AllergenAdapter(false ,true)
    val errorState = AllergenAdapter(false,true)

    // The content view must be set before the views below are looked up.
    init {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.fragment_allergen_conflict_confirmation_modal)
    }

    /**
     * Property initializers and init blocks run in declaration order, so these lookups come after
     * the first init block. A view id absent from the layout gives null rather than an exception.
     */
    val button : TelnetoButton? = findViewById(R.id.button)
    val textLink : MarkDownTextView? = findViewById(R.id.textlink)

    val header : MarkDownTextView? = findViewById(R.id.header)
    val subtextOne : MarkDownTextView? = findViewById(R.id.subtextOne)
    val bodyText : TelnetoTextView? = findViewById(R.id.bodyText)
    val removableAllergensRecycler  : RecyclerView? =  findViewById(R.id.removableAllergensRecycler)
    val nonremovableAllergensRecycler  : RecyclerView? = findViewById(R.id.nonremovableAllergensRecycler)
    val textDisclaimer  : MarkDownTextView? = findViewById(R.id.textDisclaimer)

    /**
     * Both listeners only dismiss; a caller setting its own listener replaces this one.
     */
    init {
        button?.setOnClickListener { dismiss() }
        textLink?.setOnClickListener { dismiss() }
    }

}
