/*
 * Binds the item_language layout: a ConstraintLayout root with an image view and a text view. Its
 * one inflate overload requires the caller to pass a parent and an attach flag. It inflates
 * without attaching, adds the root to the parent only when asked and calls bind. bind finds both
 * children and constructs the binding, or throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaroria.texttoaudiotranslator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSymbolDownload;

  @NonNull
  public final AppCompatTextView tvGetLanguageRV;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSymbolDownload, @NonNull AppCompatTextView tvGetLanguageRV) {
    this.rootView = rootView;
    this.ivSymbolDownload = ivSymbolDownload;
    this.tvGetLanguageRV = tvGetLanguageRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters from that parent while
    // still returning the item's own root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.ivSymbolDownload;
      AppCompatImageView ivSymbolDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolDownload == null) {
        break missingId;
      }

      id = R.id.tvGetLanguageRV;
      AppCompatTextView tvGetLanguageRV = ViewBindings.findChildViewById(rootView, id);
      if (tvGetLanguageRV == null) {
        break missingId;
      }

      // Both lookups passed; the cast requires the root to be a ConstraintLayout.
      return new ItemLanguageBinding((ConstraintLayout) rootView, ivSymbolDownload,
          tvGetLanguageRV);
    }
    // id is whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
