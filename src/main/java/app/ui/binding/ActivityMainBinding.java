/*
 * Holds typed references to the views of layout activity_main, whose root must be an
 * AdvanceDrawerLayout. The inflate overloads build the layout and pass its root to bind. Bind
 * checks the required children one by one in field order, wraps the included navigation, ads and
 * toolbar layouts in their own bindings, and hands everything to the private constructor. The root
 * serves twice, as the value of getRoot and as the drawer field, so both refer to one object. The
 * first view that cannot be found stops binding with an exception that names its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;
import com.quaroria.texttoaudiotranslator.R;
import com.quaroria.texttoaudiotranslator.views.AdvanceDrawerLayout;

/**
 * Implements ViewBinding so generic code can obtain the drawer root through getRoot without
 * knowing the concrete layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout. Bind casts the given view to AdvanceDrawerLayout to fill it, so
   * any other root type fails there.
   */
  @NonNull
  private final AdvanceDrawerLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clHandwritten;

  @NonNull
  public final ConstraintLayout clHub;

  @NonNull
  public final ConstraintLayout clImportDocument;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTextToAduio;

  @NonNull
  public final ConstraintLayout clTranslator;

  @NonNull
  public final CardView cvTextToAudioConvert;

  /**
   * Same object as rootView. Bind assigns the cast root here instead of searching for a child with
   * its own id, so drawer and getRoot() are interchangeable.
   */
  @NonNull
  public final AdvanceDrawerLayout drawer;

  @NonNull
  public final AppCompatImageView ivHandWrittenBg;

  @NonNull
  public final AppCompatImageView ivHandWrittenText;

  @NonNull
  public final AppCompatImageView ivImportDocument;

  @NonNull
  public final AppCompatImageView ivInportDocBg;

  @NonNull
  public final AppCompatImageView ivMainImage;

  @NonNull
  public final AppCompatImageView ivMyHub;

  @NonNull
  public final AppCompatImageView ivMyHubBg;

  @NonNull
  public final AppCompatImageView ivRightMoveArrow;

  @NonNull
  public final AppCompatImageView ivTextA;

  @NonNull
  public final AppCompatImageView ivTranslator;

  @NonNull
  public final AppCompatImageView ivTranslatorBg;

  /**
   * Sub-binding of the included navigation layout found under id llNav. Its inner views are
   * reached through this object, not directly from the root.
   */
  @NonNull
  public final NavLayoutBinding llNav;

  @NonNull
  public final LinearLayout llTranslating;

  @NonNull
  public final LottieAnimationView lottieDownload;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Sub-binding of the included ads layout, built by AdsBinding.bind from the view found under
   * R.id.rlAds.
   */
  @NonNull
  public final AdsBinding rlAds;

  @NonNull
  public final ScrollView svMain;

  /**
   * Toolbar sub-binding found under com.module.R.id.tbMain. That is the same id the
   * import-document binding looks up for its tbOthers field.
   */
  @NonNull
  public final ToolbarBinding tbMain;

  @NonNull
  public final AppCompatTextView tvDocument;

  @NonNull
  public final AppCompatTextView tvHand;

  @NonNull
  public final AppCompatTextView tvHub;

  @NonNull
  public final AppCompatTextView tvImport;

  @NonNull
  public final AppCompatTextView tvSaveFiles;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTextToAudioConverter;

  @NonNull
  public final AppCompatTextView tvTranslator;

  @NonNull
  public final AppCompatTextView tvWrittenText;

  /**
   * Receives drawer apart from rootView, but bind passes the same cast root for both, so the two
   * fields never differ.
   */
  private ActivityMainBinding(@NonNull AdvanceDrawerLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clHandwritten,
      @NonNull ConstraintLayout clHub, @NonNull ConstraintLayout clImportDocument,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clTextToAduio,
      @NonNull ConstraintLayout clTranslator, @NonNull CardView cvTextToAudioConvert,
      @NonNull AdvanceDrawerLayout drawer, @NonNull AppCompatImageView ivHandWrittenBg,
      @NonNull AppCompatImageView ivHandWrittenText, @NonNull AppCompatImageView ivImportDocument,
      @NonNull AppCompatImageView ivInportDocBg, @NonNull AppCompatImageView ivMainImage,
      @NonNull AppCompatImageView ivMyHub, @NonNull AppCompatImageView ivMyHubBg,
      @NonNull AppCompatImageView ivRightMoveArrow, @NonNull AppCompatImageView ivTextA,
      @NonNull AppCompatImageView ivTranslator, @NonNull AppCompatImageView ivTranslatorBg,
      @NonNull NavLayoutBinding llNav, @NonNull LinearLayout llTranslating,
      @NonNull LottieAnimationView lottieDownload, @NonNull NavigationView navigationView,
      @NonNull AdsBinding rlAds, @NonNull ScrollView svMain, @NonNull ToolbarBinding tbMain,
      @NonNull AppCompatTextView tvDocument, @NonNull AppCompatTextView tvHand,
      @NonNull AppCompatTextView tvHub, @NonNull AppCompatTextView tvImport,
      @NonNull AppCompatTextView tvSaveFiles, @NonNull AppCompatTextView tvText,
      @NonNull AppCompatTextView tvTextToAudioConverter, @NonNull AppCompatTextView tvTranslator,
      @NonNull AppCompatTextView tvWrittenText) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clHandwritten = clHandwritten;
    this.clHub = clHub;
    this.clImportDocument = clImportDocument;
    this.clMain = clMain;
    this.clTextToAduio = clTextToAduio;
    this.clTranslator = clTranslator;
    this.cvTextToAudioConvert = cvTextToAudioConvert;
    this.drawer = drawer;
    this.ivHandWrittenBg = ivHandWrittenBg;
    this.ivHandWrittenText = ivHandWrittenText;
    this.ivImportDocument = ivImportDocument;
    this.ivInportDocBg = ivInportDocBg;
    this.ivMainImage = ivMainImage;
    this.ivMyHub = ivMyHub;
    this.ivMyHubBg = ivMyHubBg;
    this.ivRightMoveArrow = ivRightMoveArrow;
    this.ivTextA = ivTextA;
    this.ivTranslator = ivTranslator;
    this.ivTranslatorBg = ivTranslatorBg;
    this.llNav = llNav;
    this.llTranslating = llTranslating;
    this.lottieDownload = lottieDownload;
    this.navigationView = navigationView;
    this.rlAds = rlAds;
    this.svMain = svMain;
    this.tbMain = tbMain;
    this.tvDocument = tvDocument;
    this.tvHand = tvHand;
    this.tvHub = tvHub;
    this.tvImport = tvImport;
    this.tvSaveFiles = tvSaveFiles;
    this.tvText = tvText;
    this.tvTextToAudioConverter = tvTextToAudioConverter;
    this.tvTranslator = tvTranslator;
    this.tvWrittenText = tvWrittenText;
  }

  @Override
  @NonNull
  public AdvanceDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and nothing is attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself; attaching is done by
    // hand below. This keeps bind receiving the root rather than the parent, which the inflater
    // would return on true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the fresh root to bind, which throws if the layout lacks any required id. So inflate
    // either returns a complete binding or fails.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the lookup.
    int id;
    // Every lookup sets id first and breaks out on null, so after a break id holds the first
    // missing view's id. With, say, both clHub and tvHub absent, only clHub is reported, because
    // it is searched first.
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clHandwritten;
      ConstraintLayout clHandwritten = ViewBindings.findChildViewById(rootView, id);
      if (clHandwritten == null) {
        break missingId;
      }

      id = R.id.clHub;
      ConstraintLayout clHub = ViewBindings.findChildViewById(rootView, id);
      if (clHub == null) {
        break missingId;
      }

      id = R.id.clImportDocument;
      ConstraintLayout clImportDocument = ViewBindings.findChildViewById(rootView, id);
      if (clImportDocument == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clTextToAduio;
      ConstraintLayout clTextToAduio = ViewBindings.findChildViewById(rootView, id);
      if (clTextToAduio == null) {
        break missingId;
      }

      id = R.id.clTranslator;
      ConstraintLayout clTranslator = ViewBindings.findChildViewById(rootView, id);
      if (clTranslator == null) {
        break missingId;
      }

      id = R.id.cvTextToAudioConvert;
      CardView cvTextToAudioConvert = ViewBindings.findChildViewById(rootView, id);
      if (cvTextToAudioConvert == null) {
        break missingId;
      }

      // Not a lookup. The root itself is the drawer, so id is left unchanged and this step never
      // breaks out. A root of another type throws ClassCastException here, before any later child
      // is searched.
      AdvanceDrawerLayout drawer = (AdvanceDrawerLayout) rootView;

      id = R.id.ivHandWrittenBg;
      AppCompatImageView ivHandWrittenBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHandWrittenBg == null) {
        break missingId;
      }

      id = R.id.ivHandWrittenText;
      AppCompatImageView ivHandWrittenText = ViewBindings.findChildViewById(rootView, id);
      if (ivHandWrittenText == null) {
        break missingId;
      }

      id = R.id.ivImportDocument;
      AppCompatImageView ivImportDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivImportDocument == null) {
        break missingId;
      }

      id = R.id.ivInportDocBg;
      AppCompatImageView ivInportDocBg = ViewBindings.findChildViewById(rootView, id);
      if (ivInportDocBg == null) {
        break missingId;
      }

      id = R.id.ivMainImage;
      AppCompatImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.ivMyHub;
      AppCompatImageView ivMyHub = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHub == null) {
        break missingId;
      }

      id = R.id.ivMyHubBg;
      AppCompatImageView ivMyHubBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHubBg == null) {
        break missingId;
      }

      id = R.id.ivRightMoveArrow;
      AppCompatImageView ivRightMoveArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMoveArrow == null) {
        break missingId;
      }

      id = R.id.ivTextA;
      AppCompatImageView ivTextA = ViewBindings.findChildViewById(rootView, id);
      if (ivTextA == null) {
        break missingId;
      }

      id = R.id.ivTranslator;
      AppCompatImageView ivTranslator = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslator == null) {
        break missingId;
      }

      id = R.id.ivTranslatorBg;
      AppCompatImageView ivTranslatorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslatorBg == null) {
        break missingId;
      }

      id = R.id.llNav;
      // Included layouts are found as plain View, because only their root is needed here. The
      // matching binding class then types and checks their inner views.
      View llNav = ViewBindings.findChildViewById(rootView, id);
      if (llNav == null) {
        break missingId;
      }
      // Bound immediately after the null check. If NavLayoutBinding.bind throws for one of its own
      // children, the later lookups in this method never run.
      NavLayoutBinding binding_llNav = NavLayoutBinding.bind(llNav);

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

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // The ads layout is bound only once its root is found. Any failure inside AdsBinding.bind
      // comes from that class, not from this method's missing-id message.
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = R.id.svMain;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      // This id comes from com.module.R, not this app's R, so the layout must give the toolbar
      // include exactly that id for the search to succeed.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      // Wraps the toolbar view in its own binding. The stored field is this sub-binding, not the
      // raw view found above.
      ToolbarBinding binding_tbMain = ToolbarBinding.bind(tbMain);

      id = R.id.tvDocument;
      AppCompatTextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tvHand;
      AppCompatTextView tvHand = ViewBindings.findChildViewById(rootView, id);
      if (tvHand == null) {
        break missingId;
      }

      id = R.id.tvHub;
      AppCompatTextView tvHub = ViewBindings.findChildViewById(rootView, id);
      if (tvHub == null) {
        break missingId;
      }

      id = R.id.tvImport;
      AppCompatTextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tvSaveFiles;
      AppCompatTextView tvSaveFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveFiles == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTextToAudioConverter;
      AppCompatTextView tvTextToAudioConverter = ViewBindings.findChildViewById(rootView, id);
      if (tvTextToAudioConverter == null) {
        break missingId;
      }

      id = R.id.tvTranslator;
      AppCompatTextView tvTranslator = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslator == null) {
        break missingId;
      }

      id = R.id.tvWrittenText;
      AppCompatTextView tvWrittenText = ViewBindings.findChildViewById(rootView, id);
      if (tvWrittenText == null) {
        break missingId;
      }

      // Casts rootView again. The cast at the drawer step has already succeeded on the same
      // object, so this one cannot fail, and drawer and rootView end up identical.
      return new ActivityMainBinding((AdvanceDrawerLayout) rootView, clContainer, clHandwritten,
          clHub, clImportDocument, clMain, clTextToAduio, clTranslator, cvTextToAudioConvert,
          drawer, ivHandWrittenBg, ivHandWrittenText, ivImportDocument, ivInportDocBg, ivMainImage,
          ivMyHub, ivMyHubBg, ivRightMoveArrow, ivTextA, ivTranslator, ivTranslatorBg,
          binding_llNav, llTranslating, lottieDownload, navigationView, binding_rlAds, svMain,
          binding_tbMain, tvDocument, tvHand, tvHub, tvImport, tvSaveFiles, tvText,
          tvTextToAudioConverter, tvTranslator, tvWrittenText);
    }
    // Only reached through a break. Converts the id left in id into its resource name, in the form
    // package:id/entry, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a returned ActivityMainBinding never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
