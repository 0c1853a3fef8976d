/*
 * Shows a modal dialog where the user asks for a password reset email, and acts as the view for
 * PasswordResetPresenter. Tapping OK sends the email field's text to requestReset, and the
 * presenter answers through onResetSuccess, showError, shakeEmailField and showResetEmailSent. The
 * presenter is attached in onResume and paused in onPause. The field and the OK listener are also
 * set up in onResume, so they exist only once the dialog is showing.
 */
package no.dravanor.loyaltyapp.components.identity.login.passwordreset

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.identity.IdentityComponent
import no.dravanor.loyaltyapp.components.identity.KeyboardUtils
import no.dravanor.loyaltyapp.components.identity.R
import no.dravanor.loyaltyapp.components.identity.dagger.HasComponent
import no.dravanor.loyaltyapp.components.identity.dagger.components.LoginComponent
import org.common.android.core.base.ui.BaseDialogFragment
import org.common.android.core.base.ui.ErrorMessageFactory
import org.common.android.core.base.ui.ToastUtils

class PasswordResetDialog : BaseDialogFragment(), PasswordResetView, View.OnClickListener {

    private var component: LoginComponent? = null

    @Inject
    lateinit var passwordResetPresenter: PasswordResetPresenter

    @Inject
    lateinit var errorMessageFactory: ErrorMessageFactory

    @Inject
    lateinit var config: IdentityComponent

    lateinit var emailField: EditText

    companion object Factory {

        private val TAG = PasswordResetDialog::class.java.simpleName

        private val ARGS_EMAIL_KEY = "ARGS_EMAIL"

        /**
         * The email goes into the fragment arguments, which Android restores when it recreates the
         * fragment; onResume reads it back under ARGS_EMAIL_KEY to prefill the field.
         */
        fun newInstance(email: String): PasswordResetDialog {
            val passwordResetDialog = PasswordResetDialog()

            val args = Bundle()
            args.putString(ARGS_EMAIL_KEY, email)
            passwordResetDialog.arguments = args

            return passwordResetDialog
        }
    }

    /**
     * The host activity must implement HasComponent<LoginComponent>, or the safe cast yields null
     * and component!! throws. Once found, the component is reused on later calls.
     */
    private fun injectComponent() {
        if (component == null) {
            component = (activity as? HasComponent<LoginComponent>)?.loginComponent()
        }
        component!!.inject(this)
    }

    private fun shakeView(view: View?) {
        view?.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake_horizontal))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before any later
        // callback reads them.
        injectComponent()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(activity)
        val contentView = layoutInflater.inflate(R.layout.view_password_reset, null, false)

        // The OK button gets a null listener here. onResume replaces it through getButton, so a
        // tap calls onClick instead of closing the dialog, which stays open until onResetSuccess
        // dismisses it.
        val alertDialog = AlertDialog.Builder(activity)
                .setTitle(R.string.password_reset_header)
                .setView(contentView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, null)
                .create()
        setupDialog(alertDialog)
        return alertDialog
    }

    override fun onResetSuccess() {
        ToastUtils.show(activity, R.string.password_reset_success, Toast.LENGTH_SHORT)
        dialog?.dismiss()

        if (config.shouldHideKeyboard()) {
            activity?.let { KeyboardUtils.hideKeyboard(it) }
        }
    }

    override fun onClick(v: View) {
        passwordResetPresenter.requestReset(emailField.text.toString())
    }

    override fun onPause() {
        super.onPause()
        passwordResetPresenter.pause()
    }

    override fun onResume() {
        super.onResume()

        val alertDialog = dialog as AlertDialog

        val okButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        okButton.setOnClickListener(this)

        passwordResetPresenter.attach(this)

        // emailField is lateinit and first set here, so calling shakeEmailField before the first
        // onResume would throw. The argument email is only written into an empty field, so text
        // the user typed survives a pause and resume.
        emailField = alertDialog.findViewById(R.id.password_reset_email)
        with(emailField) {
            if (text.isNullOrEmpty()) {
                setText(arguments?.getString(ARGS_EMAIL_KEY))
            }
        }
    }

    override fun showError(throwable: Throwable) {
        ToastUtils.showText(activity, errorMessageFactory.create(throwable), Toast.LENGTH_SHORT)
    }

    override fun shakeEmailField() {
        shakeView(emailField)
    }

    fun showIn(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, TAG)
    }

    override fun showResetEmailSent() {
        ToastUtils.show(activity, R.string.password_reset_sent, Toast.LENGTH_SHORT)
    }
}
