package app.util

import android.view.View
import androidx.constraintlayout.widget.Group

// Sets the same click listener on every view referenced by this group.
fun Group.setClickListeners(listener: (view: View) -> Unit) {
    // Ids are looked up from rootView, so a referenced id absent there makes this throw.
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}
