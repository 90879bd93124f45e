/*
 * Binds the translator screen's layout to typed, final fields for the code that drives it. The
 * inflate overloads create the view tree and pass its root to bind. bind looks up every required
 * child by id in a fixed order. It wraps the ad container and the toolbar in nested bindings, then
 * builds the instance through the private constructor. That path makes every public field
 * non-null. The first failed lookup ends binding with a NullPointerException naming that id.
 * Several field names differ from the ids they are read from, so a layout change must be matched
 * against the id used in bind, not the field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaroria.texttoaudiotranslator.R;
import com.quaroria.texttoaudiotranslator.views.LockableScrollView;

public final class ActivityTranslatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built over the view with id rlAds; its children are reached through it.
   */
  @NonNull
  public final AdsBinding adBanner;

  @NonNull
  public final AppCompatEditText edtFrom;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivClearTextOutput;

  @NonNull
  public final AppCompatImageView ivCleartext;

  @NonNull
  public final AppCompatImageView ivCopyFrom;

  @NonNull
  public final AppCompatImageView ivCopyTo;

  @NonNull
  public final AppCompatImageView ivMicToSpeak;

  @NonNull
  public final AppCompatImageView ivShareText;

  @NonNull
  public final AppCompatImageView ivSpeakFrom;

  @NonNull
  public final AppCompatImageView ivSpeakTo;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final AppCompatImageView ivTranslate;

  @NonNull
  public final AppCompatImageView ivTranslaticon;

  @NonNull
  public final AppCompatImageView ivTranslaticonSl;

  @NonNull
  public final LinearLayout llTranslating;

  /**
   * A Lottie animation view found by id like the others; this class only stores it.
   */
  @NonNull
  public final LottieAnimationView lottieDownload;

  /**
   * Filled from R.id.svScrollViewLocable, an id spelled differently from this field.
   */
  @NonNull
  public final LockableScrollView svScrollViewLockable;

  /**
   * A nested binding over the view with id R.id.tbOthers from this app's R. The other screens'
   * toolbars use com.module.R.id.tbMain.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvExportAudioSL;

  @NonNull
  public final AppCompatTextView tvFromLanguage;

  @NonNull
  public final AppCompatTextView tvLangFrom;

  @NonNull
  public final AppCompatTextView tvLangTo;

  @NonNull
  public final AppCompatTextView tvTo;

  @NonNull
  public final AppCompatTextView tvToLanguage;

  @NonNull
  public final ConstraintLayout clForTextMain;

  @NonNull
  public final ConstraintLayout clLanguageBg;

  @NonNull
  public final ConstraintLayout clMainLayout;

  @NonNull
  public final ConstraintLayout clSelectedLanguage;

  /**
   * Filled from R.id.clTextToAduioNavigation, whose spelling differs from this field's name.
   */
  @NonNull
  public final ConstraintLayout clTextToAudioNavigation;

  /**
   * Filled from R.id.clTextToAduioNavigationSl.
   */
  @NonNull
  public final ConstraintLayout clTextToAudioNavigationSl;

  /**
   * Filled from R.id.appCompatTextView4, not from an id named after this field.
   */
  @NonNull
  public final AppCompatTextView tvLabelFrom;

  /**
   * Filled from R.id.appCompatTextView5.
   */
  @NonNull
  public final AppCompatTextView tvLabelTo;

  /**
   * Holds a ConstraintLayout, as found under R.id.tvTranslate, despite its text-view-style prefix.
   */
  @NonNull
  public final ConstraintLayout tvTranslate;

  /**
   * Private, so instances exist only through bind, after every lookup has succeeded. There are 35
   * view parameters, and their order differs from the lookup order in bind. Adding or removing a
   * view needs the field, this signature, the constructor body and the return call in bind to
   * change together.
   */
  private ActivityTranslatorBinding(@NonNull RelativeLayout rootView, @NonNull AdsBinding adBanner,
      @NonNull AppCompatEditText edtFrom, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView ivClearTextOutput, @NonNull AppCompatImageView ivCleartext,
      @NonNull AppCompatImageView ivCopyFrom, @NonNull AppCompatImageView ivCopyTo,
      @NonNull AppCompatImageView ivMicToSpeak, @NonNull AppCompatImageView ivShareText,
      @NonNull AppCompatImageView ivSpeakFrom, @NonNull AppCompatImageView ivSpeakTo,
      @NonNull AppCompatImageView ivSwap, @NonNull AppCompatImageView ivTranslate,
      @NonNull AppCompatImageView ivTranslaticon, @NonNull AppCompatImageView ivTranslaticonSl,
      @NonNull LinearLayout llTranslating,
      @NonNull LottieAnimationView lottieDownload, @NonNull LockableScrollView svScrollViewLockable,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvExportAudioSL,
      @NonNull AppCompatTextView tvFromLanguage, @NonNull AppCompatTextView tvLangFrom,
      @NonNull AppCompatTextView tvLangTo, @NonNull AppCompatTextView tvTo,
      @NonNull AppCompatTextView tvToLanguage, @NonNull ConstraintLayout clForTextMain,
      @NonNull ConstraintLayout clLanguageBg, @NonNull ConstraintLayout clMainLayout,
      @NonNull ConstraintLayout clSelectedLanguage,
      @NonNull ConstraintLayout clTextToAudioNavigation,
      @NonNull ConstraintLayout clTextToAudioNavigationSl,
      @NonNull AppCompatTextView tvLabelFrom, @NonNull AppCompatTextView tvLabelTo,
      @NonNull ConstraintLayout tvTranslate) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.edtFrom = edtFrom;
    this.imageView = imageView;
    this.ivClearTextOutput = ivClearTextOutput;
    this.ivCleartext = ivCleartext;
    this.ivCopyFrom = ivCopyFrom;
    this.ivCopyTo = ivCopyTo;
    this.ivMicToSpeak = ivMicToSpeak;
    this.ivShareText = ivShareText;
    this.ivSpeakFrom = ivSpeakFrom;
    this.ivSpeakTo = ivSpeakTo;
    this.ivSwap = ivSwap;
    this.ivTranslate = ivTranslate;
    this.ivTranslaticon = ivTranslaticon;
    this.ivTranslaticonSl = ivTranslaticonSl;
    this.llTranslating = llTranslating;
    this.lottieDownload = lottieDownload;
    this.svScrollViewLockable = svScrollViewLockable;
    this.toolbar = toolbar;
    this.tvExportAudioSL = tvExportAudioSL;
    this.tvFromLanguage = tvFromLanguage;
    this.tvLangFrom = tvLangFrom;
    this.tvLangTo = tvLangTo;
    this.tvTo = tvTo;
    this.tvToLanguage = tvToLanguage;
    this.clForTextMain = clForTextMain;
    this.clLanguageBg = clLanguageBg;
    this.clMainLayout = clMainLayout;
    this.clSelectedLanguage = clSelectedLanguage;
    this.clTextToAudioNavigation = clTextToAudioNavigation;
    this.clTextToAudioNavigationSl = clTextToAudioNavigationSl;
    this.tvLabelFrom = tvLabelFrom;
    this.tvLabelTo = tvLabelTo;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from XML have no container to resolve against,
    // and the returned tree is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the inflated root, which bind must
    // receive. With true it would return the parent instead. Attaching is then done by hand below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_translator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslatorBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The labeled block replaces a chain of nested ifs. A break exits to the code after it with id
    // holding the last id tried. For example, if appCompatTextView4 and appCompatTextView5 are
    // found but clForTextMain is missing, id is R.id.clForTextMain when the throw builds its
    // message. Only that first missing view is reported.
    missingId: {
      // These two text views are stored in tvLabelFrom and tvLabelTo, so a missing label is
      // reported under these ids.
      id = R.id.appCompatTextView4;
      AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView5;
      AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView5 == null) {
        break missingId;
      }

      id = R.id.clForTextMain;
      ConstraintLayout clForTextMain = ViewBindings.findChildViewById(rootView, id);
      if (clForTextMain == null) {
        break missingId;
      }

      id = R.id.clLanguageBg;
      ConstraintLayout clLanguageBg = ViewBindings.findChildViewById(rootView, id);
      if (clLanguageBg == null) {
        break missingId;
      }

      id = R.id.clMainLayout;
      ConstraintLayout clMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayout == null) {
        break missingId;
      }

      id = R.id.clSelectedLanguage;
      ConstraintLayout clSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clSelectedLanguage == null) {
        break missingId;
      }

      // The id is spelled clTextToAduioNavigation, which is the name to look for in the layout.
      id = R.id.clTextToAduioNavigation;
      ConstraintLayout clTextToAudioNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clTextToAudioNavigation == null) {
        break missingId;
      }

      id = R.id.clTextToAduioNavigationSl;
      ConstraintLayout clTextToAudioNavigationSl = ViewBindings.findChildViewById(rootView, id);
      if (clTextToAudioNavigationSl == null) {
        break missingId;
      }

      id = R.id.edtFrom;
      AppCompatEditText edtFrom = ViewBindings.findChildViewById(rootView, id);
      if (edtFrom == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivClearTextOutput;
      AppCompatImageView ivClearTextOutput = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTextOutput == null) {
        break missingId;
      }

      id = R.id.ivCleartext;
      AppCompatImageView ivCleartext = ViewBindings.findChildViewById(rootView, id);
      if (ivCleartext == null) {
        break missingId;
      }

      id = R.id.ivCopyFrom;
      AppCompatImageView ivCopyFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyFrom == null) {
        break missingId;
      }

      id = R.id.ivCopyTo;
      AppCompatImageView ivCopyTo = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyTo == null) {
        break missingId;
      }

      id = R.id.ivMicToSpeak;
      AppCompatImageView ivMicToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivMicToSpeak == null) {
        break missingId;
      }

      id = R.id.ivShareText;
      AppCompatImageView ivShareText = ViewBindings.findChildViewById(rootView, id);
      if (ivShareText == null) {
        break missingId;
      }

      id = R.id.ivSpeakFrom;
      AppCompatImageView ivSpeakFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakFrom == null) {
        break missingId;
      }

      id = R.id.ivSpeakTo;
      AppCompatImageView ivSpeakTo = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakTo == null) {
        break missingId;
      }

      id = R.id.ivSwap;
      AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      AppCompatImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.ivTranslaticon;
      AppCompatImageView ivTranslaticon = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslaticon == null) {
        break missingId;
      }

      id = R.id.ivTranslaticonSl;
      AppCompatImageView ivTranslaticonSl = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslaticonSl == null) {
        break missingId;
      }

      id = R.id.llTranslating;
      LinearLayout llTranslating = ViewBindings.findChildViewById(rootView, id);
      if (llTranslating == null) {
        break missingId;
      }

      id = R.id.lottieDownload;
      LottieAnimationView lottieDownload = ViewBindings.findChildViewById(rootView, id);
      if (lottieDownload == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // The ad container is looked up as a plain View and bound with AdsBinding.bind, which finds
      // its own children.
      AdsBinding adBanner = AdsBinding.bind(rlAds);

      // The local variable follows the id's spelling, svScrollViewLocable, and is passed on to the
      // svScrollViewLockable field.
      id = R.id.svScrollViewLocable;
      LockableScrollView svScrollViewLocable = ViewBindings.findChildViewById(rootView, id);
      if (svScrollViewLocable == null) {
        break missingId;
      }

      // This toolbar is looked up under the app's own R.id.tbOthers, not the com.module id the
      // other screens use.
      id = R.id.tbOthers;
      View tbOthers = ViewBindings.findChildViewById(rootView, id);
      if (tbOthers == null) {
        break missingId;
      }
      // The toolbar view is wrapped in a ToolbarBinding, so its children are reached through the
      // toolbar field.
      ToolbarBinding toolbar = ToolbarBinding.bind(tbOthers);

      id = R.id.tvExportAudioSL;
      AppCompatTextView tvExportAudioSL = ViewBindings.findChildViewById(rootView, id);
      if (tvExportAudioSL == null) {
        break missingId;
      }

      id = R.id.tvFromLanguage;
      AppCompatTextView tvFromLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvFromLanguage == null) {
        break missingId;
      }

      id = R.id.tvLangFrom;
      AppCompatTextView tvLangFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvLangFrom == null) {
        break missingId;
      }

      id = R.id.tvLangTo;
      AppCompatTextView tvLangTo = ViewBindings.findChildViewById(rootView, id);
      if (tvLangTo == null) {
        break missingId;
      }

      id = R.id.tvTo;
      AppCompatTextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvToLanguage;
      AppCompatTextView tvToLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvToLanguage == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      ConstraintLayout tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Arguments follow constructor order, not lookup order. appCompatTextView4 and
      // appCompatTextView5 become tvLabelFrom and tvLabelTo, and svScrollViewLocable becomes
      // svScrollViewLockable. The cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new ActivityTranslatorBinding((RelativeLayout) rootView, adBanner, edtFrom, imageView,
          ivClearTextOutput, ivCleartext, ivCopyFrom, ivCopyTo, ivMicToSpeak, ivShareText,
          ivSpeakFrom, ivSpeakTo, ivSwap, ivTranslate, ivTranslaticon, ivTranslaticonSl,
          llTranslating, lottieDownload, svScrollViewLocable, toolbar,
          tvExportAudioSL, tvFromLanguage, tvLangFrom, tvLangTo, tvTo, tvToLanguage,
          clForTextMain, clLanguageBg, clMainLayout, clSelectedLanguage, clTextToAudioNavigation,
          clTextToAudioNavigationSl, appCompatTextView4, appCompatTextView5, tvTranslate);
    }
    // Reached only through a break. getResourceName gives the failing id's package:type/entry
    // name, so the message shows which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
