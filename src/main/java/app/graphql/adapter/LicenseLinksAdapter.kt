package app.graphql.adapter

import app.graphql.GetServicerDataQuery.EffectiveWebLink
import app.graphql.GetServicerDataQuery.ServicerProfile
import app.graphql.GetServicerDataQuery.SocialLink
import app.graphql.GetServicerDataQuery.StateLic

/**
 * Reads and writes the license and link lists of a [ServicerProfile].
 */
object LicenseLinksAdapter : A3.b_2<ServicerProfile> {
    const val VERSION = 8

    /**
     * Each name's position is its branch number in b: 0 fills stateLics, 1 effectiveWebLinks, 2
     * socialLinks. Reordering this list without changing the branches would swap the fields.
     */
    private val RESPONSE_NAMES = listOf(
        "state_lics",
        "effective_web_links",
        "social_links",
    )

    override fun a(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: ServicerProfile,
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(
        reader: E3.f_2,
        customScalarAdapters: A3.o_2,
    ): ServicerProfile {
        // All three stay null when their key is absent. None is required, so an object with none
        // of these keys yields a ServicerProfile with three nulls.
        var _stateLics: List<StateLic>? = null
        var _effectiveWebLinks: List<EffectiveWebLink?>? = null
        var _socialLinks: List<SocialLink?>? = null

        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _stateLics =
                    A3.d_2.b(
                        A3.d_2.a(
                            A3.d_2.c(
                                StateLicAdapter,
                            ),
                        ),
                    ).b(reader, customScalarAdapters)

                // Unlike state_lics, the element adapter here has an extra A3.d_2.b layer and
                // passes true. This matches the element type List<EffectiveWebLink?>.
                1 -> _effectiveWebLinks =
                    A3.d_2.b(
                        A3.d_2.a(
                            A3.d_2.b(
                                A3.d_2.c(
                                    EffectiveWebLinkAdapter,
                                    true,
                                ),
                            ),
                        ),
                    ).b(reader, customScalarAdapters)

                2 -> _socialLinks =
                    A3.d_2.b(
                        A3.d_2.a(
                            A3.d_2.b(
                                A3.d_2.c(
                                    SocialLinkAdapter,
                                    true,
                                ),
                            ),
                        ),
                    ).b(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        return ServicerProfile(
            stateLics = _stateLics,
            effectiveWebLinks = _effectiveWebLinks,
            socialLinks = _socialLinks,
        )
    }

    /**
     * Writes all three keys in RESPONSE_NAMES order, each with the same adapter nesting that b
     * uses, so a written profile reads back field for field.
     */
    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: ServicerProfile,
    ) {
        writer.n1("state_lics")
        A3.d_2.b(
            A3.d_2.a(
                A3.d_2.c(
                    StateLicAdapter,
                ),
            ),
        ).a(writer, customScalarAdapters, value.stateLics)
        writer.n1("effective_web_links")
        A3.d_2.b(
            A3.d_2.a(
                A3.d_2.b(
                    A3.d_2.c(
                        EffectiveWebLinkAdapter,
                        true,
                    ),
                ),
            ),
        ).a(writer, customScalarAdapters, value.effectiveWebLinks)
        writer.n1("social_links")
        A3.d_2.b(
            A3.d_2.a(
                A3.d_2.b(
                    A3.d_2.c(
                        SocialLinkAdapter,
                        true,
                    ),
                ),
            ),
        ).a(writer, customScalarAdapters, value.socialLinks)
    }
}
