/*
 * Base for fragments hosted by OBActivity: injects itself through the ScreenVisitor and offers a
 * typed host lookup that throws OBUtils.OBError under any other activity.
 */
package com.ralmetia.pricing.controllers

import app.di.ScreenVisitor
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.pricing.utils.OBUtils

abstract class AbstractOBFragment : SNFragment() {
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    protected fun requireOBActivity(): OBActivity {
        return requireActivity() as? OBActivity ?: throw OBUtils.OBError("Fragment created on wrong activity")
    }
}
