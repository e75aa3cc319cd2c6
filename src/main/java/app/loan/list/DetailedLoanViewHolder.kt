/*
 * Fills a detailed loan card with several parts: a display name built from the loan's borrowers,
 * badges and progress that depend on the lock and eligibility flags, the first pending item as
 * status text, and a date parsed from the identifier. bind6 clears the previous click listener
 * first and sets the new one last. An early return for a null context therefore leaves the row
 * with no click handler. bindProgress runs only for locked loans, after the binding has been
 * assigned.
 */
package app.loan.list

import android.content.Context
import android.view.View
import app.common.theme.StringIds
import app.graphql.R
import app.loan2.Loan
import app.loan3.LoanCoordinator
import app.loan3.MenuIconHelper
import app.ui.binding.LoanListItemBinding
import app.util.DateFormats
import app.util.DateParser
import app.util.applyCardElevation
import app.util.hide
import app.util.show

class DetailedLoanViewHolder(
    private val context: Context?,
    private val loanRequestUtils: LoanCoordinator,
    v: View,
    private val clickHandler: (Loan) -> Unit
) : LoanViewHolder2(v) {
    /**
     * Reassigned on every bind6 call, and bindProgress reads it, so it must be set before that
     * call.
     */
    private lateinit var binding: LoanListItemBinding

    override fun bind6(loan: Loan) {
        binding = LoanListItemBinding.bind(itemView)
        // Returns before any text is set, so the row keeps whatever an earlier binding showed.
        if (context == null) return

        binding.root.setOnClickListener(null)

        val name = if (loan.parties.isNotEmpty()) {
            // Counts all borrowers. A pair adds 2 if both are present, 1 if only one is, and 0 if
            // neither is. For example, pairs (A,B) and (C,none) give 3.
            val count = loan.parties.fold(0) { acc, borrowerPair ->
                acc + when {
                    borrowerPair.primaryBorrower() != null && borrowerPair.secondaryBorrower() != null -> 2
                    borrowerPair.primaryBorrower() != null || borrowerPair.secondaryBorrower() != null -> 1
                    else -> 0
                }
            }

            when (count) {
                // Pairs exist but none holds a borrower.
                0 -> "No Name"
                // Exactly one borrower exists across all pairs, so the fold appends only that one
                // full name.
                1 -> loan.parties.fold("") { str, pair ->
                    var currentName = str
                    if (pair.primaryBorrower() != null) currentName += pair.primaryBorrower()!!.fullName
                    else if (pair.secondaryBorrower() != null) currentName += pair.secondaryBorrower()!!.fullName
                    currentName
                }
                2 -> {
                    var names = ""
                    // Starts at 2, so the first name found gets no separator and the second gets "
                    // & ". For example, pairs (A,none) and (none,B) give "A & B".
                    var numberOfBorrowersLeft = count
                    loan.parties.forEach { borrowerPair ->
                        if (borrowerPair.primaryBorrower() != null) {
                            names += (if (numberOfBorrowersLeft == 2) "" else " & ") + borrowerPair.primaryBorrower()!!.fullName
                            numberOfBorrowersLeft--
                        }
                        if (borrowerPair.secondaryBorrower() != null) {
                            names += (if (numberOfBorrowersLeft == 2) "" else " & ") + borrowerPair.secondaryBorrower()!!.fullName
                            numberOfBorrowersLeft--
                        }
                    }
                    names
                }
                else -> {
                    // For three or more, takes the first primary borrower in any pair, else the
                    // first secondary one. For example, a count of 3 with primary A gives "A and 2
                    // others".
                    var firstName = loan.parties.firstOrNull { it.primaryBorrower() != null }?.primaryBorrower()?.fullName
                        ?: loan.parties.first { it.secondaryBorrower() != null }.secondaryBorrower()?.fullName
                    firstName += " and ${count - 1} others"
                    firstName
                }
            }
        } else {
            // With no pairs, uses the first-party contact's full name, or an empty string if that
            // name is null.
            if (loan.firstPartyContact != null) loan.firstPartyContact?.fullName ?: ""
            else "No Name"
        }

        binding.nameText.text = context.getString(R.string.trees_int_to_decimal_string, name)

        // Locked loans show the bar and hide the text, leaving bindProgress to decide. Unlocked
        // loans hide the bar, the text and the ready badge.
        if (loan.isLocked) {
            show(binding.progressBar)
            hide(binding.progressText)
            bindProgress(loan)
        } else {
            hide(binding.progressBar)
            hide(binding.progressText)
            hide(binding.readyBadge)
        }

        if (loan.isEligible) show(binding.eligibleBadge)
        else {
            // An ineligible loan also loses the ready badge, even if it is locked.
            hide(binding.eligibleBadge)
            hide(binding.readyBadge)
        }

        // Runs after the hides above, so a loan that is both eligible and locked always ends with
        // the ready badge shown.
        if (loan.isEligible && loan.isLocked) show(binding.readyBadge)

        if (loan.isLocked || loan.isEligible) {
            show(binding.detailsGroup)
            show(binding.actionsGroup)
        } else {
            hide(binding.detailsGroup)
            hide(binding.actionsGroup)
        }

        binding.loanListItemCardview.applyCardElevation()

        // A null result means nothing is pending, so the status reads "Complete" in the complete
        // colour.
        val pendingQuestionTypeModel = loan.findFirstPending()
        binding.statusText.text = if (pendingQuestionTypeModel == null) "Complete" else pendingQuestionTypeModel.name
        binding.statusText.setTextColor(
            MenuIconHelper.getColor(
                context,
                if (pendingQuestionTypeModel == null) StringIds.colorComplete else StringIds.colorPending
            )
        )
        binding.dateText.text = context.getString(
            R.string.trees_string,
            DateFormats.formatDottedMonth(DateParser.parseDate(loan.identifier))
        )

        binding.root.setOnClickListener { clickHandler(loan) }
    }

    /**
     * Only bind6 calls this, after its null-context return, so context!! holds here. A missing
     * statusCode gives 0 of 0, which takes the no-tasks branch.
     */
    private fun DetailedLoanViewHolder.bindProgress(loan: Loan) {
        show(binding.progressText)
        val complete = loan.statusCode?.complete ?: 0
        val total = loan.statusCode?.total ?: 0

        if (total == 0) {
            binding.progressText.text = context!!.getString(R.string.Fingerprint)
            binding.progressText.setTextColor(MenuIconHelper.getColor(context, StringIds.colorNoTasks))
        } else {
            show(binding.progressBar)
            binding.progressText.text = context!!.getString(
                R.string.trees_complete_total,
                complete.toString(),
                total.toString()
            )
            binding.progressText.setTextColor(
                if (complete == total) {
                    MenuIconHelper.getColor(context, StringIds.colorComplete)
                } else {
                    MenuIconHelper.getColor(context, StringIds.colorIncomplete)
                }
            )
        }
    }
}
