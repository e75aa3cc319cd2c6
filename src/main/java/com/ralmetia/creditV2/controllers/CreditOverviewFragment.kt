package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import com.ralmetia.core.controllers.SNFragment

/**
 * The credit overview of a loan in the credit flow (written from its callers: the component injects
 * it): the loan's borrowers and each of their reports, with its date and qualifying score, from the
 * flow's view model.
 */
class CreditOverviewFragment : SNFragment() {
    private val viewModel: LoanCreditViewModel by activityViewModels()

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                ContentScreen {
                    val reports = viewModel.orderStatus.observeAsState().value.orEmpty()
                    Column(Modifier.padding(16.dp)) {
                        Text(viewModel.getBorrowerNames())
                        reports.forEach { Text("${it.updatedDate}  ${it.qualifyingScore ?: ""}") }
                    }
                }
            }
        }
}
