/*
 * Groups one quote, one product and one scenario into a value whose equality, hash and text cover
 * all three parts.
 */
package app.quote

class QuoteProductScenario(
    val quote: OBQuote,
    val product: Product,
    val scenario: ScenarioDetails
){

    /**
     * Two instances are equal only when each part is equal by its own equals. ScenarioDetails as
     * shown does not override equals, so scenario compares by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuoteProductScenario) return false

        if (quote != other.quote) return false
        if (product != other.product) return false
        if (scenario != other.scenario) return false

        return true
    }

    /**
     * Uses the 31 multiplier over the same three parts as equals, so equal instances hash the
     * same.
     */
    override fun hashCode(): Int {
        var result = quote.hashCode()
        result = 31 * result + product.hashCode()
        result = 31 * result + scenario.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuoteProductScenario(quote=$quote, product=$product, scenario=$scenario)"
    }


}
