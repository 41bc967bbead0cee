package com.quatezo.quatezo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The records the jobs tests seed on the server, and the steps they share through the screens. */
final class JobsSeed {
    static final String EMAIL = "ann@farm.example";
    static final String PASSWORD = "secret123";
    static final String BOX = "52.0,0.0;52.0,0.01;52.01,0.01;52.01,0.0;";

    /** A small JPEG, as a job photo travels (Base64). */
    static final String JPEG = jpeg();

    String token;
    int owner, activity, vehicle, implement, client, bareClient, north, south;

    /** An account with an activity, a vehicle, an implement, a client with two fields and a client with none. */
    static JobsSeed account(AppTest t) {
        JobsSeed s = new JobsSeed();
        s.token = t.signUp(EMAIL, PASSWORD);
        t.call("PUT", "users/", s.token, json("{user:{first_name:'Ann',last_name:'Owner'}}"));
        s.owner = t.call("GET", "team_members", s.token, null).getAsJsonArray("team_members").get(0).getAsJsonObject().get("id").getAsInt();
        s.activity = s.post(t, "activities", "{activity_type:'Tillage',subtype:'Ploughing',billing_type:'Area',billing_rate:'10'}");
        s.vehicle = s.post(t, "machines", "{machine_type:'Vehicle',brand:'Deere',model:'6155'}");
        s.implement = s.post(t, "machines", "{machine_type:'Implement',brand:'Kverneland',model:'Plough'}");
        s.client = s.post(t, "clients", "{business_name:'Hill Farm',first_name:'Bob',last_name:'Hill'}");
        s.bareClient = s.post(t, "clients", "{business_name:'Dale Farm',first_name:'Dan',last_name:'Dale'}");
        s.north = s.post(t, "fields", "{name:'North',area:'12',area_unit:'Hectares',boundary_coords:'" + BOX + "',center_latitude:'52.005',center_longitude:'0.005',client_id:" + s.client + "}");
        s.south = s.post(t, "fields", "{name:'South',area:'8',area_unit:'Hectares',boundary_coords:'52.02,0.0;52.02,0.01;52.03,0.01;52.03,0.0;',center_latitude:'52.025',center_longitude:'0.005',client_id:" + s.client + "}");
        return s;
    }

    int post(AppTest t, String plural, String object) {
        String singular = plural.equals("activities") ? "activity" : plural.substring(0, plural.length() - 1);
        JsonObject body = new JsonObject();
        body.add(singular, json(object));
        return t.call("POST", plural, token, body).getAsJsonObject("response").getAsJsonArray(plural).get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static String jpeg() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The tasks the server holds for the account (status filter as the app spells it, or null for all). */
    static JsonArray tasks(AppTest t, String token, String status) {
        return t.call("GET", "tasks" + (status == null ? "" : "?status=" + status), token, null).getAsJsonObject("response").getAsJsonArray("tasks");
    }

    /** Jobs "+" → JobFlow → schedule/completed → SelectJob (Scheduled or Completed) → the Tillage activity. */
    static Activity pickActivity(Activity home, String status) {
        AppTest.click(home, R.id.create_new_item);
        Activity flow = AppTest.next(home);
        AppTest.click(flow, R.id.schedule_or_save_job_btn);
        Activity which = AppTest.next(flow);
        AppTest.click(which, status.equals("Scheduled") ? R.id.schedule_job_btn : R.id.completed_job_btn);
        Activity job = AppTest.next(which);
        AppTest.click(job, R.id.tillage_relative_layout);
        ((LinearLayout) job.findViewById(R.id.tillage_sub_categories_layout)).getChildAt(0).performClick();
        AppTest.idle();
        return job;
    }

    /** Picks a time on the time screen that a screen opened for a result, and hands it back. */
    static void pickTime(Activity caller, int hour, int minute) {
        Activity picker = AppTest.next(caller);
        TimePicker time = picker.findViewById(R.id.job_time_picker);
        time.setHour(hour);
        time.setMinute(minute);
        AppTest.click(picker, R.id.select_time_btn);
        AppTest.returnResult(caller, picker);
    }

    /** The map a screen's map fragment shows. */
    static GoogleMap map(Activity activity, int fragmentId) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(fragmentId)).getMapAsync(m -> map[0] = m);
        AppTest.idle();
        return map[0];
    }

    /** Taps the row of a list that shows the text. */
    static void clickRow(Activity activity, int recyclerId, String text) {
        row(activity, recyclerId, text).performClick();
        AppTest.idle();
    }

    /** The rows a list shows, laid out. */
    static RecyclerView rows(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The row of a list that shows the text. */
    static View row(Activity activity, int recyclerId, String text) {
        RecyclerView list = rows(activity, recyclerId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + " (" + list.getChildCount() + " rows)");
    }

    /** A task as another device of the account posts it (more: keys that replace the defaults); returns its id. */
    int task(AppTest t, String status, String activityName, String date, String more) {
        int act = activityName == null ? activity : post(t, "activities", "{activity_type:'Other',subtype:'" + activityName + "'}");
        JsonObject task = json("{status:'" + status + "',activity_id:" + act + ",client_id:" + client + ",field_ids:[" + north
                + "],vehicle_ids:[" + vehicle + "],implement_ids:[" + implement + "],team_member_id:" + owner
                + ",duplicate_timestamp_check:'" + java.util.UUID.randomUUID() + "'}");
        if (date != null) task.addProperty("due_date", date);
        json("{" + (more == null ? "" : more) + "}").entrySet().forEach(e -> task.add(e.getKey(), e.getValue()));
        JsonObject body = new JsonObject();
        body.add("task", task);
        return t.call("POST", "tasks", token, body).getAsJsonObject("response").getAsJsonArray("tasks").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** A finished task's job on a day, as the task's JSON ("job" and its date as the due date). */
    static String job(java.time.LocalDate day, String start, String end, String hectares, String tonnes) {
        return "job:{date:'" + day + "',start_time:'" + start + "',end_time:'" + end + "',area:'" + hectares + "',area_unit:'Hectares'"
                + (tonnes == null ? "" : ",load_amount:'" + tonnes + "',load_unit:'Tonnes'") + "}";
    }

    static java.util.Date date(java.time.LocalDate day) {
        return java.util.Date.from(day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant());
    }

    /** Shows the page of the Jobs tab at that index (Scheduled, In Progress, Completed, Stats). */
    static void jobsPage(Activity home, int index) {
        ((ViewPager) home.findViewById(R.id.jobs_viewpager)).setCurrentItem(index, false);
        AppTest.idle();
    }

    /** Pulls a list down to refresh it. */
    static void pull(Activity activity, int refreshId) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout) activity.findViewById(refreshId)).setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(refreshId))).onRefresh();
            AppTest.idle();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
