/*
 * Moves the identity flow from the phone number step on to the magic link step.
 */
package no.dravanor.loyaltyapp.components.identity

import androidx.appcompat.app.AppCompatActivity
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkFragment

object AuthNavigator {

    /**
     * The step after the phone number is the magic link sent by SMS, shown over the activity's
     * content.
     */
    fun startNextStep(activity: AppCompatActivity) {
        // add, not replace, leaves the current content under the fragment; nothing goes on the
        // back stack, and commit runs the transaction asynchronously.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MagicLinkFragment())
            .commit()
    }
}
