/*
 * Binds a contact cards layout: a ConstraintLayout root with top and bottom ListCard lists, a
 * message text for each and a vertical divider view. inflate creates the view from
 * R.layout.contact_cards and passes it to bind. bind resolves all five children by id and builds
 * the binding, throwing with the id's name when one is absent, so every public field is non-null
 * once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.contacts.views.ListCard;

public final class ContactCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListCard contactListBottom;

  @NonNull
  public final TextView messageBottomText;

  @NonNull
  public final ListCard contactListTop;

  @NonNull
  public final TextView messageTopText;

  @NonNull
  public final View verticalDiv;

  private ContactCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListCard contactListBottom, @NonNull TextView messageBottomText,
      @NonNull ListCard contactListTop, @NonNull TextView messageTopText,
      @NonNull View verticalDiv) {
    this.rootView = rootView;
    this.contactListBottom = contactListBottom;
    this.messageBottomText = messageBottomText;
    this.contactListTop = contactListTop;
    this.messageTopText = messageTopText;
    this.verticalDiv = verticalDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call always inflates with attachToRoot false, so the parent only supplies layout
    // params; attaching is done by hand below so that bind receives the inflated root and not the
    // parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.contact_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search order here (divider, top text, bottom list, bottom text, top list) differs from
      // the constructor's parameter order. With two ListCard and two TextView parameters, a
      // swapped argument at the return would still compile.
      id = R.id.contact_vertical_div;
      View verticalDiv = ViewBindings.findChildViewById(rootView, id);
      if (verticalDiv == null) {
        break missingId;
      }

      id = R.id.contact_message_top_text;
      TextView messageTopText = ViewBindings.findChildViewById(rootView, id);
      if (messageTopText == null) {
        break missingId;
      }

      id = R.id.contact_list_bottom;
      ListCard contactListBottom = ViewBindings.findChildViewById(rootView, id);
      if (contactListBottom == null) {
        break missingId;
      }

      id = R.id.contact_message_bottom_text;
      TextView messageBottomText = ViewBindings.findChildViewById(rootView, id);
      if (messageBottomText == null) {
        break missingId;
      }

      id = R.id.contact_list_top;
      ListCard contactListTop = ViewBindings.findChildViewById(rootView, id);
      if (contactListTop == null) {
        break missingId;
      }

      return new ContactCardsBinding((ConstraintLayout) rootView, contactListBottom,
          messageBottomText, contactListTop, messageTopText, verticalDiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
