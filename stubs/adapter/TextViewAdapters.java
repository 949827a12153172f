// Stand-in: androidx.databinding.adapters.TextViewBindingAdapter under the invented name adapter.TextViewAdapters; setText hands on to the real one.
package adapter;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextViewAdapters {
    private TextViewAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
