package com.quaroria.texttoaudiotranslator.activities;

import android.view.LayoutInflater;

import app.ui.binding.ActivityDemoBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Single shared function object wrapping ActivityDemoBinding.inflate, so DemoActivity can hand the
 * inflate step to its base class.
 */
final class BindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        // Only describes the wrapped method: arity 1, owner, name and JVM signature; invoke makes
        // the real call.
        super(1, ActivityDemoBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/quaroria/texttoaudiotranslator/databinding/ActivityDemoBinding;", 0);
    }

    @Override
    public final ActivityDemoBinding invoke(Object layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return ActivityDemoBinding.inflate((LayoutInflater) layoutInflater);
    }
}
