/*
 * Declares a ProfileView subtype whose runtime type makes ProfileView inflate its mockup layout
 * and disable contact clicks.
 */
package com.ralmetia.contacts.views

import android.content.Context
import android.util.AttributeSet

class ProfileViewMockup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProfileView(context, attrs, defStyleAttr)
