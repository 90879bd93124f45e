package com.quaroria.texttoaudiotranslator.activities;

import android.view.LayoutInflater;

import app.ui.binding.ActivityDemoBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single shared function object wrapping ActivityDemoBinding.inflate, so DemoActivity can hand the
 * inflate step to its base class.
 */
final class BindingInflater implements Function1<LayoutInflater, ActivityDemoBinding> {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
    }

    @Override
    public final ActivityDemoBinding invoke(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return ActivityDemoBinding.inflate(layoutInflater);
    }
}
