// Stand-in for the MultiStateToggleButton library's base view (org.honorato.multistatetogglebutton).
package org.honorato.multistatetogglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of choices with one value; setting the value tells the listener. */
public abstract class ToggleButton extends LinearLayout {

    private OnValueChangedListener listener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(int value) {
        if (listener != null) {
            listener.onValueChanged(value);
        }
    }

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }
}
