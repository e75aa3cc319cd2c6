// Bridge onto Apollo Kotlin 3 (com.apollographql.apollo3.api): g_2 is ApolloResponse (c = data,
// d = errors), t_2 its Error (a = message), k_2 the BooleanExpressions facade (c = possibleTypes,
// b = evaluate). Each hands on to the real Apollo class.
package A3

import com.apollographql.apollo3.api.AdapterContext
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.BPossibleTypes
import com.apollographql.apollo3.api.BTerm
import com.apollographql.apollo3.api.BooleanExpression
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.evaluate as apolloEvaluate
import com.apollographql.apollo3.api.possibleTypes as apolloPossibleTypes

class g_2<D : Operation.Data>(val response: ApolloResponse<D>) {
  val c: D? get() = response.data
  val d: List<t_2>? get() = response.errors?.map(::t_2)
}

class t_2(val error: Error) {
  fun a(): String = error.message
}

object k_2 {
  fun c(vararg typenames: String): BooleanExpression<BPossibleTypes> = apolloPossibleTypes(*typenames)

  fun b(
    expression: BooleanExpression<BTerm>,
    variables: Set<String>,
    typename: String,
    adapterContext: AdapterContext,
    path: List<Any>?,
  ): Boolean = expression.apolloEvaluate(variables, typename, adapterContext, path)
}

fun possibleTypes(vararg typenames: String): BooleanExpression<BPossibleTypes> = k_2.c(*typenames)

fun BooleanExpression<BTerm>.evaluate(
  variables: Set<String>,
  typename: String,
  adapterContext: AdapterContext,
  path: List<Any>?,
): Boolean = k_2.b(this, variables, typename, adapterContext, path)
