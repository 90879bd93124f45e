/*
 * Binds the recognised-text result panel of an included layout to typed fields: the text, its
 * language label and the speak, copy, share and translate controls. Callers pass the root of the
 * already-inflated include to bind, the only factory offered. bind checks each child in turn and
 * constructs the binding only when all seven exist. Otherwise it throws with the first missing
 * id's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.texttoaudiotranslator.R;

/**
 * Binding for root_toolbar, the result panel that activity_handwritten includes as tbRoot: the
 * recognised text with its language and the speak, copy, share and translate buttons.
 */
public final class RootToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView copyButton;

  @NonNull
  public final AppCompatTextView languageLabel;

  /**
   * A nested LinearLayout inside the root; bind looks it up like any other child, so it is a
   * separate view from rootView.
   */
  @NonNull
  public final LinearLayout resultPanel;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final AppCompatTextView shareButton;

  /**
   * The only image view here; the copy, share and translate buttons are text views, so the click
   * target types differ.
   */
  @NonNull
  public final AppCompatImageView speakButton;

  @NonNull
  public final AppCompatTextView translateButton;

  /**
   * Private; bind is the sole caller and passes views already checked as non-null.
   */
  private RootToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView copyButton,
      @NonNull AppCompatTextView languageLabel, @NonNull LinearLayout resultPanel,
      @NonNull AppCompatTextView resultText, @NonNull AppCompatTextView shareButton,
      @NonNull AppCompatImageView speakButton, @NonNull AppCompatTextView translateButton) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.languageLabel = languageLabel;
    this.resultPanel = resultPanel;
    this.resultText = resultText;
    this.shareButton = shareButton;
    this.speakButton = speakButton;
    this.translateButton = translateButton;
  }

  /**
   * Returns the include root, typed as LinearLayout to match the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // Any lookup that returns null breaks out to the shared throw with id naming that view.
    missingId: {
      // Lookups go alphabetically by id name, so copyButton is reported first when several ids are
      // absent.
      id = R.id.copyButton;
      AppCompatTextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.languageLabel;
      AppCompatTextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.resultPanel;
      LinearLayout resultPanel = ViewBindings.findChildViewById(rootView, id);
      if (resultPanel == null) {
        break missingId;
      }

      id = R.id.resultText;
      AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.shareButton;
      AppCompatTextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.speakButton;
      AppCompatImageView speakButton = ViewBindings.findChildViewById(rootView, id);
      if (speakButton == null) {
        break missingId;
      }

      id = R.id.translateButton;
      AppCompatTextView translateButton = ViewBindings.findChildViewById(rootView, id);
      if (translateButton == null) {
        break missingId;
      }

      // The cast succeeds only if the include's root is a LinearLayout.
      return new RootToolbarBinding((LinearLayout) rootView, copyButton, languageLabel, resultPanel,
          resultText, shareButton, speakButton, translateButton);
    }
    // Turns the numeric id into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
