/*
 * Full-screen dialog that shows photos in a swipeable pager with zoomable pages. It reads two
 * arguments: "images", a JSON array that Gson turns into PhotoJSON objects, and "position", the
 * page to open first. Each page loads the full-size URL with Picasso, or failing that a Base64
 * image string or a local content URI with Glide. A counter label shows "n of total" and updates
 * on every page change.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.serializers.models.PhotoJSON;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;

import timber.log.Timber;

public class SlideshowDialogFragment extends DialogFragment {
    private String TAG = "SlideshowDialogFragment";
    private ArrayList<PhotoJSON> images;
    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView lblCount, lblTitle, lblDate;
    /**
     * Starting page index from the "position" argument; Bundle.getInt gives 0 when the key is
     * absent.
     */
    private int selectedPosition = 0;
    /**
     * Set in onAttach; Glide and the content resolver use it when building pages.
     */
    private Context mContext;

    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        lblCount = (TextView) v.findViewById(R.id.lbl_count);
        lblTitle = (TextView) v.findViewById(R.id.title);
        lblDate = (TextView) v.findViewById(R.id.date);
        // The TypeToken keeps the generic ArrayList<PhotoJSON> type, so Gson builds PhotoJSON
        // elements rather than generic maps.
        Type listType = new TypeToken<ArrayList<PhotoJSON>>() {
        }.getType();
        images = new Gson().fromJson(getArguments().getString("images"), listType);
        selectedPosition = getArguments().getInt("position");
        Log.e(TAG, "position: " + selectedPosition);
        Log.e(TAG, "images size: " + images.size());

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        // Jumps to the start page without animation and fills the counter directly.
        setCurrentItem(selectedPosition);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Its only caller passes selectedPosition, so the counter it writes matches the page shown.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        displayMetaInfo(selectedPosition);
    }

    //	page change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            displayMetaInfo(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    private void displayMetaInfo(int position) {
        // One-based: position 0 of 5 images reads "1 of 5".
        lblCount.setText((position + 1) + " of " + images.size());
    }

    //	adapter
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        /**
         * A non-empty full-size URL wins, then a Base64 image string, then a local URI. If all
         * three are empty, the page shows only its layout. If the URI load fails, the stack trace
         * is printed and the page is left empty.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.image_fullscreen_preview, container, false);
            PhotoView imageViewPreview = (PhotoView) view.findViewById(R.id.image_preview);
            PhotoJSON image = images.get(position);
            if (image.getImage_url_full_size() != null && !image.getImage_url_full_size().isEmpty()) {
                Timber.d("Loading image from URL");
                Picasso.get()
                        .load(image.getImage_url_full_size())
                        .placeholder(R.drawable.s3)
                        .fit()
                        .centerInside()
                        .into(imageViewPreview);
            } else if (image.getImage() != null && !image.getImage().isEmpty()) {
                Timber.d("Loading image from Image String");
                // The Base64 text is decoded to bytes here, and Glide decodes those bytes into the
                // image.
                byte[] bytes = Base64.decode(image.getImage(), Base64.DEFAULT);
                Glide.with(mContext)
                        .load(bytes)
                        .fitCenter()
                        .into(imageViewPreview);
            } else if (image.getTempLocalStorageURI() != null && !image.getTempLocalStorageURI().isEmpty()) {
                Timber.d("Loading image from Internal Storage URI");
                try {
                    Uri imageUri = Uri.parse(image.getTempLocalStorageURI());
                    // Reads the whole image into a bitmap within this call, before Glide displays
                    // it.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imageUri);
                    Glide.with(mContext)
                            .load(bitmap)
                            .fitCenter()
                            .into(imageViewPreview);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d(TAG, "instantiateItem: " + images.get(position));


            // The inflated page must be added to the container and returned as its key;
            // isViewFromObject compares against this same view and destroyItem removes it.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == ((View) obj);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must come before the dialog is created, hence onCreate; it gives a black,
        // title-less full-screen window.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

}
