/*
 * Shows a rating dialog that either opens the whistle link for a high rating or opens a text field
 * for feedback on a low one. onCreateDialog builds the dialog, keeps its button, rating bar and
 * input, and wires their listeners. Those listeners move the int state between stateIdle and
 * stateSubmitted through toggleFeedbackInput, which also relabels the button. Both paths end in
 * showThanksView, which swaps the form for a clickable thanks panel and sets feedback enabled in
 * the injected PrefsHelper.
 */
package com.solmetix.findphone.feedback.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solmetix.findphone.WhistleApplication;
import com.solmetix.findphone.ui.util.PrefsHelper;
import com.solmetix.whistleflashlight.R;
import com.ixsalor.basemvvmimpl.ui.dialog.BaseDialogFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDialogFragment extends BaseDialogFragment {
  private RatingBar ratingBar;

  private TextView buttonView;

  private EditText feedbackInput;

  /**
   * stateIdle (0) pairs with a disabled input and a close label; stateSubmitted (1) pairs with an
   * enabled input and a send label.
   */
  private final int stateIdle;

  private final int stateSubmitted;

  private int state;

  private HashMap cachedViews;

  public PrefsHelper prefs;

  private final void updateButtonText() {
    // The cases use the literals 0 and 1, which must stay equal to stateIdle and stateSubmitted;
    // any other state leaves the text unchanged.
    switch(this.state) {
    case 0:
      TextView button = this.buttonView;
      if (button == null) {
        Intrinsics.throwUninitializedPropertyAccessException("button");
      }

      String text = this.getString(R.string.close);
      button.setText(text);
      break;
    case 1:
      button = this.buttonView;
      if (button == null) {
        Intrinsics.throwUninitializedPropertyAccessException("button");
      }

      text = this.getString(R.string.send);
      button.setText(text);
    }
  }

  private final void toggleFeedbackInput() {
    // Example: a rating of 2 while idle enables the input and the button reads send; a later send
    // tap runs this again, disabling it and relabelling to close.
    if (this.state == this.stateIdle) {
      EditText input = this.feedbackInput;
      if (input == null) {
        Intrinsics.throwUninitializedPropertyAccessException("feedback");
      }

      input.setEnabled(true);
      this.state = this.stateSubmitted;
    } else {
      EditText input = this.feedbackInput;
      if (input == null) {
        Intrinsics.throwUninitializedPropertyAccessException("feedback");
      }

      input.setEnabled(false);
      this.state = this.stateIdle;
    }

    this.updateButtonText();
  }

  private final void launchClapUrl() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string.clap_url)));
    this.startActivity(intent);
  }

  private final void launchWhistleUrl() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string.whistle_url)));
    this.startActivity(intent);
  }

  private final void submitAndShowThanks() {
    // Toggling first returns the state to idle, so the button reads close and a further tap
    // dismisses the dialog.
    this.toggleFeedbackInput();
    this.showThanksView();
  }

  private final void showThanksView() {
    Dialog dialog = this.getDialog();
    LinearLayout layout;
    // getDialog can be null, so each lookup is guarded and skipped when there is no dialog.
    if (dialog != null) {
      layout = (LinearLayout)dialog.findViewById(R.id.container);
      if (layout != null) {
        // The form keeps its space in the layout.
        layout.setVisibility(View.INVISIBLE);
      }
    }

    dialog = this.getDialog();
    if (dialog != null) {
      layout = (LinearLayout)dialog.findViewById(R.id.thanks_container);
    } else {
      layout = null;
    }

    if (layout != null) {
      // Tapping the thanks view opens the clap link.
      layout.setVisibility(View.VISIBLE);
    }

    if (layout != null) {
      layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          launchClapUrl();
        }
      });
    }

    // prefs is filled by FeedbackDialogInjector through the app component; if injection has not
    // happened, this throws.
    PrefsHelper prefsHelper = this.prefs;
    if (prefsHelper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("prefs");
    }

    prefsHelper.setFeedbackEnabled(true);
  }

  public FeedbackDialogFragment() {
    this.stateIdle = 0;
    this.stateSubmitted = 1;
    this.state = this.stateIdle;
  }

  @Override
  protected void initViews() {
    WhistleApplication.Companion.getApplication().getAppComponent().injectFeedbackDialog(this);
  }

  /**
   * Empties cachedViews only if it was ever created; onDestroyView calls this after the view is
   * torn down.
   */
  public void clearViewCache() {
    if (this.cachedViews != null) {
      this.cachedViews.clear();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Injecting first makes prefs ready before any listener can reach showThanksView; initViews
    // injects the same way.
    WhistleApplication.Companion.getApplication().getAppComponent().injectFeedbackDialog(this);
    Context context = this.getContext();
    // getContext is null when the fragment is not attached, and then this throws a
    // NullPointerException.
    if (context == null) {
      Intrinsics.throwNpe();
      throw null;
    } else {
      Dialog dialog = new Dialog(context, R.style.ThemeOverlay_AppCompat_Dialog);
      // requestWindowFeature must run before setContentView, which is why the feature is requested
      // first.
      dialog.requestWindowFeature(1);
      dialog.setContentView(R.layout.dialog_feedback);
      Window window = dialog.getWindow();
      if (window == null) {
        Intrinsics.throwNpe();
        throw null;
      } else {
        Intrinsics.checkExpressionValueIsNotNull(window, "dialog.window!!");
        window.getDecorView().setBackgroundResource(android.R.color.transparent);
        View view = dialog.findViewById(R.id.button);
        Intrinsics.checkExpressionValueIsNotNull(view, "dialog.findViewById(R.id.button)");
        this.buttonView = (TextView)view;
        TextView button = this.buttonView;
        if (button == null) {
          Intrinsics.throwUninitializedPropertyAccessException("button");
        }

        button.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View clicked) {
            // When idle, the button closes the dialog; when submitted, it ends the feedback and
            // shows the thanks panel.
            if (state == stateIdle) {
              dismiss();
            } else if (state == stateSubmitted) {
              submitAndShowThanks();
            }

          }
        });
        view = dialog.findViewById(R.id.rating);
        Intrinsics.checkExpressionValueIsNotNull(view, "dialog.findViewById(R.id.rating)");
        this.ratingBar = (RatingBar)view;
        RatingBar rating = this.ratingBar;
        if (rating == null) {
          Intrinsics.throwUninitializedPropertyAccessException("rating");
        }

        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
          @Override
          public final void onRatingChanged(RatingBar bar, float value, boolean fromUser) {
            if (fromUser) {
              // High ratings go to the store page, low ones open the feedback input
              if (value > 3.0F) {
                launchWhistleUrl();
                showThanksView();
                // Forces idle with a close label without calling toggleFeedbackInput, so the input
                // keeps whatever enabled flag it had.
                state = stateIdle;
                TextView button = buttonView;
                if (button == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("button");
                }
                button.setText(getString(R.string.close));
              } else if (state == stateIdle || value == 0.0F) {
                toggleFeedbackInput();
              }
            }

          }
        });
        view = dialog.findViewById(R.id.feedback);
        Intrinsics.checkExpressionValueIsNotNull(view, "dialog.findViewById(R.id.feedback)");
        // The listeners above use feedbackInput, but they can only fire after the dialog is
        // returned, by which time it is assigned.
        this.feedbackInput = (EditText)view;
        return dialog;
      }
    }
  }
}
