/*
 * Loads a loan's disclosure packages from the local database or, failing that, from the gateway
 * service. Results fetched over the network are saved to the database.
 */
package app.disclosure

import app.api.ServiceProvider
import app.loan2.DisclosuresResponse
import app.loan2.DisclosurePackage
import app.loan2.LoanKey
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoanPackageRepository(private val packageDB: DisclosurePackageDao,
                            private val snServiceProvider: ServiceProvider) {

  fun clear() {
    packageDB.deleteAll()
  }

  private fun convertToPackages(list: List<DisclosurePackageEntity>): List<DisclosurePackage> {
    return list.map {it.disclosurePackage }
  }

  private fun store(list: List<DisclosurePackage>) {
    val storeList = list.map { DisclosurePackageEntity(it) }
    packageDB.insert(storeList)
  }

  fun loadPackages(loanID: LoanKey, useCache: Boolean) : Maybe<List<DisclosurePackage>> {

    // The database is read only when useCache is false; an empty stored list also yields no value,
    // so the network source runs.
    val cached = Maybe.just(loanID.guid).filter{!useCache}
        .flatMap(packageDB::getPackagesForLoan)
        .filter{ it.isNotEmpty() }
        .map(::convertToPackages)

    val network = snServiceProvider.gatewayService.getDisclosures(loanID.guid)
        .map(DisclosuresResponse::packages)
        .doOnSuccess(::store)

    // Concat subscribes to the network only if cached completes empty; work runs on io and results
    // arrive on the main thread.
    return Maybe.concat(cached, network).firstElement()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
  }
}
