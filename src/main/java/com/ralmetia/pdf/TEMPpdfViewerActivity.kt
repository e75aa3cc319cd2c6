/*
 * Hosts a PdfViewerFragmentNew for a LoanDoc passed in the intent, under a header with a back
 * button and a title taken from TOOLBAR_TITLE_EXTRA. onCreate binds the layout and toolbar, then
 * styles the system bars with a light appearance on the theme background. Only after that does it
 * read the extras and either attach the fragment or leave the screen.
 */
package com.ralmetia.pdf

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import app.common.theme.StringIds
import app.graphql.ResourceIds
import app.di.ScreenVisitor
import app.loan2.LoanDoc
import app.ui.binding.ContentFrameBinding
import app.util.getParcelableExtraCompat
import app.util.show
import com.ralmetia.core.controllers.SNAppCompatActivity

class TEMPpdfViewerActivity : SNAppCompatActivity() {

    private lateinit var binding: ContentFrameBinding

    override fun injectDependencies(appComponent: ScreenVisitor) = appComponent.visit(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ContentFrameBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        createSideNavigation().bindToolbar()

        binding.header.backButton.show()                                                  // always use the back button in the header
        binding.header.backButton.setOnClickListener(::onBackClicked)

        // API 30 and up set light status bars through the insets controller, passing the flag as
        // both value and mask so only that bit changes. Older versions set both bar colors and the
        // light flags on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = ContextCompat.getColor(this, StringIds.themeBackground)
            val controller = window.insetsController
            controller?.setSystemBarsAppearance(
                LIGHT_STATUS_FLAG,
                LIGHT_STATUS_FLAG
            )
        } else {
            @Suppress("DEPRECATION")
            window.statusBarColor = ContextCompat.getColor(this, StringIds.themeBackground)
            @Suppress("DEPRECATION")
            window.navigationBarColor = ContextCompat.getColor(this, StringIds.themeBackground)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        // A missing title leaves the header text empty rather than null.
        val toolbarTitle = intent.getStringExtra(TOOLBAR_TITLE_EXTRA) ?: ""
        binding.header.title.text = toolbarTitle

        val passedDoc = intent.getParcelableExtraCompat(LOAN_DOC, LoanDoc::class.java)

        // Without a LoanDoc, the screen backs out through the dispatcher instead of showing an
        // empty container.
        passedDoc?.let { doc ->
            supportFragmentManager.beginTransaction()
                .replace(ResourceIds.pdfContainer, PdfViewerFragmentNew.newInstance(doc))
                .commit()
        } ?: onBackPressedDispatcher.onBackPressed()
    }
    /**
     * Intent keys that callers use to pass the title and the LoanDoc.
     */
    companion object {
        const val LIGHT_STATUS_FLAG = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        const val TOOLBAR_TITLE_EXTRA = "toolbar_title_text"
        const val LOAN_DOC = "loan_doc"
    }

    /**
     * Routing through the dispatcher lets registered back callbacks handle the header button the
     * same way as the system back key.
     */
    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }
}
