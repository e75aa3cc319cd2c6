package loan

/**
 * The borrowerType value is set independently of which SylaVio field (borrower or coBorrower)
 * holds the instance, and nothing here checks that they agree.
 */
data class Borrower(
        val name: String,
        val id: String,
        val guid: String,
        val borrowerType: BorrowerType) {

    enum class BorrowerType {
        Borrower, CoBorrower
    }
}
