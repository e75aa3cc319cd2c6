/*
 * Collects the expert chooser's views into one binding. The title is grouped into HeaderBar and
 * the two footer buttons into Footer, so callers reach them as headerBar.title or
 * footer.primaryButton. inflate has no parent form and goes straight to bind. bind looks up nine
 * ids in a fixed order and builds the two holders only after all of them are found; the first
 * absent id is named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the loan officer chooser (layout auth_expert_chooser, com.ralmetia.auth.controllers.ExpertChooserActivity):
 * the header's title, the code field and its search button, the experts' list with its empty and
 * offline views, the retry button and the footer's two buttons.
 */
public final class ArgumentAdapter implements ViewBinding {
  /** The header bar: its title. */
  public static final class HeaderBar {
    @NonNull
    public final TextView title;

    /**
     * Package-private constructor: only code in this package, such as bind, creates these holders.
     */
    HeaderBar(@NonNull TextView title) {
      this.title = title;
    }
  }

  /** The footer: its primary and secondary buttons. */
  public static final class Footer {
    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    /**
     * Filled only by bind, once both buttons have been found.
     */
    Footer(@NonNull Button primaryButton, @NonNull Button secondaryButton) {
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
    }
  }

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final RecyclerView expertList;

  /**
   * Typed as a plain View, so callers get only View methods here without a cast; offlineView is
   * the same.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View offlineView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Footer footer;

  private ArgumentAdapter(@NonNull LinearLayout rootView, @NonNull HeaderBar headerBar, @NonNull EditText codeInput,
      @NonNull Button searchButton, @NonNull RecyclerView expertList, @NonNull View emptyView,
      @NonNull View offlineView, @NonNull Button retryButton, @NonNull Footer footer) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.codeInput = codeInput;
    this.searchButton = searchButton;
    this.expertList = expertList;
    this.emptyView = emptyView;
    this.offlineView = offlineView;
    this.retryButton = retryButton;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgumentAdapter inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes are not turned into layout
    // params and the view is not attached. The caller must add getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.auth_expert_chooser, null, false));
  }

  @NonNull
  public static ArgumentAdapter bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is searched from the whole root, not from inside a header view. The first view
      // carrying R.id.title under the root is the one wrapped in HeaderBar.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.expertList;
      RecyclerView expertList = ViewBindings.findChildViewById(rootView, id);
      if (expertList == null) {
        break missingId;
      }
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.offlineView;
      View offlineView = ViewBindings.findChildViewById(rootView, id);
      if (offlineView == null) {
        break missingId;
      }
      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      // The footer buttons are likewise found anywhere under the root; they are grouped into
      // Footer only when the binding is built.
      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      // The holders are created only here, after all nine lookups have succeeded, so neither
      // HeaderBar nor Footer receives a null field from this path.
      return new ArgumentAdapter((LinearLayout) rootView, new HeaderBar(title), codeInput, searchButton,
          expertList, emptyView, offlineView, retryButton, new Footer(primaryButton, secondaryButton));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
