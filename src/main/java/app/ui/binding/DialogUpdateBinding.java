/*
 * Binds the dialog_update layout, a RelativeLayout root with a close image, a LinearLayout and
 * four text views, to public fields. inflate creates the view tree without attaching it, adds it
 * to a parent when asked, and passes it to bind. bind resolves all six children in declaration
 * order. It then either returns a binding with every field set or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quaroria.texttoaudiotranslator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the id ivCloseDialog, which differs from the ivClose id that the other dialog
   * bindings here look up.
   */
  @NonNull
  public final AppCompatImageView ivCloseDialog;

  @NonNull
  public final LinearLayout rlUpdate;

  @NonNull
  public final AppCompatTextView tvDeleteAppListDesc;

  @NonNull
  public final AppCompatTextView tvDeleteAppListTitle;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvUpdate;

  private DialogUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCloseDialog, @NonNull LinearLayout rlUpdate,
      @NonNull AppCompatTextView tvDeleteAppListDesc, @NonNull AppCompatTextView tvDeleteAppListTitle,
      @NonNull AppCompatTextView tvExit, @NonNull AppCompatTextView tvUpdate) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.rlUpdate = rlUpdate;
    this.tvDeleteAppListDesc = tvDeleteAppListDesc;
    this.tvDeleteAppListTitle = tvDeleteAppListTitle;
    this.tvExit = tvExit;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so layout attributes on the root are not turned into
    // parameters by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root even though attaching
    // is left to addView below; a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // Six lookups follow; for example, if ivCloseDialog exists but rlUpdate does not, the block
    // exits at the second check with id equal to R.id.rlUpdate.
    missingId: {
      id = R.id.ivCloseDialog;
      AppCompatImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.rlUpdate;
      LinearLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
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

      id = R.id.tvExit;
      AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      AppCompatTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // All six references are non-null at this point; the root cast throws ClassCastException
      // when the view is not a RelativeLayout.
      return new DialogUpdateBinding((RelativeLayout) rootView, ivCloseDialog, rlUpdate,
          tvDeleteAppListDesc, tvDeleteAppListTitle, tvExit, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
