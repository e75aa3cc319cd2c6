/*
 * Stores loans as LoanEntity rows through LoanDao, wrapping each AbstractLoan on writes and
 * unwrapping it on reads. Deletes in save run fire-and-forget on the io scheduler, and deleteLoan
 * returns a Completable whose errors turn into completion. saveLoan and saveLoansAsync also move
 * their work to io. saveLoans, replaceTypes, getLoans and saveResponse call the DAO directly on
 * the caller's thread.
 */
package app.loans2

import app.loan2.AbstractLoan
import app.loan2.AllLoans
import app.loan2.LoanEntity
import app.loan2.LoanKey
import app.loans3.LoanType
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class LoanCache(private val loansDAO: LoanDao) {

    private fun Maybe<LoanEntity>.mapToLoan(): Maybe<AbstractLoan> {
        return map(LoanEntity::abstractLoan)
    }

    private fun List<LoanEntity>.extractLoans(): List<AbstractLoan> {
        return map(LoanEntity::abstractLoan)
    }

    private fun AbstractLoan.toEntity(): LoanEntity {
        return LoanEntity(-1, abstractLoan = this)
    }

    private fun AbstractLoan.insertLoan(): AbstractLoan {
        loansDAO.insert(this.toEntity())
        return this
    }

    private fun List<AbstractLoan>.toEntities(): List<LoanEntity> {
        return map { it.toEntity() }
    }

    fun clear() {
        save(null)
    }

    /**
     * Deletes rather than stores: a null type removes every row, otherwise only rows with that
     * type's id. It subscribes itself and drops any error, so callers cannot wait for it or see
     * failures.
     */
    fun save(type: LoanType?) {
        Completable.fromAction {
            if (type == null)
                loansDAO.deleteAll()
            else
                loansDAO.deleteByType(type.id)
        }.subscribeOn(Schedulers.io()).onErrorComplete().subscribe()

    }

    fun replaceTypes(types: List<LoanType>) {
        loansDAO.deleteByTypes(types.map { it.id })
    }

    /**
     * The returned Completable runs the delete on io and completes even if the DAO throws.
     */
    fun deleteLoan(id: LoanKey): Completable {
        return Completable
            .create {
                loansDAO.delete(id.guid)
                it.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
    }

    fun getLoan(id: LoanKey): Maybe<AbstractLoan> {
        return loansDAO.findLoan(id.guid, id.loanType.id)
            .mapToLoan()
    }

    fun getLoans(types: List<LoanType>): List<AbstractLoan> {
        return loansDAO.getLoans(types.map { it.id })
            .extractLoans()
    }

    fun saveLoansAsync(loans: List<AbstractLoan>): Completable {
        return Single
            .just(loans)
            .subscribeOn(Schedulers.io())
            .map(::saveLoans)
            .ignoreElement()
    }

    fun saveLoan(loan: AbstractLoan): Maybe<AbstractLoan> {
        return Maybe
            .fromCallable { loan.insertLoan() }
            .subscribeOn(Schedulers.io())
    }

    fun saveLoans(loans: List<AbstractLoan>) {
        loansDAO.insertAll(loans.toEntities())
    }

    /**
     * Removes LOAN and REMOTE_LOAN rows before inserting both lists, so those two types end up
     * holding just the response while LOAN_APP rows are left alone.
     */
    fun saveResponse(response: AllLoans) {
        loansDAO.deleteByTypes(listOf(LoanType.LOAN.id, LoanType.REMOTE_LOAN.id))
        loansDAO.insertAll(response.loans.toEntities())
        loansDAO.insertAll(response.remoteLoans.toEntities())
    }
}
