/*
 * Holds typed references to one saved-translation row: its root and twelve children, covering the
 * two text blocks, language and date labels, and the edit, share, favourite and delete controls.
 * inflate creates the row from its layout and passes the root to bind. bind resolves each child in
 * a fixed order and builds the binding only when all are present. Otherwise it throws with the
 * name of the first missing id. The references never change after construction.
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
 * Binding for item_save_text, a saved translation row. inputSpeakerIcon is the icon inside btnEdit
 * and outputSpeakerIcon the icon inside btnShare.
 */
public final class ItemSaveTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnDelete;

  /**
   * A LinearLayout rather than a text view, because it is the container that holds
   * inputSpeakerIcon.
   */
  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final AppCompatTextView btnFavorite;

  /**
   * Likewise a container, holding outputSpeakerIcon.
   */
  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final AppCompatImageView inputSpeakerIcon;

  @NonNull
  public final AppCompatImageView ivSelection;

  @NonNull
  public final AppCompatImageView outputSpeakerIcon;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvInputText;

  @NonNull
  public final AppCompatTextView tvLanguages;

  @NonNull
  public final AppCompatTextView tvOutputText;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Reachable only through bind, which supplies every view already checked as non-null.
   */
  private ItemSaveTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnDelete,
      @NonNull LinearLayout btnEdit, @NonNull AppCompatTextView btnFavorite,
      @NonNull LinearLayout btnShare, @NonNull AppCompatImageView inputSpeakerIcon,
      @NonNull AppCompatImageView ivSelection, @NonNull AppCompatImageView outputSpeakerIcon,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvInputText,
      @NonNull AppCompatTextView tvLanguages, @NonNull AppCompatTextView tvOutputText,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnFavorite = btnFavorite;
    this.btnShare = btnShare;
    this.inputSpeakerIcon = inputSpeakerIcon;
    this.ivSelection = ivSelection;
    this.outputSpeakerIcon = outputSpeakerIcon;
    this.tvDate = tvDate;
    this.tvInputText = tvInputText;
    this.tvLanguages = tvLanguages;
    this.tvOutputText = tvOutputText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds by hand when asked, so bind always receives the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_save_text, parent, false);
    // Adding the root by hand after a detached inflate keeps the returned view the layout root.
    // That view is what bind needs, whether or not the row is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // Every failed lookup breaks out of this block to the shared throw, carrying the failed id in
    // id.
    missingId: {
      // Lookups run alphabetically by id name, so that order decides which id is reported. If
      // tvDate and tvTime are both absent, only tvDate is named.
      id = R.id.btnDelete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      // Found by id under the root whatever its nesting depth, since each child subtree is
      // searched with findViewById.
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      AppCompatTextView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.inputSpeakerIcon;
      AppCompatImageView inputSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.ivSelection;
      AppCompatImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.outputSpeakerIcon;
      AppCompatImageView outputSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (outputSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInputText;
      AppCompatTextView tvInputText = ViewBindings.findChildViewById(rootView, id);
      if (tvInputText == null) {
        break missingId;
      }

      id = R.id.tvLanguages;
      AppCompatTextView tvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguages == null) {
        break missingId;
      }

      id = R.id.tvOutputText;
      AppCompatTextView tvOutputText = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast needs a LinearLayout root.
      return new ItemSaveTextBinding((LinearLayout) rootView, btnDelete, btnEdit, btnFavorite,
          btnShare, inputSpeakerIcon, ivSelection, outputSpeakerIcon, tvDate, tvInputText,
          tvLanguages, tvOutputText, tvTime);
    }
    // The resource's full name lets the message identify the missing view directly rather than by
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
