/*
 * Builds an AlertDialog whose view is a RecyclerView of countries with their prefixes. On
 * construction it inflates the layout, sets it as the dialog view and fills a CountryFlagAdapter
 * from getCountryList. A tapped row passes its CountryFlagModel through onCountrySelected to the
 * callback stored by setOnConfirmed. The adapter's lambda reads onConfirmed only when a row is
 * tapped, so setOnConfirmed can be called after construction, and taps do nothing until it is.
 */
package com.galsatro.app.features.country

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.galsatro.app.databinding.DialogCountryFlagBinding
import com.galsatro.app.models.data.country.CountryFlagModel
import com.galsatro.app.utils.Helper
import java.util.Locale

class CountryFlagDialog(activity: Activity) : AlertDialog.Builder(activity) {

    /**
     * Inflated with no parent because the builder has no container; setView in init attaches the
     * view.
     */
    private val binding = DialogCountryFlagBinding.inflate(
        LayoutInflater.from(context), null, false
    )

    private var onConfirmed: ((selected: CountryFlagModel) -> Unit)? = null

    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so binding is
        // already inflated when this block uses it.
        setView(binding.root)
        initUI()
    }

    fun setOnConfirmed(onConfirmed: (selected: CountryFlagModel) -> Unit) {
        this.onConfirmed = onConfirmed
    }

    private fun initUI() {
        // Init view
        binding.rvCountryFlag.isNestedScrollingEnabled = false
        // An adapter is created only if none is set, and the list is then filled through whichever
        // CountryFlagAdapter the RecyclerView holds.
        if (binding.rvCountryFlag.adapter == null) {
            binding.rvCountryFlag.adapter =
                CountryFlagAdapter(binding.rvCountryFlag.context) {
                    // callback
                    onCountrySelected(it)
                }
        }

        (binding.rvCountryFlag.adapter as? CountryFlagAdapter)?.addCountries(getCountryList())
    }

    /**
     * Returns 30 entries: 27 sorted by country name in the app language, followed by at, ch and de
     * placed first.
     */
    fun getCountryList(): List<CountryFlagModel> {
        val list = ArrayList<CountryFlagModel>()
        list.add(CountryFlagModel("be", "+32"))
        list.add(CountryFlagModel("bg", "+359"))
        list.add(CountryFlagModel("hr", "+385"))
        list.add(CountryFlagModel("cy", "+357"))
        list.add(CountryFlagModel("cz", "+420"))
        list.add(CountryFlagModel("dk", "+45"))
        list.add(CountryFlagModel("ee", "+372"))
        list.add(CountryFlagModel("fi", "+358"))
        list.add(CountryFlagModel("fr", "+33"))
        list.add(CountryFlagModel("gr", "+30"))
        list.add(CountryFlagModel("hu", "+36"))
        list.add(CountryFlagModel("ie", "+353"))
        list.add(CountryFlagModel("it", "+39"))
        list.add(CountryFlagModel("lv", "+371"))
        list.add(CountryFlagModel("lt", "+370"))
        list.add(CountryFlagModel("lu", "+352"))
        list.add(CountryFlagModel("mt", "+356"))
        list.add(CountryFlagModel("nl", "+31"))
        list.add(CountryFlagModel("pl", "+48"))
        list.add(CountryFlagModel("pt", "+351"))
        list.add(CountryFlagModel("ro", "+40"))
        list.add(CountryFlagModel("sk", "+421"))
        list.add(CountryFlagModel("si", "+386"))
        list.add(CountryFlagModel("es", "+34"))
        list.add(CountryFlagModel("se", "+46"))
        list.add(CountryFlagModel("us", "+1"))
        list.add(CountryFlagModel("gb", "+44"))
        // Sorting is by localised display name, so the order follows the app language. With
        // English, "si" (Slovenia) comes before "es" (Spain), even though "es" comes first by
        // code.
        list.sortWith(compareBy {
            Locale(
                Helper.getAppLanguage(context), it.code
            ).displayCountry
        })

        // Adding the top countries
        list.add(0, CountryFlagModel("at", "+43"))
        list.add(1, CountryFlagModel("ch", "+41"))
        list.add(2, CountryFlagModel("de", "+49"))

        return list
    }

    private fun onCountrySelected(country: CountryFlagModel) {
        onConfirmed?.invoke(country)
    }
}
