package com.ralmetia.verification.controllers

import app.di.ScreenVisitor
import com.ralmetia.core.controllers.SNFragment

abstract class AbstractVOIEFragment : SNFragment() {
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this);
    }

    /**
     * Throws unless the direct parent fragment is a VOIEPageFragment, so subclasses must be hosted
     * as its children.
     */
    protected fun requireVOIEPageFragment() : VOIEPageFragment = (requireParentFragment() as? VOIEPageFragment)
        ?: throw IllegalStateException("This fragment needs to be inflated from the VOIEPageFragment")

    /** The hosting page, as the child screens read it (throws as [requireVOIEPageFragment] does). */
    protected val pageFragment: VOIEPageFragment get() = requireVOIEPageFragment()
}
