/*
 * Shows a tabbed pager of job pages and, when a scheduled task is tapped, a menu of actions built
 * from that task's data. The pager adapter is built in onCreateView and attached in onViewCreated,
 * which then asks the first page to refresh. getScheduledJobs and reloadCompletedJobs reach pages
 * by fixed index, so they depend on the order in which setupViewPager adds them. Menu actions dial
 * the client, open map directions through an external maps app, or pass a field id to the host
 * through the callback set with setCallback.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.google.android.material.tabs.TabLayout;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.Task;
import com.quatezo.quatezo.models.dbs.ObjectSearch;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class JobsListFragment extends Fragment implements JobsListFragmentCallback {
/**
 * Receives field-on-map requests from the task menu; the host sets it with setCallback, and while
 * it is null those requests are only logged.
 */
JobsListFragmentCallback callback;
private static final String ARG_PARAM1 = "param1";
private static final String ARG_PARAM2 = "param2";
private String mParam1;
private String mParam2;
private TabLayout tabLayout;
private ViewPager jobsViewPager;
private ViewPagerAdapter jobsViewPageradapter;
private OnFragmentInteractionListener mListener;
/**
 * Host context captured in onAttach; onCreateView reads it for the tab background colour, which
 * works because onAttach runs first.
 */
private Context mContext;

public void setCallback(JobsListFragmentCallback callback) {
this.callback = callback;
    }

private void fireCallbackShowFieldOnMap(String fieldId) {
if (callback != null) {
callback.showFieldOnMap(fieldId);
        } else {
Timber.e("No callback configured");
        }
    }

/**
 * Use this factory method to create a new instance of
 * this fragment using the provided parameters.
 * @param param1 Parameter 1.
 * @param param2 Parameter 2.
 * @return A new instance of fragment JobsListFragment.
 */
public static JobsListFragment newInstance(String param1, String param2) {
// Arguments, unlike fields, are kept by the framework when the fragment is recreated, so onCreate
// reads the values back from them.
JobsListFragment fragment = new JobsListFragment();
Bundle args = new Bundle();
args.putString(ARG_PARAM1, param1);
args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
return fragment;
    }

public JobsListFragment() {
// Required empty public constructor
    }


@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
if (getArguments() != null) {
mParam1 = getArguments().getString(ARG_PARAM1);
mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
View view = inflater.inflate(R.layout.fragment_jobs_list, container, false);
jobsViewPager = view.findViewById(R.id.jobs_viewpager);
tabLayout = view.findViewById(R.id.jobs_types_tabs);
// Linking before the adapter exists works because the tab layout picks up the adapter set later in
// onViewCreated and takes its tab labels from getPageTitle.
tabLayout.setupWithViewPager(jobsViewPager);
tabLayout.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
setupViewPager();
return view;
    }

@Override
public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
super.onViewCreated(view, savedInstanceState);
// Attaches the adapter, then refreshes the scheduled page; getScheduledJobs needs jobsViewPager,
// which onCreateView assigned, to be non-null.
jobsViewPager.setAdapter(jobsViewPageradapter);
getScheduledJobs(true);
    }

public void onButtonPressed(Uri uri) {
if (mListener != null) {
mListener.onFragmentInteraction(uri);
        }
    }

@Override
public void onAttach(Context context) {
super.onAttach(context);
this.mContext = context;
if (context instanceof OnFragmentInteractionListener) {
mListener = (OnFragmentInteractionListener) context;
        }
    }

@Override
public void onDetach() {
super.onDetach();
mListener = null;
    }

@Override
public void showFieldOnMap(String fieldId) {
    }

/**
 * Can be implemented by activities that contain this fragment to
 * receive interactions from it.
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
    }

private void setupViewPager() {
// The child fragment manager makes the pages belong to this fragment. The add order fixes indexes
// 0 to 3, and getScheduledJobs (index 0) and reloadCompletedJobs (index 2) cast to those
// positions.
this.jobsViewPageradapter = new ViewPagerAdapter(getChildFragmentManager());
this.jobsViewPageradapter.addFragment(new ScheduledJobsFragment(), "Scheduled");
this.jobsViewPageradapter.addFragment(new InProgressJobsFragment(), "In Progress");
this.jobsViewPageradapter.addFragment(new CompletedJobsFragment(), "Completed");
this.jobsViewPageradapter.addFragment(new StatsFragment(), "Stats");
    }

/**
 * Keeps fragments and titles in two parallel lists. addFragment appends to both, so the same
 * position gives a page and its title. getItem returns the stored instances rather than creating
 * new ones, and instantiateItem replaces them with any instance the pager restores.
 */
class ViewPagerAdapter extends FragmentPagerAdapter {

private final List<Fragment> mFragmentList = new ArrayList<>();
private final List<String> mFragmentTitleList = new ArrayList<>();

public ViewPagerAdapter(FragmentManager manager) {
super(manager);
        }

@Override
public Fragment getItem(int position) {
return mFragmentList.get(position);
        }

@NonNull
@Override
public Object instantiateItem(@NonNull ViewGroup container, int position) {
Fragment fragment = (Fragment) super.instantiateItem(container, position);
// Storing the instance the pager actually uses keeps getItem in step with the displayed page, so
// the casts in getScheduledJobs and reloadCompletedJobs act on the live fragments after
// restoration.
mFragmentList.set(position, fragment);
return fragment;
        }

@Override
public int getCount() {
return mFragmentList.size();
        }

public void addFragment(Fragment fragment, String title) {
mFragmentList.add(fragment);
mFragmentTitleList.add(title);
        }

@Override
public CharSequence getPageTitle(int position) {
return mFragmentTitleList.get(position);
        }
    }


/**
 * Guards on the pager, which is set in onCreateView together with the adapter, so a call before
 * the view exists is only logged. Index 0 must stay the ScheduledJobsFragment, or the cast throws
 * ClassCastException.
 */
public void getScheduledJobs(Boolean refresh) {
if(jobsViewPager != null) {
Timber.d("getScheduledJobs - jobsViewPageradapter != null");
((ScheduledJobsFragment)jobsViewPageradapter.getItem(0)).refreshTasks(refresh);
    } else {
Timber.d("getScheduledJobs - jobsViewPageradapter == null");
    }
}

/**
 * Starts the Completed tab (index 2) again from its first page.
 */
public void reloadCompletedJobs() {
((CompletedJobsFragment)jobsViewPageradapter.getItem(2)).reload();
}

private class setViewPagerAdapterTask extends AsyncTask<Void, Void, Void> {

@Override
protected Void doInBackground(Void... params) {
setupViewPager();
return null;
        }

@Override
protected void onPostExecute(Void result) {
jobsViewPager.setAdapter(jobsViewPageradapter);
getScheduledJobs(true);
        }
    }

public void tappedScheduledTask(String taskId) {
Timber.d("tappedScheduledTask: %s", taskId);
// Nothing happens when no task matches the id.
final Task task = ObjectSearch.searchForTask(taskId);
    if(task != null) {
// Action keys kept parallel to the adapter rows: each adapter.add is paired with one optTypes.add,
// so a tapped row index maps to its key. For a task with no field directions whose client has only
// a first phone, the rows are record_task (0), edit_task (1) and client_1 (2).
final List<String> optTypes = new ArrayList();
MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
@Override
public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
// A row index beyond the recorded keys is ignored instead of throwing.
if(index < optTypes.size()) {
switch (optTypes.get(index)) {
// edit_task and record_task only close the dialog.
case "edit_task":
dialog.cancel();
break;
case "field_map":
if (task.getFields() != null && task.getFields().size() > 0) {
// The field is re-read by local uuid from a freshly opened default Realm, and the finally closes
// that instance even if the lookup or callback throws. The work on the result stays inside try
// because a managed object cannot be read after its Realm closes.
Realm realm = Realm.getDefaultInstance();
try {
Field field = realm.where(Field.class).equalTo("uuidLocal", task.getFields().first().getUuidLocal()).findFirst();
fireCallbackShowFieldOnMap(field.getUuidLocal());
} finally {
realm.close();
}
        }
dialog.cancel();
break;
case "field_dir":
if (task.getFields() != null && task.getFields().size() > 0) {
// Same lookup as field_map; directionsToSelectedField reads the field's name and coordinates
// before the finally closes the Realm.
Realm realm = Realm.getDefaultInstance();
try {
Field field = realm.where(Field.class).equalTo("uuidLocal", task.getFields().first().getUuidLocal()).findFirst();
directionsToSelectedField(field);
} finally {
realm.close();
}
        }
dialog.cancel();
break;
case "client_1":
String str_phone = task.getClient().getPhone();
// ACTION_DIAL opens the dialler with the number filled in but does not place the call.
Intent dial_phone = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", str_phone, null));
startActivity(dial_phone);
dialog.cancel();
break;
case "client_2":
String str_phone_2 = task.getClient().getPhoneNumber2();
Intent dial_phone_2 = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", str_phone_2, null));
startActivity(dial_phone_2);
dialog.cancel();
break;
case "client_dir":
// Only the postal code is checked here, because directionsToClient builds its destination from it.
if (task.getClient() != null && task.getClient().getPostalCode() != null) {
Realm realm = Realm.getDefaultInstance();
try {
Client client = realm.where(Client.class).equalTo("uuidLocal", task.getClient().getUuidLocal()).findFirst();
directionsToClient(client);
} finally {
realm.close();
}
        }
dialog.cancel();
break;
case "record_task":
dialog.cancel();
break;
        }
    }
}
    });
// Record Task
adapter.add(new MaterialSimpleListItem.Builder(getContext())
        .content("Record Task")
        .icon(R.drawable.ic_room_black_24dp)
        .backgroundColor(Color.WHITE)
        .build());
optTypes.add("record_task");
// Edit Task
adapter.add(new MaterialSimpleListItem.Builder(getContext())
        .content("Edit Task")
        .icon(R.drawable.ic_phonelink_setup_black_24dp)
        .backgroundColor(Color.WHITE)
        .build());
optTypes.add("edit_task");
// Field Map
if(task.doesFieldsHaveEnoughInformationForDirections()) {
adapter.add(new MaterialSimpleListItem.Builder(getContext())
        .content("Show Field on Map")
        .icon(R.drawable.ic_apps_black_24dp)
        .backgroundColor(Color.WHITE)
        .build());
adapter.add(new MaterialSimpleListItem.Builder(getContext())
        .content("Directions to Field")
        .icon(R.drawable.ic_action_distance_icon)
        .backgroundColor(Color.WHITE)
        .build());
optTypes.add("field_map");
optTypes.add("field_dir");
        }
// Call Client 1
if(task.getClient() != null) {
if (task.getClient().getPhone() != null && !task.getClient().getPhone().isEmpty()) {
// A business name that is set and non-empty gives "Call <name>"; a null or empty one gives "Call
// (<phone>)". For phone 0123 and an empty name, the row reads Call (0123).
String phone_title = "Call (" + task.getClient().getPhone() + ")";
String businessName = task.getClient().getBusinessName();
if (businessName != null ) {
if (!businessName.isEmpty() ) {
phone_title = "Call " + businessName;
        }
    } else {
phone_title = "Call (" + task.getClient().getPhone() + ")";
    }
adapter.add(new MaterialSimpleListItem.Builder(getContext())
        .content(phone_title)
        .icon(R.drawable.ic_phone_black_24dp)
        .backgroundColor(Color.WHITE)
        .build());
optTypes.add("client_1");
        }
// Call Client 2
if (task.getClient().getPhoneNumber2() != null && !task.getClient().getPhoneNumber2().isEmpty()) {
String contact2_title = "Call " + task.getClient().getPhoneNumber2();
if (task.getClient().getContactName2() != null) {
contact2_title = "Call " + task.getClient().getContactName2();
        }
// Here the key is added before its row, which still keeps both lists the same length and order.
optTypes.add("client_2");
adapter.add(new MaterialSimpleListItem.Builder(getContext())
        .content(contact2_title)
        .icon(R.drawable.ic_phone_black_24dp)
        .backgroundColor(Color.WHITE)
        .build());
        }
// Directions to Client
if (task.getClient().getPostalCode() != null && !task.getClient().getPostalCode().isEmpty()) {
String dir_title = "Directions to " + task.getClient().getPostalCode();
optTypes.add("client_dir");
adapter.add(new MaterialSimpleListItem.Builder(getContext())
        .content(dir_title)
        .icon(R.drawable.ic_action_distance_icon)
        .backgroundColor(Color.WHITE)
        .build());
        }
    }
// With an activity and a non-empty subtype, number 12 and subtype Sowing give "#12 Sowing", and a
// null number gives just the subtype; an empty subtype leaves "Selected Task". Without an
// activity, number 12 gives "#12" and a null number gives "Selected Job".
String dialogTitle = "Selected Task";
if(task.getActivity() != null) {
if (task.getActivity().getSubtype() != null && !task.getActivity().getSubtype().isEmpty()) {
if(task.getNumber() != null) {
dialogTitle = "#" + task.getNumber() + " " + task.getActivity().getSubtype();
        } else {
dialogTitle = task.getActivity().getSubtype();
        }
        }
    } else {
if(task.getNumber() != null) {
dialogTitle = "#" + task.getNumber();
        } else {
dialogTitle = "Selected Job";
        }
    }
// Row taps are handled by the adapter callback above, which cancels the dialog itself.
new MaterialDialog.Builder(getContext())
                            .title(dialogTitle)
                            .adapter(adapter, null)
                            .negativeText("Cancel")
                            .show();

    }
    }

private void directionsToSelectedField(Field field) {
String uriString;
    if(field != null) {
String fieldLabel = (field.getName() != null) ? field.getName() : "";
if(field.getCenterLatitude() != null && field.getCenterLongitude() != null) {
uriString = String.format(Locale.ENGLISH,"http://maps.google.com/maps?daddr=%s,%s (%s)", field.getCenterLatitude(), field.getCenterLongitude(), fieldLabel);
final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        // The first intent targets the Google Maps activity. If that activity is absent, a second
        // intent without a class lets any app handle the URL, and only when that also fails is the
        // install-a-maps-app toast shown.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
try {
startActivity(intent);
            } catch (ActivityNotFoundException ex) {
try {
Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
startActivity(unrestrictedIntent);
                } catch (ActivityNotFoundException innerEx) {
showMapsError();
                }
            }
        } else {
showMapsDirectionsError();
        }
    }
    }

/**
 * Uses the same two-step launch as directionsToSelectedField, with the postal code as destination
 * and the business name, or an empty label, in brackets. A null postal code shows the same
 * missing-location toast used for fields.
 */
private void directionsToClient(Client client) {
String uriString;
    if(client != null) {
String clientLabel = (client.getBusinessName() != null) ? client.getBusinessName() : "";
if(client.getPostalCode() != null) {
uriString = String.format(Locale.ENGLISH,"http://maps.google.com/maps?daddr=%s (%s)", client.getPostalCode(), clientLabel);
final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
try {
startActivity(intent);
            } catch (ActivityNotFoundException ex) {
try {
Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
startActivity(unrestrictedIntent);
                } catch (ActivityNotFoundException innerEx) {
showMapsError();
                }
            }
        } else {
showMapsDirectionsError();
        }
    }
    }

private void showMapsDirectionsError() {
Toast toast = Toast.makeText(getContext(), "Field missing location information", Toast.LENGTH_LONG);
toast.show();
    }

/**
 * Shown only after both the Google Maps intent and the unrestricted one find no activity.
 */
private void showMapsError() {
Toast toast = Toast.makeText(getContext(), "Please install a maps application", Toast.LENGTH_LONG);
toast.show();
    }

}
