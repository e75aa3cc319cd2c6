package app.crm

import app.graphql.SelectableLOsQuery

/**
 * A null list gives an empty result; null nodes or nameless nodes are dropped.
 */
fun SelectableLOsQuery.ServicerProfiles.toSelectableLos() = nodes?.map { it?.fullName?.let { name ->
    app.crm.SelectableLO(name, it.id)
} }?.filterNotNull() ?: emptyList()
