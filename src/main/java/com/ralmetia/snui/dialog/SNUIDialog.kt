package com.ralmetia.snui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The app's confirmation dialog (com.ralmetia.contacts.controllers.ProfileActivity asks with it
 * before sending a text): title, message, and a negative and a positive button.
 */
object SNUIDialog {
    class Builder(context: Context) : AlertDialog.Builder(context)
}
