/*
 * Converts a GetServicerDataQuery.Servicer_profile in both directions through three list fields:
 * state_lics uses StateLicenseAdapter, effective_web_links uses TypedResultAdapter4, and
 * social_links uses FragmentedTypeAdapter. b fills one local variable per list as its loop branch
 * runs, then builds the profile. write emits all three names and values in a fixed order. Each
 * adapter chain in b matches the one in write, so a change on one side has to be made on the other
 * as well.
 */
package app.graphql.adapter

import app.graphql.GetServicerDataQuery.Effective_web_link
import app.graphql.GetServicerDataQuery.Servicer_profile
import app.graphql.GetServicerDataQuery.Social_link
import app.graphql.GetServicerDataQuery.State_lic

/**
 * Reads and writes the license and link lists of a [ServicerProfile].
 */
object LicenseLinksAdapter : A3.b_2<Servicer_profile> {
    const val VERSION = 8

    /**
     * The branch numbers in b follow this order: 0 is state_lics, 1 is effective_web_links and 2
     * is social_links.
     */
    private val RESPONSE_NAMES = listOf(
        "state_lics",
        "effective_web_links",
        "social_links",
    )

    override fun a(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: Servicer_profile,
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(
        reader: E3.f_2,
        customScalarAdapters: A3.o_2,
    ): Servicer_profile {
        var _stateLics: List<State_lic>? = null
        var _effectiveWebLinks: List<Effective_web_link?>? = null
        var _socialLinks: List<Social_link?>? = null

        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _stateLics =
                    A3.d_2.b(
                        A3.d_2.a(
                            A3.d_2.c(
                                StateLicenseAdapter,
                            ),
                        ),
                    ).b(reader, customScalarAdapters)

                // Unlike state_lics, this element adapter sits inside an extra A3.d_2.b and is
                // given true. The decoded list is typed List<Effective_web_link?>, so it can hold
                // null entries.
                1 -> _effectiveWebLinks =
                    A3.d_2.b(
                        A3.d_2.a(
                            A3.d_2.b(
                                A3.d_2.c(
                                    TypedResultAdapter4,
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
                                    FragmentedTypeAdapter,
                                    true,
                                ),
                            ),
                        ),
                    ).b(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // Any of the three lists stays null if its branch never ran. The two link lists also pass
        // through filterNotNull, so [link1, null, link2] becomes [link1, link2]. state_lics is
        // passed on as it was read.
        return Servicer_profile(
            state_lics = _stateLics,
            effective_web_links = _effectiveWebLinks?.filterNotNull(),
            social_links = _socialLinks?.filterNotNull(),
        )
    }

    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: Servicer_profile,
    ) {
        writer.n1("state_lics")
        A3.d_2.b(
            A3.d_2.a(
                A3.d_2.c(
                    StateLicenseAdapter,
                ),
            ),
        ).a(writer, customScalarAdapters, value.state_lics)
        writer.n1("effective_web_links")
        A3.d_2.b(
            A3.d_2.a(
                A3.d_2.b(
                    A3.d_2.c(
                        TypedResultAdapter4,
                        true,
                    ),
                ),
            ),
        ).a(writer, customScalarAdapters, value.effective_web_links)
        writer.n1("social_links")
        A3.d_2.b(
            A3.d_2.a(
                A3.d_2.b(
                    A3.d_2.c(
                        FragmentedTypeAdapter,
                        true,
                    ),
                ),
            ),
        ).a(writer, customScalarAdapters, value.social_links)
    }
}
