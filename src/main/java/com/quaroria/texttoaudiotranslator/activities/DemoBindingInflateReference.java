package com.quaroria.texttoaudiotranslator.activities;

import android.view.LayoutInflater;

import app.ui.binding.ActivityDemoBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * The function reference ActivityDemoBinding::inflate as one shared object, so DemoActivity can
 * hand the inflate step to its base class.
 */
final class DemoBindingInflateReference extends FunctionReferenceImpl implements Function1 {
    /**
     * One shared, stateless instance.
     */
    public static final DemoBindingInflateReference INSTANCE = new DemoBindingInflateReference();

    DemoBindingInflateReference() {
        // Only describes the wrapped method: arity 1, owner, name and JVM signature; invoke makes
        // the real call.
        super(1, ActivityDemoBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lapp/ui/binding/ActivityDemoBinding;", 0);
    }

    @Override
    public final ActivityDemoBinding invoke(Object layoutInflater) {
        // A null argument throws, naming the parameter, before any cast.
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Anything other than a LayoutInflater fails with a ClassCastException.
        return ActivityDemoBinding.inflate((LayoutInflater) layoutInflater);
    }
}
