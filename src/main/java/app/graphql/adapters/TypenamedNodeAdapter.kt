/*
 * Reads an EffectiveEhLogo in two passes over one object. b first scans for __typename, then
 * rewinds the reader with S() so that IconNameAdapter can parse the same object into the fragment.
 * a writes __typename and then lets IconNameAdapter write its fields into the same object.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.fragments.IconNameAdapter
import app.graphql.queries.GetPublicLOProfileQuery.EffectiveEhLogo

object TypenamedNodeAdapter : b_2<EffectiveEhLogo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun b(reader: f_2, customScalarAdapters: o_2): EffectiveEhLogo {
        var __typename: String? = null
        loop@while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> __typename = d_2.a.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // rewind so the fragment adapter reads the same object again
        reader.S()
        // This fragment parse depends on the rewind just above. Without it, IconNameAdapter would
        // start wherever the __typename loop stopped.
        val ehLogosFragment = IconNameAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required: if it never appeared, the !! throws NullPointerException, after
        // the fragment has already been parsed.
        return EffectiveEhLogo(
            __typename = __typename!!,
            ehLogosFragment = ehLogosFragment,
        )
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: EffectiveEhLogo,
    ) {
        writer.n1("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)
        // The fragment's fields follow __typename with no object boundary written between them, so
        // they all land in one object.
        IconNameAdapter.toJson(writer, customScalarAdapters, value.ehLogosFragment)
    }
}
