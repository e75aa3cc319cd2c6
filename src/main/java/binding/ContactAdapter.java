/*
 * Wraps an already built LinearLayout and its two TextView rows, sharePic and syncContact, so
 * callers reach them as fields instead of looking them up by id. The constructor is private, so
 * bind is the only way in: it looks up each id among rootView's descendants and either returns the
 * binding or throws with the name of the first id it did not find.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds layout unified_share_flow_pic_bottom_sheet: the share flow's picture sheet (com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet): its camera and gallery rows.
 */
public final class ContactAdapter implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sharePic;

  @NonNull
  public final TextView syncContact;

  private ContactAdapter(@NonNull LinearLayout rootView, @NonNull TextView sharePic, @NonNull TextView syncContact) {
    this.rootView = rootView;
    this.sharePic = sharePic;
    this.syncContact = syncContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAdapter bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that
    // failed, so the code after the block can name it. If only syncContact is absent, the message
    // ends with the resource name of R.id.syncContact.
    missingId: {
      id = R.id.sharePic;
      TextView sharePic = ViewBindings.findChildViewById(rootView, id);
      if (sharePic == null) {
        break missingId;
      }
      id = R.id.syncContact;
      TextView syncContact = ViewBindings.findChildViewById(rootView, id);
      if (syncContact == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ContactAdapter((LinearLayout) rootView, sharePic, syncContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
