/*
 * Turns loans to and from JSON strings. serialize returns the loan's own serializedJson, and parse
 * reads the type code from the JSON and hands the object to that type's reader.
 */
package app.loans2

import app.loan2.AbstractLoan
import app.loan2.Loan
import app.loan2.LoanApp
import app.loans3.LoanType
import app.util.getInt
import app.util.EnumLookup.findCategoryByCodeOrDefault
import org.json.JSONObject

internal abstract class LoanMapper {
    companion object {
        @JvmStatic
        fun serialize(loan: AbstractLoan): String {
            return loan.serializedJson
        }

        @JvmStatic
        fun parse(data: String): AbstractLoan {
            val json = JSONObject(data)
            // The code is read with -1 as fallback, and findCategoryByCodeOrDefault maps it with
            // LOAN as the default.
            val loanType = json.getInt("abstract_loan_type", -1)
                .findCategoryByCodeOrDefault(LoanType.LOAN)

            return getLoanMapper(loanType)(json)
        }

        fun getLoanMapper(type: LoanType): (JSONObject) -> AbstractLoan {
            return when (type) {
                LoanType.LOAN -> Loan.LoanEntity.readLoan
                LoanType.REMOTE_LOAN -> Loan.RemoteLoan.readRemoteLoan
                LoanType.LOAN_APP -> LoanApp.jsonParser
            }
        }
    }
}
