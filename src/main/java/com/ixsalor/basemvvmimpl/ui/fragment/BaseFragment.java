package com.ixsalor.basemvvmimpl.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixsalor.basemvvmimpl.ui.activity.BaseActivity;
import com.ixsalor.basemvvmimpl.ui.view.BaseView;

/**
 * Fragment base: injects its dependencies on creation and shows messages as the host activity's
 * snackbars or as dialogs.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Subclasses fill their own fields here.
     */
    protected abstract void injectDependencies();

    protected abstract String getScreenTitle(Context context);

    public abstract Context getAppContext();

    /** Called when the fragment gets a new context to work with. */
    protected void updateContext(Context context) {
    }

    protected void handleError(Throwable throwable) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        showMessage(String.valueOf(throwable.getMessage()));
    }

    @Override
    public void onError(Throwable throwable) {
        handleError(throwable);
    }

    /** Shown by the host activity's styled snackbar, as the activity shows its own view model's messages. */
    protected void showMessage(String text) {
        ((BaseActivity) requireActivity()).showErrorMessage(text);
    }

    /**
     * The host must be a BaseActivity; any other host fails the cast with ClassCastException.
     */
    protected void showMessage(String text, String actionText, View.OnClickListener action) {
        ((BaseActivity) requireActivity()).showErrorMessageWithAction(text, actionText, action);
    }

    protected void showDialogMessage(String text) {
        // A null listener: OK only dismisses the dialog.
        new AlertDialog.Builder(requireContext()).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }

    protected void showDialogMessage(String text, String actionText, final View.OnClickListener action) {
        new AlertDialog.Builder(requireContext()).setMessage(text)
                .setPositiveButton(actionText, (dialog, which) -> {
                    // action may be null; the button then only dismisses.
                    if (action != null) {
                        // getView may be null once the fragment's view is gone, so action can
                        // receive null.
                        action.onClick(getView());
                    }
                }).show();
    }
}
