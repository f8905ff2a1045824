package com.ixsalor.basemvvmimpl.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.lifecycle.p;

import com.ixsalor.basemvvmimpl.ui.viewmodel.BaseViewModel;
import com.ixsalor.basemvvmimpl.ui.viewmodel.BaseViewModel.TextMessage;

import g.r.b.d_2;

/**
 * Fragment base that inflates a binding, attaches the view model to it and observes the model's
 * error, message, loading and completion streams.
 */
public abstract class BaseFragment2<B extends ViewDataBinding, M extends BaseViewModel> extends BaseFragment {
    /**
     * Null errors are treated as a broken invariant and throw rather than being ignored.
     */
    private final p<Throwable> errorObserver = new p<Throwable>() {
        @Override
        public final void a(Throwable th) {
            if (th != null) {
                BaseFragment2.this.handleError(th);
            } else {
                d_2.m();
                throw null;
            }
        }
    };
    private final p<TextMessage> snackbarObserver = new p<TextMessage>() {
        @Override
        public final void a(TextMessage textMessage) {
            if (textMessage != null) {
                BaseFragment2.this.showToastMessage(textMessage);
            } else {
                d_2.m();
                throw null;
            }
        }
    };
    private final p<TextMessage> dialogObserver = new p<TextMessage>() {
        @Override
        public final void a(TextMessage textMessage) {
            if (textMessage != null) {
                BaseFragment2.this.showDialogMessage(textMessage);
            } else {
                d_2.m();
                throw null;
            }
        }
    };
    private final p<Boolean> loadingObserver = new p<Boolean>() {
        @Override
        public final void a(Boolean bool) {
            BaseFragment2 baseFragment2 = BaseFragment2.this;
            if (bool != null) {
                baseFragment2.onLoadingChanged(bool.booleanValue());
            } else {
                d_2.m();
                throw null;
            }
        }
    };
    /**
     * Completion ignores the posted value, so even null or false calls onCompleted.
     */
    private final p<Boolean> completeObserver = new p<Boolean>() {
        @Override
        public final void a(Boolean bool) {
            BaseFragment2.this.onCompleted();
        }
    };
    protected B binding;
    protected M viewModel;

    public abstract int getLayoutId();

    public abstract int getVariableId();

    protected abstract void onCompleted();

    protected abstract void onLoadingChanged(boolean z);

    /**
     * Valid only from g0 on; calling it earlier throws.
     */
    protected final B getBinding() {
        B currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        d_2.q("binding");
        throw null;
    }

    /**
     * Throws until the view model has been injected, which must happen before B0.
     */
    protected final M getViewModel() {
        M currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            return currentViewModel;
        }
        d_2.q("viewModel");
        throw null;
    }

    /**
     * With no action text a plain message is shown; otherwise one with an action.
     */
    protected final void showToastMessage(TextMessage textMessage) {
        d_2.g(textMessage, "textMessage");
        CharSequence actionText = textMessage.getActionText();
        if (actionText == null || actionText.length() == 0) {
            B1(textMessage.getText());
            return;
        }
        String text = textMessage.getText();
        String action = textMessage.getActionText();
        if (action != null) {
            C1(text, action, textMessage.getAction());
        } else {
            d_2.m();
            throw null;
        }
    }

    protected final void showDialogMessage(TextMessage textMessage) {
        d_2.g(textMessage, "textMessage");
        CharSequence actionText = textMessage.getActionText();
        if (actionText == null || actionText.length() == 0) {
            D1(textMessage.getText());
            return;
        }
        String text = textMessage.getText();
        String action = textMessage.getActionText();
        if (action != null) {
            E1(text, action, textMessage.getAction());
        } else {
            d_2.m();
            throw null;
        }
    }

    /**
     * Turning off l1 here keeps the fragment from applying its own setting before the view exists.
     */
    @Override
    public void c0(Bundle bundle) {
        super.c0(bundle);
        y1();
        l1(false);
    }

    @Override
    public View g0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        d_2.g(layoutInflater, "inflater");
        ViewDataBinding inflated = f_2.d(layoutInflater, getLayoutId(), viewGroup, false);
        d_2.c(inflated, "DataBindingUtil.inflate(\u2026utId(), container, false)");
        // The binding is stored before its lifecycle owner is set so getBinding works in later
        // callbacks.
        this.binding = (B) inflated;
        if (inflated != null) {
            // Gives the binding this fragment as lifecycle owner so LiveData in the layout
            // updates.
            inflated.J(this);
            B currentBinding = this.binding;
            if (currentBinding != null) {
                return currentBinding.x();
            }
            d_2.q("binding");
            throw null;
        }
        d_2.q("binding");
        throw null;
    }

    @Override
    public void B0(View view, Bundle bundle) {
        d_2.g(view, "view");
        super.B0(view, bundle);
        B currentBinding = this.binding;
        if (currentBinding != null) {
            // The view model is bound and pending bindings run before observers are added, so the
            // first values land on an up-to-date layout.
            currentBinding.L(getVariableId(), getViewModel());
            currentBinding.t();
            getViewModel().setContext(q());
            // Observers are tied to this fragment and stop on its destruction; calling B0 again
            // adds them once more.
            getViewModel().getError().e(this, this.errorObserver);
            getViewModel().getToastMessage().e(this, this.snackbarObserver);
            getViewModel().getDialogMessage().e(this, this.dialogObserver);
            getViewModel().getLoading().e(this, this.loadingObserver);
            getViewModel().getCompleted().e(this, this.completeObserver);
            return;
        }
        d_2.q("binding");
        throw null;
    }

    @Override
    protected void G1(Context context) {
        d_2.g(context, "context");
        // Passes a new context to the view model; requires the view model to be injected.
        getViewModel().setContext(context);
    }
}
