/*
 * Pairs an amount with a name and gives the pair value equality. equals and hashCode both use the
 * two fields in the same order, so equal instances always share a hash code.
 */
package loan.model

import A3.D_2

class AmountDetailArgument(val amount:D_2<Float>, val name:D_2<String>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmountDetailArgument) return false
        if(amount != other.amount) return false
        if(name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        var result:Int = amount.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "AmountDetailArgument(amount=$amount, name=$name)"
    }
}
