package com.ralmetia.auth.controllers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.auth.ServiceRequest
import app.di.ScreenVisitor
import app.session2.DeepLinkRouter
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject

/**
 * Opens the app from a link: hands the request that the link carries to the injected
 * DeepLinkRouter and starts RalmeTiaMain, whose routing asks the router for the screen to open.
 */
class DynamicLinkActivity : SNAppCompatActivity() {
    @Inject
    lateinit var dynamicLinkResolver: DeepLinkRouter

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let { toServiceRequest(it) }?.let { dynamicLinkResolver.setLinkRequest(it) }
        startActivity(Intent(this, RalmeTiaMain::class.java).setData(intent.data))
        finish()
    }

    companion object {
        /** The request named by the link's query parameters; null for a link that names none. */
        fun toServiceRequest(link: Uri): ServiceRequest? {
            val loanGuid = link.getQueryParameter("loan_guid")
            link.getQueryParameter("sac")?.let { return ServiceRequest.SACRequest(it) }
            link.getQueryParameter("email_token")?.let { return ServiceRequest.EmailTokenRequest(it) }
            link.getQueryParameter("custom_form_request_guid")?.let { return ServiceRequest.CustomFormRequest(it, loanGuid) }
            link.getQueryParameter("disclosure_assignment_guid")?.let {
                return ServiceRequest.DisclosureRequest(loanGuid, link.getQueryParameter("package_guid"), it)
            }
            return null
        }
    }
}
