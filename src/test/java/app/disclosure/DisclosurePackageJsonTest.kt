/*
 * Parses a server disclosure body with DisclosuresResponse.factory and checks the package's
 * fields, counts and nested assignee. It then round-trips the package through
 * DisclosurePackageJson.toJson and fromJson, and compares the result by equals. Every nested field
 * must therefore survive the cache format unchanged.
 */
package app.disclosure

import app.contacts.model.ContactType
import app.loan2.DisclosuresResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** A loan's disclosure packages as the server sends them, and as the disclosure_packages cache stores them. */
class DisclosurePackageJsonTest {
    /**
     * One package with two user assignments and one other assignment. Assignments a2 and a3 leave
     * out optional keys such as assignee and action_options.
     */
    private val body = JSONObject(
        """{"packages":[{"guid":"p1","loan_guid":"L1","name":"Initial","due_at":"2024-05-01",
             "user_assignments":[
               {"guid":"a1","label":"Sign","completed":true,
                "assignee":{"contact_type":"borrower","contact_guid":"c1","full_name":"Ann Lee","email":"a@x.io"},
                "action_options":[{"label":"Open","type":"esign","style":"primary"}]},
               {"guid":"a2","label":"Review"}],
             "other_assignments":[{"guid":"a3","label":"Co-sign","completed":true}]}]}"""
    )

    @Test
    fun readsPackagesAndKeepsThemThroughTheCache() {
        val pkg = DisclosuresResponse.factory(body).packages.single()
        assertEquals("L1", pkg.loanGuid)
        // a2 has no completed key, so it counts as not completed, while userAssignmentCount still
        // includes it.
        assertEquals(1, pkg.countCompletedUserAssignments())
        assertEquals(2, pkg.userAssignmentCount)
        assertEquals(1, pkg.countCompletedOtherAssignments())

        val signer = pkg.userAssignments[0].assignee!!
        assertEquals(ContactType.BORROWER, signer.contactID.contactType)
        assertEquals("c1", signer.contactID.guid)
        // The assignee's full_name of Ann Lee comes back split into a first and a last name.
        assertEquals("Ann", signer.firstName)
        assertEquals("Lee", signer.lastName)
        assertEquals("esign", pkg.userAssignments[0].actionOptions.single().type)

        assertEquals(pkg, DisclosurePackageJson.fromJson(DisclosurePackageJson.toJson(pkg)))
    }
}
