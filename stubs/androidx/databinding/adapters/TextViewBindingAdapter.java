// Stand-in for the data binding runtime's TextView adapter (not served): sets text only when it differs.
package androidx.databinding.adapters;

import android.widget.TextView;

public final class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (text == current || (text == null && current.length() == 0)) {
            return;
        }
        // Compares as strings, so equal text with other spans is skipped; the library sets such
        // Spanned text.
        if (text != null && text.toString().equals(current.toString())) {
            return;
        }
        view.setText(text);
    }
}
