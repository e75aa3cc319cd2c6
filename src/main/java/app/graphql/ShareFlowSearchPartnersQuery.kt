/*
 * Describes a GraphQL query that searches partners by an optional text term and returns up to four
 * matches with id, phone, email, names and profile image URL. Page size and searched fields are
 * fixed in the query text, so the search term is the only variable; SearchInputAdapter5 writes it,
 * and PartnersAdapter4, wrapped by obj(), reads the response into Data, Partners and Node, which
 * all compare and hash by value.
 */
package app.graphql

import app.graphql.adapter.PartnersAdapter4
import app.graphql.adapter.SearchInputAdapter5
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional<String?> lets a caller omit search entirely or send it explicitly as null, as well as
 * send a term.
 */
class ShareFlowSearchPartnersQuery(val search: Optional<String?>) : Query<ShareFlowSearchPartnersQuery.Data> {
  override fun rootField() = A3.rootOf("Query")

  companion object {
    // first: 4 caps the result list, and search_fields includes the combined "name last_name"
    // entry; lastName is selected in camelCase while the other fields are snake_case.
    val query: String
      get() = "query shareFlowSearchPartners(\$search: String) { partners(search: \$search, first: 4, search_fields: [\"email\",\"name\",\"last_name\",\"name last_name\",\"unformatted_phone\"]) { nodes { id unformatted_phone email lastName name profile_img_url } } }"
  }

  override fun name(): String = "shareFlowSearchPartners"

  override fun document() = query

  override fun adapter(): Adapter<Data> = PartnersAdapter4.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      SearchInputAdapter5.toJson(writer, customScalarAdapters, this)

  override fun id(): String = "4d8ce2b5e97964a3a6029268d6a82553dd7f22452097e4140635e4dbb89a8930"

  override fun equals(other: Any?) = other is ShareFlowSearchPartnersQuery && this.search ==
      other.search

  override fun hashCode() = search.hashCode()

  override fun toString() = "ShareFlowSearchPartnersQuery(search=$search)"

  class Data(val data: Partners?) : Query.Data {

    override fun equals(other: Any?) = other is Data && this.data == other.data

    override fun hashCode() = data.hashCode()

    override fun toString() = "Data(partners=$data)"
  }

  class Node(
      val id: String,
      val unformattedPhone: String?,
      val email: String?,
      val lastName: String?,
      val name: String?,
      val profileImgUrl: String?
      ) {

    override fun equals(other: Any?) = other is Node && this.id == other.id && this.unformattedPhone ==
          other.unformattedPhone && this.email == other.email && this.lastName == other.lastName && this.name ==
          other.name && this.profileImgUrl == other.profileImgUrl

    /**
     * Starting from the non-null id and multiplying by 31 per field can overflow and wrap: with id
     * "a" (hash 97) and all else null, ret reaches 97 * 31^5 = 2777027647, which wraps to
     * -1517939649.
     */
    override fun hashCode(): Int {
      var ret = id.hashCode()
      ret = 31 * ret + (unformattedPhone?.hashCode() ?: 0)
      ret = 31 * ret + (email?.hashCode() ?: 0)
      ret = 31 * ret + (lastName?.hashCode() ?: 0)
      ret = 31 * ret + (name?.hashCode() ?: 0)
      ret = 31 * ret + (profileImgUrl?.hashCode() ?: 0)
      return ret
    }

    override fun toString() =
        "Node(id=$id, unformatted_phone=$unformattedPhone, email=$email, lastName=$lastName, " +
          "name=$name, profile_img_url=$profileImgUrl)"
  }

  class Partners(val nodes: List<Node>?) {

    override fun equals(other: Any?) = other is Partners && this.nodes == other.nodes

    /**
     * A null nodes list hashes to 0, matching Data's null-safe hashing one level up.
     */
    override fun hashCode() = nodes.hashCode()

    override fun toString() = "Partners(nodes=$nodes)"
  }
}
