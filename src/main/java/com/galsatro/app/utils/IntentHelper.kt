package com.galsatro.app.utils

import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

class IntentHelper {

    companion object {
        fun createNavigationIntent(latLng: LatLng?, address: String? = null) : Intent {
            // Coordinates are formatted with six decimals, and Locale.US keeps the decimal point a dot;
            // a missing position becomes "0,0".
            var url = latLng?.let { "${String.format(Locale.US, "%f", latLng.latitude)},${String.format(Locale.US, "%f", latLng.longitude)}" } ?: "0,0"

            url = "geo:$url"

            if (address != null) {
                // Only spaces are replaced with '+'; other characters in the address pass through
                // unchanged.
                url += "?q=" + address.replace(" ", "+")
            }

            val intent = Intent(Intent.ACTION_VIEW)

            intent.data = Uri.parse(url)

            return intent
        }


    }

}
