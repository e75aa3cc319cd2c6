/*
 * Reads and writes the appraisal-history connection of CompleteActivityDetails with its generated
 * ConnectionAdapter. The JSON goes through Apollo's reader and writer, with a DateScalarAdapter
 * registered for the DateTime scalar. The first test checks nullable edges and nodes and the
 * timestamp parse. The second writes a page and reads it back as an equal object.
 */
package app.loan.graphql

import app.network.DateScalarAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.obj
import loan.model.DateTimeScalars
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** The appraisal-history page of an activity's Appraisal argument, as the activity feed reads it. */
class AppraisalHistoriesConnectionTest {
  /**
   * event_ts is a DateTime custom scalar, so the adapters are given this mapping to produce the
   * Date that node.event_ts returns.
   */
  private val scalars = CustomScalarAdapters.Builder().add(DateTimeScalars.type, DateScalarAdapter()).build()

  /**
   * obj() wraps the field adapter so that it reads and writes the whole JSON object, not just its
   * fields.
   */
  private fun read(json: String): CompleteActivityDetails.AppraisalHistories =
    ConnectionAdapter.obj().fromJson(Buffer().writeUtf8(json).jsonReader(), scalars)

  @Test
  fun readsPageInfoEdgesAndNodes() {
    val page = read("""{"pageInfo":{"hasNextPage":false,"endCursor":null},"edges":[
      {"node":{"appraisal_history_guid":"h1","servicer_read":true,"event_ts":"2024-03-05T10:15:30Z",
       "status":"ordered","status_description":"Appraisal ordered","viewable":false,"image_url":null}},
      null, {"node":null}]}""")
    assertFalse(page.pageInfo.hasNextPage)
    assertNull(page.pageInfo.endCursor)
    assertEquals(3, page.edges!!.size)
    val node = page.edges!![0]!!.node!!
    assertEquals("h1", node.appraisal_history_guid)
    // 2024-03-05T10:15:30Z is 1709633730 seconds after the epoch (1709596800 for midnight plus
    // 36930), so 1709633730000 ms.
    assertEquals(1709633730000L, node.event_ts!!.time)
    assertEquals("Appraisal ordered", node.status_description)
    // A null edge stays a null entry, so the list keeps all three elements.
    assertNull(page.edges!![1])
    // An edge whose node is null is kept as an edge with a null node.
    assertNull(page.edges!![2]!!.node)
  }

  @Test
  fun writesWhatItReads() {
    val page = read("""{"pageInfo":{"hasNextPage":true,"endCursor":"c2"},"edges":[{"node":{"appraisal_history_guid":"h2","servicer_read":false}}]}""")
    val json = buildJsonString { ConnectionAdapter.obj().toJson(this, scalars, page) }
    // The generated classes compare by value, so an equal result means that writing lost nothing
    // that reading picks up.
    assertEquals(page, read(json))
  }
}
