/*
 * Maps query nodes to SelectableLO, dropping nulls and nameless nodes; null yields empty.
 */
package app.crm

import app.graphql.SelectableLOsQuery

fun SelectableLOsQuery.Servicer_profiles.toSelectableLos() = nodes?.map { it?.full_name?.let { name ->
    app.crm.SelectableLO(name, it.id)
} }?.filterNotNull() ?: emptyList()
