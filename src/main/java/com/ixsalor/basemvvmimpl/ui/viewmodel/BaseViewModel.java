/*
 * Holds the arguments bundle, a settable context and five LiveData channels a screen observes:
 * errors, plain messages, messages with an action, loading and finish request. handleError and
 * showError write with setValue, so they must run on the main thread. The getters expose each
 * channel as MutableLiveData, so subclasses and observers can write the others directly.
 */
package com.ixsalor.basemvvmimpl.ui.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * View model base: the screen observes its errors, messages, loading state and finish request.
 */
public abstract class BaseViewModel extends ViewModel {
    protected final Bundle bundle;
    /**
     * Not final and null until setContext is called; attach receives its own context argument and
     * the base class stores neither.
     */
    protected Context context;
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();
    private final MutableLiveData<TextMessage> textMessage = new MutableLiveData<>();
    private final MutableLiveData<TextMessage> actionMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> finishRequest = new MutableLiveData<>();

    public BaseViewModel(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Each concrete model must implement this; the base never calls it.
     */
    public abstract void attach(Context context);

    public void setContext(Context context) {
        this.context = context;
    }

    /** Stops the model's running work; subclasses dispose their use cases here. */
    protected void dispose() {
    }

    public void handleError(Throwable throwable) {
        // setValue delivers at once to active observers and is rejected by LiveData off the main
        // thread.
        error.setValue(throwable);
    }

    protected void showError(String message) {
        // Goes to textMessage rather than actionMessage, with a null action label and a null
        // listener.
        textMessage.setValue(new TextMessage(message, null, null));
    }

    /**
     * Every getter returns the same instance each time, so one observer registration covers the
     * model's whole life.
     */
    public MutableLiveData<Throwable> getError() {
        return error;
    }

    public MutableLiveData<TextMessage> getTextMessage() {
        return textMessage;
    }

    public MutableLiveData<TextMessage> getActionMessage() {
        return actionMessage;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Boolean> getFinishRequest() {
        return finishRequest;
    }

    /** A message for the user, with an optional action button. */
    public static final class TextMessage {
        private final String text;
        /**
         * actionText and action may be null, as showError passes and tests push; a consumer must
         * check them before use.
         */
        private final String actionText;
        private final View.OnClickListener action;

        public TextMessage(String text, String actionText, View.OnClickListener action) {
            this.text = text;
            this.actionText = actionText;
            this.action = action;
        }

        public String getText() {
            return text;
        }

        public String getActionText() {
            return actionText;
        }

        public View.OnClickListener getAction() {
            return action;
        }
    }
}
