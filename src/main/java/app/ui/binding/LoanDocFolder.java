/*
 * Binds the message_card layout: a LinearLayout container, an ImageView that marks a message as
 * unread, and four TextViews for the title, context title, message text and date. The root is kept
 * only as a ViewGroup, so any container type can host these children. Both inflate overloads end
 * in bind, which looks up the six children in a fixed order. bind throws with the resource name of
 * the first child that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds layout message_card: one message of the inbox (com.ralmetia.messages.views.MessageCard, inflated into the card itself): unread dot, title, context line, text and date.
 */
public final class LoanDocFolder implements ViewBinding {
  /**
   * Typed as ViewGroup rather than a concrete layout class; getRoot returns it unchanged.
   */
  @NonNull
  private final ViewGroup rootView;

  /**
   * This is a child found by id below the root. bind does not match the root itself under this id,
   * because findChildViewById searches only the views below rootView.
   */
  @NonNull
  public final LinearLayout messageCard;

  @NonNull
  public final ImageView unreadIndicator;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView contextTitle;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView date;

  private LoanDocFolder(@NonNull ViewGroup rootView, @NonNull LinearLayout messageCard, @NonNull ImageView unreadIndicator, @NonNull TextView title, @NonNull TextView contextTitle, @NonNull TextView messageText, @NonNull TextView date) {
    this.rootView = rootView;
    this.messageCard = messageCard;
    this.unreadIndicator = unreadIndicator;
    this.title = title;
    this.contextTitle = contextTitle;
    this.messageText = messageText;
    this.date = date;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanDocFolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanDocFolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns this layout rather than the parent. It is added
    // to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.message_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanDocFolder bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageCard;
      LinearLayout messageCard = ViewBindings.findChildViewById(rootView, id);
      if (messageCard == null) {
        break missingId;
      }
      id = R.id.unreadIndicator;
      ImageView unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.contextTitle;
      TextView contextTitle = ViewBindings.findChildViewById(rootView, id);
      if (contextTitle == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }
      // A root that is not a ViewGroup never reaches this cast. findChildViewById returns null for
      // such a root, so the first lookup already breaks out to the exception.
      return new LoanDocFolder((ViewGroup) rootView, messageCard, unreadIndicator, title, contextTitle, messageText, date);
    }
    // id is the id of the failed lookup. For example, if the five earlier children exist but date
    // does not, the message names date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
