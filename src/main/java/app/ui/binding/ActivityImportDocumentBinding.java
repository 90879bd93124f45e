/*
 * Holds typed references to the views of layout activity_import_document, so callers read fields
 * instead of repeating id lookups. Either inflate overload builds that layout and hands its root
 * to bind. Bind finds every required child by id, wraps the two included sub-layouts (ads block
 * and toolbar) in their own binding objects, and passes everything to the private constructor. A
 * missing child makes bind throw rather than return a partial binding, so every field of a
 * finished instance is non-null and stays fixed once bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.texttoaudiotranslator.R;

/**
 * Implements ViewBinding so code that handles any binding can reach the layout root through
 * getRoot.
 */
public final class ActivityImportDocumentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which
   * returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView5;

  @NonNull
  public final ConstraintLayout clExportAudio;

  @NonNull
  public final ConstraintLayout clForTextMain;

  @NonNull
  public final ConstraintLayout clMainLayout;

  @NonNull
  public final ConstraintLayout clTranslatorToTranslate;

  @NonNull
  public final AppCompatEditText etEnterText;

  @NonNull
  public final AppCompatImageView ivCleartext;

  @NonNull
  public final AppCompatImageView ivCopyText;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivMicToSpeak;

  @NonNull
  public final AppCompatImageView ivSpeaker;

  @NonNull
  public final AppCompatImageView ivTranslation;

  /**
   * Holds the binding of the included ads layout, not its raw view, so the ads block's own
   * children are reached through this object.
   */
  @NonNull
  public final AdsBinding rlAds;

  /**
   * Toolbar sub-binding. Bind finds its view under the id tbMain from com.module.R, not under an
   * id named tbOthers, so the field name and the layout id differ.
   */
  @NonNull
  public final ToolbarBinding tbOthers;

  @NonNull
  public final AppCompatTextView tvTranslate;

  /**
   * Private, so bind is the only way to create an instance, and it runs only after every view has
   * been found non-null.
   */
  private ActivityImportDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView appCompatTextView5, @NonNull ConstraintLayout clExportAudio,
      @NonNull ConstraintLayout clForTextMain, @NonNull ConstraintLayout clMainLayout,
      @NonNull ConstraintLayout clTranslatorToTranslate, @NonNull AppCompatEditText etEnterText,
      @NonNull AppCompatImageView ivCleartext, @NonNull AppCompatImageView ivCopyText,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivMicToSpeak,
      @NonNull AppCompatImageView ivSpeaker, @NonNull AppCompatImageView ivTranslation,
      @NonNull AdsBinding rlAds, @NonNull ToolbarBinding tbOthers,
      @NonNull AppCompatTextView tvTranslate) {
    this.rootView = rootView;
    this.appCompatTextView5 = appCompatTextView5;
    this.clExportAudio = clExportAudio;
    this.clForTextMain = clForTextMain;
    this.clMainLayout = clMainLayout;
    this.clTranslatorToTranslate = clTranslatorToTranslate;
    this.etEnterText = etEnterText;
    this.ivCleartext = ivCleartext;
    this.ivCopyText = ivCopyText;
    this.ivDownload = ivDownload;
    this.ivMicToSpeak = ivMicToSpeak;
    this.ivSpeaker = ivSpeaker;
    this.ivTranslation = ivTranslation;
    this.rlAds = rlAds;
    this.tbOthers = tbOthers;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityImportDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityImportDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested. The parent only supplies layout params here,
    // and the root is added by hand below. This way the inflater returns the layout root rather
    // than the parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.activity_import_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportDocumentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the lookup.
    int id;
    // In this labelled block each step stores its id before searching, so a break leaves id naming
    // the view that was not found, and the code after the block reports it. Lookups run in field
    // order, so if several views are missing, only the first in this order is named.
    missingId: {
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

      id = R.id.ivCleartext;
      AppCompatImageView ivCleartext = ViewBindings.findChildViewById(rootView, id);
      if (ivCleartext == null) {
        break missingId;
      }

      id = R.id.ivCopyText;
      AppCompatImageView ivCopyText = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyText == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivMicToSpeak;
      AppCompatImageView ivMicToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivMicToSpeak == null) {
        break missingId;
      }

      id = R.id.ivSpeaker;
      AppCompatImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.ivTranslation;
      AppCompatImageView ivTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslation == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // Runs only after the included root is found. AdsBinding.bind then checks that layout's own
      // children and may itself throw for one of them.
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = com.module.R.id.tbMain;
      View tbOthers = ViewBindings.findChildViewById(rootView, id);
      if (tbOthers == null) {
        break missingId;
      }
      ToolbarBinding binding_tbOthers = ToolbarBinding.bind(tbOthers);

      id = R.id.tvTranslate;
      AppCompatTextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout. It
      // is reached only after every child lookup has succeeded.
      return new ActivityImportDocumentBinding((RelativeLayout) rootView, appCompatTextView5,
          clExportAudio, clForTextMain, clMainLayout, clTranslatorToTranslate, etEnterText,
          ivCleartext, ivCopyText, ivDownload, ivMicToSpeak, ivSpeaker, ivTranslation, binding_rlAds,
          binding_tbOthers, tvTranslate);
    }
    // Reached only through a break. Turns the numeric id into its full resource name, in the form
    // package:id/entry, for example ending in id/ivSpeaker, so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
