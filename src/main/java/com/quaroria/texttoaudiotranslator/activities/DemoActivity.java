/*
 * Shows a promotional screen built from the response that FileUtilsKt.readCacheFile supplies:
 * onCreate calls init, which parses that text into adDataResponse, fills in the logo, description,
 * title and button text, and only then attaches the click listeners. The navigate button opens the
 * store URL from the same response and stays here. The skip button opens MainActivity with a
 * comeFromDemo extra and finishes this screen, and Back exits the whole task.
 */
package com.quaroria.texttoaudiotranslator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.common.module.model.AdDataResponse;
import com.common.module.model.ChangeStatus;
import com.google.gson.Gson;
import com.quaroria.texttoaudiotranslator.R;

import app.ui.binding.ActivityDemoBinding;

import listeners.ActivityDelegate;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

import app.util.FileUtilsKt;

public final class DemoActivity extends BaseActivity<ActivityDemoBinding> implements View.OnClickListener {
    private AdDataResponse adDataResponse;

    public DemoActivity() {
        super(DemoBindingInflateReference.INSTANCE);
    }

    /**
     * A null URL does nothing; a non-null one is sent as an ACTION_VIEW intent, so whichever app
     * handles that URI opens it.
     */
    private final void openUrl(String url) {
        if (url != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * The activity finishes after starting MainActivity, so it is removed from the back stack and
     * Back from main cannot return here.
     */
    private final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("comeFromDemo", true);
        startActivity(intent);
        finish();
    }

    private final void setClickListeners() {
        getBinding().tvNavigate.setOnClickListener(this);
        getBinding().tvSkip.setOnClickListener(this);
    }

    private final void init() {
        Toolbar toolbar = getBinding().tbMain.tbMain;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.tbMain.tbMain");
        setupStatusBar(toolbar);
        // If Gson yields null, checkNotNullExpressionValue throws at this point, so the null check
        // below is never reached with a null value.
        AdDataResponse adDataResponse = new Gson().fromJson(FileUtilsKt.readCacheFile(this), AdDataResponse.class);
        Intrinsics.checkNotNullExpressionValue(adDataResponse, "Gson().fromJson(data, AdDataResponse::class.java)");
        this.adDataResponse = adDataResponse;
        String navigateText = null;

        if (adDataResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adDataResponse");
            adDataResponse = null;
        }
        ChangeStatus changeStatus = adDataResponse.getChangeStatus();
        try {
            // Any exception thrown while starting the image load is printed and swallowed, so init
            // still goes on to set the texts and listeners.
            Glide.with(this).load(changeStatus != null ? changeStatus.getAppLogo() : null).into(getBinding().ivAppLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getBinding().tvDescription.setText(changeStatus != null ? changeStatus.getDescription() : null);
        String[] buttonTextParts = null;
        if (changeStatus != null && changeStatus.getButtonText() != null) {
            // The button text is split on "##" with no limit, so every part is kept before the
            // trailing empty parts are trimmed below.
            List<String> parts = new Regex("##").split(changeStatus.getButtonText(), 0);
            // Drop trailing empty parts before converting to an array
            int size = parts.size();
            // Example: "Title##" splits to ["Title", ""]. Trimming leaves one part, so it is not
            // treated as a title/label pair.
            while (size > 0 && parts.get(size - 1).length() == 0) {
                size--;
            }
            buttonTextParts = parts.subList(0, size).toArray(new String[0]);
        }
        // Exactly two parts mean a title and a button label: "Get it##Install" sets the title to
        // "Get it" and the button to "Install". With any other count the title keeps its layout
        // text and the button shows the raw, unsplit string.
        boolean hasTitleAndLabel = buttonTextParts != null && buttonTextParts.length == 2;
        if (hasTitleAndLabel) {
            getBinding().tvTitle.setText(buttonTextParts[0]);
        }
        TextView textView = getBinding().tvNavigate;
        if (hasTitleAndLabel) {
            navigateText = buttonTextParts[1];
        } else if (changeStatus != null) {
            navigateText = changeStatus.getButtonText();
        }
        textView.setText(navigateText);
        // The listeners are attached only after adDataResponse is stored, because onClick reads
        // it.
        setClickListeners();
    }

    @Override
    protected ActivityDelegate getCompletionListener() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity and every activity below it in the task instead of going to a
        // previous screen.
        finishAffinity();
    }

    @Override
    public void onClick(View view) {
        boolean isSkip = false;
        // Clicks are dispatched by view id; a null view matches neither branch, so nothing
        // happens.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.tvNavigate) {
            AdDataResponse adDataResponse = this.adDataResponse;
            if (adDataResponse == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adDataResponse");
                adDataResponse = null;
            }
            ChangeStatus changeStatus = adDataResponse.getChangeStatus();
            openUrl(changeStatus != null ? changeStatus.getPlayStoreUrl() : null);
        } else if (viewId != null && viewId.intValue() == R.id.tvSkip) {
            isSkip = true;
        }
        if (isSkip) {
            navigateToMain();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        init();
    }
}
