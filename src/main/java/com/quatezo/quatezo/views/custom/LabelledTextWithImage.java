/*
 * Compound view that inflates a title, a value and an image in a relative layout and configures
 * them from XML attributes. Only the constructor taking an AttributeSet runs init, which inflates
 * the layout, finds the three children and applies the attributes. The setters and
 * getTextFieldValue need those children, so they rely on a view built that way. Besides label and
 * value text, the attributes can give a hint for the value, a drawable, and one size used for both
 * image width and height.
 */
package com.quatezo.quatezo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatezo.quatezo.R;

public class LabelledTextWithImage extends RelativeLayout {

    private TextView textFieldLabelTextview;
    private TextView textFieldValueTextview;
    private ImageView textFieldImageView;

    public LabelledTextWithImage(Context context) {
        super(context);
    }

    public LabelledTextWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LabelledTextWithImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LabelledTextWithImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Inflation and the child lookups must come first, because the attribute handling below writes
     * straight into those children.
     */
    private void init (Context context, AttributeSet attrs) {
        // inflate layout
        inflate(context, R.layout.labelled_text_with_image, this);

        textFieldLabelTextview = (TextView) findViewById(R.id.labelled_text_title_textview);
        textFieldValueTextview = (TextView) findViewById(R.id.labelled_text_value_textview);
        textFieldImageView = (ImageView) findViewById(R.id.labelled_text_imageview);

        if (attrs != null) {
            //set xml params (indices into R.styleable.LabelledTextWithImage)
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelledTextWithImage, 0, 0);

            String labelText = a.getString(2);
            String valueText = a.getString(4);
            String valueHint = a.getString(5);
            // All three sizes are read as whole pixels. The defaults are 20 for the label, 25 for
            // the value and 25 for the image.
            int labelSize = a.getDimensionPixelSize(3,20);
            int textSize = a.getDimensionPixelSize(6,25);
            int imageSize = a.getDimensionPixelSize(0,25);
            Drawable imageDrawable = a.getDrawable(1);

            if (labelText != null && !labelText.isEmpty()) {
                textFieldLabelTextview.setText(labelText);
            }

            if (valueText != null && !valueText.isEmpty()) {
                textFieldValueTextview.setText(valueText);
            }

            // The hint shows only while the value text is empty, so setting it alongside a value
            // is harmless.
            if (valueHint != null && !valueHint.isEmpty()) {
                textFieldValueTextview.setHint(valueHint);
            }

            // With no image attribute the drawable is null, and setting null clears the image
            // view.
            textFieldImageView.setImageDrawable(imageDrawable);
            // The existing layout params are edited in place, which takes effect because no layout
            // pass has run yet. Width and height both get imageSize, so the image is always
            // square; with the default that is 25 by 25 px.
            textFieldImageView.getLayoutParams().width = imageSize;
            textFieldImageView.getLayoutParams().height = imageSize;

            // Text sizes are applied as raw pixels, matching how they were read.
            textFieldLabelTextview.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
            textFieldValueTextview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // Recycling comes after every read from the array.
            a.recycle();
        }
    }

    public void setLabelText (String label) {
        textFieldLabelTextview.setText(label);
    }

    public void setValueText (String value) {
        textFieldValueTextview.setText(value);
    }

    /**
     * Returns the value text only; the hint is not included.
     */
    public String getTextFieldValue () {
        return textFieldValueTextview.getText().toString();
    }
}
