/*
 * Runs a credit-report order for a loan and reports its progress through a one-value replay
 * subject. submitCustomForm resets the progress clock, sends the form and, once the server returns
 * a report, starts the status polling in subscribeOrderStatus. Polling publishes each status with
 * a time-based progress value. On completion it logs the outcome, reloads the loan on success and
 * may post a notification. Two fetch methods return the credit authorization form and the report
 * list, working on the io scheduler and delivering on the main thread.
 */
package app.credit.flow

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.api.ServiceProvider
import app.config.keys.StringPreference
import app.credit.CreditReport
import app.credit.CreditReportsResponse as CreditReportList
import app.credit.CreditReportStatus
import app.form.LoanForm
import app.graphql.IconIds
import app.graphql.ResourceIds2
import app.loan2.AbstractLoan
import app.cache.Labeled
import app.loan2.Loan
import app.loan2.LoanKey
import app.loan3.LoanRepository
import app.loans2.GetLoanRef
import app.loans2.LoanConnectivityFilter
import app.loans2.LoanIdConnectivityFilter
import app.loans2.LoanRepository2
import app.loans2.StoreLoanRef
import app.loans3.LoanType
import app.stats.StatsLogger
import app.util.logMaybe
import app.util.logObservable
import app.util.logSingle
import app.util.maybeOf
import com.ralmetia.GlobalApplication
import com.ralmetia.credit.controllers.CreditReportsActivity
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class CreditOrderFlow(private val snService: ServiceProvider, private val logger: StatsLogger, private val loansRepository: LoanRepository2, private val loanUtils: LoanRepository, private val app: Application) {
  /**
   * Replays only the latest status, so a late subscriber immediately receives the current
   * progress.
   */
  val statusSubject: Subject<CreditReportStatus>
  /**
   * Base time for applyProgress; set at construction and reset by every submitCustomForm call.
   */
  private var startTimeMillis: Long
  var notificationsEnabled: Boolean = true

  init {
    statusSubject = ReplaySubject.createWithSize<CreditReportStatus>(1)
    startTimeMillis = System.currentTimeMillis()
  }

  /**
   * Ticks every 100 ms and calls the server only on every 50th tick, about every 5 s. The stream
   * stops at the first status whose isActive is true, and the filter lets only that status reach
   * the success handler.
   */
  private fun subscribeOrderStatus(report: CreditReport, loanID: LoanKey) {

    // Captured by the flatMap lambda and incremented once per tick, so ticks 50, 100, 150 and so
    // on go to the server.
    var count = 0
    Observable.interval(100L, TimeUnit.MILLISECONDS)
      .flatMap {
        // every 50th tick asks the server; the other ticks only advance the progress
        if (++count % 50 == 0)
          snService.gatewayService.getCreditReportStatus(report.guid)
            .logObservable("CREDIT_ORDER", "STATUS RETURNED")
        else
          Observable.just(CreditReportStatus())
            .logObservable("CREDIT_ORDER", "STATUS UPDATED")
      }
      .takeUntil { it.isActive }
      .map { status ->
        statusSubject.onNext(applyProgress(status))
        // applyProgress changes the status in place, so the object passed downstream already
        // carries the progress that was published.
        status
      }
      .observeOn(Schedulers.io())
      .subscribeOn(Schedulers.io())
      .filter { status -> status.isActive }
      .logObservable("CREDIT_ORDER", "ORDER COMPLETE")
      .subscribe({ status ->
          status.let {
            // A completed but unsuccessful status only logs; the loan is reloaded only on success.
            if (!it.isSucceeded)
              logger.logEvent("CREDIT_order_error")
            else {
              loadLoan(loanID)
              logger.logEvent("CREDIT_flow_complete")
            }
          }

        // Exceptions from building or posting the notification are printed and swallowed, so they
        // never reach the error handler below.
        if (notificationsEnabled) try {
          val notificationManager =
            app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
          val notification: Notification?

          val intent =
            Intent(app, CreditReportsActivity::class.java)
          intent.putExtra("abstract_loan_id", loanID)

          // The fixed request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
          // replaces its extras with the latest loan key.
          val contentIntent =
            PendingIntent.getActivity(
              app,
              0,
              intent,
              PendingIntent.FLAG_UPDATE_CURRENT or
                  PendingIntent.FLAG_MUTABLE
            )
          notification =
            NotificationCompat.Builder(
              app,
              "sn_main_channel"
            )
              .setSmallIcon(IconIds.NOTIFICATION_ICON)
              .setContentTitle(app.getString(ResourceIds2.notification_title))
              .setContentText(app.getString(ResourceIds2.notification_text))
              .setContentIntent(contentIntent)
              .build()

          // A constant id means each new notification replaces the previous one.
          notificationManager.notify(2147483646, notification)
        } catch (e: java.lang.Exception) {
          e.printStackTrace()
        }
      }, { error ->
        logger.logException(error)
        error.printStackTrace()

        // A polling error ends the stream, so subscribers get a final local_error status with
        // progress 100 instead of waiting.
        statusSubject.onNext(
          CreditReportStatus(
            "local_error",
            app.getString(ResourceIds2.LOCAL_ERROR_MESSAGE), 100
          )
        )
      })
  }


  /**
   * Emits a blank status first so that observers reset before the order request runs.
   */
  fun submitCustomForm(customForm: LoanForm, loanID: LoanKey) {

    startTimeMillis = System.currentTimeMillis()
    statusSubject.onNext(CreditReportStatus())

    val customFormData = JSONObject()
    customFormData.put("credit_auth_form", customForm.toJson())

    snService.gatewayService.orderCreditFromForm(loanID.guid, customFormData.toString(0))
      .logSingle("CREDIT_ORDER", "ORDER ISSUED")
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .doOnSuccess({ report ->
        subscribeOrderStatus(report!!, loanID)
      })
      .subscribe({ report ->
        logger.logEvent("CREDIT_flow_submit_order")
      }, { error ->
        logger.logEvent("CREDIT_order_error")
        // Reaching this handler means no report came back, so polling never starts for this
        // submission.
        logger.logException(error)

        error.printStackTrace()
      })
  }

  /**
   * Returns the credit authorization form for the loan rather than a status.
   */
  fun fetchOrderStatus(loanID: LoanKey): Maybe<LoanForm> {
    return snService.gatewayService
      .getCreditAuthForm(
        loanID.guid
      )
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Unwraps the response to its list of reports.
   */
  fun fetchTaskList(loanID: LoanKey): Single<List<CreditReport>> {
    return snService.gatewayService
      .getCreditReports(loanID.guid)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .map(object : Function<CreditReportList, List<CreditReport>> {
        override fun apply(it: CreditReportList): List<CreditReport> {
          return it.creditReports
        }
      })
  }

  private fun loadLoan(loanKey: LoanKey?) {
    val name = loansRepository.app as GlobalApplication
    // A null key or a key without a guid falls back to the last saved loan guid, or to an empty
    // guid if none is stored.
    val loanKey = if (null == loanKey || !loanKey.hasGuid()) {
      val lastLoanId: String? =
        loansRepository.prefs.getString(StringPreference.LAST_LOAN_GUID)
      LoanKey(LoanType.LOAN, lastLoanId ?: "")
    } else loanKey

    val memory = maybeOf(loansRepository.loanCache.get(loanKey.guid))
      .filter(LoanConnectivityFilter(true, name))
      .logMaybe("LOAN_RETRIEVED", "FROM MEMORY")

    val disk = Maybe.just(loanKey)
      .filter(LoanIdConnectivityFilter(true, name))
      .flatMap(GetLoanRef(loansRepository.cache))
      .doOnSuccess(StoreLoanRef(loansRepository.loanCache))
      .logMaybe("LOAN_RETRIEVED", "FROM DISK")
    val network = loansRepository.loadLoan(loanKey)
      .logMaybe("LOAN_RETRIEVED", "FROM NETWORK")
    // concat subscribes to the sources one after another, and firstElement stops at the first loan
    // found. Disk is tried only when memory is empty, and network only when both are empty.
    Maybe.concat(memory, disk, network)
      .filter(AlwaysTrueFilter::invoke)
      .ofType(AbstractLoan::class.java)
      .firstElement()
      .doOnSuccess(LastLoanSaver(loansRepository))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
        },
        {
        })
  }


  /**
   * Whole seconds since the start are mapped to 0 to 99 over 20 s. For example, 7 s gives 35.
   * Anything under 1 s gives 0, and 20 s or more is held at 99.
   */
  private fun applyProgress(status: CreditReportStatus): CreditReportStatus {
    // set progress:
    val currentTime: Int = ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt()
    status.progress = if (currentTime >= 20) 99 else ((currentTime / 20.0f) * 100).toInt()

    return status
  }

  /**
   * Lets every element through.
   */
  object AlwaysTrueFilter :
    (Labeled) -> Boolean {
    fun check(loan: Labeled) = true

    override fun invoke(p1: Labeled): Boolean {
      return check(p1)
    }
  }

  /**
   * Stores the guid as the last loan only for Loan.LoanEntity; other loan types leave the
   * preference unchanged.
   */
  class LastLoanSaver(private val loansRepository: LoanRepository2) :
    (AbstractLoan) -> Unit {
    fun saveLastLoan(loan: AbstractLoan) {
      if (loan is Loan.LoanEntity) loansRepository.prefs.putString(
        StringPreference.LAST_LOAN_GUID,
        loan.metadata.guid
      )
    }

    override fun invoke(p1: AbstractLoan) {
      saveLastLoan(p1)
    }

  }

  companion object
}
