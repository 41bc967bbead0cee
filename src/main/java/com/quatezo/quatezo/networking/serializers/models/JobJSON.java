/*
 * Builds the JSON body for a job from a Job model so Gson can send it, and also serves as the
 * target when job JSON is read back. fromRealm copies the job's scalar values as strings, then
 * splits each related record by whether it already has an id. An existing activity, client,
 * vehicle, implement or field is sent as its id only, while one without an id is nested in full
 * through its own JSON class's fromRealm. The inventory item is the exception and is always nested
 * in full. getLoadAndUnit and getClientField combine stored values into display text and return
 * null when there is nothing to show.
 */
package com.quatezo.quatezo.networking.serializers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quatezo.quatezo.models.Field;
import com.quatezo.quatezo.models.InventoryItem;
import com.quatezo.quatezo.models.Job;
import com.quatezo.quatezo.models.Machine;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Each field name matches its JSON key, except the entries for vehicles, implements, inventory
 * items and the duplicate check, whose Java names differ from their keys.
 */
public class JobJSON {

    /**
     * fromRealm leaves this unset, so only the setter or Gson reading a response fills it.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("area_unit")
    @Expose
    private String area_unit;
    @SerializedName("avg_speed")
    @Expose
    private String avg_speed;
    @SerializedName("center_longitude")
    @Expose
    private String center_longitude;
    @SerializedName("center_latitude")
    @Expose
    private String center_latitude;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("end_time")
    @Expose
    private String end_time;
    @SerializedName("break_mins")
    @Expose
    private String break_mins;
    @SerializedName("load_type")
    @Expose
    private String load_type;
    @SerializedName("load_unit")
    @Expose
    private String load_unit;
    @SerializedName("span_longitude")
    @Expose
    private String span_longitude;
    @SerializedName("span_latitude")
    @Expose
    private String span_latitude;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("route_coords")
    @Expose
    private String route_coords;
    @SerializedName("task_type")
    @Expose
    private String task_type;
    @SerializedName("start_time")
    @Expose
    private String start_time;
    @SerializedName("weather_dew_point")
    @Expose
    private String weather_dew_point;
    @SerializedName("weather_humidity")
    @Expose
    private String weather_humidity;
    @SerializedName("weather_temperature")
    @Expose
    private String weather_temperature;
    @SerializedName("weather_temperature_unit")
    @Expose
    private String weather_temperature_unit;
    @SerializedName("weather_wind_speed")
    @Expose
    private String weather_wind_speed;
    @SerializedName("weather_wind_speed_unit")
    @Expose
    private String weather_wind_speed_unit;
    @SerializedName("weather_wind_direction")
    @Expose
    private String weather_wind_direction;

    /**
     * fromRealm sets either this id or the nested client below, never both in one call, depending
     * on whether the job's client already has an id.
     */
    @SerializedName("client_id")
    @Expose
    private Integer client_id;

    /**
     * fromRealm does not fill this; it sends the item in full through inventoryItem instead.
     */
    @SerializedName("inventory_item_id")
    @Expose
    private Integer inventoryItemId;

    /**
     * Set by fromRealm instead of the nested activity when the job's activity already has an id.
     */
    @SerializedName("activity_id")
    @Expose
    private Integer activity_id;

    @SerializedName("task_id")
    @Expose
    private Integer task_id;
    @SerializedName("in_progress")
    @Expose
    private String in_progress;
    @SerializedName("invoiced")
    @Expose
    private Boolean invoiced;

    /**
     * Sent under the key "vehicles", this list holds only the vehicles that have no id yet;
     * vehicles with an id go to vehicle_ids instead.
     */
    @SerializedName("vehicles")
    @Expose
    private List<MachineJSON> allVehicles;

    /**
     * Same split as for vehicles: this list holds only the implements without an id, and
     * implement_ids holds the rest.
     */
    @SerializedName("implements")
    @Expose
    private List<MachineJSON> allImplements;

    /**
     * Holds only the job's fields that have no id yet, nested in full; the others are listed in
     * field_ids.
     */
    @SerializedName("fields")
    @Expose
    private List<FieldJSON> fields;

    @SerializedName("activity")
    @Expose
    private ActivityJSON activity;

    @SerializedName("inventory_item")
    @Expose
    private InventoryItemJSON inventoryItem;

    @SerializedName("client")
    @Expose
    private ClientJSON client;

    /**
     * Ids of vehicles the server already knows, filled in the same pass that fills allVehicles.
     */
    @SerializedName("vehicle_ids")
    @Expose
    private List<Integer> vehicle_ids;

    @SerializedName("implement_ids")
    @Expose
    private List<Integer> implement_ids;

    @SerializedName("field_ids")
    @Expose
    private List<Integer> field_ids;

    /**
     * A single nested field, separate from the fields list. fromRealm does not fill it, but
     * getClientField reads its name.
     */
    @SerializedName("field")
    @Expose
    private FieldJSON field;

    @SerializedName("average_area_rate_ha_per_hour")
    @Expose
    private String average_area_rate_ha_per_hour;
    @SerializedName("fuel_used")
    @Expose
    private String fuel_used;
    @SerializedName("fuel_used_unit")
    @Expose
    private String fuel_used_unit;
    @SerializedName("load_ticket")
    @Expose
    private String load_ticket;
    @SerializedName("load_amount")
    @Expose
    private String load_amount;
    @SerializedName("load_rate")
    @Expose
    private String load_rate;

    @SerializedName("duplicate_timestamp_check")
    @Expose
    private String duplicate_timestamp_check;




    /**
     * Copies the job into this object, overwriting the scalar fields, and then settles each
     * related record. It does not copy id, avg_speed, task_type, task_id, in_progress, invoiced,
     * field, average_area_rate_ha_per_hour or inventoryItemId. For activity and client it sets
     * only one of the two matching fields and never clears the other. Running it twice on the same
     * object can therefore leave both an id and a nested object, so a fresh instance per job keeps
     * the payload consistent.
     */
    public void fromRealm(Job j) {

        setDate(j.getDate());
        setStart_time(j.getStartTime());
        setEnd_time(j.getEndTime());
        setBreak_mins(j.getBreakMins());
        setDuration(j.getDuration());
        setNotes(j.getNotes());
        setRoute_coords(j.getRouteCoords());
        setSpan_latitude(j.getSpanLatitude());
        setSpan_longitude(j.getSpanLongitude());
        setCenter_latitude(j.getCenterLatitude());
        setCenter_longitude(j.getCenterLongitude());
        setArea(j.getArea());
        setArea_unit(j.getAreaUnit());
        setFuel_used(j.getFuelUsed());
        setFuel_used_unit(j.getFuelUsedUnit());
        setDistance(j.getDistance());
        setLoad_amount(j.getLoadAmount());
        setLoad_rate(j.getLoadRate());
        setLoad_type(j.getLoadType());
        setLoad_unit(j.getLoadUnit());
        setLoad_ticket(j.getLoadTicket());
        setWeather_dew_point(j.getWeatherDewPoint());
        setWeather_humidity(j.getWeatherHumidity());
        setWeather_temperature(j.getWeatherTemperature());
        setWeather_temperature_unit(j.getWeatherTemperatureUnit());
        setWeather_wind_direction(j.getWeatherWindDirection());
        setWeather_wind_speed(j.getWeatherWindSpeed());
        setWeather_wind_speed_unit(j.getWeatherWindSpeedUnit());
        setDuplicate_timestamp_check(j.getDuplicateTimestampCheck());



        // Existing records are sent by ID, new ones in full
        if (j.getActivity() != null) {
            // For example, an activity with id 7 yields activity_id 7 and no nested activity. An
            // activity with a null id is converted by ActivityJSON.fromRealm and sent whole.
            if (j.getActivity().getId() != null) {
                this.setActivity_id(j.getActivity().getId());
            } else {
                ActivityJSON a = new ActivityJSON();
                a.fromRealm(j.getActivity());
                this.setActivity(a);
            }
        }

        // The item is nested in full whether or not it has an id, so inventoryItemId stays unset
        // here. A job with no item leaves inventoryItem untouched and only logs.
        InventoryItem inventoryItem = j.getInventoryItem();
        if (inventoryItem != null) {
            Timber.d("Job.From Realm j.getInventoryItem() != null");
            InventoryItemJSON i = new InventoryItemJSON();
            i.fromRealm(j.getInventoryItem());
            // Logs the duplicate check value carried by the nested item, to show which item copy
            // is being sent.
            Timber.d("Job.From Realm setting inventory item with duplicateTimestampCheck %s",i.getDuplicateTimestampCheck());
            this.setInventoryItem(i);
        } else {
            Timber.d("Job.From Realm j.getInventoryItem() == null");

        }

        if (j.getClient() != null) {
            // An existing client is referred to by id alone; a client with no id is converted
            // through ClientJSON.fromRealm and nested.
            if (j.getClient().getId() != null) {

                this.setClient_id(j.getClient().getId());
            } else {
                ClientJSON c = new ClientJSON();
                c.fromRealm(j.getClient());
                this.setClient(c);

            }
        }


        // A null list leaves both vehicle fields as they were, while an empty list sets both to
        // empty lists. For example, vehicles with ids 3, null and 5 give vehicle_ids [3, 5] and
        // one nested MachineJSON for the vehicle without an id.
        RealmList<Machine> allVehicles = j.getAllVehicles();
        if (allVehicles != null) {
            List<Integer> vehicle_ids = new ArrayList<>();
            List<MachineJSON> vehiclesJSON = new ArrayList<>();

            // Each element is dereferenced for its id, so the list must not contain null entries.
            // The original order is kept within each of the two output lists.
            for (int i = 0; i < allVehicles.size(); i++) {
                Machine v = allVehicles.get(i);
                if (v.getId() != null) {
                    vehicle_ids.add(v.getId());
                } else {
                    MachineJSON vehicleJSON = new MachineJSON();
                    vehicleJSON.fromRealm(v);
                    vehiclesJSON.add(vehicleJSON);
                }
            }

            this.setVehicle_ids(vehicle_ids);
            this.setAllVehicles(vehiclesJSON);
        }


        // Implements get the same split as vehicles, through the same MachineJSON conversion, into
        // implement_ids and allImplements.
        RealmList<Machine> allImplements = j.getAllImplements();
        if (allImplements != null) {
            List<Integer> implement_ids = new ArrayList<>();
            List<MachineJSON> implementsJSON = new ArrayList<>();

            for (int i = 0; i < allImplements.size(); i++) {
                Machine vi = allImplements.get(i);
                if (vi.getId() != null) {
                    implement_ids.add(vi.getId());
                } else {
                    MachineJSON implementJSON = new MachineJSON();
                    implementJSON.fromRealm(vi);
                    implementsJSON.add(implementJSON);
                }
            }

            this.setImplement_ids(implement_ids);
            this.setAllImplements(implementsJSON);
        }

        // Fields are split the same way into field_ids and nested FieldJSON objects. A null list
        // leaves both untouched.
        RealmList<Field> fields = j.getFields();
        if (fields != null) {
            List<Integer> field_ids = new ArrayList<>();
            List<FieldJSON> fieldsJSON = new ArrayList<>();

            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                if (f.getId() != null) {
                    field_ids.add(f.getId());
                } else {
                    FieldJSON fieldJSON = new FieldJSON();
                    fieldJSON.fromRealm(f);
                    fieldsJSON.add(fieldJSON);
                }
            }

            this.setField_ids(field_ids);
            this.setFields(fieldsJSON);
        }

    }


    public String getBreak_mins() {
        return break_mins;
    }

    public void setBreak_mins(String break_mins) {
        this.break_mins = break_mins;
    }

    public String getWeather_wind_speed_unit() {
        return weather_wind_speed_unit;
    }

    public void setWeather_wind_speed_unit(String weather_wind_speed_unit) {
        this.weather_wind_speed_unit = weather_wind_speed_unit;
    }

    public String getWeather_dew_point() {
        return weather_dew_point;
    }

    public void setWeather_dew_point(String weather_dew_point) {
        this.weather_dew_point = weather_dew_point;
    }

    public String getWeather_wind_speed() {
        return weather_wind_speed;
    }

    public void setWeather_wind_speed(String weather_wind_speed) {
        this.weather_wind_speed = weather_wind_speed;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_unit() {
        return area_unit;
    }

    public void setArea_unit(String area_unit) {
        this.area_unit = area_unit;
    }

    public String getAvg_speed() {
        return avg_speed;
    }

    public void setAvg_speed(String avg_speed) {
        this.avg_speed = avg_speed;
    }

    public String getCenter_longitude() {
        return center_longitude;
    }

    public void setCenter_longitude(String center_longitude) {
        this.center_longitude = center_longitude;
    }

    public String getCenter_latitude() {
        return center_latitude;
    }

    public void setCenter_latitude(String center_latitude) {
        this.center_latitude = center_latitude;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLoad_type() {
        return load_type;
    }

    public void setLoad_type(String load_type) {
        this.load_type = load_type;
    }

    public String getLoad_unit() {
        return load_unit;
    }

    public void setLoad_unit(String load_unit) {
        this.load_unit = load_unit;
    }

    public String getSpan_longitude() {
        return span_longitude;
    }

    public void setSpan_longitude(String span_longitude) {
        this.span_longitude = span_longitude;
    }

    public String getSpan_latitude() {
        return span_latitude;
    }

    public void setSpan_latitude(String span_latitude) {
        this.span_latitude = span_latitude;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getRoute_coords() {
        return route_coords;
    }

    public void setRoute_coords(String route_coords) {
        this.route_coords = route_coords;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getWeather_temperature() {
        return weather_temperature;
    }

    public void setWeather_temperature(String weather_temperature) {
        this.weather_temperature = weather_temperature;
    }

    public String getWeather_temperature_unit() {
        return weather_temperature_unit;
    }

    public void setWeather_temperature_unit(String weather_temperature_unit) {
        this.weather_temperature_unit = weather_temperature_unit;
    }

    public String getWeather_wind_direction() {
        return weather_wind_direction;
    }

    public void setWeather_wind_direction(String weather_wind_direction) {
        this.weather_wind_direction = weather_wind_direction;
    }

    public Integer getClient_id() {
        return client_id;
    }

    public void setClient_id(Integer client_id) {
        this.client_id = client_id;
    }

    public Integer getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(Integer activity_id) {
        this.activity_id = activity_id;
    }

    public Integer getTask_id() {
        return task_id;
    }

    public void setTask_id(Integer task_id) {
        this.task_id = task_id;
    }

    public String getIn_progress() {
        return in_progress;
    }

    public void setIn_progress(String in_progress) {
        this.in_progress = in_progress;
    }

    public Boolean getInvoiced() {
        return invoiced;
    }

    public void setInvoiced(Boolean invoiced) {
        this.invoiced = invoiced;
    }

    public List<MachineJSON> getAllVehicles() {
        return allVehicles;
    }

    public void setAllVehicles(List<MachineJSON> allVehicles) {
        this.allVehicles = allVehicles;
    }

    public List<MachineJSON> getAllImplements() {
        return allImplements;
    }

    public void setAllImplements(List<MachineJSON> allImplements) {
        this.allImplements = allImplements;
    }

    public List<FieldJSON> getFields() {
        return fields;
    }

    public void setFields(List<FieldJSON> fields) {
        this.fields = fields;
    }

    public ActivityJSON getActivity() {
        return activity;
    }

    public void setActivity(ActivityJSON activity) {
        this.activity = activity;
    }

    public ClientJSON getClient() {
        return client;
    }

    public void setClient(ClientJSON client) {
        this.client = client;
    }

    public String getWeather_humidity() {
        return weather_humidity;
    }

    public void setWeather_humidity(String weather_humidity) {
        this.weather_humidity = weather_humidity;
    }

    /**
     * A second accessor for the dew point, reading and writing the same field as
     * getWeather_dew_point and setWeather_dew_point.
     */
    public String getWeather_point() {
        return weather_dew_point;
    }

    /**
     * Writes weather_dew_point, so it replaces any value set through setWeather_dew_point and the
     * reverse.
     */
    public void setWeather_point(String weather_dew_point) {
        this.weather_dew_point = weather_dew_point;
    }

    public String getAverage_area_rate_ha_per_hour() {
        return average_area_rate_ha_per_hour;
    }

    public void setAverage_area_rate_ha_per_hour(String average_area_rate_ha_per_hour) {
        this.average_area_rate_ha_per_hour = average_area_rate_ha_per_hour;
    }

    public String getFuel_used() {
        return fuel_used;
    }

    public void setFuel_used(String fuel_used) {
        this.fuel_used = fuel_used;
    }

    public String getFuel_used_unit() {
        return fuel_used_unit;
    }

    public void setFuel_used_unit(String fuel_used_unit) {
        this.fuel_used_unit = fuel_used_unit;
    }

    public String getLoad_ticket() {
        return load_ticket;
    }

    public void setLoad_ticket(String load_ticket) {
        this.load_ticket = load_ticket;
    }

    public String getLoad_amount() {
        return load_amount;
    }

    public void setLoad_amount(String load_amount) {
        this.load_amount = load_amount;
    }

    public String getLoad_rate() {
        return load_rate;
    }

    public void setLoad_rate(String load_rate) {
        this.load_rate = load_rate;
    }

    public String getDuplicate_timestamp_check() {
        return duplicate_timestamp_check;
    }

    public void setDuplicate_timestamp_check(String duplicate_timestamp_check) {
        this.duplicate_timestamp_check = duplicate_timestamp_check;
    }

    /**
     * Joins amount and unit with one space, for example "12.5" and "t" give "12.5 t". If either
     * one is null the result is null, not a partial string.
     */
    public String getLoadAndUnit() {
        if (this.getLoad_amount() != null && this.getLoad_unit() != null) {
            return this.getLoad_amount() + " " + this.getLoad_unit();
        } else {
            return null;
        }
    }

    /**
     * Builds "business name | field name" from the nested client and the single field. For
     * example, "North Farm" and "Top Paddock" give "North Farm | Top Paddock", while a field with
     * no client gives just "Top Paddock". The separator is added only when text from the client is
     * already present, so an empty business name adds none.
     */
    public String getClientField() {
        String clientField = "";
        if (this.client != null) {
            if (this.client.getBusinessName() != null) {
                clientField += this.client.getBusinessName();
            }
        }

        if (this.field != null) {
            if (this.field.getName() != null) {
                if (!clientField.equals("")) {
                    clientField += " | ";
                }
                clientField += this.field.getName();
            }
        }


        // Returns null rather than an empty string when neither the client nor the field supplied
        // a name.
        if (clientField.equals("")){
            return null;
        } else {
            return clientField;
        }

    }

    /**
     * Returns the implement_ids list, the ids of implements that already existed when fromRealm
     * ran.
     */
    public List<Integer> getImplement_id() {
        return implement_ids;
    }

    public void setImplement_ids(List<Integer> implement_ids) {
        this.implement_ids = implement_ids;
    }

    public List<Integer> getVehicle_ids() {
        return vehicle_ids;
    }

    public void setVehicle_ids(List<Integer> vehicle_ids) {
        this.vehicle_ids = vehicle_ids;
    }


    public List<Integer> getField_ids() {
        return field_ids;
    }

    public void setField_ids(List<Integer> field_ids) {
        this.field_ids = field_ids;
    }

    public InventoryItemJSON getInventoryItem() {
        return inventoryItem;
    }

    public void setInventoryItem(InventoryItemJSON inventoryItem) {
        this.inventoryItem = inventoryItem;
    }

    /**
     * Filled only through its setter or by Gson reading an "inventory_item_id" key; fromRealm
     * leaves it null.
     */
    public Integer getInventoryItemId() {
        return inventoryItemId;
    }

    public void setInventoryItemId(Integer inventoryItemId) {
        this.inventoryItemId = inventoryItemId;
    }
}
