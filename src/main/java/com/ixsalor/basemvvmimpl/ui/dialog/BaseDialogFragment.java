/*
 * Base for dialog fragments that keep their host when it is a BaseActivity and call initViews from
 * onCreate. onAttach runs before onCreate in the fragment lifecycle, so initViews can already use
 * getBaseActivity. showFragment shows the dialog under a tag after removing any fragment already
 * held under that tag.
 */
package com.ixsalor.basemvvmimpl.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixsalor.basemvvmimpl.ui.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFragment extends DialogFragment {
    protected BaseActivity baseActivity;

    protected abstract void initViews();

    protected final BaseActivity getBaseActivity() {
        BaseActivity activity = this.baseActivity;
        if (activity != null) {
            return activity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("baseActivity");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before initViews, which may depend on the arguments.
        getArguments();
        initViews();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        // For any other host, baseActivity stays unset and getBaseActivity throws
        // UninitializedPropertyAccessException.
        if (context instanceof BaseActivity) {
            this.baseActivity = (BaseActivity) context;
        }
    }

    public void showFragment(FragmentManager fragmentManager, String tag) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "fragmentManager.beginTransaction()");
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.remove(fragment);
        }
        // Popping this back stack entry reverses the whole transaction, taking the dialog away and
        // bringing back any fragment removed above.
        transaction.addToBackStack(null);
        try {
            // show adds the dialog to this transaction and commits it; commit throws
            // IllegalStateException once the host has saved its state.
            show(transaction, tag);
        } catch (IllegalStateException e) {
            // the dialog is not shown when the transaction cannot be committed
        }
    }
}
