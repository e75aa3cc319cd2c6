/*
 * Walks the user through numbered tip pages, one per press of the next button, and then opens the
 * follow-up screen. The starting step comes from the "tip_step" extra. tipStep selects one of
 * three sequences: steps 0 to 3 end at the camera, 10 to 11 end at cropping, and 20 ends at
 * document review. A Page and a Document read from the same extras are passed to whichever screen
 * follows. For each tip, showPage updates the progress indicators and button label, and
 * showCurrentStep fills in the title, text and images.
 */
package com.ralmetia.scanner.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.ScannerTipsBinding
import app.di.ScreenVisitor
import app.documents.Document
import app.documents.Page
import javax.inject.Inject
import app.config.keys.BooleanPreference
import resources.R
import app.nexus.settings.AppPrefs
import app.util.overrideTransitionDefaults

class ScannerTipsActivity : SNAppCompatActivity() {
    private lateinit var binding : ScannerTipsBinding
    @Inject
    lateinit var prefs : AppPrefs
    /**
     * Index of the step to show next. showCurrentStep reads it and then increments it.
     */
    private var tipStep = 0
    private lateinit var pagers: Array<View>
    private lateinit var docData : Document
    private lateinit var scanData : Page

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overrideTransitionDefaults(this, R.color.scanner_tips_primary, R.color.scanner_tips_secondary)
        super.onCreate(savedInstanceState)

        binding = ScannerTipsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        intent.extras?.let {
            tipStep = it.getInt("tip_step", 0)
        }
        // When fromBundle returns null, default-constructed objects are used, so the later intent
        // writes always have an object to write.
        scanData = Page.fromBundle(intent.extras) ?: Page()
        docData = Document.fromBundle(intent.extras) ?: Document()

        // Each press shows the step held in tipStep, which already points one past the step on
        // screen.
        binding.nextButton.setOnClickListener { showCurrentStep() }

        pagers = arrayOf(binding.pager1,
            binding.pager2,
            binding.pager3,
            binding.pager4
        )

        // Shows the starting step right away and leaves tipStep one past it.
        showCurrentStep()
    }


    // Each step shows a tip page or, once the tips run out, opens the next screen
    fun showCurrentStep() {
        var imageId : Int? = null
        var textId : Int? = null
        var leftImageId : Int? = null
        var titleId : Int? = null
        // A value outside the listed cases sets no ids. Title and description then go GONE and
        // both image frames are hidden.
        when (tipStep) {
            0 -> {
                showPage(1, 4)
                titleId = R.string.scanner_tips_intro_title
                textId = R.string.scanner_tips_intro_text
            }
            1 -> {
                showPage(2, 4)
                titleId = R.string.scanner_tips_margins_title
                textId = R.string.scanner_tips_margins_text
                leftImageId = R.drawable.scanner_corners_diagram
                imageId = R.drawable.camera_screen
            }
            2 -> {
                showPage(3, 4)
                titleId = R.string.scanner_tips_focus_title
                textId = R.string.scanner_tips_focus_text
                leftImageId = R.drawable.scanner_corners_diagram
                imageId = R.drawable.cont_spores
            }
            3 -> {
                showPage(4, 4)
                titleId = R.string.scanner_tips_manual_title
                textId = R.string.scanner_tips_manual_text
                leftImageId = R.drawable.scanner_corners_diagram
                imageId = R.drawable.menu_manual
            }
            4 -> {
                // Terminal steps launch the next activity with the same page and document, then
                // finish. They return before the increment.
                val it = Intent(this, AbstractScannerActivity.getCameraActivityClass())
                scanData.writeToIntent(it)
                docData.putIntoIntent(it)
                startActivity(it)
                finish()
                return
            }
            21 -> {
                val it = Intent(this, DocReviewActivity::class.java)
                scanData.writeToIntent(it)
                docData.putIntoIntent(it)
                it.putExtra("FROM_SCANNER", true)
                startActivity(it)
                // Only the review path records that the scanner tips have been seen.
                prefs.putBoolean(BooleanPreference.HAS_SEEN_SCANNER_TIPS, true)
                finish()
                return
            }
            10 -> {
                showPage(1, 2)
                titleId = R.string.doc_tips_first_title
                textId = R.string.doc_tips_first_text
                leftImageId = R.drawable.doc_tips_image
                imageId = R.drawable.doc_tips_first_image
            }
            11 -> {
                showPage(2, 2)
                titleId = R.string.doc_tips_second_title
                textId = R.string.doc_tips_second_text
                leftImageId = R.drawable.doc_tips_image
                imageId = R.drawable.doc_tips_second_image
            }
            12 -> {
                val it =
                    Intent(this, CropActivity::class.java)
                scanData.writeToIntent(it)
                docData.putIntoIntent(it)
                it.putExtra("from_camera", true)
                startActivity(it)
                finish()
                return
            }
            20 -> {
                // With a total of 0, every progress indicator is hidden and the button reads done.
                showPage(0, 0)
                titleId = R.string.scanner_tips_immersive_title
                textId = R.string.scanner_tips_immersive_text
                leftImageId = R.drawable.menu_immersive
            }
        }

        if (titleId != null) {
            binding.titleText.setText(titleId)
        } else {
            binding.titleText.visibility = View.GONE
        }

        if (textId != null) {
            binding.descriptionText.text = getText(textId)
        } else {
            binding.descriptionText.visibility = View.GONE
        }

        if (leftImageId != null) {
            binding.leftImage.setImageResource(leftImageId)
        }
        binding.leftImageFrame.visibility = if (leftImageId != null) View.VISIBLE else View.GONE
        if (imageId != null) {
            binding.rightImage.setImageResource(imageId)
        }
        binding.rightImageFrame.visibility = if (imageId != null) View.VISIBLE else View.GONE
        // A left image with no right image is sized to two thirds of its drawable's minimum width;
        // for example, 300 becomes 200. Otherwise it copies the right image's width.
        if (leftImageId != null && imageId == null) {
            binding.leftImage.layoutParams.width = binding.leftImage.drawable.minimumWidth *2/3
        } else {
            binding.leftImage.layoutParams.width = binding.rightImage.layoutParams.width
        }

        // The increment comes after display, so step 0 leads to 1. Step 3 leads to 4, which
        // launches the camera on the next press.
        ++tipStep
    }


    /**
     * Indicators count from one. An indicator is visible when its number is at most total, and
     * filled when its number is at most current. For showPage(2, 4), all four show and the first
     * two are filled. For showPage(1, 2), the last two are gone.
     */
    private fun showPage(
        current: Int,
        total: Int
    ) {
        for (i in pagers.indices) {
            pagers[i].visibility = if (i + 1 > total) View.GONE else View.VISIBLE
            pagers[i].setBackgroundResource(if (i + 1 > current) R.drawable.scanner_page_empty else R.drawable.scanner_page_full)
        }
        // Scrolls back to the top so each tip starts at its beginning.
        binding.scrollView.scrollTo(0,0)
        binding.nextButton.setText(if (current == total) R.string.tips_done else R.string.tips_next)
    }
}
