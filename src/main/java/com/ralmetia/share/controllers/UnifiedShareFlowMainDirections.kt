/*
 * Builds the navigation request that moves from the main share screen to the contact-info
 * selection screen, carrying two show flags plus a phone and an email string. Callers go through
 * create, which wraps its values in a private NavDirections whose action id names the destination
 * and whose bundle carries the values there.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The abstract class with a private constructor cannot be instantiated, so the companion's create
 * is the only public entry.
 */
abstract class UnifiedShareFlowMainDirections private constructor() {
  private class ContactInfoSelectAction(
    private val showCurrentPhone: Boolean,
    private val showCurrentEmail: Boolean,
    private val selectedPhone: String,
    private val selectedEmail: String
  ) : NavDirections {
    override val actionId: Int = app.R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowContactInfoSelectFragment

    /**
     * A new Bundle is built on every read, so changes made to one returned bundle never reach
     * later reads.
     */
    override val arguments: Bundle
      get() = Bundle().apply {
        putBoolean("showCurrentPhone", showCurrentPhone)
        putBoolean("showCurrentEmail", showCurrentEmail)
        putString("selectedPhone", selectedPhone)
        putString("selectedEmail", selectedEmail)
      }

    override fun toString():
        String = "ActionUnifiedShareFlowMainFragmentToUnifiedShareFlowContactInfoSelectFragment(showCurrentPhone=${showCurrentPhone}, showCurrentEmail=${showCurrentEmail}, selectedPhone=${selectedPhone}, selectedEmail=${selectedEmail})"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing exact runtime classes makes any other type unequal, so equality stays symmetric.
      if (other == null || other::class.java != this::class.java) return false

      other as ContactInfoSelectAction

      if (showCurrentPhone != other.showCurrentPhone) return false
      if (showCurrentEmail != other.showCurrentEmail) return false
      if (selectedPhone != other.selectedPhone) return false
      if (selectedEmail != other.selectedEmail) return false

      return true
    }

    override fun hashCode(): Int {
      // This uses the same four fields as equals, so equal actions always produce equal hash
      // codes.
      var result = showCurrentPhone.hashCode()
      result = 31 * result + showCurrentEmail.hashCode()
      result = 31 * result + selectedPhone.hashCode()
      result = 31 * result + selectedEmail.hashCode()
      return result
    }
  }

  public companion object {
    /**
     * With every default taken, create() yields both flags true and two empty strings.
     */
    public fun create(
      showCurrentPhone: Boolean = true,
      showCurrentEmail: Boolean = true,
      selectedPhone: String = "",
      selectedEmail: String = ""
    ): NavDirections = ContactInfoSelectAction(showCurrentPhone = showCurrentPhone,
        showCurrentEmail = showCurrentEmail, selectedPhone = selectedPhone, selectedEmail =
        selectedEmail)
  }
}
