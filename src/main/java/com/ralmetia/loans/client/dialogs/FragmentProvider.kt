/*
 * Wraps a fixed fragment as a function that always returns it.
 */
package com.ralmetia.loans.client.dialogs

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
