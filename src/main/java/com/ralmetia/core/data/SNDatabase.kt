/*
 * Declares an abstract Room database type with four abstract properties, each typed to one DAO or
 * repository class for callers to obtain.
 */
package com.ralmetia.core.data

import app.contacts.ContactRepository2
import app.disclosure.DisclosurePackageDao
import app.forms.CustomFormRequestDao
import app.loans2.LoanDao
import androidx.room.RoomDatabase

abstract class SNDatabase : RoomDatabase() {
    abstract val cookieDao: CustomFormRequestDao
    abstract val historyDao: DisclosurePackageDao
    abstract val pageDao: ContactRepository2
    abstract val sessionDao: LoanDao
}
