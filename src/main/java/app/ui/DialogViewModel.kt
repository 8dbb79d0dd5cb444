package app.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dialog.DialogHost
import app.orderui.ComposeUtils
import com.telneto.bread.common.composables.layout.DialogData
import com.telneto.bread.common.extensions.StringResource

class DialogViewModel : EmptyListView {
    val dialogState = ComposeUtils.createState(DialogData())
    val dialogCallback = DialogHost(this, 1)

    override fun show(
        title: StringResource,
        bodyData: List<StringResource>,
        positiveTextRes: Int,
        negativeTextRes: Int,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit,
        onOutsideClick: () -> Unit
    ) {
        // Each call sets showDialog true and replaces whatever dialog the state held, since the
        // state keeps one value.
        val dialog = DialogData(
            showDialog = true,
            title = title,
            text = bodyData,
            positiveText = StringResource(positiveTextRes),
            negativeText = StringResource(negativeTextRes),
            onPositiveClick = onPositiveClick,
            onNegativeClick = onNegativeClick,
            onOutsideClick = onOutsideClick
        )
        setDialogData(dialog)
    }

    /** Ties the dialog to [owner]'s screen: when the owner is destroyed, its dialog is dismissed. */
    fun observe(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = dismissDialog()
        })
    }

    fun dismissDialog() {
        // Dismissal stores a fresh DialogData with showDialog null, so the other fields fall back
        // to their defaults.
        setDialogData(DialogData(showDialog = null))
    }

    fun setDialogData(dialogData: DialogData) {
        dialogState.value = dialogData
    }
}
