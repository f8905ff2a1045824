package com.ixsalor.basemvvmimpl.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.c_2;
import androidx.fragment.app.i;
import androidx.fragment.app.n;

import com.ixsalor.basemvvmimpl.ui.activity.BaseActivity;

import g.r.b.d_2;

/**
 * Dialog base that keeps its host activity when that activity is a BaseActivity.
 */
public abstract class BaseDialogFragment extends c_2 {
    protected BaseActivity baseActivity;

    protected abstract void initViews();

    /**
     * Throws when the host was not a BaseActivity or the dialog is not attached yet.
     */
    protected final BaseActivity getBaseActivity() {
        BaseActivity activity = this.baseActivity;
        if (activity != null) {
            return activity;
        }
        d_2.q("baseActivity");
        throw null;
    }

    @Override
    public void c0(Bundle bundle) {
        super.c0(bundle);
        // Runs before initViews, which may depend on what o sets up.
        o();
        initViews();
    }

    @Override
    public void Z(Context context) {
        d_2.g(context, "context");
        super.Z(context);
        // Other hosts leave baseActivity unset, so getBaseActivity will throw for them.
        if (context instanceof BaseActivity) {
            this.baseActivity = (BaseActivity) context;
        }
    }

    public void showFragment(i fragmentManager, String tag) {
        d_2.g(fragmentManager, "fragmentManager");
        n transaction = fragmentManager.a();
        d_2.c(transaction, "fragmentManager.beginTransaction()");
        // Removes any fragment already shown under the same tag so two dialogs never stack.
        Fragment fragment = fragmentManager.e(tag);
        if (fragment != null) {
            transaction.i(fragment);
        }
        // Adds the transaction to the back stack, so back removes the dialog.
        transaction.e((String) null);
        try {
            A1(transaction, tag);
        } catch (IllegalStateException e) {
            // the dialog is not shown when the transaction cannot be committed
        }
    }
}
