/*
 * Hosts DocUploadFragment in a fragment container and sets up its toolbar after the base activity
 * is created. createFragment forwards the "fragment_args" bundle, or an empty Bundle when it is
 * missing, so newInstance never receives null.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import app.graphql.ResourceIds
import app.util.show
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.loans.client.fragments.DocUploadFragment

/**
 * An [SNFragmentContainerActivity] subclass representing the upload loan docs screen
 */
class DocUploadActivity : SNFragmentContainerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupMenu()
    }

    public override fun createFragment(): DocUploadFragment =
        DocUploadFragment.newInstance(intent.getBundleExtra("fragment_args") ?: Bundle())

    /**
     * Without a listener, only close and the support option are configured; bindToolbar runs last
     * so listeners are set first.
     */
    fun setupMenu(menuListener: View.OnClickListener? = null) {
        val menu = toolbarHelper()

        menu.setCloseListener { navigateBack() }
        menuListener?.let { menu.setNavigationListener(it) }
        show(findViewById(ResourceIds.supportOption))

        menu.bindToolbar()
    }

    private fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {}
}
