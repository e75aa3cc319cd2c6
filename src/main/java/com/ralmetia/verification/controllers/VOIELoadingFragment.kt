/*
 * Shows the VOIE flow's loading layout with no data or listeners; onCreateView only inflates it
 * into the container without attaching it.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.graphql.LayoutIds

/**
 * Loading screen of the VOIE flow.
 */
class VOIELoadingFragment : AbstractVOIEFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.VOIE_LOADING, container, false)
    }
}
