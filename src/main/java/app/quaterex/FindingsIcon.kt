package app.quaterex

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.design.IconType

/** A finding's graphic: a check for an eligible approval, an exit mark for any other finding. */
fun ImageView.applyIcon(context: Context, eligible: Boolean) {
    val icon = if (eligible) IconType.CheckCircle else IconType.ExitCircle
    setImageDrawable(ContextCompat.getDrawable(context, icon.getResId()))
}
