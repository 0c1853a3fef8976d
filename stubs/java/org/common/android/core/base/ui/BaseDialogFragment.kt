// Stand-in for the maker's core UI library: the dialog fragment base its dialogs extend.
package org.common.android.core.base.ui

import android.app.Dialog
import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {

    /** Common setup of a dialog built in onCreateDialog: a tap outside does not close it. */
    fun setupDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
    }
}
