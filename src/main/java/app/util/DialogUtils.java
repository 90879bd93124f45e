/*
 * Builds Android dialogs from layout ids or view bindings and wires their buttons. Most of them
 * are sized to nine tenths of the screen width over a transparent window background. Each public
 * method creates a new Dialog. Button clicks go through private handlers that first run the
 * caller's callback, listener or the store opener where there is one, then dismiss or cancel the
 * dialog. The two create methods return the dialog unshown and leave show and dismiss to the
 * caller; every other public method calls show itself.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.DialogAppUpdateCheckBinding;
import app.ui.binding.DialogBuyAdfreePendingBinding;
import app.ui.binding.DialogDeleteAudioFileBinding;
import app.ui.binding.DialogDeleteBinding;
import app.ui.binding.DialogDownloadingBinding;
import app.ui.binding.DialogInternetConnectionBinding;
import app.ui.binding.DialogUpdateBinding;

import kotlin.Unit;

import com.common.module.utils.CommonUtils;
import com.quaroria.texttoaudiotranslator.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog helpers, each shown in the Context it is given; Kotlin callers import them as
 * top-level functions.
 */
public final class DialogUtils {

    public static final void showCheckUpdateDialog(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A new Dialog is built on each call, so two calls put two dialogs on screen.
        final Dialog dialog = new Dialog(context);
        DialogAppUpdateCheckBinding binding = DialogAppUpdateCheckBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(this))");
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
            // Copying the window's current attributes first keeps every field not overwritten
            // below when setAttributes applies the whole object.
            dialogLayoutParams.copyFrom(window.getAttributes());
            // A transparent window background means only the inflated layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Sets the width on a fresh params object that is never applied
            new WindowManager.LayoutParams().width = WindowManager.LayoutParams.FILL_PARENT;
            // The height wraps the content, so only the width is tied to the screen.
            dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Width is the screen width minus a tenth of it, using integer division. For example,
            // 1080 gives 1080 - 108 = 972, and 1085 gives 1085 - 108 = 977.
            dialogLayoutParams.width = CommonUtils.getSCREEN_WIDTH() - (CommonUtils.getSCREEN_WIDTH() / 10);
            window.setAttributes(dialogLayoutParams);
        }
        // Update now opens the store listing through AppUtilsKt and then cancels the dialog; the
        // close icon only cancels.
        binding.tvUpdateNow.setOnClickListener(view -> onCheckUpdateClick(context, dialog, view));
        binding.ivClose.setOnClickListener(view -> cancelDialog(dialog, view));
        // Outside touches no longer close the dialog, but it stays cancelable, so Back still
        // cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private static final void onCheckUpdateClick(Context context,
                                                 Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        AppUtilsKt.openPlayStoreListing(context);
        dialog.cancel();
    }

    /**
     * Used only by the close icon of the check-update dialog.
     */
    private static final void cancelDialog(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }

    /**
     * Applies the shared sizing to a binding the caller inflated and returns the dialog without
     * showing it. The caller must show and dismiss it, and cancel settings stay at their defaults.
     */
    public static final Dialog createBindingDialog(Context context, DialogDownloadingBinding binding) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Dialog dialog = new Dialog(context);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
            dialogLayoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // This FILL_PARENT width is overwritten two lines down, so the nine-tenths width is
            // the one that takes effect.
            dialogLayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
            dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogLayoutParams.width = CommonUtils.getSCREEN_WIDTH() - (CommonUtils.getSCREEN_WIDTH() / 10);
            window.setAttributes(dialogLayoutParams);
        }
        return dialog;
    }

    public static final Dialog createDownloadingDelayDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Dialog dialog = new Dialog(context);
        // Set from a layout id with no binding, so any view inside is reached only through
        // findViewById on the returned dialog.
        dialog.setContentView(R.layout.dialog_downloading_delay_for_audio_files);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
            dialogLayoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogLayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
            dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogLayoutParams.width = CommonUtils.getSCREEN_WIDTH() - (CommonUtils.getSCREEN_WIDTH() / 10);
            window.setAttributes(dialogLayoutParams);
        }
        // Neither Back nor an outside touch closes this dialog, so whoever shows it must dismiss
        // it in code.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static final void showUpdateDialog(Context context,
                                              Function0<Unit> updateButtonClick,
                                              Function0<Unit> cancelButtonClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(updateButtonClick, "updateButtonClick");
        Intrinsics.checkNotNullParameter(cancelButtonClick, "cancelButtonClick");
        Dialog dialog = new Dialog(context);
        DialogUpdateBinding binding = DialogUpdateBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(this))");
        dialog.setContentView(binding.getRoot());
        // No layout params are copied or set here, so the window keeps the width its theme gives
        // it.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Exit runs cancelButtonClick and update runs updateButtonClick. The close icon dismisses
        // without running either callback.
        binding.tvExit.setOnClickListener(view -> onUpdateCancelClick(cancelButtonClick, dialog, view));
        binding.tvUpdate.setOnClickListener(view -> onUpdateConfirmClick(updateButtonClick, dialog, view));
        binding.ivCloseDialog.setOnClickListener(view -> onUpdateDismissClick(dialog, view));
        dialog.setCanceledOnTouchOutside(false);
        dialog.dismiss();
        dialog.show();
    }

    private static final void onUpdateCancelClick(Function0<Unit> cancelButtonClick, Dialog dialog,
                                                  View view) {
        Intrinsics.checkNotNullParameter(cancelButtonClick, "cancelButtonClick");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The callback runs before dismiss, so if it throws, dismiss is never reached and the
        // dialog stays open.
        cancelButtonClick.invoke();
        dialog.dismiss();
    }

    private static final void onUpdateConfirmClick(Function0<Unit> updateButtonClick, Dialog dialog,
                                                   View view) {
        Intrinsics.checkNotNullParameter(updateButtonClick, "updateButtonClick");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        updateButtonClick.invoke();
        dialog.setCanceledOnTouchOutside(false);
        dialog.dismiss();
    }

    private static final void onUpdateDismissClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }

    /**
     * Only the close icon is wired. Back also closes the dialog because setCancelable is left at
     * its default of true.
     */
    public static final void showSingleActionDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final Dialog dialog = new Dialog(context);
        DialogInternetConnectionBinding binding = DialogInternetConnectionBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(this))");
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
            dialogLayoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogLayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
            dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogLayoutParams.width = CommonUtils.getSCREEN_WIDTH() - (CommonUtils.getSCREEN_WIDTH() / 10);
            window.setAttributes(dialogLayoutParams);
        }
        binding.ivClose.setOnClickListener(view -> onSingleActionClick(dialog, view));
        dialog.show();
    }

    private static final void onSingleActionClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }

    public static final void showDeleteDialog(Context context, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_delete);
        // The params object is created before the null check, but it is applied only when the
        // window exists.
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            dialogLayoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogLayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
            dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogLayoutParams.width = CommonUtils.getSCREEN_WIDTH() - (CommonUtils.getSCREEN_WIDTH() / 10);
            window.setAttributes(dialogLayoutParams);
        }
        // Views are looked up by id in dialog_delete. A missing tvCancel or tvDelete makes the
        // null check throw, and a view of another type fails the cast.
        View cancelButton = dialog.findViewById(R.id.tvCancel);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "dialog.findViewById(R.id.tvCancel)");
        AppCompatTextView btnCancel = (AppCompatTextView) cancelButton;
        View deleteButton = dialog.findViewById(R.id.tvDelete);
        Intrinsics.checkNotNullExpressionValue(deleteButton, "dialog.findViewById(R.id.tvDelete)");
        ((AppCompatTextView) deleteButton).setOnClickListener(view -> onDeleteConfirmClick(onClickListener, dialog, view));
        btnCancel.setOnClickListener(view -> onDeleteCancelClick(dialog, view));
        dialog.show();
    }

    private static final void onDeleteConfirmClick(View.OnClickListener onClickListener, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The argument handed to onClick is the tapped view, not the dialog.
        onClickListener.onClick(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.dismiss();
    }

    private static final void onDeleteCancelClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.setCanceledOnTouchOutside(false);
        dialog.dismiss();
    }

    public static final void showDownloadAudioDialog(Context context, Function0<Unit> okButtonClick,
                                                     Function0<Unit> cancelButtonClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(okButtonClick, "okButtonClick");
        Intrinsics.checkNotNullParameter(cancelButtonClick, "cancelButtonClick");
        Dialog dialog = new Dialog(context);
        // The lookups below depend on this layout holding both ivMp3Background and
        // ivWavMainBackground as ImageViews.
        dialog.setContentView(R.layout.dialog_download_audio_file);
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            dialogLayoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogLayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
            dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogLayoutParams.width = CommonUtils.getSCREEN_WIDTH() - (CommonUtils.getSCREEN_WIDTH() / 10);
            window.setAttributes(dialogLayoutParams);
        }
        View viewMp3 = dialog.findViewById(R.id.ivMp3Background);
        Intrinsics.checkNotNullExpressionValue(viewMp3, "dialog.findViewById(R.id.ivMp3Background)");
        ImageView btnExport = (ImageView) viewMp3;
        View viewWav = dialog.findViewById(R.id.ivWavMainBackground);
        Intrinsics.checkNotNullExpressionValue(viewWav, "dialog.findViewById(R.id.ivWavMainBackground)");
        ImageView btnCancel = (ImageView) viewWav;
        // The MP3 background image runs okButtonClick and the WAV background image runs
        // cancelButtonClick. The two callbacks therefore tell the caller which format was chosen
        // rather than confirm or cancel, and both are followed by a dismiss.
        btnExport.setOnClickListener(view -> onDownloadOkClick(okButtonClick, dialog, view));
        btnCancel.setOnClickListener(view -> onDownloadCancelClick(cancelButtonClick, dialog, view));
        dialog.show();
    }

    private static final void onDownloadCancelClick(Function0<Unit> cancelButtonClick, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(cancelButtonClick, "cancelButtonClick");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        cancelButtonClick.invoke();
        dialog.dismiss();
    }

    private static final void onDownloadOkClick(Function0<Unit> okButtonClick, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(okButtonClick, "okButtonClick");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        okButtonClick.invoke();
        dialog.dismiss();
    }

    public static final void showShareFileDialog(Context context, Function0<Unit> okButtonClick,
                                                 Function0<Unit> cancelButtonClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(okButtonClick, "okButtonClick");
        Intrinsics.checkNotNullParameter(cancelButtonClick, "cancelButtonClick");
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_share_file);
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            dialogLayoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogLayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
            dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogLayoutParams.width = CommonUtils.getSCREEN_WIDTH() - (CommonUtils.getSCREEN_WIDTH() / 10);
            window.setAttributes(dialogLayoutParams);
        }
        // The wiring matches the download dialog: the MP3 image runs okButtonClick and the WAV
        // image runs cancelButtonClick, each before dismiss.
        View viewShareMp3File = dialog.findViewById(R.id.ivMp3Background);
        Intrinsics.checkNotNullExpressionValue(viewShareMp3File, "dialog.findViewById(R.id.ivMp3Background)");
        ImageView btnOk = (ImageView) viewShareMp3File;
        View viewShareWavFile = dialog.findViewById(R.id.ivWavMainBackground);
        Intrinsics.checkNotNullExpressionValue(viewShareWavFile, "dialog.findViewById(R.id.ivWavMainBackground)");
        ImageView btnCancel = (ImageView) viewShareWavFile;
        btnOk.setOnClickListener(view -> onShareOkClick(okButtonClick, dialog, view));
        btnCancel.setOnClickListener(view -> onShareCancelClick(cancelButtonClick, dialog, view));
        dialog.show();
    }

    private static final void onShareOkClick(Function0<Unit> okButtonClick, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(okButtonClick, "okButtonClick");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        okButtonClick.invoke();
        dialog.setCanceledOnTouchOutside(false);
        dialog.dismiss();
    }

    private static final void onShareCancelClick(Function0<Unit> cancelButtonClick, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(cancelButtonClick, "cancelButtonClick");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        cancelButtonClick.invoke();
        dialog.setCanceledOnTouchOutside(false);
        dialog.dismiss();
    }

    public static final void showResetChangesDialog(Context context, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_reset_changes);
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            dialogLayoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogLayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
            dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogLayoutParams.width = CommonUtils.getSCREEN_WIDTH() - (CommonUtils.getSCREEN_WIDTH() / 10);
            window.setAttributes(dialogLayoutParams);
        }
        // Reuses the tvCancel and tvDelete ids, so dialog_reset_changes must define both as
        // AppCompatTextView. Here tvDelete confirms the reset.
        View cancelButton = dialog.findViewById(R.id.tvCancel);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "dialog.findViewById(R.id.tvCancel)");
        AppCompatTextView btnCancel = (AppCompatTextView) cancelButton;
        View deleteButton = dialog.findViewById(R.id.tvDelete);
        Intrinsics.checkNotNullExpressionValue(deleteButton, "dialog.findViewById(R.id.tvDelete)");
        ((AppCompatTextView) deleteButton).setOnClickListener(view -> onResetConfirmClick(onClickListener, dialog, view));
        btnCancel.setOnClickListener(view -> onResetCancelClick(dialog, view));
        dialog.show();
    }

    /**
     * Unlike the delete dialog's handler, this one leaves the outside-touch setting alone before
     * dismissing.
     */
    private static final void onResetConfirmClick(View.OnClickListener onClickListener, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        onClickListener.onClick(view);
        dialog.dismiss();
    }

    private static final void onResetCancelClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }

    public static final void showDeleteAppListDialog(Context context,
                                                     View.OnClickListener onClickListener) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        Dialog dialog = new Dialog(context);
        // The binding's fields replace findViewById lookups, so a missing view fails when the
        // binding class is generated rather than at runtime. No width is set, so the window keeps
        // the theme's width.
        DialogDeleteAudioFileBinding binding = DialogDeleteAudioFileBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(this))");
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.tvCancel.setOnClickListener(view -> onDeleteAppListCancelClick(dialog, view));
        // Delete passes its own view to the listener before dismissing; Cancel only dismisses.
        binding.tvDelete.setOnClickListener(view -> onDeleteAppListConfirmClick(onClickListener, dialog, view));
        dialog.setCanceledOnTouchOutside(false);
        dialog.dismiss();
        dialog.show();
    }

    private static final void onDeleteAppListCancelClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }

    private static final void onDeleteAppListConfirmClick(View.OnClickListener onClickListener, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        onClickListener.onClick(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.dismiss();
    }

    public static final void showConfirmAppListDialog(Context context,
                                                      View.OnClickListener onClickListener) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        Dialog dialog = new Dialog(context);
        // Same flow as showDeleteAppListDialog, but inflated from DialogDeleteBinding, which has
        // its own tvCancel and tvDelete.
        DialogDeleteBinding binding = DialogDeleteBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(this))");
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.tvCancel.setOnClickListener(view -> onConfirmAppListCancelClick(dialog, view));
        binding.tvDelete.setOnClickListener(view -> onConfirmAppListOkClick(onClickListener, dialog, view));
        dialog.setCanceledOnTouchOutside(false);
        dialog.dismiss();
        dialog.show();
    }

    private static final void onConfirmAppListCancelClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }

    private static final void onConfirmAppListOkClick(View.OnClickListener onClickListener, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        onClickListener.onClick(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.dismiss();
    }

    public static final void showDismissOnlyDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Dialog dialog = new Dialog(context);
        DialogBuyAdfreePendingBinding binding = DialogBuyAdfreePendingBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(this))");
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
            dialogLayoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogLayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
            dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogLayoutParams.width = CommonUtils.getSCREEN_WIDTH() - (CommonUtils.getSCREEN_WIDTH() / 10);
            window.setAttributes(dialogLayoutParams);
        }
        // With cancel turned off, Back and outside touches are ignored, so tapping tvBuy is the
        // only way to close this dialog.
        dialog.setCancelable(false);
        binding.tvBuy.setOnClickListener(view -> dismissDialog(dialog, view));
        dialog.show();
    }

    private static final void dismissDialog(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }
}
