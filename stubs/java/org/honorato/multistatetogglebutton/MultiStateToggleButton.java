// Stand-in for the MultiStateToggleButton library's view (org.honorato.multistatetogglebutton).
package org.honorato.multistatetogglebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * One button per element, side by side; the selected one is marked selected. Elements come from
 * a string array: android:entries in a layout, or setElements. A click on a button sets the value.
 */
public class MultiStateToggleButton extends ToggleButton {

    public MultiStateToggleButton(Context context) {
        this(context, null);
    }

    public MultiStateToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            setElements(entries, -1);
        }
    }

    /** Shows the array's elements with one selected, without telling the listener. */
    public void setElements(int arrayResId, int selected) {
        setElements(getResources().getTextArray(arrayResId), selected);
    }

    @Override
    public void setValue(int value) {
        select(value);
        super.setValue(value);
    }

    private void setElements(CharSequence[] elements, int selected) {
        removeAllViews();
        for (int i = 0; i < elements.length; i++) {
            final int position = i;
            Button button = new Button(getContext());
            button.setText(elements[i]);
            button.setOnClickListener(v -> setValue(position));
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        select(selected);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View button = getChildAt(i);
            button.setSelected(i == position);
            button.setAlpha(i == position ? 1f : 0.5f);
        }
    }
}
