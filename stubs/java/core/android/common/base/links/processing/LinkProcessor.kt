// Stand-in for the maker's link library: a link becomes an in-app intent when an activity of this
// app handles it, else no intent.
package core.android.common.base.links.processing

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.reactivex.Single

open class LinkProcessor {

    class Result(private val uri: Uri) {
        fun toIntent(context: Context): Intent? {
            val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
            return intent.takeIf { it.resolveActivity(context.packageManager) != null }
        }
    }

    open fun process(uri: Uri): Single<Result> = Single.just(Result(uri))
}
