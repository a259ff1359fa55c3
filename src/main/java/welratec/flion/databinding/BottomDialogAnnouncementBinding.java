/*
 * Gives the announcement sheet a single typed reference, the text view inside its ScrollView root.
 * Either inflate overload loads the layout and calls bind. bind finds that view by id and builds
 * the binding, or throws with the id if the view is absent.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welratec.flion.R;

/**
 * Binds bottom_dialog_announcement, the sheet that shows a whole announcement message.
 */
public final class BottomDialogAnnouncementBinding implements ViewBinding {
  /**
   * bind casts the given root to ScrollView, so the layout's root must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvFullMessage;

  private BottomDialogAnnouncementBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvFullMessage) {
    this.rootView = rootView;
    this.tvFullMessage = tvFullMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved, and the caller attaches the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_full_message;
      // findChildViewById searches only below rootView, so tv_full_message must be a descendant of
      // the ScrollView, not the root itself.
      TextView tvFullMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFullMessage == null) {
        break missingId;
      }

      return new BottomDialogAnnouncementBinding((ScrollView) rootView, tvFullMessage);
    }
    // id is still R.id.tv_full_message here, since that is the only lookup, and getResourceName
    // turns it into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
