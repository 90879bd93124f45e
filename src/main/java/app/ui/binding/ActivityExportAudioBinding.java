/*
 * Gives typed, final references to the views of the activity_export_audio layout, so callers reach
 * them without their own id lookups. Both inflate methods end in bind, and bind can also take a
 * tree inflated elsewhere. bind finds each view by id in a fixed order and wraps the rlAds and
 * tbMain sub-trees in their own binding objects. An instance is built only once every view was
 * found; otherwise bind throws a NullPointerException naming the missing resource. Every reference
 * is set once, so an instance stays tied to the one tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.texttoaudiotranslator.R;

public final class ActivityExportAudioBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; bind casts the passed view to RelativeLayout,
   * so the layout's root must be one.
   */
  private final RelativeLayout rootView;

  public final ConstraintLayout clDownloadAudio;

  public final ConstraintLayout clFeMaleVoices;

  public final ConstraintLayout clMainLayout;

  public final ConstraintLayout clMaleVoices;

  public final ConstraintLayout clPitchSpeedSetting;

  public final ConstraintLayout clPlayPreviewAudio;

  public final ConstraintLayout clVoice;

  public final AppCompatImageView ivFemale;

  public final AppCompatImageView ivMale;

  public final AppCompatImageView ivPLayPreviewAudio;

  /**
   * Not a view but the binding for the sub-tree found under rlAds; the view itself is
   * rlAds.getRoot(), and its children were already checked when this binding was built.
   */
  public final AdsBinding rlAds;

  public final AppCompatSeekBar sbPitch;

  public final AppCompatSeekBar sbSpeed;

  public final AppCompatSeekBar sbVolume;

  public final ScrollView svScrollView;

  /**
   * Binding for the toolbar sub-tree, whose id bind takes from com.module.R rather than this app's
   * R, so the id must exist under that class for the lookup to succeed.
   */
  public final ToolbarBinding tbMain;

  public final AppCompatTextView tvDownloadAudio;

  public final AppCompatTextView tvFemale;

  public final AppCompatTextView tvMale;

  public final AppCompatTextView tvPLayAudio;

  public final AppCompatTextView tvPitch;

  public final AppCompatTextView tvPreviewAudio;

  public final ProgressBar tvProgressBar;

  public final AppCompatTextView tvSpeed;

  public final AppCompatTextView tvToGetProgressValue;

  public final AppCompatTextView tvToGetSpeedValue;

  public final AppCompatTextView tvToGetVolumeValue;

  public final AppCompatTextView tvVoice;

  public final AppCompatTextView tvVolume;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * argument; the constructor stores them and checks nothing itself.
   */
  private ActivityExportAudioBinding(RelativeLayout rootView, ConstraintLayout clDownloadAudio,
      ConstraintLayout clFeMaleVoices, ConstraintLayout clMainLayout,
      ConstraintLayout clMaleVoices, ConstraintLayout clPitchSpeedSetting,
      ConstraintLayout clPlayPreviewAudio, ConstraintLayout clVoice, AppCompatImageView ivFemale,
      AppCompatImageView ivMale, AppCompatImageView ivPLayPreviewAudio, AdsBinding rlAds,
      AppCompatSeekBar sbPitch, AppCompatSeekBar sbSpeed, AppCompatSeekBar sbVolume,
      ScrollView svScrollView, ToolbarBinding tbMain, AppCompatTextView tvDownloadAudio,
      AppCompatTextView tvFemale, AppCompatTextView tvMale, AppCompatTextView tvPLayAudio,
      AppCompatTextView tvPitch, AppCompatTextView tvPreviewAudio, ProgressBar tvProgressBar,
      AppCompatTextView tvSpeed, AppCompatTextView tvToGetProgressValue,
      AppCompatTextView tvToGetSpeedValue, AppCompatTextView tvToGetVolumeValue,
      AppCompatTextView tvVoice, AppCompatTextView tvVolume) {
    this.rootView = rootView;
    this.clDownloadAudio = clDownloadAudio;
    this.clFeMaleVoices = clFeMaleVoices;
    this.clMainLayout = clMainLayout;
    this.clMaleVoices = clMaleVoices;
    this.clPitchSpeedSetting = clPitchSpeedSetting;
    this.clPlayPreviewAudio = clPlayPreviewAudio;
    this.clVoice = clVoice;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.ivPLayPreviewAudio = ivPLayPreviewAudio;
    this.rlAds = rlAds;
    this.sbPitch = sbPitch;
    this.sbSpeed = sbSpeed;
    this.sbVolume = sbVolume;
    this.svScrollView = svScrollView;
    this.tbMain = tbMain;
    this.tvDownloadAudio = tvDownloadAudio;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvPLayAudio = tvPLayAudio;
    this.tvPitch = tvPitch;
    this.tvPreviewAudio = tvPreviewAudio;
    this.tvProgressBar = tvProgressBar;
    this.tvSpeed = tvSpeed;
    this.tvToGetProgressValue = tvToGetProgressValue;
    this.tvToGetSpeedValue = tvToGetSpeedValue;
    this.tvToGetVolumeValue = tvToGetVolumeValue;
    this.tvVoice = tvVoice;
    this.tvVolume = tvVolume;
  }

  /**
   * Returns the same RelativeLayout given to bind; nothing here adds it to a parent unless the
   * three-argument inflate is asked to.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes of the XML root are not resolved against
   * any container and nothing is attached; the caller adds getRoot() itself.
   */
  public static ActivityExportAudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityExportAudioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root rather
    // than parent; parent only shapes the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_export_audio, parent, false);
    // With attachToParent true, parent must be non-null or addView throws; the view is added
    // before bind runs, so a bind failure still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and fails on the first one missing; lookups run
   * top to bottom, so with both clDownloadAudio and tvVolume absent, only clDownloadAudio is
   * reported.
   */
  public static ActivityExportAudioBinding bind(View rootView) {
    // Every lookup leaves the block on a missing view, reporting the id it was looking for.
    int id;
    // id lives outside the labeled block so that after a break it still holds the id of the failed
    // lookup; that is why each step assigns id before searching.
    missingId: {
      id = R.id.clDownloadAudio;
      ConstraintLayout clDownloadAudio = ViewBindings.findChildViewById(rootView, id);
      if (clDownloadAudio == null) {
        break missingId;
      }

      id = R.id.clFeMaleVoices;
      ConstraintLayout clFeMaleVoices = ViewBindings.findChildViewById(rootView, id);
      if (clFeMaleVoices == null) {
        break missingId;
      }

      id = R.id.clMainLayout;
      ConstraintLayout clMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayout == null) {
        break missingId;
      }

      id = R.id.clMaleVoices;
      ConstraintLayout clMaleVoices = ViewBindings.findChildViewById(rootView, id);
      if (clMaleVoices == null) {
        break missingId;
      }

      id = R.id.clPitchSpeedSetting;
      ConstraintLayout clPitchSpeedSetting = ViewBindings.findChildViewById(rootView, id);
      if (clPitchSpeedSetting == null) {
        break missingId;
      }

      id = R.id.clPlayPreviewAudio;
      ConstraintLayout clPlayPreviewAudio = ViewBindings.findChildViewById(rootView, id);
      if (clPlayPreviewAudio == null) {
        break missingId;
      }

      id = R.id.clVoice;
      ConstraintLayout clVoice = ViewBindings.findChildViewById(rootView, id);
      if (clVoice == null) {
        break missingId;
      }

      id = R.id.ivFemale;
      AppCompatImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.ivMale;
      AppCompatImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.ivPLayPreviewAudio;
      AppCompatImageView ivPLayPreviewAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivPLayPreviewAudio == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // Built right after the lookup, so a missing child inside the ads sub-tree makes
      // AdsBinding.bind throw here, before any later view of this layout is checked.
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = R.id.sbPitch;
      AppCompatSeekBar sbPitch = ViewBindings.findChildViewById(rootView, id);
      if (sbPitch == null) {
        break missingId;
      }

      id = R.id.sbSpeed;
      AppCompatSeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.sbVolume;
      AppCompatSeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.svScrollView;
      ScrollView svScrollView = ViewBindings.findChildViewById(rootView, id);
      if (svScrollView == null) {
        break missingId;
      }

      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarBinding binding_tbMain = ToolbarBinding.bind(tbMain);

      id = R.id.tvDownloadAudio;
      AppCompatTextView tvDownloadAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadAudio == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      AppCompatTextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvMale;
      AppCompatTextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tvPLayAudio;
      AppCompatTextView tvPLayAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvPLayAudio == null) {
        break missingId;
      }

      id = R.id.tvPitch;
      AppCompatTextView tvPitch = ViewBindings.findChildViewById(rootView, id);
      if (tvPitch == null) {
        break missingId;
      }

      id = R.id.tvPreviewAudio;
      AppCompatTextView tvPreviewAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewAudio == null) {
        break missingId;
      }

      id = R.id.tvProgressBar;
      ProgressBar tvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressBar == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvToGetProgressValue;
      AppCompatTextView tvToGetProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvToGetProgressValue == null) {
        break missingId;
      }

      id = R.id.tvToGetSpeedValue;
      AppCompatTextView tvToGetSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvToGetSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvToGetVolumeValue;
      AppCompatTextView tvToGetVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvToGetVolumeValue == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      AppCompatTextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      AppCompatTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; if the layout's root is not a RelativeLayout,
      // this cast throws ClassCastException instead.
      return new ActivityExportAudioBinding((RelativeLayout) rootView, clDownloadAudio, clFeMaleVoices,
          clMainLayout, clMaleVoices, clPitchSpeedSetting, clPlayPreviewAudio, clVoice, ivFemale,
          ivMale, ivPLayPreviewAudio, binding_rlAds, sbPitch, sbSpeed, sbVolume, svScrollView, binding_tbMain,
          tvDownloadAudio, tvFemale, tvMale, tvPLayAudio, tvPitch, tvPreviewAudio, tvProgressBar,
          tvSpeed, tvToGetProgressValue, tvToGetSpeedValue, tvToGetVolumeValue, tvVoice, tvVolume);
    }
    // Turns the failing id into its package-qualified resource name, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
