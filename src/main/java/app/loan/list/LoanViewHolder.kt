/*
 * Binds one loan row. It shows a title, an optional co-party line, milestone, display number,
 * balance, address, count and description, each shown only when it has a value, plus a rate-lock
 * indicator for disabled loans. bind6 creates a LoanRowBinding over itemView, sets every view from
 * the Loan, and installs the click listener last after clearing it first. Icons and the pending
 * color load lazily and are reused across binds.
 */
package app.loan.list

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.common.theme.DrawableIds
import app.common.theme.StringIds
import app.graphql.IconIds
import app.loan2.Loan
import app.quote.RateInfo
import app.ui.binding.LoanRowBinding
import app.util.formatCurrencyWithDefaults
import app.util.hide
import app.util.isPresent
import app.util.lazyColor
import app.util.lazyDrawable
import app.util.makeInvisible
import app.util.StringHelpers.nullIfBlank
import app.util.setTextFromResource
import app.util.setTextOrPlaceholder
import app.util.show
import app.graphql.ResourceIds2

class LoanViewHolder(itemView: View, private val clickHandler: (Loan) -> Unit) : LoanViewHolder2(itemView) {
    /**
     * Branches are tested in order. A loan that is not overdue, whose rateInfo is missing or has a
     * status other than LOCKED or PENDING, gets the lock icon over a fixed background. Any other
     * loan gets a filled background with a white icon.
     */
    private fun bindRateLockIndicator(lockIndicator: ImageView, loan: Loan) {
        when {
            !loan.isDisabled -> lockIndicator.makeInvisible()

            !loan.isOverdue && (loan.rateInfo == null || loan.rateInfo?.status !in listOf(RateInfo.LockStatus.LOCKED, RateInfo.LockStatus.PENDING)) -> lockIndicator.apply {
                show()
                setBackgroundResource(IconIds.N)
                setImageDrawable(lockIcon)
                setColorFilter(ContextCompat.getColor(context, StringIds.j))
            }

            else -> lockIndicator.apply {
                show()
                // PENDING uses the pending icon and color. Otherwise the background comes from
                // loan.colorHex with the fallback icon, and Color.parseColor throws on text it
                // cannot parse.
                val pending = loan.rateInfo?.status == RateInfo.LockStatus.PENDING
                // A white loan color falls back to the theme color
                setBackgroundColor(if (pending) pendingColor else Color.parseColor(loan.colorHex).let {
                    if (it == Color.WHITE) ContextCompat.getColor(context, StringIds.p) else it
                })
                setImageDrawable(if (pending) pendingIcon else fallbackIcon)
                setColorFilter(Color.WHITE)
            }
        }
    }

    private val fallbackIcon by lazyDrawable(DrawableIds.f1)
    private val lockIcon by lazyDrawable(DrawableIds.z2)
    private val pendingIcon by lazyDrawable(IconIds.R)
    private val pendingColor by lazyColor(StringIds.A)

    override fun bind6(loan: Loan) {
        val binding = LoanRowBinding.bind(itemView)
        binding.root.setOnClickListener(null)
        binding.titleView.setTextOrPlaceholder(loan.getLabelOrDefault(itemView.context))
        // The count adds one for each party with a borrower and an index above 0, and one for each
        // co-borrower. For example, party 0 with a borrower and a co-borrower plus party 1 with
        // only a borrower gives 1 + 1 = 2.
        if (loan.parties.size > 1) {
            binding.coTitleView.show()
            binding.coTitleView.setTextFromResource(loan.parties.fold(0) { i, party ->
                (i + (if (party.index > 0 && party.borrower != null) 1 else 0) +
                        (if (party.coBorrower != null) 1 else 0))
            })
        } else if (loan.firstPartySecondary != null) {
            binding.coTitleView.show()
            binding.coTitleView.setTextOrPlaceholder(loan.secondaryName)
        } else binding.coTitleView.hide()

        // A milestone appears only for submitted loans whose first pending milestone has a
        // non-blank name. The resource chosen depends on whether that milestone isComplete.
        if (loan.isSubmitted) {
            loan.findFirstPending()?.name?.nullIfBlank()?.let {
                binding.milestoneView.setText(
                    itemView.context.getString(
                        if (loan.findFirstPending()?.isComplete == true) ResourceIds2.Ce
                        else ResourceIds2.Be, it
                    )
                )
                binding.milestoneView.show()
            } ?: binding.milestoneView.hide()
        } else {
            binding.milestoneView.hide()
        }
        // Every optional field below is either set and shown or hidden, so a recycled row never
        // keeps the previous loan's value on screen.
        loan.displayNumber.nullIfBlank()?.let {
            binding.displayNumberView.setText(itemView.context.getString(ResourceIds2.kc, it))
            binding.displayNumberView.show()
        } ?: binding.displayNumberView.hide()
        // loanAmountText must parse as a number. "1250.5" is shown as currency, while blank or
        // non-numeric text hides the balance.
        loan.loanAmountText?.nullIfBlank()?.toDoubleOrNull()?.let {
            binding.balanceView.setText(
                itemView.context.getString(
                    ResourceIds2.ic,
                    it.formatCurrencyWithDefaults()
                )
            )
            binding.balanceView.show()
        } ?: binding.balanceView.hide()
        loan.normalizedTitle?.nullIfBlank()?.let {
            binding.addressView.setText(itemView.context.getString(ResourceIds2.jc, it))
            binding.addressView.show()
        } ?: binding.addressView.hide()
        // Zero or a negative total hides the count.
        loan.totalCount.takeIf { it > 0 }?.let {
            binding.countView.setText("$it")
            binding.countView.show()
        } ?: binding.countView.hide()
        loan.buildLabel().takeIf { it.isPresent() }?.let {
            binding.descriptionView.setText(it)
            binding.descriptionView.show()
        } ?: binding.descriptionView.hide()
        // The indicator is only worked out for disabled loans.
        if (loan.isDisabled) bindRateLockIndicator(binding.rateLockIndicator, loan)
        else binding.rateLockIndicator.hide()
        // Set last, so the handler receives the loan this bind just displayed.
        binding.root.setOnClickListener { clickHandler(loan) }
    }
}
