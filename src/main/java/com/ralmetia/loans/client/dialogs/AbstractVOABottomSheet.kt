/*
 * Base for bottom sheets that act on a VoaRefreshPair, either by refreshing it directly after a
 * confirm dialog or by opening VOARequestFormActivity to fill in a request. A RESULT_OK for
 * request code 111 or 222 goes to dismissWithResult. That method asks the first Reloadable found
 * in the activity, the parent fragment or the activity's last fragment to reload, then closes the
 * sheet.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.core.binding.Reloadable
import app.graphql.ResourceIds2
import app.loan2.VoaRefreshPair
import app.loan3.VoaUtils
import app.ui4.LabeledProgressDialog
import app.util.showShortToast
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.activities.VOARequestFormActivity
import javax.inject.Inject

abstract class AbstractVOABottomSheet : SNBottomSheet() {

    @Inject
    lateinit var voaUtils: VoaUtils

    companion object {}

    // Falls back to the last fragment of the hosting activity when neither the activity nor the parent handles results
    private fun findCallback(): Reloadable? = (
        activity as? Reloadable
            ?: parentFragment as? Reloadable
            ?: activity?.supportFragmentManager?.let { it.fragments.lastOrNull() } as? Reloadable
        )

    fun showConfirmation(pair: VoaRefreshPair) {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(ResourceIds2.voaConfirmTitle))
            setMessage(getString(ResourceIds2.voaConfirmMessage))
            setPositiveButton(ResourceIds2.confirm) { dialog, _ ->
                val pd = LabeledProgressDialog.Companion.createWithResId(requireContext(), ResourceIds2.pleaseWait)
                // Success or failure of the refresh only shows a toast, and an error uses its own
                // message when it has one. The context?. call skips the toast once the sheet is
                // detached.
                val subscribe = voaUtils.refreshVoa(pair).subscribe({ success ->
                    pd.dismiss()
                    context?.showShortToast(if (success) ResourceIds2.requestSucceeded else ResourceIds2.requestFailed)
                }, { t: Throwable ->
                    pd.dismiss()
                    context?.showShortToast(t.message ?: getString(ResourceIds2.requestFailed))
                })
                addDisposable(subscribe)
                // The confirm dialog closes right away while the refresh keeps running under the
                // progress dialog.
                dialog.dismiss()
            }
            setNegativeButton(ResourceIds2.cancel) { dialog, _ ->
                dialog.cancel()
            }
        }.show()
    }

    fun dismissWithResult() {
        // When no Reloadable is found, nothing is notified and the sheet stays open.
        this@AbstractVOABottomSheet.findCallback()?.also {
            it.reload(true)
            dismiss()
        }
    }

    fun openRequestForm(pair: VoaRefreshPair) {
        val intent = Intent(activity, VOARequestFormActivity::class.java).apply {
            // This key must match the one VOARequestFormActivity reads in onCreate, or that
            // activity returns without loading a form.
            putExtra("VOA_REFRESH_PAIR", pair)
        }
        startActivityForResult(intent, 111)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Codes 111 and 222 are handled alike, and a handled result skips super.
            if (requestCode == 111 || requestCode == 222) {
                dismissWithResult()
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
