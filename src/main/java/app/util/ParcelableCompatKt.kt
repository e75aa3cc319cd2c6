package app.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Gets parcelable array using the [typeClass] API 33 and newer. Else uses [getParcelableArrayList].
 */
fun <T : Parcelable> getParcelableArrayListCompat(
    bundle: Bundle?,
    key: String,
    typeClass: Class<T>,
): List<T>? {
    // The API 33 typed getter checks the stored class; older releases use the deprecated untyped
    // call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle?.getParcelableArrayList(key, typeClass)
    } else {
        @Suppress("DEPRECATION")
        bundle?.getParcelableArrayList(key)
    }
}

/**
 * Gets a parcelable extra using the [typeClass] API 33 and newer. Else uses [getParcelableExtra].
 */
fun <T : Parcelable> getParcelableExtraCompat(
    intent: Intent?,
    key: String,
    typeClass: Class<T>,
): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // A null [intent] or missing key yields null on both paths.
        intent?.getParcelableExtra(key, typeClass)
    } else {
        @Suppress("DEPRECATION")
        intent?.getParcelableExtra(key)
    }
}

/**
 * Gets a parcelable using the [typeClass] API 33 and newer. Else uses [getParcelable].
 */
fun <T : Parcelable> getParcelableCompat(
    bundle: Bundle?,
    key: String,
    typeClass: Class<T>,
): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle?.getParcelable(key, typeClass)
    } else {
        @Suppress("DEPRECATION")
        bundle?.getParcelable(key)
    }
}

/** The receiver form of [getParcelableArrayListCompat] that the VOIE screens use. */
@JvmName("getParcelableArrayListCompatFrom")
fun <T : Parcelable> Bundle?.getParcelableArrayListCompat(key: String, typeClass: Class<T>): List<T>? =
    getParcelableArrayListCompat(this, key, typeClass)

/** The receiver form that most callers use. */
@JvmName("getParcelableCompatFrom")
fun <T : Parcelable> Bundle?.getParcelableCompat(key: String, typeClass: Class<T>): T? =
    getParcelableCompat(this, key, typeClass)

/** The receiver form of [getParcelableExtraCompat] that the document screens use. */
@JvmName("getParcelableExtraCompatFrom")
fun <T : Parcelable> Intent?.getParcelableExtraCompat(key: String, typeClass: Class<T>): T? =
    getParcelableExtraCompat(this, key, typeClass)

/**
 * Gets a serializable extra using the [typeClass] API 33 and newer. Else uses [Intent.getSerializableExtra].
 */
fun <T : Serializable> getSerializableExtraCompat(
    intent: Intent?,
    key: String,
    typeClass: Class<T>,
): Serializable? {
    // Returns Serializable? rather than T, so callers still have to cast.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent?.getSerializableExtra(key, typeClass)
    } else {
        @Suppress("DEPRECATION")
        val extra = intent?.getSerializableExtra(key)
        // The nested return exits the function; this check only filters out a null or missing
        // extra.
        return if (extra is Serializable) {
            extra
        } else {
            null
        }
    }
}

/**
 * Reads a parcelable using the [typeClass] API 33 and newer. Else uses the untyped [readParcelable].
 */
@Suppress("DEPRECATION")
fun <T : Parcelable> Parcel.readParcelableCompat(
    loader: ClassLoader?,
    typeClass: Class<T>,
): T? {
    // The function-wide suppression covers the deprecated untyped readParcelable in the else
    // branch.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        readParcelable(loader, typeClass)
    } else {
        readParcelable(loader)
    }
}

/** The receiver form, typed, that the VOA account details screen uses. */
@JvmName("getSerializableExtraCompatFrom")
fun <T : Serializable> Intent?.getSerializableExtraCompat(key: String, typeClass: Class<T>): T? =
    getSerializableExtraCompat(this, key, typeClass)?.let { typeClass.cast(it) }
