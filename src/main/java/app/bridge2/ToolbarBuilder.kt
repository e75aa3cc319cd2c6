/*
 * Collects toolbar settings through chained setters and applies them to an activity's Toolbar
 * views in one pass. Setters and their many aliases only store listeners, a title and resource ids
 * in fields. No view changes until bindToolbar runs, either directly or through show, commit or
 * build, so configuration has to come before that call. bindToolbar installs the toolbar as the
 * support action bar, then shows each button whose listener is set and hides the rest, with the
 * add and secondary buttons also gated on UserPermissions. reset puts every field back to its
 * default, so a following chain and bind start from nothing.
 */
package app.bridge2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.snui.widget.SNUIAvatar
import app.R.id as ResourceIds
import app.nexus.settings.UserPermissions
import app.util.ViewExtensions.hideKeyboard
import app.util.ViewExtensions.showKeyboard

/**
 * Holds the activity whose views are looked up and the permissions that are checked at bind time,
 * so the same instance can be set up again and bound again.
 */
class ToolbarBuilder(
    private val activity: SNAppCompatActivity,
    private val userPermissions: UserPermissions
) {

    /**
     * Each View.OnClickListener field here starts as null, and a null listener hides its view when
     * bindToolbar runs.
     */
    private var navigationListener: View.OnClickListener? = null
    private var saveListener: View.OnClickListener? = null
    private var addListener: View.OnClickListener? = null
    private var secondaryListener: View.OnClickListener? = null
    private var avatarListener: View.OnClickListener? = null
    private var closeListener: View.OnClickListener? = null
    private var moreListener: View.OnClickListener? = null
    private var extraListener: View.OnClickListener? = null
    /**
     * Receives the current query text, and the search views get their handlers only when this is
     * non-null.
     */
    private var searchListener: ((String) -> Unit)? = null
    /**
     * Used as the title only while subtitleRes is -1, and a null title shows as an empty string.
     */
    private var title: String? = null
    /**
     * Null by default; only an explicit false makes the search button visible, while both null and
     * true hide it.
     */
    private var showClear: Boolean? = null
    /**
     * -1 means unset; it supplies the label of the action text, which is read only when
     * actionListener is set.
     */
    private var titleRes: Int = -1
    /**
     * -1 means unset; any other value is resolved with getString and replaces title in titleText.
     */
    private var subtitleRes: Int = -1
    private var actionListener: View.OnClickListener? = null

    /**
     * Each setter below only stores its value and returns this builder for chaining; passing null
     * hides the matching view at the next bind.
     */
    fun setSaveListener(listener: View.OnClickListener?): ToolbarBuilder {
        this.saveListener = listener
        return this
    }

    fun setNavigationListener(listener: View.OnClickListener?): ToolbarBuilder {
        this.navigationListener = listener
        return this
    }

    fun setAddListener(listener: View.OnClickListener?): ToolbarBuilder {
        this.addListener = listener
        return this
    }

    fun setSecondaryListener(listener: View.OnClickListener?): ToolbarBuilder {
        this.secondaryListener = listener
        return this
    }

    /** The avatar (ResourceIds.avatar) shows and runs [listener] on a tap: the screen's contact. */
    fun clickListener(listener: View.OnClickListener?): ToolbarBuilder {
        this.avatarListener = listener
        return this
    }

    /**
     * Finds each view by id under ResourceIds.toolbar on every call, so the layout must contain
     * them, except extraButton and moreButton, which are skipped when absent.
     */
    fun bindToolbar() {
        val toolbar = activity.findViewById<Toolbar>(ResourceIds.toolbar)
        // Registers the toolbar as the action bar and turns off its built-in title, because the
        // title is written into titleText instead.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)

        toolbar.findViewById<ImageButton>(ResourceIds.navigationButton).apply {
            visibility = if (navigationListener != null) View.VISIBLE else View.GONE
            setOnClickListener(navigationListener)
        }

        actionListener?.let {
            toolbar.findViewById<TextView>(ResourceIds.actionText).apply {
                visibility = View.VISIBLE
                // The label comes from titleRes, not title, and String.uppercase() converts it
                // without depending on the device locale.
                text = activity.getString(titleRes).uppercase()
                setOnClickListener(actionListener)
            }
        } ?: run { toolbar.findViewById<TextView>(ResourceIds.actionText).visibility = View.GONE }


        addListener?.let {
            // Needs both a listener and either the allowCreatePartner permission or partner
            // status; without them the add button stays hidden even when a listener was set.
            if (userPermissions.hasPermission("allowCreatePartner") || userPermissions.isPartner) {
                toolbar.findViewById<ImageButton>(ResourceIds.addButton).apply {
                    visibility = View.VISIBLE
                    setOnClickListener(addListener)
                }
            } else {
                toolbar.findViewById<ImageButton>(ResourceIds.addButton).visibility = View.GONE
            }
        } ?: run { toolbar.findViewById<ImageButton>(ResourceIds.addButton).visibility = View.GONE }

        secondaryListener?.let {
            // Shown only when isServicerOrPartner holds, so a set listener alone is not enough.
            if (userPermissions.isServicerOrPartner) {
                toolbar.findViewById<ImageButton>(ResourceIds.secondaryButton).apply {
                    visibility = View.VISIBLE
                    setOnClickListener(secondaryListener)
                }
            } else {
                toolbar.findViewById<ImageButton>(ResourceIds.secondaryButton).visibility = View.GONE
            }
        } ?: run { toolbar.findViewById<ImageButton>(ResourceIds.secondaryButton).visibility = View.GONE }

        // The avatar is hidden only when no listener is set. With a listener, it is shown.
        avatarListener?.let {
            toolbar.findViewById<SNUIAvatar>(ResourceIds.avatar).apply {
                visibility = View.VISIBLE
                setOnClickListener(avatarListener)
            }
        } ?: run { toolbar.findViewById<SNUIAvatar>(ResourceIds.avatar).visibility = View.GONE }

        // The safe call means a layout without extraButton is passed over instead of failing;
        // moreButton below follows the same pattern.
        toolbar.findViewById<ImageButton>(ResourceIds.extraButton)?.apply {
            visibility = if (extraListener != null) View.VISIBLE else View.GONE
            setOnClickListener(extraListener)
        }

        toolbar.findViewById<ImageButton>(ResourceIds.moreButton)?.apply {
            visibility = if (moreListener != null) View.VISIBLE else View.GONE
            setOnClickListener(moreListener)
        }

        // Visibility is set on the container, while the click listener goes on saveButton inside
        // it.
        toolbar.findViewById<View>(ResourceIds.saveContainer).apply {
            visibility = if (saveListener != null) View.VISIBLE else View.GONE
        }

        toolbar.findViewById<ImageButton>(ResourceIds.saveButton).setOnClickListener(saveListener)
        // subtitleRes takes precedence: when both it and title are set, the resource string is
        // shown and title is ignored.
        toolbar.findViewById<TextView>(ResourceIds.titleText).text =
            if (subtitleRes != -1) toolbar.context.getString(subtitleRes) else title.orEmpty()


        // This runs even without a searchListener, and in that case the button can appear with no
        // click handler attached.
        toolbar.findViewById<ImageButton>(ResourceIds.searchButton).visibility =
            if (showClear == false) View.VISIBLE else View.GONE


        // Wires an in-place search mode: the search button swaps titleLayout for searchLayout, and
        // the back button swaps them back.
        if (searchListener != null) {
            val editText = toolbar.findViewById<EditText>(ResourceIds.searchInput)
            val searchClearButton =
                toolbar.findViewById<ImageButton>(ResourceIds.searchClearButton)
            val searchBackButton =
                toolbar.findViewById<ImageButton>(ResourceIds.searchBackButton)
            val searchLayout = toolbar.findViewById<FrameLayout>(ResourceIds.searchLayout)
            val titleLayout = toolbar.findViewById<LinearLayout>(ResourceIds.titleLayout)


            // setText("") also runs the text watcher added below, which reports the empty query to
            // searchListener too.
            searchClearButton.setOnClickListener {
                editText.setText("")
                // Exceptions from the listener are printed and swallowed here and in the handlers
                // below, so they never propagate out of the click or text callbacks.
                try {
                    searchListener?.invoke("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // INVISIBLE keeps the clear button's space while the field is empty, unlike
                    // the GONE that is set when search opens.
                    searchClearButton.setVisibility(
                        if (s.length > 0) View.VISIBLE else View.INVISIBLE
                    )
                    try {
                        searchListener?.invoke(s.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            // Opening search hides the clear button, shows the input and focuses it; the focus
            // listener below then raises the keyboard, and searchListener receives an empty query.
            toolbar.findViewById<ImageButton>(ResourceIds.searchButton).setOnClickListener {
                searchClearButton.visibility = View.GONE
                searchLayout.visibility = View.VISIBLE
                titleLayout.visibility = View.GONE
                editText.requestFocus()
                try {
                    searchListener?.invoke("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Closing search empties the field, restores the title, reports an empty query and
            // hides the keyboard.
            searchBackButton.setOnClickListener {
                editText.setText("")
                searchLayout.visibility = View.GONE
                titleLayout.visibility = View.VISIBLE
                try {
                    searchListener?.invoke("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                editText.hideKeyboard()
            }

            // Acts only when focus is gained; losing focus leaves hiding the keyboard to the back
            // button.
            editText.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    editText.showKeyboard()
                }
            }
        }

        // The close button is shown only when closeListener is set, and that field holds whichever
        // of finishOnClose or setCloseListener ran last.
        toolbar.findViewById<ImageButton>(ResourceIds.closeButton).visibility = if (closeListener != null) View.VISIBLE else View.GONE
        toolbar.findViewById<ImageButton>(ResourceIds.closeButton).setOnClickListener(closeListener)
    }

    fun finishOnClose(): ToolbarBuilder {
        this.closeListener = View.OnClickListener { activity.finish() }
        return this
    }

    fun setCloseListener(listener: () -> Unit): ToolbarBuilder {
        this.closeListener = View.OnClickListener { listener.invoke() }
        return this
    }

    /**
     * At bind time this overrides any title; passing -1 falls back to title.
     */
    fun setSubtitleRes(res: Int): ToolbarBuilder {
        this.subtitleRes = res
        return this
    }

    fun setTitle(str: String): ToolbarBuilder {
        this.title = str
        return this
    }

    /** The toolbar's title from a string resource. */
    fun title(@StringRes res: Int): ToolbarBuilder = setTitle(activity.getString(res))

    /**
     * Alias of title(res), which resolves the string at the time of the call, not at bind time.
     */
    fun withTitle(@StringRes res: Int): ToolbarBuilder = title(res)

    /** The navigation (up) button goes back, as the system back does. */
    fun withUpButton(): ToolbarBuilder =
        setNavigationListener { activity.onBackPressedDispatcher.onBackPressed() }

    /**
     * Alias of withUpButton, as is withBackButton below.
     */
    fun showUpButton(): ToolbarBuilder = withUpButton()

    fun withBackButton(): ToolbarBuilder = withUpButton()

    /** A screen's plain toolbar: an up button that goes back. */
    fun defaults(): ToolbarBuilder = withUpButton()

    /**
     * Replaces whatever navigation listener was set before, including the back dispatch from
     * withUpButton; the clicked view is not passed on.
     */
    fun setOnBackClick(listener: () -> Unit): ToolbarBuilder =
        setNavigationListener { listener() }

    /** The more button (ResourceIds.moreButton) calls [listener] with itself. */
    fun onMenuClick(listener: (View) -> Unit): ToolbarBuilder {
        this.moreListener = View.OnClickListener { listener(it) }
        return this
    }

    /** The screen's toolbar (this builder), as the screens that start from it call it, titled as the manifest labels the screen. */
    fun toolbar(): ToolbarBuilder = setTitle(activity.title.toString())

    /**
     * Property that returns the same builder; unlike the toolbar() function, it sets no title.
     */
    val toolbar: ToolbarBuilder get() = this

    /** The title from a string resource (as [title]). */
    fun setTitle(@StringRes res: Int): ToolbarBuilder = title(res)

    /** The navigation (up) button runs [listener]. */
    fun setNavigationOnClickListener(listener: () -> Unit): ToolbarBuilder = setOnBackClick(listener)

    /** Binds the toolbar as set (as [bindToolbar]). */
    fun show() = bindToolbar()

    /** Starts a change of the toolbar; [commit] applies it. */
    fun edit(): ToolbarBuilder = this

    /** Forgets what was set before, so that only what follows is shown. */
    fun reset(): ToolbarBuilder {
        // Restores each field to its declared default; views keep their current state until the
        // next bind.
        navigationListener = null
        saveListener = null
        addListener = null
        secondaryListener = null
        avatarListener = null
        closeListener = null
        moreListener = null
        extraListener = null
        searchListener = null
        title = null
        showClear = null
        titleRes = -1
        subtitleRes = -1
        actionListener = null
        return this
    }

    /**
     * commit, build and show all run the same bindToolbar.
     */
    fun commit() = bindToolbar()

    fun build() = bindToolbar()
}
