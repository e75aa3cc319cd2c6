/*
 * Forwards to whichever screen DashboardActivityResolver picks, asking it to force a loan reload
 * and passing a close flag from userPermissions. It then finishes at once, so it shows no UI of
 * its own.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import app.di.ScreenVisitor
import app.loan3.DashboardActivityResolver
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject

class MyLoanBouncerActivity : SNAppCompatActivity() {
  @Inject
  lateinit var myLoanActivityResolver: DashboardActivityResolver

  override fun injectDependencies(appComponent: ScreenVisitor) {
    appComponent.visit(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val intent = Intent(this, myLoanActivityResolver.getTargetActivity())
    intent.putExtra("force_loan_reload", true)
    intent.putExtra("CLOSE_ACTIVITY", userPermissions.shouldCloseActivity())

    startActivity(intent)
    finish()
  }
}
