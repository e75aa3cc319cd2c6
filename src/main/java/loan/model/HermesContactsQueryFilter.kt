/*
 * Holds four A3.D_2<*> values, each defaulting to A3.D_2.a_2 unless passed by name.
 */
package loan.model

data class HermesContactsQueryFilter(
    val connectedContacts: A3.D_2<*> = A3.D_2.a_2,
    val crmOnlyContacts:   A3.D_2<*> = A3.D_2.a_2,
    val nameOrEmail:       A3.D_2<*> = A3.D_2.a_2,
    val snOnlyContacts:    A3.D_2<*> = A3.D_2.a_2 )
