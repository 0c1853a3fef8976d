/*
 * Spinner adapter over MsisdnPolicy formats, showing each one as its country code and dialling
 * prefix.
 */
package no.dravanor.loyaltyapp.components.identity.msisdn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class CountryCodeSpinnerAdapter(private val context: Context) : BaseAdapter() {
    private var formats: List<MsisdnPolicy> = emptyList()
    private var defaultFormat: MsisdnPolicy? = null

    val supportedFormats: List<MsisdnPolicy>
        get() = formats

    fun setSupportedFormats(supportedFormats: List<MsisdnPolicy>) {
        formats = supportedFormats
    }

    fun setDefaultFormat(format: MsisdnPolicy) {
        defaultFormat = format
    }

    /**
     * indexOf gives -1 when the default is unset or not in the list, and that is raised to 0, so
     * the first row is chosen; an empty list also gives 0.
     */
    fun defaultFormatIndex(): Int = formats.indexOf(defaultFormat).coerceAtLeast(0)

    override fun getCount(): Int = formats.size

    /**
     * Items carry only the prefix, wrapped as a CountryResource.
     */
    override fun getItem(position: Int): CountryResource = CountryResource(formats[position].prefix)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused when it is a TextView; otherwise the platform's dropdown row
        // is inflated.
        val view = convertView as? TextView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false) as TextView
        // For a format with country code NO and prefix +47, the row reads "NO +47".
        view.text = "${formats[position].language.countryCode} ${formats[position].prefix}"
        return view
    }
}
