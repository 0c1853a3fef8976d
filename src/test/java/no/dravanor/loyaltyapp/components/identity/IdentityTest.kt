/*
 * Checks two identity pieces under Robolectric: the language adapter's rows, and how a user's
 * consent from the test backend reaches the analytics SDKs. Users are fetched over plain HTTP and
 * decoded with Gson before ConsentManager applies them.
 */
package no.dravanor.loyaltyapp.components.identity

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.facebook.g0
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import loyalty.backend.LoyaltyBackend
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO
import no.dravanor.loyaltyapp.components.identity.language.LanguageAdapter
import no.dravanor.loyaltyapp.components.identity.model.LanguageItem
import no.dravanor.loyaltyapp.components.identity.profile.ConsentManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IdentityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun languageRowsShowIconAndCapitalisedName() {
        // Both items use the same drawable only so each row has an image to check.
        val items = listOf(LanguageItem("norsk", R.drawable.background), LanguageItem("english", R.drawable.background))
        val adapter = LanguageAdapter(context, items, R.layout.view_language_item, R.layout.view_language_item)
        val parent = FrameLayout(context)

        // Both getView and getDropDownView are checked, since the adapter is given a layout id for
        // each.
        val view = adapter.getView(0, null, parent)
        assertEquals("Norsk", view.findViewById<TextView>(R.id.language_name).text)
        assertNotNull(view.findViewById<ImageView>(R.id.language_icon).drawable)
        assertEquals("English", adapter.getDropDownView(1, null, parent).findViewById<TextView>(R.id.language_name).text)
    }

    private fun applyConsentsOfUser(id: Int): Pair<Boolean?, Boolean?> {
        // Both consents are reset to null first, so a user who leaves them untouched reads back as
        // null rather than as an earlier user's values.
        g0.trackingConsent = null
        FirebaseAnalytics.getInstance(context).collectionConsent = null
        val json = OkHttpClient().newCall(Request.Builder().url("${LoyaltyBackend.shared.url}users/$id").build())
            .execute().body()!!.string()
        ConsentManager(context).applyUserConsents(Gson().fromJson(json, UserRRO::class.java))
        return g0.trackingConsent to FirebaseAnalytics.getInstance(context).collectionConsent
    }

    @Test
    fun cookieConsentReachesBothSdksAndAMissingStatusCountsAsNo() {
        assertEquals(true to true, applyConsentsOfUser(1))
        assertEquals(false to false, applyConsentsOfUser(2))
        // Users 1 to 4 are fixtures of the shared backend; by these asserts, user 3 leaves both
        // consents unset, while user 4 gets false for both.
        assertEquals(null to null, applyConsentsOfUser(3))
        assertEquals(false to false, applyConsentsOfUser(4))
    }
}
