/*
 * Binds the dialog_downloading layout: a ConstraintLayout root with a Lottie animation view and
 * one text view. inflate builds the tree and hands it to bind. bind finds both children by id and
 * throws a NullPointerException naming the first one absent. Only when both exist is the binding
 * constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quaroria.texttoaudiotranslator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The LottieAnimationView found under the root; bind stores it as is and does not start or
   * configure any animation.
   */
  @NonNull
  public final LottieAnimationView lottieDownload;

  @NonNull
  public final AppCompatTextView tvLanName;

  private DialogDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieDownload, @NonNull AppCompatTextView tvLanName) {
    this.rootView = rootView;
    this.lottieDownload = lottieDownload;
    this.tvLanName = tvLanName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is this layout's root; addView attaches
    // it when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.lottieDownload;
      LottieAnimationView lottieDownload = ViewBindings.findChildViewById(rootView, id);
      if (lottieDownload == null) {
        break missingId;
      }

      id = R.id.tvLanName;
      AppCompatTextView tvLanName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a view of another
      // class.
      return new DialogDownloadingBinding((ConstraintLayout) rootView, lottieDownload, tvLanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
