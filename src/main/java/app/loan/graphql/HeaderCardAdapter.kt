/*
 * Reads a PropertyCardFragment from a reader into twelve locals and writes it back field by field,
 * in the same order as RESPONSE_NAMES. Seven fields are required and checked after the loop;
 * accentColor and the four avatar and initials fields may stay null. The object holds no state
 * besides the name list, so one instance serves every call.
 */
package app.loan.graphql

internal object HeaderCardAdapter : A3.b_2<PropertyCardFragment> {
  /**
   * Branch numbers in b index into this list, so 3 is alertCount and 11 is secondaryInitials.
   */
  private val RESPONSE_NAMES = listOf("title", "subtitle", "description", "alertCount", "accentColor", "guid", "guidType", "sac", "primaryAvatar", "primaryInitials", "secondaryAvatar", "secondaryInitials")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): PropertyCardFragment {
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    var alertCount: Int? = null
    var accentColor: String? = null
    var guid: String? = null
    var guidType: String? = null
    var sac: String? = null
    var primaryAvatar: String? = null
    var primaryInitials: String? = null
    var secondaryAvatar: String? = null
    var secondaryInitials: String? = null
    // Reading ends at the first index outside 0 to 11; a repeated name overwrites the earlier
    // value.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> title = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> subtitle = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> description = A3.d_2.a.b(reader, customScalarAdapters)
        // alertCount is the only Int here and uses its own adapter in both read and write.
        3 -> alertCount = A3.d_2.b.b(reader, customScalarAdapters)
        4 -> accentColor = A3.d_2.i.b(reader, customScalarAdapters)
        5 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
        6 -> guidType = A3.d_2.a.b(reader, customScalarAdapters)
        7 -> sac = A3.d_2.a.b(reader, customScalarAdapters)
        8 -> primaryAvatar = A3.d_2.i.b(reader, customScalarAdapters)
        9 -> primaryInitials = A3.d_2.i.b(reader, customScalarAdapters)
        10 -> secondaryAvatar = A3.d_2.i.b(reader, customScalarAdapters)
        11 -> secondaryInitials = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws if its field never arrived and smart-casts the local for the constructor; for
    // example, a payload that lacks sac fails here even if every other field was read.
    title!!
    subtitle!!
    description!!
    alertCount!!
    guid!!
    guidType!!
    sac!!
    return PropertyCardFragment(
        title = title,
        subtitle = subtitle,
        description = description,
        alertCount = alertCount,
        accentColor = accentColor,
        guid = guid,
        guidType = guidType,
        sac = sac,
        primaryAvatar = primaryAvatar,
        primaryInitials = primaryInitials,
        secondaryAvatar = secondaryAvatar,
        secondaryInitials = secondaryInitials
    )
  }

  /**
   * Every field name is written, null or not, followed by its value through the same adapter that
   * the matching read branch uses.
   */
  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: PropertyCardFragment) {
    writer.n1("title")
    A3.d_2.a.a(writer, customScalarAdapters, value.title)
    writer.n1("subtitle")
    A3.d_2.a.a(writer, customScalarAdapters, value.subtitle)
    writer.n1("description")
    A3.d_2.a.a(writer, customScalarAdapters, value.description)
    writer.n1("alertCount")
    A3.d_2.b.a(writer, customScalarAdapters, value.alertCount)
    writer.n1("accentColor")
    A3.d_2.i.a(writer, customScalarAdapters, value.accentColor)
    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.n1("guidType")
    A3.d_2.a.a(writer, customScalarAdapters, value.guidType)
    writer.n1("sac")
    A3.d_2.a.a(writer, customScalarAdapters, value.sac)
    writer.n1("primaryAvatar")
    A3.d_2.i.a(writer, customScalarAdapters, value.primaryAvatar)
    writer.n1("primaryInitials")
    A3.d_2.i.a(writer, customScalarAdapters, value.primaryInitials)
    writer.n1("secondaryAvatar")
    A3.d_2.i.a(writer, customScalarAdapters, value.secondaryAvatar)
    writer.n1("secondaryInitials")
    A3.d_2.i.a(writer, customScalarAdapters, value.secondaryInitials)
  }
}
