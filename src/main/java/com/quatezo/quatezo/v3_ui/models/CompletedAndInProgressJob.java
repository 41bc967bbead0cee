/*
 * Turns either a task feed entry or an event feed entry into one flat set of display strings for a
 * job card. Each constructor copies direct values, then calls an overload of setFeedActivity that
 * fills the field name, duration, area and load slots through setActivityValues. For events, what
 * each slot means depends on the event type string. After construction only objectRailsID can
 * change, and any getter may return null.
 */
package com.quatezo.quatezo.v3_ui.models;

import com.quatezo.quatezo.QuateZoApplication;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.serializers.models.TaskFeedJSON;
import com.quatezo.quatezo.networking.serializers.models.feed.FeedContentDetailsJSON;
import com.quatezo.quatezo.networking.serializers.models.feed.FeedJSON;
import com.quatezo.quatezo.networking.serializers.models.feed.FeedUserJSON;
import com.quatezo.quatezo.utilities.HYDateTime;

import timber.log.Timber;

public class CompletedAndInProgressJob {
    /**
     * Slots are reused across event kinds: JobFieldName holds a machine name for machine log
     * events, and JobDuration holds a description or refuel quantity for machine log and GPS note
     * events.
     */
    private String OperatorImageUri, OperatorName, JobID, JobActivity,
            JobFieldName, JobDuration, JobArea, JobLoad,JobFieldImageUri, JobDateTime;
    /**
     * Copied from getId in both constructors; it may be null and is the only field with a setter.
     */
    private Integer objectRailsID;

    /**
     * Builds a job from a task feed entry.
     */
    public CompletedAndInProgressJob(TaskFeedJSON taskFeedJSON){
        // Task entries carry no avatar, so OperatorImageUri stays null for jobs built here.
        this.OperatorName = taskFeedJSON.getOperatorName();
        this.JobID = taskFeedJSON.getNumber();
        // Stored as delivered, unlike the event constructor, which formats created_at through
        // HYDateTime.
        this.JobDateTime = taskFeedJSON.getCompletedScheduledOrCreatedAtTimestamp();
        // Fills the four value slots but never JobActivity, so the assignment below is the only
        // source of a task's activity.
        setFeedActivity(taskFeedJSON);
        this.JobFieldImageUri = taskFeedJSON.getMapUrl();
        this.JobActivity = taskFeedJSON.getActivity();
        this.objectRailsID = taskFeedJSON.getId();
    }

    /**
     * Builds a job from an event feed entry.
     */
    public CompletedAndInProgressJob( FeedJSON feedJSON){
        // The user may be null; both helpers below then return null instead of dereferencing it.
        FeedUserJSON user = feedJSON.getUser();
        this.OperatorImageUri = getAvatar(user);
        this.OperatorName = getOperatorNameFromJSON(user);

        // For events JobID holds a localized new or edit label, not a number, or null for types
        // not listed.
        this.JobID = getFeedTypeLabel(feedJSON);
        this.JobDateTime = getFeedDate(feedJSON);
        // Sets JobActivity to the event content and may replace it with Refuel or Repair; nothing
        // later in this constructor writes the activity.
        setFeedActivity(feedJSON);
        this.JobFieldImageUri =getMapViewURL(feedJSON);
        this.objectRailsID = feedJSON.getId();
        Timber.d("CompletedAndInProgressJob %s", feedJSON);


    }


    /**
     * sets the activity based on Event or Task content
     */
    private void setActivity(String activity){
        this.JobActivity = activity;
    }

    /**
     * Yields null when the details are missing or the URL is null or empty, so callers see only a
     * non-empty URL or null.
     */
    private String getMapViewURL( FeedJSON event) {
        if (event.getContent_details() != null && event.getContent_details().getMap_url() != null && !event.getContent_details().getMap_url().isEmpty()) {
            return  event.getContent_details().getMap_url();

        }
        return null;
    }

    /**
     * Stores only the four value arguments, by position; the title arguments and Paid are not
     * kept. Every call overwrites all four, so passing null for area and load clears them.
     */
    private void setActivityValues(String FieldName, String FieldNameTitle, String Duration, String DurationTitle,
                                   String Area, String AreaTitle, String Pounds, String PoundsTitle,
                                   String Paid){
        this.JobFieldName = FieldName;
        this.JobDuration = Duration;
        this.JobArea = Area;
        this.JobLoad = Pounds;

    }

    /**
     * get name of operator from the feed user
     */
    private String getOperatorNameFromJSON(FeedUserJSON user) {
        if(user != null){
            return user.getName();
        }
        return null;
    }

    /**
     * formats the creation date of the feed entry for display
     */
    private String getFeedDate( FeedJSON feedJSON){

        if(feedJSON.getCreated_at() != null){
            return HYDateTime.getHumanReadblDatetime(feedJSON.getCreated_at());
        }
        return null;
    }

    /**
     * get operator image if it exists;
     */
    private String getAvatar(FeedUserJSON user) {
        if (user != null && user.getAvatar() !=null && !user.getAvatar().isEmpty()) return "https:" + user.getAvatar();
        return null;
    }

    /**
     * Returns the feed label for the type.
     */
    private String getFeedTypeLabel(FeedJSON feed){

        String status = feed.getStatus();
        String type = feed.getType();
        // Both labels are read through the application context on every call, even when no type
        // matches, so that context must be available before an event job is built.
        String newModelString = QuateZoApplication.getAppContext().getString(R.string.newModel);
        String editString = QuateZoApplication.getAppContext().getString(R.string.edit);

        // A switch on a null string throws NullPointerException, so a missing type is screened out
        // here and ends at the null return.
        if(type != null) {
            switch (type) {

                case"Events::CreatedMachineLogItem":
                case"Events::CreatedField":
                case"Events::CreatedTask":
                case"Events::CreatedGpsNote":
                    return newModelString;

                case"Events::UpdatedMachineLogItem":
                case"Events::UpdatedTask":
                case"Events::UpdatedGpsNote":
                    return editString;

            }
        }

        //no matching type
        return null;

    }

    /**
     * fills the activity values from the task feed entry
     */
    private void setFeedActivity(TaskFeedJSON feed){


        setActivityValues(feed.getClient_field(), "Duration", feed.getDuration(), "Area", feed.getArea(), "Load", feed.getLoad(), null, null);
    }

    /**
     * assess the feed event based on content and content details
     */
    private void setFeedActivity(FeedJSON feed){
        // The content becomes the default activity for every type; only the created machine log
        // case below replaces it.
        setActivity(feed.getContent());
        FeedContentDetailsJSON contentDetail = feed.getContent_details();
        String eventType = feed.getType();

        // Same null guard as the label switch; types not listed keep only the content activity and
        // no slot values.
        if(eventType != null) {
            switch (eventType) {
                case"Events::CreatedTask":
                    if( contentDetail != null){

                        setActivityValues(
                                contentDetail.getClient_field(), "Duration", contentDetail.getDuration(),
                                "Area", contentDetail.getArea(),
                                "Load", contentDetail.getLoad(),
                                "Billable", contentDetail.getBillable_net()
                        );
                    }
                    break;

                case"Events::UpdatedTask":
                    if( contentDetail != null){



                        setActivityValues(
                                contentDetail.getClient_field(), "Duration", contentDetail.getDuration(),
                                "Area", contentDetail.getArea(),
                                "Load", contentDetail.getLoad(),
                                "Billable", contentDetail.getBillable_net()
                        );
                    }
                    break;

                // Picks one value for the duration slot: a non-empty description wins, else a
                // non-null refuel quantity, else the slots stay unset.
                case"Events::CreatedMachineLogItem":
                    if( contentDetail != null) {

                        String machnine = contentDetail.getMachine();

                        // For example, description "" with quantity "40" stores "40", while
                        // description "oil" with quantity "40" stores "oil".
                        if (contentDetail.getDescription() != null) {
                            if (!contentDetail.getDescription().isEmpty())
                                // Prioritize description over QTY
                                setActivityValues(machnine, "Description", contentDetail.getDescription(), null, null, null, null, null, null);
                            else if (contentDetail.getRefuel_qty() != null)
                                setActivityValues(machnine, "QTY", contentDetail.getRefuel_qty(), null, null, null, null, null, null);
                        } else if (contentDetail.getRefuel_qty() != null)
                            setActivityValues(machnine, "QTY", contentDetail.getRefuel_qty(), null, null, null, null, null, null);
                        // The activity depends only on whether a refuel quantity exists, not on
                        // which value was shown, so the "oil" example above is labelled Refuel.
                        if (contentDetail.getRefuel_qty() != null) setActivity("Refuel");
                        else setActivity("Repair");

                    }
                    break;

                // Same value choice as the created case, but the activity stays as the event
                // content.
                case "Events::UpdatedMachineLogItem":
                    if( contentDetail != null) {


                        String machine = contentDetail.getMachine();

                        if(contentDetail.getDescription() != null){
                            if (!contentDetail.getDescription().isEmpty()) {
                                setActivityValues(machine, "Description", contentDetail.getDescription(), null, null, null, null, null, null);
                            } else if (contentDetail.getRefuel_qty() != null)
                                setActivityValues(machine, "QTY", contentDetail.getRefuel_qty(), null, null, null, null, null, null);
                        }
                        else if (contentDetail.getRefuel_qty() != null)
                            setActivityValues(machine, "QTY", contentDetail.getRefuel_qty(), null, null, null, null, null, null);

                    }
                    break;

                // The field goes in the name slot and the description in the duration slot, even
                // when the description is null or empty.
                case "Events::CreatedGpsNote":
                    if( contentDetail != null){

                        setActivityValues(contentDetail.getField(), "Description", contentDetail.getDescription(), null, null, null, null, null, null);
                    }
                    break;
                case "Events::UpdatedGpsNote":
                    if( contentDetail != null){

                        setActivityValues(contentDetail.getField(), "Description", contentDetail.getDescription(), null, null, null, null, null, null);
                    }
                    break;

                // Sets the name directly rather than through setActivityValues, so duration, area
                // and load stay null.
                case"Events::CreatedField":
                    if( contentDetail != null){
                        String fieldName = contentDetail.getClient_field();
                        this.JobFieldName = fieldName;

                    }
                    break;
            }
        }

    }




    public String getOperatorImageUri(){
        return this.OperatorImageUri;
    }

    public String getOperatorName(){
        return  this.OperatorName;
    }

    public String getJobID(){
        return  this.JobID;
    }

    public String getJobActivity(){
        return this.JobActivity;
    }

    public String getJobFieldName(){
        return this.JobFieldName;
    }

    public String getJobDuration(){
        return this.JobDuration;
    }

    public String getJobArea(){
        return this.JobArea;
    }

    public String getJobLoad(){
        return this.JobLoad;
    }

    public String getJobFieldImageUri(){
        return this.JobFieldImageUri;
    }

    public String getJobDateTime(){ return this.JobDateTime;}


    public Integer getObjectRailsID() {
        return objectRailsID;
    }

    /**
     * The only mutator; every other value stays as the constructor set it.
     */
    public void setObjectRailsID(Integer objectRailsID) {
        this.objectRailsID = objectRailsID;
    }
}
