/*
 * Binds the dialog_delete_audio_file layout, a RelativeLayout root holding a LinearLayout and four
 * text views, to typed fields. inflate is the entry point when no view exists yet and always ends
 * in bind; bind is the entry point for a tree that already exists. Binding succeeds only when all
 * five children are found. Otherwise nothing is constructed and a NullPointerException names the
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quaroria.texttoaudiotranslator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the dialog_delete_audio_file layout; it has the same ids as
 * DialogDeleteBinding but is bound to its own layout.
 */
public final class DialogDeleteAudioFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed LinearLayout; if the layout's view with this id were of another class, the assignment in
   * bind would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout rlUpdate;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvDeleteAppListDesc;

  @NonNull
  public final AppCompatTextView tvDeleteAppListTitle;

  private DialogDeleteAudioFileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rlUpdate, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvDeleteAppListDesc,
      @NonNull AppCompatTextView tvDeleteAppListTitle) {
    this.rootView = rootView;
    this.rlUpdate = rlUpdate;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvDeleteAppListDesc = tvDeleteAppListDesc;
    this.tvDeleteAppListTitle = tvDeleteAppListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAudioFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAudioFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach argument is fixed at false; attaching, when requested, happens through
    // addView afterward, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_audio_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAudioFileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: rlUpdate
      // first, tvDeleteAppListTitle last.
      id = R.id.rlUpdate;
      LinearLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeleteAppListDesc;
      AppCompatTextView tvDeleteAppListDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAppListDesc == null) {
        break missingId;
      }

      id = R.id.tvDeleteAppListTitle;
      AppCompatTextView tvDeleteAppListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAppListTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new DialogDeleteAudioFileBinding((RelativeLayout) rootView, rlUpdate, tvCancel, tvDelete,
          tvDeleteAppListDesc, tvDeleteAppListTitle);
    }
    // getResourceName resolves the integer in id to its full resource name, so the message shows
    // the layout's id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
