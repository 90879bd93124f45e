/*
 * Binds the text-to-audio screen's layout to typed, final fields. inflate creates the tree and
 * hands its root to bind. bind looks up each required child in turn, builds nested bindings for
 * the ad container and the toolbar, and passes everything to the private constructor, so no field
 * of a returned instance is null. If a lookup fails, bind stops at that first missing view and
 * throws a NullPointerException naming its resource id. Several fields are filled from ids whose
 * names differ from the field names, which matters when searching the layout for a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.texttoaudiotranslator.R;

public final class ActivityTextToAudioConverterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built over the view with id rlAds, not the raw view itself.
   */
  @NonNull
  public final AdsBinding adBanner;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final ConstraintLayout clExportAudio;

  @NonNull
  public final ConstraintLayout clForTextMain;

  @NonNull
  public final ConstraintLayout clGetLanguageBg;

  @NonNull
  public final ConstraintLayout clMainLayout;

  @NonNull
  public final ConstraintLayout clTranslatorToTranslate;

  @NonNull
  public final AppCompatEditText etEnterText;

  @NonNull
  public final AppCompatImageView ivClearButton;

  /**
   * Filled from R.id.ivCopytext, so the id differs in case from this field's name.
   */
  @NonNull
  public final AppCompatImageView ivCopyText;

  @NonNull
  public final AppCompatImageView ivMicToSpeak;

  @NonNull
  public final AppCompatImageView ivRightMoveArrow;

  @NonNull
  public final AppCompatImageView ivSpeaker;

  @NonNull
  public final AppCompatImageView ivTranslaticon;

  /**
   * A nested binding built over the view found under com.module.R.id.tbMain.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvGetLanguage;

  @NonNull
  public final AppCompatTextView tvGetLanguageText;

  /**
   * Filled from R.id.appCompatTextView4; searching the layout for this field's name finds no id.
   */
  @NonNull
  public final AppCompatTextView tvLabelFrom;

  /**
   * Filled from R.id.appCompatTextView5.
   */
  @NonNull
  public final AppCompatTextView tvLabelTo;

  /**
   * Private, so instances come only from bind, which has already checked each view. The parameter
   * order differs from the lookup order in bind, so adding a view needs matching edits to the
   * field, this signature and the return call in bind.
   */
  private ActivityTextToAudioConverterBinding(@NonNull RelativeLayout rootView, @NonNull AdsBinding adBanner,
      @NonNull ScrollView svMain, @NonNull ConstraintLayout clExportAudio,
      @NonNull ConstraintLayout clForTextMain, @NonNull ConstraintLayout clGetLanguageBg,
      @NonNull ConstraintLayout clMainLayout,
      @NonNull ConstraintLayout clTranslatorToTranslate, @NonNull AppCompatEditText etEnterText,
      @NonNull AppCompatImageView ivClearButton, @NonNull AppCompatImageView ivCopyText,
      @NonNull AppCompatImageView ivMicToSpeak, @NonNull AppCompatImageView ivRightMoveArrow,
      @NonNull AppCompatImageView ivSpeaker, @NonNull AppCompatImageView ivTranslaticon,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvGetLanguage,
      @NonNull AppCompatTextView tvGetLanguageText, @NonNull AppCompatTextView tvLabelFrom,
      @NonNull AppCompatTextView tvLabelTo) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.svMain = svMain;
    this.clExportAudio = clExportAudio;
    this.clForTextMain = clForTextMain;
    this.clGetLanguageBg = clGetLanguageBg;
    this.clMainLayout = clMainLayout;
    this.clTranslatorToTranslate = clTranslatorToTranslate;
    this.etEnterText = etEnterText;
    this.ivClearButton = ivClearButton;
    this.ivCopyText = ivCopyText;
    this.ivMicToSpeak = ivMicToSpeak;
    this.ivRightMoveArrow = ivRightMoveArrow;
    this.ivSpeaker = ivSpeaker;
    this.ivTranslaticon = ivTranslaticon;
    this.toolbar = toolbar;
    this.tvGetLanguage = tvGetLanguage;
    this.tvGetLanguageText = tvGetLanguageText;
    this.tvLabelFrom = tvLabelFrom;
    this.tvLabelTo = tvLabelTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextToAudioConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextToAudioConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent, and bind gets
    // the right view. Attaching is done by hand just below. parent must be non-null whenever
    // attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.activity_text_to_audio_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextToAudioConverterBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Every break leaves this block with id still set to the lookup that failed. For example, if
    // every view up to ivSpeaker is found but ivTranslaticon is missing, id is R.id.ivTranslaticon
    // and the exception message names that resource. Views later in the order are not checked once
    // one is missing.
    missingId: {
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

      id = R.id.clExportAudio;
      ConstraintLayout clExportAudio = ViewBindings.findChildViewById(rootView, id);
      if (clExportAudio == null) {
        break missingId;
      }

      id = R.id.clForTextMain;
      ConstraintLayout clForTextMain = ViewBindings.findChildViewById(rootView, id);
      if (clForTextMain == null) {
        break missingId;
      }

      id = R.id.clGetLanguageBg;
      ConstraintLayout clGetLanguageBg = ViewBindings.findChildViewById(rootView, id);
      if (clGetLanguageBg == null) {
        break missingId;
      }

      id = R.id.clMainLayout;
      ConstraintLayout clMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayout == null) {
        break missingId;
      }

      id = R.id.clTranslatorToTranslate;
      ConstraintLayout clTranslatorToTranslate = ViewBindings.findChildViewById(rootView, id);
      if (clTranslatorToTranslate == null) {
        break missingId;
      }

      id = R.id.etEnterText;
      AppCompatEditText etEnterText = ViewBindings.findChildViewById(rootView, id);
      if (etEnterText == null) {
        break missingId;
      }

      id = R.id.ivClearButton;
      AppCompatImageView ivClearButton = ViewBindings.findChildViewById(rootView, id);
      if (ivClearButton == null) {
        break missingId;
      }

      id = R.id.ivCopytext;
      AppCompatImageView ivCopytext = ViewBindings.findChildViewById(rootView, id);
      if (ivCopytext == null) {
        break missingId;
      }

      id = R.id.ivMicToSpeak;
      AppCompatImageView ivMicToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivMicToSpeak == null) {
        break missingId;
      }

      id = R.id.ivRightMoveArrow;
      AppCompatImageView ivRightMoveArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMoveArrow == null) {
        break missingId;
      }

      id = R.id.ivSpeaker;
      AppCompatImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.ivTranslaticon;
      AppCompatImageView ivTranslaticon = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslaticon == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // The ad container is found as a plain View and then handed to AdsBinding.bind, which binds
      // its own children.
      AdsBinding adBanner = AdsBinding.bind(rlAds);

      id = R.id.svMain;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      // The toolbar id comes from the com.module R class, not this app's R, so it must exist in
      // that module's resources.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      // The toolbar view is wrapped in a ToolbarBinding, so callers reach its children through
      // this field, not the view.
      ToolbarBinding toolbar = ToolbarBinding.bind(tbMain);

      id = R.id.tvGetLanguage;
      AppCompatTextView tvGetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvGetLanguage == null) {
        break missingId;
      }

      id = R.id.tvGetLanguageText;
      AppCompatTextView tvGetLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (tvGetLanguageText == null) {
        break missingId;
      }

      // Arguments are passed in constructor order. appCompatTextView4 and appCompatTextView5 land
      // in tvLabelFrom and tvLabelTo. The cast throws ClassCastException if the layout root is not
      // a RelativeLayout.
      return new ActivityTextToAudioConverterBinding((RelativeLayout) rootView, adBanner, svMain,
          clExportAudio, clForTextMain, clGetLanguageBg, clMainLayout, clTranslatorToTranslate,
          etEnterText, ivClearButton, ivCopytext, ivMicToSpeak, ivRightMoveArrow, ivSpeaker,
          ivTranslaticon, toolbar, tvGetLanguage, tvGetLanguageText, appCompatTextView4,
          appCompatTextView5);
    }
    // getResourceName turns the failing numeric id into its package:type/entry form, so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
