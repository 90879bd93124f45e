/*
 * Exposes the views of a RelativeLayout root that contains a ConstraintLayout, an image view and a
 * text view, with the root itself also offered as rlSelectedLanguage. The class has only bind,
 * which takes a view the caller already holds. It mirrors LanguageSelectorBinding field for field
 * but is a separate type, so one cannot stand in for the other. bind throws a NullPointerException
 * naming the first absent child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaroria.texttoaudiotranslator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageSelectorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clLanguageBg;

  @NonNull
  public final AppCompatImageView ivRightMoveArrow;

  /**
   * Refers to the root, the same view getRoot() returns, not to a child.
   */
  @NonNull
  public final RelativeLayout rlSelectedLanguage;

  @NonNull
  public final AppCompatTextView tvGetLanguage;

  private LanguageSelectorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clLanguageBg, @NonNull AppCompatImageView ivRightMoveArrow,
      @NonNull RelativeLayout rlSelectedLanguage, @NonNull AppCompatTextView tvGetLanguage) {
    this.rootView = rootView;
    this.clLanguageBg = clLanguageBg;
    this.ivRightMoveArrow = ivRightMoveArrow;
    this.rlSelectedLanguage = rlSelectedLanguage;
    this.tvGetLanguage = tvGetLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectorItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      // Lookup order is clLanguageBg, ivRightMoveArrow, tvGetLanguage; when several are missing,
      // the earliest in that order is reported.
      id = R.id.clLanguageBg;
      ConstraintLayout clLanguageBg = ViewBindings.findChildViewById(rootView, id);
      if (clLanguageBg == null) {
        break missingId;
      }

      id = R.id.ivRightMoveArrow;
      AppCompatImageView ivRightMoveArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMoveArrow == null) {
        break missingId;
      }

      // The root fills this field without any lookup, so it is never the reported id.
      RelativeLayout rlSelectedLanguage = (RelativeLayout) rootView;

      id = R.id.tvGetLanguage;
      AppCompatTextView tvGetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvGetLanguage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind was given a RelativeLayout.
      return new LanguageSelectorItemBinding((RelativeLayout) rootView, clLanguageBg,
          ivRightMoveArrow, rlSelectedLanguage, tvGetLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
