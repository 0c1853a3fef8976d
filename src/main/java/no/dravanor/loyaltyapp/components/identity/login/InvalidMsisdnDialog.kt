/*
 * Alert telling the user the phone number is invalid; its OK button has no listener, so a tap only
 * dismisses the dialog.
 */
package no.dravanor.loyaltyapp.components.identity.login

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import no.dravanor.loyaltyapp.components.identity.R

class InvalidMsisdnDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setMessage(R.string.invalid_msisdn)
            .setPositiveButton(R.string.ok, null)
            .create()
}
