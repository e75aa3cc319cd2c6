package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.graphql.ResourceIds;

import E2.a_2;
import E2.b_2;

/**
 * Binds a message bar: back and send buttons with an edit text, under a LinearLayout root. No
 * inflate is offered, so the caller supplies the view.
 */
public final class MessageInputBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final EditText messageInput;

  private MessageInputBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton sendButton, @NonNull EditText messageInput) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.sendButton = sendButton;
    this.messageInput = messageInput;
  }

  /**
   * backButton is checked first, then sendButton, then messageInput. Only the first missing ID is
   * reported.
   */
  @NonNull
  public static MessageInputBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = ResourceIds.backButton;
      ImageButton backButton = (ImageButton) b_2.a(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.sendButton;
      ImageButton sendButton = (ImageButton) b_2.a(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ResourceIds.messageInput;
      EditText messageInput = (EditText) b_2.a(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      return new MessageInputBinding((LinearLayout) rootView, backButton, sendButton, messageInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
