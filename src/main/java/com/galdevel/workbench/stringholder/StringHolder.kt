/*
 * Represents user-visible text as a value that can be put in a Parcel and turned into a String
 * only once a Context is supplied. Each nested variant stores either literal text, a resource id,
 * a resource name, a plural resource or a list of other holders. Format arguments that are
 * themselves holders are resolved with the same Context before formatting, so holders nest freely.
 * Every variant writes its fields in a fixed order, and its CREATOR reads them back in exactly
 * that order, so both sides must change together.
 */
package com.galdevel.workbench.stringholder

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.galdevel.workbench.stringprovider.StringProvider

/**
 * Being sealed, all variants are the nested classes below; getString(Context) comes from
 * StringProvider and does the resolution.
 */
sealed class StringHolder : Parcelable, StringProvider<Context> {

    data class LiteralStringHolder(
        val string: String
    ) : StringHolder() {
        override fun getString(context: Context): String = string

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(string)
        }

        companion object CREATOR : Parcelable.Creator<LiteralStringHolder> {
            override fun createFromParcel(parcel: Parcel): LiteralStringHolder {
                // writeToParcel always writes a non-null String, so the assertion holds for
                // parcels produced by this class.
                return LiteralStringHolder(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LiteralStringHolder?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ReferenceStringHolder(
        @StringRes val stringRes: Int,
        val formatArgs: List<Any>? = null
    ) : StringHolder() {

        override fun getString(context: Context): String {
            // Nested holders become their resolved text and other arguments pass through as they
            // are; for example [LiteralStringHolder("Ann"), 3] becomes ["Ann", 3].
            val safeArgs = formatArgs?.map { arg ->
                when (arg) {
                    is StringHolder -> arg.getString(context)
                    else -> arg
                }
            }?.toTypedArray()

            // A null list uses the overload without arguments, while an empty list still goes
            // through the vararg overload with no arguments.
            return (safeArgs?.let { context.getString(stringRes, *it) } ?: context.getString(stringRes))
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(stringRes)
            // Presence flag, then size and values of the format arguments
            if (formatArgs == null) {
                // Writing 0 instead of a size lets the reader tell a null list from an empty one.
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(formatArgs.size)
                formatArgs.forEach { parcel.writeValue(it) }
            }
        }

        companion object CREATOR : Parcelable.Creator<ReferenceStringHolder> {
            override fun createFromParcel(parcel: Parcel): ReferenceStringHolder {
                val stringRes = parcel.readInt()
                // Reads the flag, then the size, then that many values, mirroring writeToParcel; a
                // 0 flag restores null.
                val formatArgs = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The class loader lets readValue rebuild Parcelable arguments such as nested
                    // holders; the assertion requires that no argument was null.
                    val temp = MutableList(size) { parcel.readValue(ReferenceStringHolder::class.java.classLoader)!! }
                    temp
                }
                return ReferenceStringHolder(
                    stringRes,
                    formatArgs
                )
            }

            override fun newArray(size: Int): Array<ReferenceStringHolder?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Looks a string up by resource name at resolution time; by default the fallback is the name
     * itself as literal text.
     */
    data class ReferenceByNameStringHolder(
        val stringResName: String,
        val fallbackString: StringHolder = LiteralStringHolder(stringResName),
        val formatArgs: List<Any>? = null
    ) : StringHolder() {

        fun getIdentifier(context: Context): Int {
            // Android returns 0 when no string resource with this name exists in the app package.
            return context.resources.getIdentifier(stringResName, "string", context.packageName)
        }

        override fun getString(context: Context): String {
            val stringRes = getIdentifier(context)
            // For a missing name such as "title", the id is 0, so the fallback is used and, by
            // default, shows "title"; the fallback ignores formatArgs.
            return if (stringRes > 0) {
                // Delegates to ReferenceStringHolder so that arguments are resolved and formatted
                // the same way.
                ReferenceStringHolder(stringRes, formatArgs).getString(context)
            } else {
                fallbackString.getString(context)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(stringResName)
            // The fallback is written with its class so the reader can rebuild the right variant.
            parcel.writeParcelable(fallbackString, flags)
            if (formatArgs == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(formatArgs.size)
                formatArgs.forEach { parcel.writeValue(it) }
            }
        }

        companion object CREATOR : Parcelable.Creator<ReferenceByNameStringHolder> {
            override fun createFromParcel(parcel: Parcel): ReferenceByNameStringHolder {
                val stringResName = parcel.readString()!!
                // Must be read after the name and before the argument flag, matching the write
                // order.
                val fallbackString = parcel.readParcelable<StringHolder>(ReferenceByNameStringHolder::class.java.classLoader)!!
                val formatArgs = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val temp = MutableList(size) { parcel.readValue(ReferenceByNameStringHolder::class.java.classLoader)!! }
                    temp
                }
                return ReferenceByNameStringHolder(
                    stringResName, fallbackString, formatArgs)
            }

            override fun newArray(size: Int): Array<ReferenceByNameStringHolder?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class QuantityStringHolder(
        @PluralsRes val pluralRes: Int,
        val quantity: Int,
        val formatArgs: List<Any>? = null
    ) : StringHolder() {

        override fun getString(context: Context): String {
            // An empty list is treated like null here, unlike in ReferenceStringHolder.
            return if (formatArgs?.isNotEmpty() == true) {
                val args = formatArgs.map { arg ->
                    when(arg) {
                        is StringHolder -> arg.getString(context)
                        else -> arg
                    }
                }
                context.resources.getQuantityString(pluralRes, quantity, *args.toTypedArray())
            } else {
                // With no arguments, the quantity itself is the single format argument: quantity 3
                // and a plural "%d items" give "3 items".
                context.resources.getQuantityString(pluralRes, quantity, quantity)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(pluralRes)
            parcel.writeInt(quantity)
            if (formatArgs == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(formatArgs.size)
                formatArgs.forEach { parcel.writeValue(it) }
            }
        }

        companion object CREATOR : Parcelable.Creator<QuantityStringHolder> {
            override fun createFromParcel(parcel: Parcel): QuantityStringHolder {
                val pluralRes = parcel.readInt()
                val quantity = parcel.readInt()
                val formatArgs = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Each value is read with this class's loader; null values are rejected as in
                    // the other variants.
                    MutableList(size) { parcel.readValue(QuantityStringHolder::class.java.classLoader)!! }
                }
                return QuantityStringHolder(
                    pluralRes,
                    quantity,
                    formatArgs
                )
            }

            override fun newArray(size: Int): Array<QuantityStringHolder?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Concatenates the resolved text of several holders, with a separator that is itself a holder.
     */
    data class JoinedStringHolder(val stringHolders: List<StringHolder>, val separator: StringHolder) : StringHolder() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count comes first so the reader knows how many holders precede the separator.
            parcel.writeInt(stringHolders.size)
            stringHolders.forEach { parcel.writeParcelable(it, flags) }
            parcel.writeParcelable(separator, flags)
        }

        override fun getString(context: Context): String {
            // The separator is resolved once and reused. ["a", "b"] with ", " gives "a, b", and an
            // empty list gives "".
            return stringHolders.joinToString(separator = separator.getString(context),
                transform = { it.getString(context) })
        }

        companion object CREATOR : Parcelable.Creator<JoinedStringHolder> {
            override fun createFromParcel(parcel: Parcel): JoinedStringHolder {
                val size = parcel.readInt()
                // Reads the holders back in their written order, followed by the separator, so
                // their order is preserved.
                val stringHolders = ArrayList<StringHolder>(size).apply {
                    for(i in 0 until size) {
                        add(parcel.readParcelable(JoinedStringHolder::class.java.classLoader)!!)
                    }
                }
                val separator = parcel.readParcelable<StringHolder>(JoinedStringHolder::class.java.classLoader)!!
                return JoinedStringHolder(
                    stringHolders, separator)
            }

            override fun newArray(size: Int): Array<JoinedStringHolder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
