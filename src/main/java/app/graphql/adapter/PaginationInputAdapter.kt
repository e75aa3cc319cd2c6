/*
 * Writes the variables of the servicer profiles query as keys of one object. Reading is
 * unsupported and throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery

public object PaginationInputAdapter : A3.b_2<ServicerProfilesQuery> {
  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: ServicerProfilesQuery) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): ServicerProfilesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  fun writeValue(writer: E3.g_2, customScalarAdapters: A3.o_2, value: ServicerProfilesQuery) {
    // first and after are written on every call, with no presence check.
    writer.n1("first")
    A3.d_2.b.a(writer, customScalarAdapters, value.first)
    writer.n1("after")
    A3.d_2.a.a(writer, customScalarAdapters, value.after)
    // search and order are Apollo Optional values. Absent leaves the key out and Present writes
    // it, so a call with neither writes only first and after.
    if (value.search is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("search")
      A3.d_2.e(A3.d_2.i).d(writer, customScalarAdapters, value.search)
    }
    if (value.order is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("order")
      A3.d_2.e(A3.d_2.i).d(writer, customScalarAdapters, value.order)
    }
  }
}
