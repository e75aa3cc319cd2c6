package animators

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The pricing results' item animator (OBQuoteFragment sets its addDuration): RecyclerView's
 * default animations.
 */
class ListItemAnimator : DefaultItemAnimator()
