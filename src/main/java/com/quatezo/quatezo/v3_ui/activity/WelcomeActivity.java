/*
 * Shows a five-page swipeable introduction with a row of dots marking the current page, and hands
 * off to the signup or login screen. onCreate fills swipeLayouts before drawing the dots and
 * setting the adapter, since both read its length. The page listener redraws the dots on each page
 * change. The adapter inflates each page on demand and wires its two buttons; either button starts
 * its activity and finishes this one. The back button is disabled.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quatezo.quatezo.R;

import timber.log.Timber;

public class WelcomeActivity extends Activity {

    private ViewPager viewPager;
    private SwipeViewPagerAdapter myViewPagerAdapter;
    private LinearLayout screenLayout;
    /**
     * One dot per page, rebuilt on every page change.
     */
    private TextView[] dots;
    private int[] swipeLayouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        viewPager = findViewById(R.id.swipe_view_pager);
        screenLayout = findViewById(R.id.swipe_layoutDots);

        // swipe views
        swipeLayouts = new int[]{
                R.layout.welcome_screen,
                R.layout.second_welcome_screen,
                R.layout.third_welcome_screen,
                R.layout.fourth_welcome_screen,
                R.layout.fifth_welcome_screen
        };
        addBottomDots(0);
        myViewPagerAdapter = new SwipeViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
    }

    /**
     * Overrides back without calling super, so pressing back only logs.
     */
    @Override
    public void onBackPressed(){
        Timber.d("onBackPressed() - not enabled");
    }

    /**
     * Clears the dot row and adds a grey dot for each page, then colours the dot at currentPage,
     * which must be below the page count.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[swipeLayouts.length];
        screenLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // The HTML entity is rendered as a single character.
            dots[i].setText(HtmlCompat.fromHtml("&#8226;",0));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.GRAY);
            screenLayout.addView(dots[i]);
        }
        // The length check guards an empty page list, where indexing would fail.
        if (dots.length > 0)
            dots[currentPage].setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.buttons_background_color));
    }

//  viewpager change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Only page selection matters here; the scroll callbacks are left empty.
        @Override
        public void onPageSelected(int position) {

            addBottomDots(position);
        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }
    };

    /**
     * Each page's view serves as its own key object, so isViewFromObject compares by identity and
     * destroyItem removes that same view.
     */
    public class SwipeViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        Button signupBtn;
        Button loginBtn;

        /**
         * Inflates with attachToRoot false and then adds the view itself, as PagerAdapter expects.
         * Every page layout must contain signup_btn and login_btn; otherwise findViewById returns
         * null and setting the listener throws.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(swipeLayouts[position], container, false);
            container.addView(view);
            // These fields are overwritten by each page built, so they only refer to the latest
            // page.
            signupBtn = view.findViewById(R.id.signup_btn);
            loginBtn = view.findViewById(R.id.login_btn);
            signupBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //start signup activity
                    Intent signupIntent = new Intent(WelcomeActivity.this,SignupActivity.class);
                    startActivity(signupIntent);
                    // Finishing removes the welcome screen from the back stack, so pressing back
                    // from signup does not return here.
                    finish();
                }
            });
            loginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //start login activity
                    Intent loginIntent = new Intent(WelcomeActivity.this,LoginActivity.class);
                    startActivity(loginIntent);
                    finish();
                }
            });

            return view;
        }

        @Override
        public int getCount() {
            return swipeLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
