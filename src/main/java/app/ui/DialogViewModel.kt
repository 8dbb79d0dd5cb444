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
        bodyData: List<*>,
        positiveTextRes: Int,
        negativeTextRes: Int,
        onPositiveClick: () -> Any?,
        onNegativeClick: () -> Any?,
        onOutsideClick: () -> Any?
    ) {
        // Each call sets showDialog true and replaces whatever dialog the state held, since the
        // state keeps one value.
        val dialog = DialogData(
            showDialog = true,
            titleData = title,
            bodyData = bodyData.filterIsInstance<StringResource>(),
            positiveButtonTextData = StringResource(positiveTextRes),
            negativeButtonTextData = StringResource(negativeTextRes),
            onPositiveClick = { onPositiveClick() },
            onNegativeClick = { onNegativeClick() },
            onOutsideClick = { onOutsideClick() }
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
        // Dismissal stores a fresh DialogData with showDialog false, so the other fields fall back
        // to their defaults.
        setDialogData(DialogData(showDialog = false))
    }

    /** Shows the held dialog again (a fresh copy of its data), as a resumed screen redraws it. */
    fun refresh() = setDialogData(dialogState.value.copy())

    fun setDialogData(dialogData: DialogData) {
        dialogState.value = dialogData
    }
}
