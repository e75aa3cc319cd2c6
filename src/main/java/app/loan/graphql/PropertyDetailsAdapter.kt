/*
 * Maps the nine-field property object of AusFindings, an alias for graphql.AusFindingsType, to
 * AusFindings.Property and back. Every field is optional: b starts all nine locals at null, fills
 * whichever branches are taken and passes the rest on as null. The two Double fields, sales_price
 * and property_appraised_value, go through d_2.j, and the seven String fields go through d_2.i.
 */
package app.loan.graphql

import graphql.AusFindingsType as AusFindings

public object PropertyDetailsAdapter : A3.b_2<AusFindings.Property> {
  /**
   * The when branches in b pair each index 0 to 8 with the name at that position here, so
   * inserting or reordering a name shifts every later branch onto the wrong field.
   */
  private val RESPONSE_NAMES: List<String> = listOf("sales_price", "property_street_address",
      "property_city", "property_state", "property_zip_code", "property_appraised_value",
      "subject_property_type_code", "property_will_be", "number_units")

  public override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      AusFindings.Property {
    var salesPrice: Double? = null
    var propertyStreetAddress: String? = null
    var propertyCity: String? = null
    var propertyState: String? = null
    var propertyZipCode: String? = null
    var propertyAppraisedValue: Double? = null
    var subjectPropertyTypeCode: String? = null
    var propertyWillBe: String? = null
    // numberUnits is held as a String, not a number, and is passed to number_units as read.
    var numberUnits: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> salesPrice = A3.d_2.j.b(reader, customScalarAdapters)
        1 -> propertyStreetAddress = A3.d_2.i.b(reader,
            customScalarAdapters)
        2 -> propertyCity = A3.d_2.i.b(reader, customScalarAdapters)
        3 -> propertyState = A3.d_2.i.b(reader, customScalarAdapters)
        4 -> propertyZipCode = A3.d_2.i.b(reader, customScalarAdapters)
        5 -> propertyAppraisedValue = A3.d_2.j.b(reader,
            customScalarAdapters)
        6 -> subjectPropertyTypeCode = A3.d_2.i.b(reader,
            customScalarAdapters)
        7 -> propertyWillBe = A3.d_2.i.b(reader, customScalarAdapters)
        8 -> numberUnits = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The constructor parameters use the snake_case response names, while the locals are
    // camelCase. With no !!, an empty object produces a Property whose fields are all null.
    return AusFindings.Property(
      sales_price = salesPrice,
      property_street_address = propertyStreetAddress,
      property_city = propertyCity,
      property_state = propertyState,
      property_zip_code = propertyZipCode,
      property_appraised_value = propertyAppraisedValue,
      subject_property_type_code = subjectPropertyTypeCode,
      property_will_be = propertyWillBe,
      number_units = numberUnits
    )
  }

  public override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: AusFindings.Property,
  ) {
    // Keys are written even when their value is null, in the same order as RESPONSE_NAMES, so the
    // output has the same shape that b reads.
    writer.n1("sales_price")
    A3.d_2.j.a(writer, customScalarAdapters, value.sales_price)
    writer.n1("property_street_address")
    A3.d_2.i.a(writer, customScalarAdapters,
        value.property_street_address)
    writer.n1("property_city")
    A3.d_2.i.a(writer, customScalarAdapters, value.property_city)
    writer.n1("property_state")
    A3.d_2.i.a(writer, customScalarAdapters, value.property_state)
    writer.n1("property_zip_code")
    A3.d_2.i.a(writer, customScalarAdapters, value.property_zip_code)
    writer.n1("property_appraised_value")
    A3.d_2.j.a(writer, customScalarAdapters, value.property_appraised_value)
    writer.n1("subject_property_type_code")
    A3.d_2.i.a(writer, customScalarAdapters, value.subject_property_type_code)
    writer.n1("property_will_be")
    A3.d_2.i.a(writer, customScalarAdapters, value.property_will_be)
    writer.n1("number_units")
    A3.d_2.i.a(writer, customScalarAdapters, value.number_units)
  }
}
