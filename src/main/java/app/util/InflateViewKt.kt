package app.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * [Context.inflateView] in the form that the loan detail rows call it (app.loans.ui.LoanDetailViewHolder):
 * the context and the layout id as arguments.
 */
fun inflateView(
    context: Context,
    @LayoutRes layoutId: Int,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false
): View = context.inflateView(layoutId, root, attachToRoot)
