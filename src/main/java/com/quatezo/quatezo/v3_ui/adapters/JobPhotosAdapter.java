/*
 * Shows a list of job photos, where each row is either a photo or an add-new tile.
 * onBindViewHolder picks one image source per PhotoJSON in a fixed order: the image text "add
 * new", then a small image URL loaded by Picasso, then a Base64 image string decoded and loaded by
 * Glide, then a temporary content URI read into a bitmap. If none of these is present, the image
 * is cleared. The holder sends photo, delete and add-new taps to the OnPhotosClickListener, and
 * the list passed in is used as is, not copied.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.serializers.models.PhotoJSON;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import timber.log.Timber;

public class JobPhotosAdapter extends
        RecyclerView.Adapter<JobPhotosAdapter.JobPhotosViewHolder> {

    private ArrayList<PhotoJSON> jobPhotos;
    private Context mContext;
    private final OnPhotosClickListener onPhotosClickListener;
    /**
     * Defaults to true, so the three-argument constructor shows the delete button on every photo
     * row.
     */
    private Boolean enableDeleteButton = true;

    /**
     * onImageClick receives the adapter position of the tapped photo, while onDeleteImageClick
     * receives the PhotoJSON found at that position.
     */
    public interface OnPhotosClickListener {
        void onDeleteImageClick(PhotoJSON photoJSON);
        void addNewImageClick();
        void onImageClick(int position);
    }

    public JobPhotosAdapter(Context context, ArrayList<PhotoJSON> photosList, OnPhotosClickListener onPhotosClickListener) {
        this.mContext = context;
        this.jobPhotos = photosList;
        this.onPhotosClickListener  = onPhotosClickListener;
    }

    public JobPhotosAdapter(Context context, ArrayList<PhotoJSON> photosList, OnPhotosClickListener onPhotosClickListener, Boolean enableDeleteButton) {
        this.mContext = context;
        this.jobPhotos = photosList;
        this.onPhotosClickListener  = onPhotosClickListener;
        this.enableDeleteButton = enableDeleteButton;
    }

    @Override
    public JobPhotosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_photos_list_item, parent, false);
        return new JobPhotosViewHolder(v);
    }

    @Override
    public void onBindViewHolder(JobPhotosViewHolder holder, int position) {
        Timber.d("onBindViewHolder %s", position);

        PhotoJSON photoObj = jobPhotos.get(position);

        // All four views are reset on every bind because holders are recycled. Without this, a row
        // that once showed the add-new tile would keep its photo hidden.
        if (!this.enableDeleteButton) {
            holder.deleteJobPhotoImg.setVisibility(View.GONE);
        } else {
            holder.deleteJobPhotoImg.setVisibility(View.VISIBLE);
        }
        holder.jobPhotoImg.setVisibility(View.VISIBLE);
        holder.addNewPhotoBtn.setVisibility(View.GONE);
        holder.addNewPhotoTxt.setVisibility(View.GONE);

        // Show Add New Photos button Image
        if (photoObj.getImage() != null && photoObj.getImage().equalsIgnoreCase("add new")) {
            Timber.d("Loading image position Add New %s", position);
            holder.deleteJobPhotoImg.setVisibility(View.GONE);
            holder.jobPhotoImg.setVisibility(View.GONE);
            holder.addNewPhotoBtn.setVisibility(View.VISIBLE);
            holder.addNewPhotoTxt.setVisibility(View.VISIBLE);

        } else if (photoObj.getImage_url_small() != null && !photoObj.getImage_url_small().isEmpty()) {
            Timber.d("Loading image from URL %s", photoObj.getImage_url_small());

            String fullImageURL = photoObj.getImage_url_small();
            if (!fullImageURL.contains("https:")) {
                fullImageURL = "https:" + photoObj.getImage_url_small();
            }

            // centerCrop after fit fills the whole view and cuts off the overflow, and s3 is shown
            // until the load ends.
            Picasso.get().load(fullImageURL)
                    .placeholder(R.drawable.s3)
                    .fit()
                    .centerCrop()
                    .into(holder.jobPhotoImg);

        } else if (photoObj.getImage() != null && !photoObj.getImage().isEmpty()) {
            Timber.d("Loading image from Image String");

            // The string is decoded with the DEFAULT flags, and Glide then loads the raw bytes
            // directly.
            byte[] imageBytes = Base64.decode(photoObj.getImage(), Base64.DEFAULT);
            Glide.with(mContext)
                    .load(imageBytes)
                    .centerCrop()
                    .into(holder.jobPhotoImg);

        } else if (photoObj.getTempLocalStorageURI() != null && !photoObj.getTempLocalStorageURI().isEmpty()) {
            Timber.d("Loading image from Internal Storage URI");

            try {
                Uri imageUri = Uri.parse(photoObj.getTempLocalStorageURI());
                // The whole bitmap is read from the content resolver before Glide receives it. Any
                // failure in parsing, reading or loading is caught below, printed, and the photo cleared.
                Bitmap bitmapImg = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imageUri);
                Glide.with(mContext)
                        .load(bitmapImg)
                        .centerCrop()
                        .into(holder.jobPhotoImg);
            } catch (Exception e){
                e.printStackTrace();
                // Both loaders are cancelled because either one may still have a request pending
                // on this view from an earlier bind, which could otherwise land over the cleared
                // image.
                Picasso.get().cancelRequest(holder.jobPhotoImg);
                Glide.with(mContext).clear(holder.jobPhotoImg);
                holder.jobPhotoImg.setImageDrawable(null);
            }

        } else {
            // No usable source was found, so the photo is cleared and the error is logged.
            Picasso.get().cancelRequest(holder.jobPhotoImg);
            Glide.with(mContext).clear(holder.jobPhotoImg);
            holder.jobPhotoImg.setImageDrawable(null);
            Timber.e("Loading image error %s", position);
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, so the adapter can be shown before any photos exist.
        int count = 0;
        if (jobPhotos != null) {
            count = jobPhotos.size();
        }
        return count;
    }

    /**
     * Views are looked up by id once per holder. The listeners are attached here rather than in
     * onBindViewHolder, so they read the adapter position when the tap happens.
     */
    class JobPhotosViewHolder extends RecyclerView.ViewHolder {

        ImageView jobPhotoImg;
        ImageView deleteJobPhotoImg;
        ImageView addNewPhotoBtn;
        TextView addNewPhotoTxt;

        public JobPhotosViewHolder(View itemView) {
            super(itemView);
            jobPhotoImg = (ImageView) itemView.findViewById(R.id.job_photo_img);
            deleteJobPhotoImg = (ImageView) itemView.findViewById(R.id.delete_job_photo_btn);
            addNewPhotoBtn = (ImageView) itemView.findViewById(R.id.add_new_photo_img);
            addNewPhotoTxt = (TextView)  itemView.findViewById(R.id.add_new_photo_txt);

            jobPhotoImg.setOnClickListener((View view) -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                onPhotosClickListener.onImageClick(getAdapterPosition());
            });

            deleteJobPhotoImg.setOnClickListener((View view) -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The PhotoJSON is taken from jobPhotos when the tap happens. The adapter does not
                // remove it itself; the listener decides what deletion means.
                onPhotosClickListener.onDeleteImageClick(jobPhotos.get(this.getAdapterPosition()));
            });

            // No position check is needed here, because the add-new tap carries no item data.
            addNewPhotoBtn.setOnClickListener((View view) -> {
                onPhotosClickListener.addNewImageClick();
            });
        }

    }
}
