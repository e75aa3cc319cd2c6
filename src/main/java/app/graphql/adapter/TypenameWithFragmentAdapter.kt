package app.graphql.adapter

import app.graphql.NexusPayTaskTemplatesQuery.Node
import app.loan.graphql.LanleVanAdapter

/**
 * Reads and writes a [Node] with its typename and task template fragment.
 */
object TypenameWithFragmentAdapter : A3.b_2<Node> {
    const val VERSION = 8

    private val RESPONSE_NAMES = listOf(
        "__typename",
    )

    override fun a(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: Node,
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(
        reader: E3.f_2,
        customScalarAdapters: A3.o_2,
    ): Node {
        var _typename: String? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _typename =
                    A3.d_2.a.b(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // Rewind so the fragment is read from the same object.
        reader.S()
        // LanleVanAdapter reads the whole object again, __typename included, and its result
        // becomes taskTemplateFragment.
        val taskTemplateFragment =
            LanleVanAdapter.fromJson(
                reader,
                customScalarAdapters,
            )
        // A missing __typename throws NullPointerException here, after the fragment has already
        // been read.
        _typename!!
        return Node(
            __typename = _typename,
            taskTemplateFragment = taskTemplateFragment,
        )
    }

    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: Node,
    ) {
        writer.n1("__typename")
        A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
        // The fragment's fields follow __typename in the same object, with no key of their own, so
        // b finds them after rewinding.
        LanleVanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.taskTemplateFragment,
        )
    }
}
