/*
 * Converts the data of GiveCreditAuthConsentMutation in both directions through one field,
 * creditAuthorizationConsent, whose nested value goes to ConsentItemAdapter, the local name for
 * SuccessAdapter7. Reading and writing wrap that adapter in the same A3.d_2.c and A3.d_2.b calls,
 * so the two directions stay in step.
 */
package app.graphql.adapter

import app.graphql.GiveCreditAuthConsentMutation.CreditAuthorizationConsentResult
import app.graphql.GiveCreditAuthConsentMutation.Data as GiveCreditAuthConsentData
import app.graphql.adapter.SuccessAdapter7 as ConsentItemAdapter

/**
 * Reads and writes [GiveCreditAuthConsentData].
 */
object CreditConsentAdapter : A3.b_2<GiveCreditAuthConsentData> {
    const val VERSION = 8

    private val RESPONSE_NAMES = listOf(
        "creditAuthorizationConsent",
    )

    override fun a(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: GiveCreditAuthConsentData,
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(
        reader: E3.f_2,
        customScalarAdapters: A3.o_2,
    ): GiveCreditAuthConsentData {
        var _creditAuthorizationConsent: CreditAuthorizationConsentResult? = null

        // The loop keeps going only while X0 gives 0, which stores the consent value. If 0 never
        // comes, creditAuthorizationConsent stays null, and the constructor below takes that null.
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _creditAuthorizationConsent =
                    A3.d_2.b(
                        A3.d_2.c(
                            ConsentItemAdapter,
                        ),
                    ).b(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        return GiveCreditAuthConsentData(
            creditAuthorizationConsent = _creditAuthorizationConsent,
        )
    }

    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: GiveCreditAuthConsentData,
    ) {
        writer.n1("creditAuthorizationConsent")
        A3.d_2.b(
            A3.d_2.c(
                ConsentItemAdapter,
            ),
        ).a(writer, customScalarAdapters, value.creditAuthorizationConsent)
    }
}
