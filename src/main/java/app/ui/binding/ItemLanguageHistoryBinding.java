/*
 * Holds typed references to one saved-audio row's root and its nine child views, so callers use
 * fields instead of looking views up by id. inflate builds the row from its layout and hands the
 * root to bind. bind finds each child under that root and either passes all of them to the private
 * constructor or throws, naming the first id it could not find. Every field is final and set once,
 * so a binding stays tied to the one view tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.texttoaudiotranslator.R;

/**
 * Binding for item_language_history, a saved audio row. ivPlayPause is the icon inside btnPlay.
 */
public final class ItemLanguageHistoryBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as a LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnFavorite;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final AppCompatImageView ivSelection;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemLanguageHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnDelete, @NonNull AppCompatTextView btnFavorite,
      @NonNull LinearLayout btnPlay, @NonNull AppCompatImageView ivPlayPause,
      @NonNull AppCompatImageView ivSelection, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvLanguage, @NonNull AppCompatTextView tvText,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnFavorite = btnFavorite;
    this.btnPlay = btnPlay;
    this.ivPlayPause = ivPlayPause;
    this.ivSelection = ivSelection;
    this.tvDate = tvDate;
    this.tvLanguage = tvLanguage;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds by hand when asked, so bind always receives the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_language_history, parent, false);
    // When false, the caller attaches the root itself. Passing parent to inflate still lets the
    // parent supply the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // The labelled block lets every failed lookup jump to the single throw below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.btnDelete;
      // findChildViewById searches below the root, not the root itself. If the root is not a
      // ViewGroup it yields null, so this first check fails.
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      AppCompatTextView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      LinearLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      AppCompatImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivSelection;
      AppCompatImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemLanguageHistoryBinding((LinearLayout) rootView, btnDelete, btnFavorite,
          btnPlay, ivPlayPause, ivSelection, tvDate, tvLanguage, tvText, tvTime);
    }
    // Example: if btnDelete and btnFavorite are found but btnPlay is not, id is still
    // R.id.btnPlay, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
