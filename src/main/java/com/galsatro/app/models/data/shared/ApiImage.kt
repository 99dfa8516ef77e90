/*
 * Represents an image as a name and a URL. It can be built from a JSON string or a string map,
 * converted back to a map or a ParseImageFile, and parceled as two strings in name-then-url order.
 */
package com.galsatro.app.models.data.shared

import android.os.Parcel
import android.os.Parcelable

import java.util.HashMap

import org.json.JSONObject

data class ApiImage(
    val name: String,
    val url: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object  {
        fun fromJsonString(jsonString: String?): ApiImage? {
            // A null input yields null. A non-null string that is not valid JSON makes the
            // JSONObject constructor throw JSONException.
            jsonString?:return null
            val json = JSONObject(jsonString)
            // Both keys must be present; otherwise null is returned rather than a partial image.
            return if (json.has("name") && json.has("url")) {
                val name = json.getString("name")
                val url = json.getString("url")
                ApiImage(name, url)
            } else {
                null
            }
        }

        fun fromHashMap(hashMap: HashMap<String, String>?): ApiImage? {
            hashMap?:return null
            // Requires both keys, the same check fromJsonString applies.
            return if (hashMap.containsKey("name") && hashMap.containsKey("url")) {
                val name = hashMap["name"]
                val url = hashMap["url"]
                ApiImage(name!!, url!!)
            } else {
                null
            }
        }

        @JvmField val CREATOR : Parcelable.Creator<ApiImage> = object : Parcelable.Creator<ApiImage>{
            override fun createFromParcel(parcel: Parcel): ApiImage {
                return ApiImage(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ApiImage?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Uses the same "name" and "url" keys that fromHashMap checks, so the result converts back
     * into an equal ApiImage.
     */
    fun getHashMap(): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap["name"] = name
        hashMap["url"] = url
        return hashMap
    }

    fun getParseImageFile(): ParseImageFile {
        val parseImageFile = ParseImageFile()
        parseImageFile.name = name
        parseImageFile.url = url

        return parseImageFile
    }
}
