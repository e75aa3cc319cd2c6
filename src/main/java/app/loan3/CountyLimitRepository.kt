/*
 * Keeps a local SQLite copy of loan limits by state and county, and serves it to callers as Rx
 * streams. updateCounties fetches defaults from the gateway service, stores a default state and
 * county in preferences when none exist, and replaces the whole table with the returned counties.
 * Lookups read only from that table. findLimit can fill a missing state from preferences before
 * querying. The nested helper owns the schema and every read and write.
 */
package app.loan3

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.provider.BaseColumns
import app.api.ServiceProvider
import app.config.keys.StringPreference
import app.loan2.CountyDefaults as CountyResponse
import app.loan2.DeviceTokenRequest
import app.loan2.StateCounty
import app.logging.AppLogger
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.util.isNetworkAvailable
import app.util.recordException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CountyLimitRepository @Inject constructor(private val application: Application, private val prefs: AppPrefs, private val sessionStorage: SessionPrefs, private val snServiceProvider: ServiceProvider) {
	private val helper: CountyLimitDbHelper by lazy { CountyLimitDbHelper(application) }

	/**
	 * Each access builds a new Single that reads the table when it runs, with rows sorted by state
	 * name.
	 */
	val allLimits: Single<List<StateCounty>>
		get() = RxSchedulers.createSingle { it.onSuccess(helper.getAllLimits()) }

	val stateCodes: Single<List<String>>
		get() = RxSchedulers.createSingle { it.onSuccess(helper.stateCodes) }

	fun findLimit(state: String?, county: String?): Maybe<StateCounty> =
		RxSchedulers.createMaybe { emitter -> queryLimit(county, state, emitter) }

	fun updateCounties(): Completable {
		// When offline, this completes at once without calling the service and leaves the stored
		// rows as they are.
		if (!application.isNetworkAvailable()) {
			return Completable.complete()
		}

		AppLogger.log("UPDATING COUNTIES")
		// Any error is logged and swallowed, so callers only ever see completion. An empty
		// response becomes an empty list, which is then discarded. A missing session token is sent
		// as an empty string. The work runs on the io scheduler, and completion is delivered on
		// the main thread.
		return snServiceProvider.gatewayService
			.getCountyDefaults(
				DeviceTokenRequest(
					prefs.getOrCreateDeviceId(),
					sessionStorage.getSessionString("token") ?: ""
				)
			).map { saveCountiesFrom(it) }
			.doOnSuccess { storeLimits(it) }
			.onErrorComplete { logErrorAndContinue(it) }
			.toSingle(emptyList())
			.ignoreElement()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	fun clearLimits() {
		helper.clearAll()
	}

	// Without a state, falls back to the stored state and county.
	private fun queryLimit(state: String?, county: String?, emitter: MaybeEmitter<StateCounty>) {
		// With a blank state, the stored state is used, then the default state, which is also
		// saved as the stored state. In that case the county always comes from preferences and
		// replaces any county passed in.
		var stateVal = state
		var countyVal = county
		if (stateVal.isNullOrBlank()) {
			stateVal = prefs.getString(StringPreference.STATE)
			if (stateVal.isNullOrBlank()) {
				stateVal = prefs.getString(StringPreference.DEFAULT_LO_STATE)
				prefs.putString(StringPreference.STATE, stateVal)
			}

			countyVal = prefs.getString(StringPreference.COUNTY)
		}
		// A found row is emitted as success; otherwise the Maybe completes empty.
		helper.findCountyLimit(stateVal, countyVal)?.let {
			emitter.onSuccess(it)
		} ?: emitter.onComplete()
	}

	private fun saveCountiesFrom(r: CountyResponse): List<StateCounty> {
		// Defaults are written only when no county is stored yet, so a location that is already
		// stored survives later updates. The counties are returned unchanged.
		prefs.getString(StringPreference.COUNTY)
			?: run {
				prefs.putString(StringPreference.COUNTY, r.defaultCounty)
				prefs.putString(StringPreference.STATE, r.defaultStateAbb)
			}

		return r.counties
	}

	private fun storeLimits(limits: List<StateCounty>) { helper.replaceAll(limits) }

	private fun logErrorAndContinue(e: Throwable): Boolean {
		e.printStackTrace()
		return true
	}

	private class CountyLimitDbHelper(application: Application) :
			SQLiteOpenHelper(application, "loanlimit.db", null, DB_VERSION) {
		companion object {
			private const val TABLE = "loanlimit"
			private const val F_ID = BaseColumns._ID
			private const val F_STATE = "state_name"
			private const val F_STATE_CODE = "state_abb_code"
			private const val F_COUNTY = "county"
			private const val F_FHA_LIMIT = "fha_limit"
			private const val F_CONV_LIMIT = "conv_limit"
			private const val F_VA_LIMI = "va_limit"
			private const val F_TIMESTAMP = "timestamp"
			private const val DB_VERSION = 1
			private const val TABLE_CREATE = "create table ${TABLE} (" +
				"$F_ID integer primary key autoincrement, " +
				"$F_STATE_CODE text, " +
				"$F_STATE text, " +
				"$F_COUNTY text, " +
				"$F_FHA_LIMIT integer, " +
				"$F_CONV_LIMIT integer, " +
				"$F_VA_LIMI integer, " +
				"$F_TIMESTAMP text" +
				")"
		}

		private fun toContentValues(limit: StateCounty): ContentValues {
			val cv = ContentValues()
			cv.put(F_STATE_CODE, limit.stateAbbreviation)
			cv.put(F_STATE, limit.state)
			cv.put(F_COUNTY, limit.county)
			cv.put(F_FHA_LIMIT, limit.countyIndex)
			cv.put(F_CONV_LIMIT, limit.stateIndex)
			cv.put(F_VA_LIMI, limit.countyTotal)
			return cv
		}

		/**
		 * Deletes every row and inserts the new ones in one transaction, so readers never see a
		 * half-replaced table. An insert that throws is logged and skipped without stopping the
		 * rest, and the count covers only inserts that did not throw.
		 */
		fun replaceAll(values: List<StateCounty>): Int {
			var cntr = 0
			val db = writableDatabase
			db.beginTransaction()
			try {
				db.delete(TABLE, "", null)
				for (row in values)
					try {
						db.insert(TABLE, null, toContentValues(row))
						cntr++
					} catch (e: Exception) {
						e.printStackTrace()
					}

				db.setTransactionSuccessful()
			} finally {
				db.endTransaction()
			}
			return cntr
		}

		fun getAllLimits() =
			ArrayList<StateCounty>().also { result ->
				readableDatabase.rawQuery("SELECT * FROM $TABLE ORDER BY $F_STATE", null).use { c ->
					while (c.moveToNext()) {
						result.add(readLimit(c))
					}
				}
			}

		val stateCodes: List<String>
			get() =
				ArrayList<String>().also { result ->
					readableDatabase.rawQuery("SELECT DISTINCT $F_STATE_CODE FROM $TABLE WHERE $F_STATE_CODE IS NOT NULL AND $F_STATE_CODE != '' ORDER BY $F_STATE_CODE ASC", null).use { c ->
						while (c.moveToNext()) {
							result.add(c.getString(c.getColumnIndex(F_STATE_CODE)))
						}
					}
				}

		/**
		 * Needs both a state code and a county; otherwise it returns null. Both are uppercased, so
		 * stored values must be uppercase to match. Example: state "ca" with an unknown county
		 * finds no exact row and falls back to findStateLimit("ca"), which returns the first
		 * county of CA in alphabetical order.
		 */
		fun findCountyLimit(state: String?, county: String?) =
			when {
				!state.isNullOrBlank() && !county.isNullOrBlank() ->
					readableDatabase.query(TABLE, null, "$F_STATE_CODE=? AND $F_COUNTY=?", arrayOf(state.uppercase(), county.uppercase()), null, null, F_COUNTY, "1")
						.use { c ->
							when {
								c.moveToFirst() -> readLimit(c)
								else -> null
							}
						}
						?: findStateLimit(state)
				else -> null
			}

		fun findStateLimit(state: String): StateCounty? =
			readableDatabase.query(TABLE, null, "$F_STATE_CODE=?", arrayOf(state.uppercase()), null, null, F_COUNTY, "1")
				.use { c ->
					when {
						c.moveToFirst() -> readLimit(c)
						else -> null
					}
				}

		/**
		 * Failures are logged and reported instead of thrown, so clearing does not crash the
		 * caller.
		 */
		fun clearAll() {
			try {
				writableDatabase.delete(TABLE, "", null)
			} catch (e: Exception) {
				e.printStackTrace()
				recordException(e)
			}
		}

		override fun onCreate(db: SQLiteDatabase) {
			db.execSQL(TABLE_CREATE)
		}

		/**
		 * Any version change drops the cached limits; the next successful updateCounties fills the
		 * table again.
		 */
		override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
			AppLogger.log("Upgrading county database from version $oldVersion to $newVersion, which will destroy all old data")
			db.execSQL("DROP TABLE IF EXISTS $TABLE")
			onCreate(db)
		}

		/**
		 * Missing text columns become empty strings. The constructor takes the state name before
		 * the state code.
		 */
		private fun readLimit(c: Cursor): StateCounty {
			val stateCode = c.getString(c.getColumnIndex(F_STATE_CODE)) ?: ""
			val state = c.getString(c.getColumnIndex(F_STATE)) ?: ""
			val county = c.getString(c.getColumnIndex(F_COUNTY)) ?: ""
			val fha = c.getInt(c.getColumnIndex(F_FHA_LIMIT))
			val conv = c.getInt(c.getColumnIndex(F_CONV_LIMIT))
			val va = c.getInt(c.getColumnIndex(F_VA_LIMI))
			return StateCounty(state, stateCode, county, fha, conv, va)
		}
	} // CountyLimitDbHelper

	companion object {}
}
