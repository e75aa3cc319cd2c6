/*
 * Shows a waiting screen while an order approval refresh runs. Its single button closes the whole
 * verification activity instead of returning to an earlier screen.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TextButtonBinding
import app.graphql.LayoutIds

class VOIERefreshingFragment : AbstractVOIEFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.W4, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TextButtonBinding.bind(view).apply {
            // Finishes the activity itself, not just this child screen.
            button.setOnClickListener { pageFragment.hostActivity.finish() }
        }
    }
}
