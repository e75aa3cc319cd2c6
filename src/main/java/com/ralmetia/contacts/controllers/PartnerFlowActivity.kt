/*
 * Runs a multi-page partner flow in a view pager that is driven by a shared ContactsViewModel. On
 * create it reads a ShareRequest and a ContactId from the intent and subscribes to the contact
 * stream. The pager adapter is installed only once a contact arrives, so the pager shows no pages
 * before that. Page changes come in through the view model's position LiveData, and the back press
 * and close button either step back a page or finish the activity. Which fragments appear depends
 * on the "allowCreatePartnerLinks" permission.
 */
package com.ralmetia.contacts.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.contact.page.ContactsViewModel
import app.contacts.ContactsRepository
import app.contacts.cards.SharingManager
import app.contacts.model.ContactId
import app.contacts.model.PartnerContact
import app.di.ScreenVisitor
import app.nexus.settings.ProfileRepository
import app.prospect.ShareRequest
import app.ui.binding.PagerScreenBinding
import app.util.getParcelableExtraCompat
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject
import res.R

class PartnerFlowActivity : SNAppCompatActivity() {

   private val viewModel: ContactsViewModel by viewModels()
   private lateinit var binding: PagerScreenBinding
   @Inject
   lateinit var navigator: SharingManager
   @Inject
   lateinit var partnerHelper: ContactsRepository

   @Inject
   lateinit var contactHelper: ProfileRepository

   override fun injectDependencies(component: ScreenVisitor) {
      component.visit(this)
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      // Only request code 444 is handled here, and it finishes the activity only on RESULT_OK; any
      // other result leaves the flow open, and other request codes go to super.
      if (requestCode == 444) {
         if (resultCode == RESULT_OK) {
            finish()
         }
      } else {
         super.onActivityResult(requestCode, resultCode, data)
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // This callback replaces the default back behaviour, so a back press always goes through
      // handleBack.
      onBackPressedDispatcher.addCallback { handleBackPressed(this) }
      binding = PagerScreenBinding.inflate(LayoutInflater.from(this))
      setContentView(binding.root)
      viewModel.selection = intent.getParcelableExtraCompat("SHARE_EXTRA", ShareRequest::class.java)
      viewModel.position.observe(this) { onPageSelected(it) }
      binding.imageView.setOnClickListener { onCloseClick(it) }
      // Load failures go to handleLoadError, which shows the error and installs no adapter.
      addDisposable(
         viewModel.observeContacts(intent.getParcelableExtraCompat("CONTACT_ID", ContactId::class.java))
            .subscribe({ onContactLoaded(it) }, { handleLoadError(it) })
      )
   }

   private fun handleBackPressed(@Suppress("UNUSED_PARAMETER") callback: OnBackPressedCallback) {
      handleBack()
   }

   fun handleBack() {
      hideKeyboardIfShown()
      // A false result means there is no earlier page, so pressing back on the first page closes
      // the whole flow.
      if (!viewModel.moveToPrevious()) {
         finish()
      }
   }

   override fun handleLoadError(throwable: Throwable) {
      showError(throwable)
   }

   private fun onPageSelected(position: Int?) {
      when (position) {
         // A position equal to spanCount is one past the last page index and ends the flow; for
         // example, with spanCount 4 the pages are 0 to 3, and position 4 finishes.
         viewModel.spanCount -> {
            hideKeyboardIfShown()
            finish()
         }

         null -> {
            // do nothing
         }

         else -> {
            // This makes the pager call getItemPosition on each attached fragment, which triggers
            // onMockupsReady before the page switch.
            binding.pager.adapter?.notifyDataSetChanged()
            binding.pager.currentItem = position
            // The next button is visible only on the last page, at index spanCount - 1.
            findViewById<View>(R.id.buttonNext).visibility = if (position == viewModel.spanCount - 1) View.VISIBLE else View.GONE
            hideKeyboardIfShown()
         }
      }
   }

   private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
      hideKeyboardIfShown()
      finish()
   }

   private fun onContactLoaded(@Suppress("UNUSED_PARAMETER") contact: PartnerContact) {
      binding.pager.adapter = PartnerPagerAdapter(
         supportFragmentManager,
         userPermissions.hasPermission("allowCreatePartnerLinks")
      )
   }

   inner class PartnerPagerAdapter(
      fragmentManager: FragmentManager,
      private val allowCreatePartnerLinks: Boolean
   ) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

      /**
       * With the permission, positions 0 to 3 map to fragments 1 to 4; without it, fragment 3 is
       * skipped and position 2 gives fragment 4. Any other position falls back to fragment 1.
       */
      override fun getItem(position: Int): Fragment =
         when {
            allowCreatePartnerLinks -> when (position) {
               0 -> PartnerFlowFragment1()
               1 -> PartnerFlowFragment2()
               2 -> PartnerFlowFragment3()
               3 -> PartnerFlowFragment4()
               else -> PartnerFlowFragment1()
            }

            else -> when (position) {
               0 -> PartnerFlowFragment1()
               1 -> PartnerFlowFragment2()
               2 -> PartnerFlowFragment4()
               else -> PartnerFlowFragment1()
            }
         }

      override fun getCount() =
         viewModel.spanCount

      /**
       * Every page is cast to PartnerFlowFragment. Returning super's result, which is
       * POSITION_UNCHANGED by default, keeps the existing fragment instances instead of recreating
       * them.
       */
      override fun getItemPosition(item: Any): Int {
         (item as PartnerFlowFragment).onMockupsReady()
         return super.getItemPosition(item)
      }
   }

   companion object {

      const val MAX_PAGES = 8
   }
}
