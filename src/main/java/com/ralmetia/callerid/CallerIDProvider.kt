/*
 * Serves caller-ID lookups to the phone app as a read-only content provider. onCreate must run
 * first: it builds the number parser, reads the app name used as a label in every returned row,
 * and registers two URI patterns. query then branches on the matched pattern. One branch returns a
 * single row describing this directory; the other parses the number from the path, looks it up in
 * the contact repository, and returns the match's display name.
 */
package com.ralmetia.callerid

import app.graphql.ResourceIds2
import app.nexus.settings.AppPrefs
import app.nexus.settings.UserPermissions
import app.config.keys.BooleanPreference
import app.contacts.ContactRepository
import app.logging.AppLogger

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.ralmetia.GlobalApplication

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class CallerIDProvider : ContentProvider() {
    companion object {
        private const val ALL_RAW_CONTACTS = 1
        private const val CALLS = 2
    }

    /**
     * None of these is assigned in this class; query reads contactsCache and prefs, and reading
     * either before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var contactsCache: ContactRepository
    lateinit var config: UserPermissions
    private lateinit var phoneUtil: PhoneNumberUtil
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    lateinit var prefs: AppPrefs
    private lateinit var label: String

    override fun onCreate(): Boolean {
        phoneUtil = PhoneNumberUtil.createInstance(context)
        // When context is null the label is an empty string.
        label = context?.getString(ResourceIds2.APP_NAME) ?: ""
        GlobalApplication.instance().visit(this)
        val authority = "com.ralmetia.loans.client.sn_caller_id.s__124234"
        // Each code selects a branch in query; "*" matches exactly one segment, so the number is
        // always pathSegments[1].
        uriMatcher.addURI(authority, "directories", ALL_RAW_CONTACTS)
        uriMatcher.addURI(authority, "phone_lookup/*", CALLS)
        return true
    }

    /**
     * Delete, insert and update all throw, so callers can only read.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        AppLogger.log("SN Caller ID: (uri) $uri")

        return when (uriMatcher.match(uri)) {
            ALL_RAW_CONTACTS -> {
                // Single directory row describing this provider
                val cursor = MatrixCursor(projection)
                // With a null projection the cursor has no columns and no row is added; any column
                // name not listed below gets null.
                projection?.let {
                    cursor.addRow(it.map { column ->
                        when (column) {
                            "shortcutSupport" -> 0
                            "exportSupport" -> 1
                            "accountName" -> label
                            "accountType" -> label
                            "typeResourceId" -> ResourceIds2.DEFAULT_MENU_PROVIDER_RES_ID
                            "displayName" -> label
                            else -> null
                        }
                    })
                }
                cursor
            }

            CALLS -> {
                // When caller ID is disabled this returns null rather than an empty cursor.
                if(!prefs.getBoolean(BooleanPreference.CALLER_ID_ENABLED))
                    return null

                val phoneNumber = try {
                    // "US" is used only for numbers without a country code, so "4155550123" parses
                    // with national number 4155550123.
                    phoneUtil.parse(uri.pathSegments[1], "US")
                } catch (e: NumberParseException) {
                    // An unparseable number yields an empty cursor with the requested columns.
                    return MatrixCursor(projection)
                }
                AppLogger.log("SN Caller ID: (phone number) ${phoneNumber.nationalNumber}")

                val cursor = MatrixCursor(projection)
                // Only the national number is passed, so the same digits under different country
                // codes find the same contact.
                val findRet = contactsCache.findContactByPhone(phoneNumber.nationalNumber.toString())

                if (findRet != null) {
                    projection?.let {
                        cursor.addRow(it.map { column ->
                            when (column) {
                                "display_name" -> findRet.displayName
                                "label" -> label
                                "_id" -> -1
                                else -> null
                            }
                        })
                    }
                }

                // With no match the cursor is returned empty.
                cursor
            }
            else -> null
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }
}
