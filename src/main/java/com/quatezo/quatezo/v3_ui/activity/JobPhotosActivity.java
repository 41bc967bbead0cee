/*
 * Lets the user build a list of job photos, taken with the camera or picked from the device, and
 * returns that list to the calling screen as a result. The list lives in jobPhotos, whose first
 * entry is an "Add new" placeholder added in onCreate. Between visits it is kept as a JSON array
 * in temporaryPhotos.json, which is read on create and rewritten on save-state and on leaving. A
 * picked or captured image goes through an AsyncTask that reads EXIF orientation and GPS data,
 * then scales, rotates and Base64-encodes the image, writes a JPEG copy and appends the photo on
 * the main thread. Deleting a photo updates Realm and collects the server ids of the removed
 * photos.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.lang.GeoLocation;
import com.drew.metadata.Metadata;
import com.drew.metadata.MetadataException;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.drew.metadata.exif.GpsDirectory;
import com.google.gson.Gson;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Photo;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.serializers.models.PhotoJSON;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.v3_ui.adapters.JobPhotosAdapter;
import com.quatezo.quatezo.v3_ui.fragments.SlideshowDialogFragment;
import com.quatezo.quatezo.v3_ui.utils.ProgressHUD;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class JobPhotosActivity extends FragmentActivity {

    private static final String TAG = "JobPhotosActivity";

    @BindView(R.id.job_photos_recycler_view)
    RecyclerView jobPhotosRecyclerView;
    /**
     * Built in initViews over jobPhotos. Every change this class makes to the list is followed by
     * notifyDataSetChanged on this adapter.
     */
    private RecyclerView.Adapter jobPhotosAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Index 0 holds the placeholder from populateRecyclerView, and real photos start at index 1.
     * This is why the slideshow and the save loop both skip index 0.
     */
    private ArrayList<PhotoJSON> jobPhotos = new ArrayList<>();
    /**
     * Directory in internal storage that holds the JPEG copies written by saveReceivedImage.
     */
    private File jobPhotosPath;
    /**
     * Absolute path of the temp file the camera writes to. It is set in createImageFile, read in
     * onActivityResult, and cleared once getImageFromFile deletes the file.
     */
    private String currentPhotoPath;
    /**
     * Server ids of photos deleted on this screen. It starts from the caller's list when one is
     * passed in and is returned in the result intent.
     */
    private ArrayList<Integer> editJobDeletePhotoIDs = new ArrayList<>();

    /**
     * These three codes only tell apart the permission request and the two activity results routed
     * back to this screen.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1247;
    private static final int CAMERA_PIC_REQUEST = 3655;
    private static final int SELECT_IMAGE_REQUEST_CODE = 3654;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        setContentView(R.layout.activity_job_photos);
        ButterKnife.bind(this);
        jobPhotosPath = new File(getFilesDir(), "QuateZo" + File.separator + "JobPhotos");

        // Order matters here. The placeholder must be added before the saved photos so it sits at
        // index 0, and the list must be filled before initViews hands it to the adapter.
        populateRecyclerView();
        getExtras();
        initViews();
        // Restored after getExtras, so on recreation the saved id list replaces the one from the
        // launching intent.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            editJobDeletePhotoIDs = savedInstanceState.getIntegerArrayList("editJobDeletePhotoIDs");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept in case the screen is recreated while the camera app is in front.
        outState.putString("currentPhotoPath", currentPhotoPath);
        // The list is written out too, since the recreated screen reloads it from the file, and the
        // server ids of photos deleted in this visit are kept.
        savePhotosTemporarilyJSON();
        outState.putIntegerArrayList("editJobDeletePhotoIDs", editJobDeletePhotoIDs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume jobPhotos %s", jobPhotos.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy()");
    }

    /**
     * Loads the saved photo list whether or not extras exist. Only the delete-id list is read from
     * the extras.
     */
    private void getExtras() {
        Timber.d("getExtras()");
        Bundle bundle = getIntent().getExtras();
        addJobPhotosToArray();
        if (bundle != null) {

            if (bundle.containsKey("editJobDeletePhotoIDs"))
                editJobDeletePhotoIDs = getIntent().getIntegerArrayListExtra("editJobDeletePhotoIDs");

        } else {
            Timber.e("error bundle does not have any data");
        }
    }

    private void addJobPhotosToArray() {
        String localJSONPhotoData = readLocalJSONPhotosData();

        Log.d(TAG, "initViews: Local json data " + localJSONPhotoData);

        // An empty string, which is returned for a missing or unreadable file, leaves only the
        // placeholder in the list. A file that can't be parsed is logged and ignored in the same
        // way.
        if (!localJSONPhotoData.isEmpty()) {

            try {
                JSONArray localJSONPhotoDataJsonArray = new JSONArray(localJSONPhotoData);
                parseJobPhotosJSON(localJSONPhotoDataJsonArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the file's lines joined without separators. It returns an empty string when the file
     * does not exist or reading fails.
     */
    private String readLocalJSONPhotosData() {
        Timber.d("readLocalJSONPhotosData()");
        File photosFile = new File(getFilesDir(), "temporaryPhotos.json");
        FileInputStream inputStream = null;
        String ret = "";
        try {
            inputStream = new FileInputStream(photosFile);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String receiveString;

            while ( (receiveString = bufferedReader.readLine()) != null ) {
                stringBuilder.append(receiveString);
            }

            ret = stringBuilder.toString();

        } catch (FileNotFoundException e) {
            Log.e(TAG,"File not found: " + e.toString());
        } catch (IOException e) {
            Log.e(TAG,"Can not read file: " + e.toString());
        } finally {
            // The stream is closed in finally, so a read error does not leave it open.
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        return ret;
    }

    /**
     * Appends one PhotoJSON per array element and copies only the keys that are present, so
     * missing keys leave their fields unset. A bad element stops the loop at that point, and the
     * elements before it stay in the list.
     */
    private void parseJobPhotosJSON(JSONArray jsonArray) {
        if (jsonArray != null)
            Timber.d("parseJobPhotosJSON %s", jsonArray.length());
        else
            Timber.d("parseJobPhotosJSON jsonArray == null");
        // A null array throws inside this try and is caught below, so nothing is added.
        try {
            for (int i = 0; i < jsonArray.length() ; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                PhotoJSON photoJSON = new PhotoJSON();

                if (jsonObject.has("uuidLocal"))
                    photoJSON.setUuidLocal(jsonObject.getString("uuidLocal"));

                if (jsonObject.has("id"))
                    photoJSON.setId(jsonObject.getInt("id"));

                if (jsonObject.has("image"))
                    photoJSON.setImage(jsonObject.getString("image"));

                if (jsonObject.has("isDeleted"))
                    photoJSON.setIs_deleted(jsonObject.getBoolean("isDeleted"));

                if (jsonObject.has("duplicateTimestampCheck"))
                    photoJSON.setDuplicate_timestamp_check(jsonObject.getString("duplicateTimestampCheck"));

                if (jsonObject.has("latitude"))
                    photoJSON.setLatitide(jsonObject.getString("latitude"));

                if (jsonObject.has("longitude"))
                    photoJSON.setLongitude(jsonObject.getString("longitude"));

                if (jsonObject.has("urlSmall"))
                    photoJSON.setImage_url_small(jsonObject.getString("urlSmall"));

                if (jsonObject.has("urlFullSize"))
                    photoJSON.setImage_url_full_size(jsonObject.getString("urlFullSize"));

                if (jsonObject.has("takenAtTimestamp"))
                    photoJSON.setTaken_at(jsonObject.getString("takenAtTimestamp"));

                Timber.d("jobPhotos.add(%s) | %s", i, photoJSON.getDuplicate_timestamp_check());

                jobPhotos.add(photoJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initViews() {
        Timber.d("initViews() jobPhotos.size() %s", jobPhotos.size());
        // The listener ties the three adapter actions to the slideshow, the add dialog and the
        // delete confirmation.
        jobPhotosAdapter = new JobPhotosAdapter(JobPhotosActivity.this, jobPhotos, new JobPhotosAdapter.OnPhotosClickListener() {
            @Override
            public void onImageClick(int position) {
                Timber.d("initViews - onImageClick()");

                Bundle bundle = new Bundle();
                Gson gson = new Gson();

                // The slideshow gets a copy without the placeholder, so the position drops by one.
                // For example, with [Add new, A, B], tapping B at position 2 sends [A, B] with
                // position 1.
                ArrayList<PhotoJSON> tempArraylist = new ArrayList<>(jobPhotos);
                tempArraylist.remove(0);

                String json = gson.toJson(tempArraylist);

                bundle.putString("images", json);
                bundle.putInt("position", position - 1);

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(ft, "slideshow");

            }

            @Override
            public void addNewImageClick() {
                chooseImageDialog();
            }

            @Override
            public void onDeleteImageClick(PhotoJSON photo) {
                showConfirmationDialog(photo);
            }
        });

        jobPhotosRecyclerView.setHasFixedSize(true);
        jobPhotosRecyclerView.setAdapter(jobPhotosAdapter);

        // Four columns, scrolling vertically.
        mLayoutManager = new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL);

        jobPhotosRecyclerView.setLayoutManager(mLayoutManager);

    }

    /**
     * The placeholder is marked deleted, so savePhotosTemporarilyJSON would skip it even apart
     * from starting its loop at index 1.
     */
    private void populateRecyclerView(){
        Timber.d("populateRecyclerView()");
        PhotoJSON photoJSON = new PhotoJSON();
        photoJSON.setImage("Add new");
        photoJSON.setIs_deleted(true);
        jobPhotos.add(photoJSON);

    }

    /**
     * Replaces temporaryPhotos.json with json. Returns true once the write completes, and false
     * when creating or writing the file throws.
     */
    private Boolean savePhotosJSONData(String json) {

        File file = new File(getFilesDir(), "temporaryPhotos.json");
        if (file.exists())
            file.delete();
        try {
            file.createNewFile();
            FileWriter fileWriter = new FileWriter(file.getAbsoluteFile());
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(json);
            bufferedWriter.close();

            return true;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Serialises each entry after the placeholder whose is_deleted is false; entries with null or
     * true are left out. An entry without uuidLocal gets a fresh random one in the file, which
     * parseJobPhotosJSON reads back on the next load.
     */
    private Boolean savePhotosTemporarilyJSON() {

        JSONArray jsonArray = new JSONArray();

        Timber.d("Passing Back %s photos to task", jobPhotos.size() );

        for (int i = 1; i < jobPhotos.size(); i++) {

            PhotoJSON photoJSON = jobPhotos.get(i);

            if (photoJSON.getIs_deleted() != null && !photoJSON.getIs_deleted()) {
                Timber.d("saving photo %s", photoJSON.getUuidLocal());
                try {
                    String uuidLocal;

                    if (photoJSON.getUuidLocal() != null) {
                        uuidLocal = photoJSON.getUuidLocal();
                    } else {
                        uuidLocal = UUID.randomUUID().toString();
                    }

                    JSONObject jsonObject = new JSONObject();
                    try {

                        // JSONObject.put with a null value removes the key, so unset fields are
                        // absent from the file and stay unset when parseJobPhotosJSON checks
                        // has().
                        jsonObject.put("uuidLocal", uuidLocal);
                        jsonObject.put("id", photoJSON.getId());
                        jsonObject.put("image", photoJSON.getImage());
                        jsonObject.put("latitude", photoJSON.getLatitide());
                        jsonObject.put("longitude", photoJSON.getLongitude());
                        jsonObject.put("takenAtTimestamp", photoJSON.getTaken_at());
                        jsonObject.put("duplicateTimestampCheck", photoJSON.getDuplicate_timestamp_check());
                        jsonObject.put("urlSmall", photoJSON.getImage_url_small());
                        jsonObject.put("urlFullSize", photoJSON.getImage_url_full_size());
                        // isDeleted is written as false because only undeleted entries reach this
                        // point.
                        jsonObject.put("isDeleted", false);

                        jsonArray.put(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The file is rewritten even when no photo is left, so deleted photos don't come back.
        // The caller passes the result on as has_new_job_photos.
        return savePhotosJSONData(jsonArray.toString());
    }


    /**
     * Shows the camera or gallery chooser. Each choice dismisses the dialog before starting its
     * action.
     */
    private void chooseImageDialog(){
        Timber.d("chooseImageDialog()");
        View view = getLayoutInflater().inflate(R.layout.camera_gallery_prompt_layout, null);

        ImageView selectCamera = view.findViewById(R.id.select_camera_img);
        ImageView selectGallery = view.findViewById(R.id.select_gallery_img);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        AlertDialog alertDialog = builder.create();


        selectCamera.setOnClickListener(v -> {
            alertDialog.dismiss();

            // The camera needs both permissions. If either is missing, only the request is made,
            // and the user has to tap the camera option again after granting, since
            // onRequestPermissionsResult just shows a toast.
            if (ContextCompat.checkSelfPermission(JobPhotosActivity.this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(JobPhotosActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) {
                dispatchTakePictureIntent();
            } else {
                ActivityCompat.requestPermissions(JobPhotosActivity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CAMERA_PERMISSION_REQUEST_CODE);
            }
        });

        selectGallery.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Opens the document picker limited to openable image types. The chosen URI comes back
            // in onActivityResult under SELECT_IMAGE_REQUEST_CODE.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

            startActivityForResult(intent, SELECT_IMAGE_REQUEST_CODE);
        });


        // The window is made transparent after create and before show, so only the inflated layout
        // is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.d("onRequestPermissionsResult()");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result, the one for CAMERA, decides which message is shown.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // grantResults is empty when the permission request was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(JobPhotosActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(JobPhotosActivity.this, "Permissions denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks before deleting. Only the confirm button changes any state.
     */
    private void showConfirmationDialog(PhotoJSON photo) {
        Timber.d("showConfirmationDialog()");
        View view = getLayoutInflater().inflate(R.layout.confirmation_dialog_layout, null);
        TextView confirmationTxt = view.findViewById(R.id.confirmation_detail_txt);
        confirmationTxt.setText("Are you sure you want to delete this photo?");
        ImageButton confirmBtn = view.findViewById(R.id.confirm_img_btn);
        ImageButton cancelBtn = view.findViewById(R.id.cancel_img_btn);

        final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(JobPhotosActivity.this).create();
        alertDialog.setView(view);

        alertDialog.getWindow().setDimAmount(0.8f);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("initViews - onImageClick()");
                Toast.makeText(JobPhotosActivity.this, "Deleting image", Toast.LENGTH_SHORT).show();
                // Removes the entry from the shown list and updates its Realm record. It also
                // records the server id, if there is one, so the id goes back to the caller in
                // editJobDeletePhotoIDs.
                jobPhotos.remove(photo);

                deletePhotoFromRealm(photo);
                if (photo.getId() != null) {
                    editJobDeletePhotoIDs.add(photo.getId());
                }
                jobPhotosAdapter.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Does nothing when the photo has no uuidLocal or no matching Realm record. A record that
     * already has a server id is kept but flagged deleted with its image cleared, while one
     * without an id is removed outright. Either change happens in one transaction on the default
     * Realm, which is closed afterwards.
     */
    private void deletePhotoFromRealm(PhotoJSON photo) {
        Timber.d("deletePhotoFromRealm()");
        if (photo.getUuidLocal() != null) {
            Photo deletePhoto = ObjectSearch.searchForPhoto(photo.getUuidLocal());
            if (deletePhoto != null) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();

                if (deletePhoto.getId() != null) {
                    Timber.d("deletePhotoFromRealm - photo.getId() != null - setDeleted(true)");
                    deletePhoto.setDeleted(true);
                    deletePhoto.setImage(null);
                } else {
                    Timber.d("deletePhotoFromRealm - photo.getId() == null - delete from realm");
                    deletePhoto.deleteFromRealm();
                }

                realm.commitTransaction();
                realm.close();
            }
        }
    }


    /**
     * Creates an empty .jpg in the app's external pictures directory and records its path in
     * currentPhotoPath. createTempFile adds generated characters between the prefix and the
     * suffix.
     */
    private File createImageFile() throws IOException {
        Timber.d("createImageFile()");
        // Create an image file name
        String imageFileName = "Temp" + System.currentTimeMillis();
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );


        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Does nothing when no camera app resolves the intent or when the temp file can't be created.
     */
    private void dispatchTakePictureIntent() {
        Timber.d("dispatchTakePictureIntent()");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The file is shared through FileProvider, so this authority has to match a
                // provider declared in the manifest.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.quatezo.quatezo.fileprovider",
                        photoFile);


                // EXTRA_OUTPUT makes the camera write the full image into the file, which is later
                // read back through currentPhotoPath.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_PIC_REQUEST);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Timber.d("onActivityResult()");
        // Gallery results carry the URI in the intent, while camera results are read from
        // currentPhotoPath because the image went to the file. Both feed the same async pipeline,
        // and cancelled results only reach the logs.
        if(requestCode == SELECT_IMAGE_REQUEST_CODE && resultCode == RESULT_OK){
            if (intent != null) {
                Uri uri = intent.getData();

                new GetImageFromFileAsyncTask().execute(uri);
            }

        } else if (requestCode == CAMERA_PIC_REQUEST && resultCode == RESULT_OK){
            if (currentPhotoPath != null){
                File file = new File(currentPhotoPath);
                Uri uri = Uri.fromFile(file);
                new GetImageFromFileAsyncTask().execute(uri);
            }
        }

        Timber.d("onActivityResult requestCode %s resultCode %s", requestCode, resultCode);
        Timber.d("onActivityResult photos %s", jobPhotos.size());
    }

    /**
     * Runs the image pipeline off the main thread behind a progress HUD. Cancelling the HUD only
     * logs, and the task keeps running.
     */
    public class GetImageFromFileAsyncTask extends AsyncTask<Uri, String, Void>
            implements DialogInterface.OnCancelListener{

        ProgressHUD mProgressHUD;

        @Override
        protected void onPreExecute() {
            Timber.d("onPreExecute");
            mProgressHUD = ProgressHUD.show(JobPhotosActivity.this, "Processing", true,
                    true, this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Uri... uri) {
            Timber.d("doInBackground");
            publishProgress("Loading your image...");
            // These defaults are used when metadata can't be read: orientation 1, which
            // rotateImage turns by 0 degrees, and no location or time.
            int orientation = 1;
            Double latitude = null;
            Double longitude = null;
            Date takenAtTimestamp = null;

            try {
                Metadata metadata = ImageMetadataReader.readMetadata(getContentResolver().openInputStream(uri[0]));

                ExifIFD0Directory directory = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
                if (directory != null) {
                    orientation = directory.getInt(ExifIFD0Directory.TAG_ORIENTATION);
                    Log.d(TAG, "doInBackground: image orientation: " + orientation);
                }

                GpsDirectory gpsDirectory = metadata.getFirstDirectoryOfType(GpsDirectory.class);
                if (gpsDirectory != null) {
                    // The capture time comes from the GPS date in the metadata.
                    takenAtTimestamp = gpsDirectory.getGpsDate();
                    GeoLocation geoLocation = gpsDirectory.getGeoLocation();
                    if (geoLocation != null) {
                        latitude = geoLocation.getLatitude();
                        longitude = geoLocation.getLongitude();
                    }
                }

            } catch (ImageProcessingException | IOException | MetadataException e) {
                // Metadata failures are logged, and the image is still processed with whatever
                // values were read before the failure.
                e.printStackTrace();
            }

            // Runs on the background thread. The list change is posted back to the main thread
            // from saveReceivedImage.
            getImageFromFile(uri[0], orientation, latitude, longitude, takenAtTimestamp);
            return null;
        }

        protected void onProgressUpdate(String... progress) {
            Timber.d("onProgressUpdate");
            mProgressHUD.setMessage(progress[0]);
            super.onProgressUpdate(progress);
        }

        /**
         * Runs after doInBackground. This notify repeats the one posted from saveReceivedImage.
         */
        protected void onPostExecute(Void x) {
            Timber.d("onPostExecute");
            mProgressHUD.dismiss();
            super.onPostExecute(x);
            jobPhotosAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            Timber.d("onCancel");
        }
    }

    /**
     * Scales the image, rotates it by the EXIF orientation, encodes it as Base64 and fills a new
     * PhotoJSON with location and time. It then saves a JPEG copy, which adds the photo to the
     * list.
     */
    private void getImageFromFile(Uri uri, int rotation, Double latitude, Double longitude, Date takenAtDate){

        Timber.d("getImageFromFile()");
        try {

            Bitmap scaledBitmap = getScaledBitmap(uri);

            // A file that can't be decoded as an image gives no bitmap, and no photo is added.
            if (scaledBitmap == null)
                return;

            //rotate image
            Bitmap rotatedBitmap = rotateImage(scaledBitmap, rotation);

            String bitmapImageData = encodeImage(rotatedBitmap);

            PhotoJSON photoJSON = new PhotoJSON();
            photoJSON.setIs_deleted(false);

            photoJSON.setImage(bitmapImageData);

            //set duplicate check timestamp
            photoJSON.setDuplicate_timestamp_check(HYDateTime.getTimestampForNow(true));

            if (latitude != null)
                photoJSON.setLatitide(latitude.toString());


            if (longitude != null)
                photoJSON.setLongitude(longitude.toString());


            if (takenAtDate != null)
                photoJSON.setTaken_at(HYDateTime.getTimestampStringForDate(takenAtDate));

            // A millisecond timestamp keeps the names of photos added at different moments
            // distinct.
            String imageName = "JobPhoto_" + System.currentTimeMillis();

            saveReceivedImage(rotatedBitmap, imageName, photoJSON);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the camera temp file is removed even on the early return or
            // an error. It runs whenever currentPhotoPath is set, whatever the source of the
            // current image.
            if (currentPhotoPath != null && !currentPhotoPath.isEmpty()) {
                File file = new File(currentPhotoPath);

                if (file.exists()) {
                    file.delete();

                    currentPhotoPath = null;

                }
            }
        }
    }

    /**
     * Decodes the image at a power-of-two sample size that keeps both sides at least 2000 pixels.
     * The first pass reads only the bounds, and a second stream is opened for the real decode
     * because the first one has been consumed.
     */
    public Bitmap getScaledBitmap(Uri fileUri) throws FileNotFoundException {

        Timber.d("getScaledBitmap()");
        int reqWidth = 2000;
        int reqHeight = 2000;

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(getContentResolver().openInputStream(fileUri), null, bitmapOptions);

        int inWidth = bitmapOptions.outWidth;
        int inHeight = bitmapOptions.outHeight;

        int inSampleSize = 1;

        // Example: 8000x6000 halves once to 4000x3000 with sample size 2, and the next halving
        // would give 1500, under 2000, so the loop stops. A 4032x3024 image stays at sample size
        // 1. If the bounds can't be read, outWidth is -1 and the loop doesn't run.
        while (inWidth/2 >= reqWidth && inHeight/2 >= reqHeight) {
            inWidth = inWidth / 2;
            inHeight = inHeight / 2;
            inSampleSize = inSampleSize * 2;
        }

        BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
        scaleOptions.inSampleSize = inSampleSize;

        // Returns null when the data can't be decoded, and getImageFromFile checks for that.
        return BitmapFactory.decodeStream(getContentResolver().openInputStream(fileUri), null, scaleOptions);

    }

    /**
     * Maps the orientation to a transform: 2 mirrors horizontally and 4 vertically, while 3, 6 and
     * 8 rotate by 180, 90 and 270 degrees. 1 and any other value, including 5 and 7, go through a
     * 0-degree rotation.
     */
    private Bitmap rotateImage(Bitmap bitmap, int rotation) {
        Timber.d("rotateImage() %s", rotation);
        // rotation is the EXIF orientation value
        switch (rotation) {
            case 4:
                return flipImage(bitmap, false, true);
            case 2:
                // Breaks out of the switch, so the flipped bitmap is returned by the final return.
                bitmap = flipImage(bitmap, true, false);
                break;
            default:
                float rotationDegrees  = 0;

                switch (rotation) {
                    case 8:
                        rotationDegrees = 270;
                        break;
                    case 6:
                        rotationDegrees = 90;
                        break;
                    case 3:
                        rotationDegrees = 180;
                        break;
                }

                Matrix matrix = new Matrix();
                matrix.postRotate(rotationDegrees);
                // The filter flag smooths the rotated pixels.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private Bitmap flipImage(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Timber.d("flipImage()");
        Matrix matrix = new Matrix();
        // A scale of -1 on one axis mirrors the image across that axis.
        matrix.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales the longer side down to maxSize while keeping the aspect ratio, but only when both
     * sides exceed 2000; otherwise it returns the input. Example: 4000x3000 with maxSize 1000
     * gives a factor of 1.333, width 1000 and height 750. 3000x4000 gives height 1000 and width
     * 750, and a square gives maxSize on both sides.
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {
        Timber.d("getResizedBitmap()");
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int resizeThresholdWidth = 2000;
        int resizeThresholdHeight = 2000;

        if (originalWidth > resizeThresholdWidth && originalHeight > resizeThresholdHeight) {
            int newWidth = originalWidth;
            int newHeight = originalHeight;

            float multFactor;
            if (originalHeight > originalWidth) {
                multFactor = (float) originalWidth/(float) originalHeight;
                newHeight = maxSize;
                newWidth = (int) (newHeight * multFactor);
            } else if(originalWidth > originalHeight){
                multFactor = (float) originalWidth/ (float)originalHeight;
                newWidth = maxSize;
                newHeight = (int) (newWidth / multFactor);
            } else if(originalHeight == originalWidth){
                newHeight = maxSize;
                newWidth = maxSize;
            }
            return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }
        return bitmap;
    }

    /**
     * Compresses to JPEG at quality 60, then encodes with Base64 DEFAULT flags, which insert line
     * breaks every 76 characters.
     */
    private String encodeImage(Bitmap bm) {
        Timber.d("encodeImage()");
        final int COMPRESSION_QUALITY = 60;
        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();

        bm.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_QUALITY, byteArrayBitmapStream);

        byte[] b = byteArrayBitmapStream.toByteArray();

        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Entry point for a view click, with the same behaviour as the system back button.
     */
    public void onBackPressed(View view){
        goToJobInfoActivity();
    }

    /**
     * Writes the list to temporaryPhotos.json first, then returns the write's success flag and the
     * deleted ids. Leaving through here always sets RESULT_OK, even when the write failed.
     */
    private void goToJobInfoActivity() {

        Timber.d("onBackPressed");

        Intent intent = new Intent();
        intent.putExtra("has_new_job_photos", savePhotosTemporarilyJSON());

        intent.putExtra("editJobDeletePhotoIDs", editJobDeletePhotoIDs);

        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goToJobInfoActivity();
    }

    /**
     * The file name is imageName plus ".jpeg" under jobPhotosPath. The directory is created on
     * first use.
     */
    private void saveReceivedImage(Bitmap finalBitmap, String imageName, PhotoJSON photoJSON) {

        Timber.d("saveReceivedImage");
        try {
            if (!jobPhotosPath.exists()) {
                jobPhotosPath.mkdirs();
            }

            // Compressed separately from the Base64 copy made in encodeImage, at the same quality.
            final int COMPRESSION_QUALITY = 60;
            File file = new File(jobPhotosPath, imageName + ".jpeg");
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_QUALITY, out);
            out.close();


            photoJSON.setTempLocalStorageURI(Uri.fromFile(file).toString());

        } catch (IOException e) {
            Log.e(TAG, "Saving received message failed with", e);

        } finally {
            // Runs in finally, so the photo is listed with its Base64 image even when writing the
            // file failed; it just has no temp URI. The list is changed on the main thread, where
            // the adapter reads it, and the adapter is told at once.
            runOnUiThread(() -> {
                jobPhotos.add(photoJSON);
                jobPhotosAdapter.notifyDataSetChanged();
            });
            // Logged before the posted add may have run, so the size shown can miss the new photo.
            Log.d(TAG, "saveReceivedImage: PhotosJSON Size: " + jobPhotos.size());
        }
    }
}
