/*
 * Builds one ConfirmationDialog from the given context and exposes it as storage.
 */
package com.telneto.bread.features

import android.content.Context
import com.telneto.bread.common.utils.ConfirmationDialog

class LocalStorageHolder(context: Context) {
    val storage: ConfirmationDialog = ConfirmationDialog(context)
}
