/*
 * Shows the fields of an AuthenticationAttempt's current state definition as a RecyclerView list,
 * one holder per field. Each row's view type is its FieldType ordinal, which onCreateViewHolder
 * turns back into a layout and holder kind. Bound holders read their value from the attempt's
 * values map by field key and write changes back through a callback. Until setAttempt is called
 * the list is empty.
 */
package app.auth

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.auth.FieldViewHolder.CheckboxFieldHolder
import app.auth.FieldViewHolder.DropdownFieldHolder
import app.auth.FieldViewHolder.RadioGroupHolder
import app.auth.FieldViewHolder.TextFieldHolder
import app.bridge2.MenuDiffCallback
import app.graphql.LayoutIds
import com.google.android.material.textfield.TextInputLayout

class AuthenticationFieldAdapter(private val context: Context, private val onDone: () -> Unit) : RecyclerView.Adapter<FieldViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    private var attempt: AuthenticationAttempt? = null
    /**
     * Set from the new state's showKeyboard; makes position 0 request focus when bound.
     */
    private var firstItemFlag: Boolean = false

    val attemptData get() = attempt?.currentStateDefinition

    val fields get() = attemptData?.fields
    /**
     * The map that holders edit through the op callback in onBindViewHolder.
     */
    val values get() = attempt?.values

    /**
     * With no previous state, all new fields are announced as inserted; with both states, the old
     * and new field lists are diffed and the changes dispatched. Both happen before attempt is
     * replaced. A null new state skips both, and after the refresh the count drops to 0.
     */
    fun setAttempt(newAttempt: AuthenticationAttempt) {
        val oldAttempt = attemptData
        val newAttemptData = newAttempt.currentStateDefinition
        firstItemFlag = newAttemptData?.showKeyboard == true

        if(oldAttempt == null && newAttemptData != null) {
            notifyItemRangeInserted(0, newAttemptData.fields.size)
        } else if(newAttemptData != null && oldAttempt != null) {
            val diffResult = DiffUtil.calculateDiff(MenuDiffCallback(oldAttempt.fields, newAttemptData.fields))
            diffResult.dispatchUpdatesTo(this)
        }

        attempt = newAttempt

        // Full refresh in addition to the targeted updates above
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fields?.size ?: 0

    override fun getItemId(position: Int) = position.toLong()

    /**
     * A missing field gives -1, which fromOrdinal maps to TEXT.
     */
    override fun getItemViewType(position: Int): Int {
        val field = fields?.get(position)
        return field?.type?.ordinal ?: -1
    }

    /**
     * isLast marks the final row, e.g. with 3 fields only position 2; op removes the key when
     * given null and stores the value otherwise.
     */
    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        val field = fields?.get(position)

        field?.let {
            holder.bind16(field = field,
                value = values?.get(field.key),
                isLast = position == (fields?.size?:1) - 1,
                shouldFocus = position ==0 && firstItemFlag,
                op = { newValue ->
                    if(newValue == null) values?.remove(field.key)
                    else values?.set(field.key, newValue)
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder {
        // Types without their own layout, such as EMAIL, PHONE, PASSWORD or INTEGER, use the text
        // layout, whose root must be a TextInputLayout for the cast to succeed.
        return when(AuthenticationField.FieldType.fromOrdinal(viewType)) {
            AuthenticationField.FieldType.RADIO -> {
                val view = inflater.inflate(LayoutIds.authFieldRadio, parent, false)
                RadioGroupHolder(view, inflater)
            }
            AuthenticationField.FieldType.SINGLE_CHOICE -> {
                val view = inflater.inflate(LayoutIds.authFieldSingleChoice, parent, false)
                DropdownFieldHolder(view)
            }
            AuthenticationField.FieldType.AGREEMENT -> {
                val view = inflater.inflate(LayoutIds.authFieldAgreement, parent, false)
                CheckboxFieldHolder(view)
            }
            else -> {
                val view = inflater.inflate(LayoutIds.authFieldText, parent, false) as TextInputLayout
                TextFieldHolder(view, onDone)
            }
        }
    }
}
