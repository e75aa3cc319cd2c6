/*
 * Finishes the whole hosting activity on back, rather than only leaving this fragment.
 */
package com.ralmetia.activityFeed.controllers

import androidx.activity.OnBackPressedCallback

class BackPressCallback(
    finishOnBack: Boolean,
    private val fragment: ActivityFeedAppraisalFragment
) : OnBackPressedCallback(finishOnBack) {

    override fun handleOnBackPressed() {
        fragment.requireActivity().finish()
    }
}
