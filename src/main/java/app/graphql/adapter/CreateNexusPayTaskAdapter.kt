/*
 * Converts CreateNexusPayTaskMutation.Data to and from its response form. Its single
 * createNexusPayTask field goes to NexusPayTaskAdapter, wrapped by A3.d_2.d and then A3.d_2.b,
 * identically in b and a.
 */
package app.graphql.adapter

import app.graphql.CreateNexusPayTaskMutation

object CreateNexusPayTaskAdapter : A3.b_2<CreateNexusPayTaskMutation.Data> {
  private val RESPONSE_NAMES = listOf("createNexusPayTask")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): CreateNexusPayTaskMutation.Data {
    var createNexusPayTask: CreateNexusPayTaskMutation.CreateNexusPayTask? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> createNexusPayTask = A3.d_2.b(A3.d_2.d(NexusPayTaskAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // createNexusPayTask stays null when the loop ends before index 0 is returned, so Data is
    // still built without the field.
    return CreateNexusPayTaskMutation.Data(
      createNexusPayTask = createNexusPayTask
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: CreateNexusPayTaskMutation.Data
  ) {
    writer.n1("createNexusPayTask")
    A3.d_2.b(A3.d_2.d(NexusPayTaskAdapter, false, 1, null)).a(writer, customScalarAdapters, value.createNexusPayTask)
  }
}
