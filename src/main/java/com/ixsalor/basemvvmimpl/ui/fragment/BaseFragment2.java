/*
 * Base for data-bound fragments driven by a BaseViewModel. onCreate calls injectDependencies,
 * onCreateView inflates getLayoutId into binding, and onViewCreated puts the view model into the
 * binding under getVariableId, gives it the context and subscribes five observers. These route
 * errors to handleError, text messages to showMessage, action messages to showDialogMessage,
 * loading flags to onLoadingChanged and finish requests to onCompleted. viewModel must be set, for
 * example through FragmentViewModelInjector, before onViewCreated runs.
 */
package com.ixsalor.basemvvmimpl.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.ixsalor.basemvvmimpl.ui.viewmodel.BaseViewModel;
import com.ixsalor.basemvvmimpl.ui.viewmodel.BaseViewModel.TextMessage;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment2<B extends ViewDataBinding, M extends BaseViewModel> extends BaseFragment {
    /**
     * Like the snackbar, dialog and loading observers, it throws NullPointerException on a null
     * value instead of skipping it.
     */
    private final Observer<Throwable> errorObserver = new Observer<Throwable>() {
        @Override
        public final void onChanged(Throwable th) {
            if (th != null) {
                BaseFragment2.this.handleError(th);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    };
    private final Observer<TextMessage> snackbarObserver = new Observer<TextMessage>() {
        @Override
        public final void onChanged(TextMessage textMessage) {
            if (textMessage != null) {
                BaseFragment2.this.showToastMessage(textMessage);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    };
    private final Observer<TextMessage> dialogObserver = new Observer<TextMessage>() {
        @Override
        public final void onChanged(TextMessage textMessage) {
            if (textMessage != null) {
                BaseFragment2.this.showDialogMessage(textMessage);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    };
    private final Observer<Boolean> loadingObserver = new Observer<Boolean>() {
        @Override
        public final void onChanged(Boolean loading) {
            if (loading != null) {
                BaseFragment2.this.onLoadingChanged(loading.booleanValue());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    };
    /**
     * Ignores the value, so null, false and true all call onCompleted alike.
     */
    private final Observer<Boolean> completeObserver = new Observer<Boolean>() {
        @Override
        public final void onChanged(Boolean completed) {
            BaseFragment2.this.onCompleted();
        }
    };
    /**
     * Set in onCreateView and null before it.
     */
    protected B binding;
    /**
     * Assigned from outside by FragmentViewModelInjector; nothing in this class sets it.
     */
    protected M viewModel;

    /**
     * The inflated binding is cast unchecked to B, so a layout whose binding class is not B fails
     * later, where B is used, with ClassCastException.
     */
    public abstract int getLayoutId();

    public abstract int getVariableId();

    protected abstract void onCompleted();

    protected abstract void onLoadingChanged(boolean loading);

    /**
     * Valid only from onCreateView on; calling it earlier throws.
     */
    protected final B getBinding() {
        B currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Throws until the view model has been injected, which must happen before onViewCreated.
     */
    protected final M getViewModel() {
        M currentViewModel = this.viewModel;
        if (currentViewModel != null) {
            return currentViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * A missing or empty action text shows the plain text; otherwise text, action label and action
     * go to the three-argument showMessage. Example: action text "" has length 0, so only the text
     * is shown.
     */
    protected final void showToastMessage(TextMessage textMessage) {
        Intrinsics.checkParameterIsNotNull(textMessage, "textMessage");
        CharSequence actionText = textMessage.getActionText();
        if (actionText == null || actionText.length() == 0) {
            showMessage(textMessage.getText());
            return;
        }
        String text = textMessage.getText();
        String action = textMessage.getActionText();
        if (action != null) {
            showMessage(text, action, textMessage.getAction());
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Makes the same choice as showToastMessage but sends the message to the dialog overloads of
     * showDialogMessage.
     */
    protected final void showDialogMessage(TextMessage textMessage) {
        Intrinsics.checkParameterIsNotNull(textMessage, "textMessage");
        CharSequence actionText = textMessage.getActionText();
        if (actionText == null || actionText.length() == 0) {
            showDialogMessage(textMessage.getText());
            return;
        }
        String text = textMessage.getText();
        String action = textMessage.getActionText();
        if (action != null) {
            showDialogMessage(text, action, textMessage.getAction());
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Turning off the options menu here keeps the fragment from applying its own setting before the view exists.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before onCreateView and onViewCreated, so a view model injected here is in place
        // when onViewCreated reads it.
        injectDependencies();
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, getLayoutId(), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(\u2026utId(), container, false)");
        this.binding = (B) inflated;
        if (inflated != null) {
            // With a lifecycle owner, LiveData read by binding expressions updates the views only
            // while the fragment is at least started.
            inflated.setLifecycleOwner(this);
            B currentBinding = this.binding;
            if (currentBinding != null) {
                return currentBinding.getRoot();
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        B currentBinding = this.binding;
        if (currentBinding != null) {
            currentBinding.setVariable(getVariableId(), getViewModel());
            // Applies the view model to the views now rather than on the next frame.
            currentBinding.executePendingBindings();
            // updateContext later replaces this context with the one it is given.
            getViewModel().setContext(getContext());
            // Observers are tied to this fragment and stop on its destruction; calling onViewCreated again
            // adds them once more.
            getViewModel().getError().observe(this, this.errorObserver);
            getViewModel().getTextMessage().observe(this, this.snackbarObserver);
            getViewModel().getActionMessage().observe(this, this.dialogObserver);
            getViewModel().getLoading().observe(this, this.loadingObserver);
            getViewModel().getFinishRequest().observe(this, this.completeObserver);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Throws, like getViewModel, if called before the view model is set.
     */
    @Override
    protected void updateContext(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        getViewModel().setContext(context);
    }
}
