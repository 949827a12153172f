// Stand-in: androidx.core.widget.TextViewCompat.setTextAppearance under the invented name widget.TextStyler.
package widget;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public final class TextStyler {
    private TextStyler() {
    }

    public static void setTextAppearance(TextView textView, int resId) {
        TextViewCompat.setTextAppearance(textView, resId);
    }
}
