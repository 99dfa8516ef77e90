/*
 * Holds a check-in request payload made of an entity id, an evaluation context (a product and a
 * user) and a list of names, and flattens it into an Android Parcel by hand. Each level writes its
 * own fields and then calls the nested writeToParcel methods, so the whole tree becomes one flat
 * run of strings. Each CREATOR reads that run back in the same order by calling the nested
 * CREATORs directly, so a level's writer and reader must change together.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcel
import android.os.Parcelable

data class CheckInFeaturePostBody(
    val entityId: String,
    val evaluationContext: EvaluationContext,
    val names: List<String>
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes entityId, then the context's product and user strings inline with no type marker or
     * null flag, then names; the CREATOR below relies on this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entityId)
        evaluationContext.writeToParcel(dest, flags)
        dest.writeStringList(names)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInFeaturePostBody> =
            object : Parcelable.Creator<CheckInFeaturePostBody> {
                // Reads in write order; the context is read through EvaluationContext.CREATOR
                // directly because it was written inline rather than through writeParcelable, and
                // each !! throws if a null string or list is read.
                override fun createFromParcel(source: Parcel) = CheckInFeaturePostBody(
                    source.readString()!!,
                    EvaluationContext.CREATOR.createFromParcel(source),
                    source.createStringArrayList()!!
                )
                override fun newArray(size: Int): Array<CheckInFeaturePostBody?> =
                    arrayOfNulls(size)
            }
    }

    data class EvaluationContext(
        val product: Product,
        val user: User
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Product's four strings come before User's three, so swapping these calls would shift
         * every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            product.writeToParcel(dest, flags)
            user.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EvaluationContext> =
                object : Parcelable.Creator<EvaluationContext> {
                    override fun createFromParcel(source: Parcel) = EvaluationContext(
                        Product.CREATOR.createFromParcel(source),
                        User.CREATOR.createFromParcel(source)
                    )
                    override fun newArray(size: Int): Array<EvaluationContext?> =
                        arrayOfNulls(size)
                }
        }

        data class Product(
            val className: String,
            val __type: String,
            val group: String,
            val objectId: String
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Product writes className first while User writes objectId first; each CREATOR
             * mirrors its own writer, so the order must be changed on both sides at once.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(className)
                dest.writeString(__type)
                dest.writeString(group)
                dest.writeString(objectId)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Product> =
                    object : Parcelable.Creator<Product> {
                        // The four reads fill the constructor positionally as className, __type,
                        // group, objectId.
                        override fun createFromParcel(source: Parcel) = Product(
                            source.readString()!!,
                            source.readString()!!,
                            source.readString()!!,
                            source.readString()!!
                        )
                        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
                    }
            }
        }

        data class User(
            val objectId: String,
            val className: String,
            val __type: String
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(objectId)
                dest.writeString(className)
                dest.writeString(__type)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
                    // Three positional reads give objectId, className, __type, matching the writer
                    // above.
                    override fun createFromParcel(source: Parcel) = User(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!
                    )
                    override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
                }
            }
        }
    }
}
