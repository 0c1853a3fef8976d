/*
 * Adapter for a language picker that shows LanguageItem rows, with one layout for the closed view
 * and another for the drop-down list. Both getView and getDropDownView inflate a new view on every
 * call and fill it through the shared bindView, so both layouts need the same two child ids.
 */
package no.dravanor.loyaltyapp.components.identity.language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import no.dravanor.loyaltyapp.components.identity.R
import no.dravanor.loyaltyapp.components.identity.model.LanguageItem
import java.util.Locale

class LanguageAdapter(
    private val context: Context,
    private val items: List<LanguageItem>,
    @LayoutRes private val viewLayoutId: Int,
    @LayoutRes private val dropDownLayoutId: Int
) : BaseAdapter() {
    override fun getCount(): Int =
        items.size

    override fun getItem(position: Int): Any =
        items[position]

    /**
     * The position doubles as the id, so an id only names the same language while the list order
     * stays the same.
     */
    override fun getItemId(position: Int): Long =
        position.toLong()

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val dropDownView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(dropDownLayoutId, parent, false)
        bindView(dropDownView, position)
        return dropDownView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(viewLayoutId, parent, false)
        bindView(view, position)
        return view
    }

    /**
     * Looks up language_icon and language_name in the given view, so any layout passed in as
     * viewLayoutId or dropDownLayoutId must contain both ids. The name is capitalized with
     * Locale.ROOT, so the result does not depend on the device language; for example "norsk"
     * becomes "Norsk".
     */
    private fun bindView(view: View, position: Int) {
        view.findViewById<ImageView>(R.id.language_icon)
            .setImageResource(items[position].iconResId())
        view.findViewById<TextView>(R.id.language_name)
            .text = items[position].languageName.capitalize(Locale.ROOT)
    }

}
