/*
 * Binds the activity_handwritten layout: typed fields for a DrawingView, a card, constraint
 * layouts, image views and text views, plus four sub-trees, each wrapped in its own binding class.
 * Both inflate methods end in bind. bind finds each view by id in declaration order and builds the
 * nested bindings as it reaches them. It constructs the object only when nothing is missing;
 * otherwise it throws a NullPointerException naming the absent resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.texttoaudiotranslator.R;
import com.quaroria.texttoaudiotranslator.digitalink.DrawingView;

public final class ActivityHandwrittenBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CardView cardView;

  public final ConstraintLayout clForTextMain;

  public final ConstraintLayout clLanguageBg;

  public final ConstraintLayout clMainLayout;

  /**
   * bind finds this view under the id drawing_view, so the field name and the id differ; the same
   * holds for icScanCamera and icScanGallery.
   */
  public final DrawingView drawingView;

  public final AppCompatImageView icScanCamera;

  public final AppCompatImageView icScanGallery;

  public final AppCompatImageView ivBgDot;

  public final AppCompatImageView ivClearButton;

  public final AppCompatImageView ivDotToSetImage;

  public final AppCompatImageView ivExit2;

  /**
   * The lookup result is assigned to an AppCompatTextView, so the view behind this id must be one,
   * or a subclass, or bind fails with ClassCastException.
   */
  public final AppCompatTextView ivRecognizeButton;

  public final AppCompatImageView ivRightMoveArrow;

  public final ToolbarBinding tbMain;

  /**
   * tbRoot, tbRoot2 and tbRoot3 are three sub-trees, each bound by a different binding class; each
   * one's children are checked when bind builds it.
   */
  public final RootToolbarBinding tbRoot;

  public final LanguageSelectorBinding tbRoot2;

  public final LanguageSelectorItemBinding tbRoot3;

  public final AppCompatTextView tvGetLanguage;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null.
   */
  private ActivityHandwrittenBinding(RelativeLayout rootView, CardView cardView,
      ConstraintLayout clForTextMain, ConstraintLayout clLanguageBg, ConstraintLayout clMainLayout,
      DrawingView drawingView, AppCompatImageView icScanCamera, AppCompatImageView icScanGallery,
      AppCompatImageView ivBgDot, AppCompatImageView ivClearButton,
      AppCompatImageView ivDotToSetImage, AppCompatImageView ivExit2,
      AppCompatTextView ivRecognizeButton, AppCompatImageView ivRightMoveArrow, ToolbarBinding tbMain,
      RootToolbarBinding tbRoot, LanguageSelectorBinding tbRoot2, LanguageSelectorItemBinding tbRoot3,
      AppCompatTextView tvGetLanguage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clForTextMain = clForTextMain;
    this.clLanguageBg = clLanguageBg;
    this.clMainLayout = clMainLayout;
    this.drawingView = drawingView;
    this.icScanCamera = icScanCamera;
    this.icScanGallery = icScanGallery;
    this.ivBgDot = ivBgDot;
    this.ivClearButton = ivClearButton;
    this.ivDotToSetImage = ivDotToSetImage;
    this.ivExit2 = ivExit2;
    this.ivRecognizeButton = ivRecognizeButton;
    this.ivRightMoveArrow = ivRightMoveArrow;
    this.tbMain = tbMain;
    this.tbRoot = tbRoot;
    this.tbRoot2 = tbRoot2;
    this.tbRoot3 = tbRoot3;
    this.tvGetLanguage = tvGetLanguage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityHandwrittenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHandwrittenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; parent, when given,
    // only shapes its layout params, and attaching, when asked for, goes through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_handwritten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eighteen lookups in field order; the first missing view stops the rest, so the error
   * names exactly one id.
   */
  public static ActivityHandwrittenBinding bind(View rootView) {
    // Every lookup leaves the block on a missing view, reporting the id it was looking for.
    int id;
    // id sits outside the label so the value from the failed lookup survives the break.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.drawing_view;
      DrawingView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.ic_scan_camera;
      AppCompatImageView icScanCamera = ViewBindings.findChildViewById(rootView, id);
      if (icScanCamera == null) {
        break missingId;
      }

      id = R.id.ic_scan_gallery;
      AppCompatImageView icScanGallery = ViewBindings.findChildViewById(rootView, id);
      if (icScanGallery == null) {
        break missingId;
      }

      id = R.id.ivBgDot;
      AppCompatImageView ivBgDot = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDot == null) {
        break missingId;
      }

      id = R.id.ivClearButton;
      AppCompatImageView ivClearButton = ViewBindings.findChildViewById(rootView, id);
      if (ivClearButton == null) {
        break missingId;
      }

      id = R.id.ivDotToSetImage;
      AppCompatImageView ivDotToSetImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDotToSetImage == null) {
        break missingId;
      }

      id = R.id.ivExit2;
      AppCompatImageView ivExit2 = ViewBindings.findChildViewById(rootView, id);
      if (ivExit2 == null) {
        break missingId;
      }

      id = R.id.ivRecognizeButton;
      AppCompatTextView ivRecognizeButton = ViewBindings.findChildViewById(rootView, id);
      if (ivRecognizeButton == null) {
        break missingId;
      }

      id = R.id.ivRightMoveArrow;
      AppCompatImageView ivRightMoveArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMoveArrow == null) {
        break missingId;
      }

      // The toolbar id comes from com.module.R, unlike the others here, which come from this app's
      // R.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarBinding binding_tbMain = ToolbarBinding.bind(tbMain);

      id = R.id.tbRoot;
      View tbRoot = ViewBindings.findChildViewById(rootView, id);
      if (tbRoot == null) {
        break missingId;
      }
      // Each nested bind call can itself throw for a missing child of its sub-tree, before
      // tbRoot2, tbRoot3 and tvGetLanguage are looked up.
      RootToolbarBinding binding_tbRoot = RootToolbarBinding.bind(tbRoot);

      id = R.id.tbRoot2;
      View tbRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (tbRoot2 == null) {
        break missingId;
      }
      LanguageSelectorBinding binding_tbRoot2 = LanguageSelectorBinding.bind(tbRoot2);

      id = R.id.tbRoot3;
      View tbRoot3 = ViewBindings.findChildViewById(rootView, id);
      if (tbRoot3 == null) {
        break missingId;
      }
      LanguageSelectorItemBinding binding_tbRoot3 = LanguageSelectorItemBinding.bind(tbRoot3);

      id = R.id.tvGetLanguage;
      AppCompatTextView tvGetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvGetLanguage == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a root of another type is found out only after all
      // children were located.
      return new ActivityHandwrittenBinding((RelativeLayout) rootView, cardView, clForTextMain,
          clLanguageBg, clMainLayout, drawingView, icScanCamera, icScanGallery, ivBgDot,
          ivClearButton, ivDotToSetImage, ivExit2, ivRecognizeButton, ivRightMoveArrow, binding_tbMain,
          binding_tbRoot, binding_tbRoot2, binding_tbRoot3, tvGetLanguage);
    }
    // Only reached by a break: getResourceName turns the failed id into a package-qualified name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
