/*
 * Compound view that inflates a label TextView above or beside a value TextView and fills both
 * from XML attributes. Only the constructor that takes an AttributeSet runs init, which inflates
 * the layout and finds the two children. The setters and getTextFieldValue all rely on those
 * children, so they need a view built by that constructor. Text sizes come from the attributes in
 * pixels, with defaults of 20 for the label and 25 for the value.
 */
package com.quatezo.quatezo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatezo.quatezo.R;

public class LabelledTextView extends LinearLayout {

    private TextView textFieldLabelTextview;
    private TextView textFieldValueTextview;

    public LabelledTextView(Context context) {
        super(context);
    }

    public LabelledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LabelledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LabelledTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Inflates into this layout, caches the two child TextViews, then applies any XML attributes.
     */
    private void init (Context context, AttributeSet attrs) {
        // inflate layout
        inflate(context, R.layout.labelled_textview_layout, this);

        textFieldLabelTextview = (TextView) findViewById(R.id.textfield_label_txt);
        textFieldValueTextview = (TextView) findViewById(R.id.textfield_value_txt);

        if (attrs != null) {
            //set xml params (indices into R.styleable.LabelledTextView)
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelledTextView, 0, 0);

            String labelText = a.getString(0);
            String valueText = a.getString(2);
            // getDimensionPixelSize converts the XML dimension to whole pixels, and
            // COMPLEX_UNIT_PX below applies it without scaling it a second time. For example, 10sp
            // at a font scale of 2 arrives as 20 and is set as 20 px.
            int labelSize = a.getDimensionPixelSize(1,20);
            int textSize = a.getDimensionPixelSize(3,25);

            // An absent or empty attribute keeps whatever text the inflated layout already has.
            if (labelText != null && !labelText.isEmpty()) {
                textFieldLabelTextview.setText(labelText);
            }

            if (valueText != null && !valueText.isEmpty()) {
                textFieldValueTextview.setText(valueText);
            }

            textFieldLabelTextview.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
            textFieldValueTextview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // Recycling is done last because the array cannot be read after it is returned to the
            // pool.
            a.recycle();
        }
    }

    public void setLabelText (String label) {
        textFieldLabelTextview.setText(label);
    }

    public void setValueText (String label) {
        textFieldValueTextview.setText(label);
    }

    /**
     * Returns the value text as it currently is, including any change made through setValueText.
     */
    public String getTextFieldValue () {
        return textFieldValueTextview.getText().toString();
    }
}
