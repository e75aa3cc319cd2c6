/*
 * Hosts the borrower selection list as Compose content inside a fragment view, giving
 * BorrowerSelectionContent the activity-scoped view model and the injected permissions it reads
 * when a card is tapped. userPermissions is lateinit, so reading it before injection has filled it
 * throws.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import app.design.Content as ContentScreen
import app.nexus.settings.UserPermissions
import com.ralmetia.core.controllers.SNFragment
import app.di.ScreenVisitor
import javax.inject.Inject

class CreditAuthBorrowerSelectionFragment : SNFragment() {

    @Inject
    lateinit var userPermissions: UserPermissions

    /**
     * Activity-scoped, so the selected borrower type and contact method written by the list are
     * seen by later destinations in the same activity; internal so the top-level composable can
     * reach it.
     */
    internal val viewModel: LoanCreditViewModel by activityViewModels()

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ContentScreen {
                    BorrowerSelectionContent(this@CreditAuthBorrowerSelectionFragment)
                }
            }
        }
    }
}
