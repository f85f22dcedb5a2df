/*
 * Shows a time-ordered mix of tasks, completed forms and photos as RecyclerView rows, with each
 * record's getTaskType (0, 1 or 2) choosing the row layout and holder. onBindViewHolder turns each
 * record into styled text through SpannableTextBuilder. It uses the device position, set in the
 * constructor or by setLocation, to decide whether a task that is not yet checked in shows its
 * start button. filterItems, resetItems and clearItems swap or empty the list that getItemCount,
 * binding and clicks all read, then redraw. Row taps go to onItemClick, which calls back into the
 * hosting MapDashboardActivity and, for forms and photos, opens a detail screen.
 */
package fenbevia.co.in.sensephone.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import spans.SpannableTextBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.common.MeetingRecord;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CompletedFormData;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.ui.FillFormActivity;
import fenbevia.co.in.sensephone.ui2.MapDashboardActivity;
import fenbevia.co.in.sensephone.ui2.ViewPhotoActivity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class TimelineRVAdapterCopy extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to AppUtils.isWithinGeofence for every task geofence test during binding.
     */
    SensephonePreferences locationHelper;
    /**
     * The list currently shown. getItemCount, onBindViewHolder, onItemClick and getItems all read
     * it, and filterItems and resetItems repoint it.
     */
    List<MeetingRecord> items;
    Context context;
    private boolean isAdminView;
    /**
     * Source that filterItems searches. The constructor points it at the same list object as
     * items.
     */
    List<MeetingRecord> allItems;
    /**
     * Reused buffer that filterItems clears and refills on each call.
     */
    List<MeetingRecord> filteredItems;
    private Client client;
    /**
     * Device position that each task's coordinates are tested against for the start-button
     * geofence check.
     */
    private double latitude;
    private double longitude;

    /**
     * Sorts the given list in place by timestamp before any other field is set. latitude and
     * longitude are unboxed into primitive fields, so passing null for either throws
     * NullPointerException.
     */
    public TimelineRVAdapterCopy(List<MeetingRecord> items, Context context, Double latitude, Double longitude, boolean isAdminView, Client client) {
        this.items = items;
        this.allItems = items;
        sortItems();
        this.filteredItems = new ArrayList<>();
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isAdminView = isAdminView;
        this.client = client;
        locationHelper = new SensephonePreferences(context);
    }

    /**
     * Redraws every row so the geofence-based start-button visibility reflects the new position.
     */
    public void setLocation(double lat, double lng) {
        this.latitude = lat;
        this.longitude = lng;
        notifyDataSetChanged();
    }

    /**
     * Empties, in place, the list object that items refers to, so any other reference to that same
     * list also sees it empty.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Sorts whichever list items currently refers to, in place, with the oldest timestamp first,
     * then redraws all rows.
     */
    public void sortItems() {
        Collections.sort(items, timestampComparator);
        notifyDataSetChanged();
    }

    /**
     * The clear acts on the list object items held before the reassignment, and only then is items
     * pointed back at allItems.
     */
    public void resetItems() {
        items.clear();
        items = allItems;
        notifyDataSetChanged();
    }

    /**
     * Case-insensitive substring search over allItems. For example, a task whose client is named
     * "Green Mart" matches "mart". An empty string matches every record whose checked field is
     * non-null, and a null charText throws NullPointerException. When allItems is empty, the
     * method returns without changing items or redrawing.
     */
    public void filterItems(String charText) {
        if (allItems.size() == 0)
            return;
        filteredItems.clear();
        for (MeetingRecord item : allItems) {
            // A task is matched on its client name when client info is present, otherwise on its
            // task description, never on both.
            if (item.getTaskType() == 0) {
                Task taskItem = (Task) item;
                if (taskItem.clientInfo != null) {
                    if (taskItem.clientInfo.clientName != null && taskItem.clientInfo.clientName.toLowerCase().contains(charText.toLowerCase())) {
                        filteredItems.add(taskItem);
                    }
                } else {
                    if (taskItem.taskDescription != null && taskItem.taskDescription.toLowerCase().contains(charText.toLowerCase())) {
                        filteredItems.add(taskItem);
                    }
                }
            }
            // Forms match on formDescription and photos on description. A record with a null field
            // is never added.
            if (item.getTaskType() == 1) {
                CompletedFormData completedFormData = (CompletedFormData) item;
                if (completedFormData.formDescription != null && completedFormData.formDescription.toLowerCase().contains(charText.toLowerCase())) {
                    filteredItems.add(completedFormData);
                }
            }
            if (item.getTaskType() == 2) {
                Photo photo = (Photo) item;
                if (photo.description != null && photo.description.toLowerCase().contains(charText.toLowerCase())) {
                    filteredItems.add(photo);
                }
            }
        }
        // items now refers to the shared filteredItems buffer, so the next filterItems call clears
        // the shown list before refilling it.
        items = filteredItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        MeetingRecord meetingRecord = items.get(position);
        return meetingRecord.getTaskType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Each code inflates its own row layout. Any code other than 0, 1 or 2 yields no holder,
        // so every record must report one of those three.
        switch (viewType) {
            case 0:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_task_timeline_v3, parent, false);
                return new TaskViewHolder(v);
            case 1:
                View formView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_form_timeline, parent, false);
                return new FormViewHolder(formView);
            case 2:
                View imageView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_image_timeline_v2, parent, false);
                return new ImageViewHolder(imageView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                final TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
                Task taskItem = (Task) items.get(position);
                // Admin-assigned (1) and PJP (3) tasks
                if (taskItem.adminAssigned == 1 || taskItem.adminAssigned == 3) {
                    // With client info, the title reads "<admin or PJP label> <site or client
                    // wording>: <client name>", with the label and the name in bold. An employeeID
                    // above -1 picks the site wording.
                    if (taskItem.clientInfo!=null){
                        SpannableTextBuilder taskSpannableBuilder = null;
                        if (taskItem.adminAssigned == 1) {
                            taskSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.admin_assigned_task), new StyleSpan(Typeface.BOLD));
                        } else {
                            taskSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.pjp_task), new StyleSpan(Typeface.BOLD));
                        }
                        taskSpannableBuilder.append(" ");
                        if (taskItem.employeeID > -1) {
                            taskSpannableBuilder.append(context.getString(R.string.at_site), new StyleSpan(Typeface.NORMAL));
                        } else {
                            taskSpannableBuilder.append(context.getString(R.string.at_client), new StyleSpan(Typeface.NORMAL));
                        }
                        taskSpannableBuilder.append(": ");
                        taskSpannableBuilder.append(taskItem.clientInfo.clientName, new StyleSpan(Typeface.BOLD));
                        taskViewHolder.taskTitle.setText(taskSpannableBuilder);
                    }else if (taskItem.taskDescription != null) {
                        SpannableTextBuilder taskSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.admin_assigned_task), new StyleSpan(Typeface.BOLD)).append(" ")
                                .append(context.getString(R.string.description_label).toLowerCase(), new StyleSpan(Typeface.NORMAL))
                                .append(taskItem.taskDescription, new StyleSpan(Typeface.BOLD));
                        taskViewHolder.taskTitle.setText(taskSpannableBuilder);
                    } else {
                        SpannableTextBuilder taskSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.admin_assigned_task), new StyleSpan(Typeface.BOLD));
                        taskViewHolder.taskTitle.setText(taskSpannableBuilder);
                    }

                    // Splits into three states: not checked in with a client, not checked in
                    // without a client, and checked in, meaning any non-zero timeCheckedIn.
                    if (taskItem.clientInfo != null && taskItem.timeCheckedIn == 0) {
                        // The start button is VISIBLE only while the device is inside the task's
                        // geofence. Otherwise it is INVISIBLE, so it still keeps its layout space.
                        if(AppUtils.isWithinGeofence(taskItem.latitude,taskItem.longitude,latitude,longitude,locationHelper,taskItem.clientInfo)){
                            taskViewHolder.img_playButton.setVisibility(View.VISIBLE);
                        }else{
                            taskViewHolder.img_playButton.setVisibility(View.INVISIBLE);
                        }

                        // A "scheduled <start> to <end>" line is built only when both startTime
                        // and endTime are non-zero. If either is 0, the not-yet-started label is
                        // shown instead.
                        if (taskItem.startTime != 0 && taskItem.endTime != 0) {
                            SpannableTextBuilder scheduledSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.scheduled)).append(" ")
                                    .append(DateFormats.timeFormat.format(taskItem.startTime), new StyleSpan(Typeface.BOLD))
                                    .append(" ").append(context.getString(R.string.to)).append(" ")
                                    .append(DateFormats.timeFormat.format(taskItem.endTime), new StyleSpan(Typeface.BOLD)
                                    );
                            appendDate(scheduledSpannableBuilder, taskItem.date);
                            taskViewHolder.timestamp.setText(scheduledSpannableBuilder);
                        } else {
                            SpannableTextBuilder notStopSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.not_yet_started), new StyleSpan(Typeface.BOLD));
                            taskViewHolder.timestamp.setText(notStopSpannableBuilder);
                        }
                        taskViewHolder.client_address.setText(getDisplayAddress(taskItem));
                    } else if (taskItem.clientInfo == null && taskItem.timeCheckedIn == 0) {
                        if(AppUtils.isWithinGeofence(taskItem.latitude,taskItem.longitude,latitude,longitude,locationHelper,taskItem.clientInfo)){
                            taskViewHolder.img_playButton.setVisibility(View.VISIBLE);
                        }else{
                            taskViewHolder.img_playButton.setVisibility(View.INVISIBLE);
                        }
                        if (taskItem.startTime != 0 && taskItem.endTime != 0) {
                            SpannableTextBuilder scheduledSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.scheduled)).append(" ")
                                    .append(DateFormats.timeFormat.format(taskItem.startTime), new StyleSpan(Typeface.BOLD))
                                    .append(" ").append(context.getString(R.string.to)).append(" ")
                                    .append(DateFormats.timeFormat.format(taskItem.endTime), new StyleSpan(Typeface.BOLD));
                            appendDate(scheduledSpannableBuilder, taskItem.date);
                            taskViewHolder.timestamp.setText(scheduledSpannableBuilder);
                        } else {
                            SpannableTextBuilder notStopSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.not_yet_started), new StyleSpan(Typeface.BOLD));
                            // In this no-client branch, the not-yet-started label also gets the
                            // admin-view date suffix.
                            appendDate(notStopSpannableBuilder, taskItem.date);
                            taskViewHolder.timestamp.setText(notStopSpannableBuilder);
                        }
                        taskViewHolder.client_address.setText(getDisplayAddress(taskItem));
                    } else {
                        taskViewHolder.img_playButton.setVisibility(View.INVISIBLE);
                        taskViewHolder.client_address.setText(getDisplayAddress(taskItem));
                        Date checkInDate = new Date(taskItem.timeCheckedIn);
                        Date checkOutDate = new Date(taskItem.timeCheckedOut);
                        SimpleDateFormat fmt = DateFormats.timeFormat;
                        String startTime = fmt.format(checkInDate);
                        String endTime = fmt.format(checkOutDate);
                        // A check-out of 0 means the task is still running, so the end of the line
                        // reads as the not-stopped label instead of a time.
                        if (taskItem.timeCheckedOut == 0) {
                            SpannableTextBuilder taskTimeSpannableBuilder = new SpannableTextBuilder(startTime, new StyleSpan(Typeface.BOLD)).append(" ").append(context.getString(R.string.to)).append(" ").append(context.getString(R.string.not_stopped_yet), new StyleSpan(Typeface.BOLD));
                            appendDate(taskTimeSpannableBuilder, taskItem.date);
                            taskViewHolder.timestamp.setText(taskTimeSpannableBuilder);
                        } else {
                            SpannableTextBuilder taskTimeSpannableBuilder = new SpannableTextBuilder(startTime, new StyleSpan(Typeface.BOLD)).append(" ").append(context.getString(R.string.to)).append(" ").append(endTime, new StyleSpan(Typeface.BOLD));
                            appendDate(taskTimeSpannableBuilder, taskItem.date);
                            taskViewHolder.timestamp.setText(taskTimeSpannableBuilder);
                        }
                    }
                    // Both task branches end with the travel summary, built from the task's travel
                    // legs.
                    showTravelDetail(taskItem, taskViewHolder.travelDetail);
                } else {
                    // Covers every adminAssigned value other than 1 and 3. With client info, 2
                    // gives the auto-task title with site wording, and 0 uses site wording only
                    // when the client's employeeID is -2. Any other value leaves the title text
                    // unchanged.
                    if (taskItem.clientInfo != null) {
                        if (taskItem.adminAssigned == 2) {
                            SpannableTextBuilder taskSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.auto_task), new StyleSpan(Typeface.BOLD));
                            taskSpannableBuilder.append(" ").append(context.getString(R.string.at_site), new StyleSpan(Typeface.NORMAL)).append(": ").append(taskItem.clientInfo.clientName, new StyleSpan(Typeface.BOLD));
                            taskViewHolder.taskTitle.setText(taskSpannableBuilder);
                        } else if (taskItem.adminAssigned == 0) {
                            SpannableTextBuilder taskSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.task_text), new StyleSpan(Typeface.BOLD));
                            taskSpannableBuilder.append(" ");
                            if (taskItem.clientInfo.employeeID == -2)
                                taskSpannableBuilder.append(context.getString(R.string.at_site), new StyleSpan(Typeface.NORMAL));
                            else
                                taskSpannableBuilder.append(context.getString(R.string.at_client), new StyleSpan(Typeface.NORMAL));
                            taskSpannableBuilder.append(": ");
                            taskSpannableBuilder.append(taskItem.clientInfo.clientName, new StyleSpan(Typeface.BOLD));
                            taskViewHolder.taskTitle.setText(taskSpannableBuilder);
                        }
                    } else if (taskItem.taskDescription != null) {
                        SpannableTextBuilder taskSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.task_text), new StyleSpan(Typeface.BOLD)).append(" ")
                                .append(context.getString(R.string.description_label).toLowerCase(), new StyleSpan(Typeface.NORMAL))
                                .append(taskItem.taskDescription, new StyleSpan(Typeface.BOLD));
                        taskViewHolder.taskTitle.setText(taskSpannableBuilder);
                    } else {
                        SpannableTextBuilder taskSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.task_text), new StyleSpan(Typeface.BOLD));
                        taskViewHolder.taskTitle.setText(taskSpannableBuilder);
                    }

                    // Only the start time is shown here, and only when it is positive. Checked-in
                    // tasks overwrite this timestamp text further down.
                    if (taskItem.startTime > 0) {
                        SpannableTextBuilder scheduledSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.scheduled)).append(" ").append(DateFormats.timeFormat.format(taskItem.startTime), new StyleSpan(Typeface.BOLD));
                        taskViewHolder.timestamp.setText(scheduledSpannableBuilder);
                    } else {
                        SpannableTextBuilder scheduledSpannableBuilder = new SpannableTextBuilder(context.getString(R.string.not_yet_started), new StyleSpan(Typeface.BOLD));
                        taskViewHolder.timestamp.setText(scheduledSpannableBuilder);
                    }
                    taskViewHolder.client_address.setText(getDisplayAddress(taskItem));
                    showTravelDetail(taskItem, taskViewHolder.travelDetail);
                    // Not checked in: the start button follows the geofence test. Once checked in,
                    // the time line is rebuilt from the check-in stamp.
                    if (taskItem.timeCheckedIn == 0) {
                        if (AppUtils.isWithinGeofence(latitude, longitude, taskItem.latitude, taskItem.longitude, locationHelper, taskItem.clientInfo)) {
                            taskViewHolder.img_playButton.setVisibility(View.VISIBLE);
                        } else {
                            taskViewHolder.img_playButton.setVisibility(View.INVISIBLE);
                        }
                    } else if (taskItem.timeCheckedIn != 0 && taskItem.timeCheckedOut != 0) {
                        taskViewHolder.img_playButton.setVisibility(View.INVISIBLE);
                        Date checkInDate = new Date(taskItem.timeCheckedIn);
                        Date checkOutDate = new Date(taskItem.timeCheckedOut);
                        SimpleDateFormat fmt = DateFormats.timeFormat;
                        String startTime = fmt.format(checkInDate);
                        String endTime = fmt.format(checkOutDate);
                        SpannableTextBuilder timeSpannableBuilder = new SpannableTextBuilder(startTime, new StyleSpan(Typeface.BOLD)).append(" ").append(context.getString(R.string.to)).append(" ").append(endTime, new StyleSpan(Typeface.BOLD));
                        appendDate(timeSpannableBuilder, taskItem.date);
                        taskViewHolder.timestamp.setText(timeSpannableBuilder);
                    } else if (taskItem.timeCheckedIn != 0 && taskItem.timeCheckedOut == 0) {
                        Date checkInDate = new Date(taskItem.timeCheckedIn);
                        SimpleDateFormat fmt = DateFormats.timeFormat;
                        String startTime = fmt.format(checkInDate);
                        SpannableTextBuilder stopSpannableBuilder = new SpannableTextBuilder(startTime, new StyleSpan(Typeface.BOLD)).append(" ").append(context.getString(R.string.to)).append(" ").append(context.getString(R.string.not_stopped_yet), new StyleSpan(Typeface.BOLD));
                        appendDate(stopSpannableBuilder, taskItem.date);
                        taskViewHolder.timestamp.setText(stopSpannableBuilder);
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(1000);
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        taskViewHolder.timestamp.startAnimation(anim);
                    }
                }
                // The photo and form icons and their counts show only for non-empty id lists. For
                // example, three photo ids show the photo icon with "3", while a null or empty
                // list hides both with GONE.
                List<String> imageIdList = taskItem.photos;
                if (imageIdList != null && imageIdList.size() > 0) {
                    taskViewHolder.img_photo.setVisibility(View.VISIBLE);
                    taskViewHolder.photoCount.setVisibility(VISIBLE);
                    taskViewHolder.photoCount.setText(String.valueOf(taskItem.photos.size()));
                } else {
                    taskViewHolder.img_photo.setVisibility(View.GONE);
                    taskViewHolder.photoCount.setVisibility(GONE);
                }
                List<String> formIDList = taskItem.formIDList;
                if (formIDList != null && formIDList.size() > 0) {
                    taskViewHolder.img_forms.setVisibility(View.VISIBLE);
                    taskViewHolder.formCount.setVisibility(VISIBLE);
                    taskViewHolder.formCount.setText(String.valueOf(taskItem.formIDList.size()));
                } else {
                    taskViewHolder.img_forms.setVisibility(View.GONE);
                    taskViewHolder.formCount.setVisibility(GONE);
                }
                break;
            case 1:
                final FormViewHolder formViewHolder = (FormViewHolder) holder;
                CompletedFormData completedFormData = (CompletedFormData) items.get(position);
                // Form rows are filled only when the form has no taskID. Otherwise the holder's
                // views are left as they were.
                if (completedFormData.taskID == null) {
                    Date checkInDate = new Date(completedFormData.lastModifiedTs);
                    SimpleDateFormat fmt = DateFormats.timeFormat;
                    String formCompletedTime = fmt.format(checkInDate);
                    formViewHolder.timestamp.setText(formCompletedTime);
                    // A null address, or the "Fetching address" placeholder text, both show
                    // "Address TBD".
                    if (completedFormData.formAddress != null && !"Fetching address..(needs internet)".equals(completedFormData.formAddress)) {
                        formViewHolder.formAddress.setText(completedFormData.formAddress);
                    } else
                        formViewHolder.formAddress.setText("Address TBD");
                    if (completedFormData.formDescription != null) {
                        SpannableTextBuilder formDescription = new SpannableTextBuilder(context.getString(R.string.form), new StyleSpan(Typeface.BOLD)).append(" ")
                                .append(context.getString(R.string.description_label), new StyleSpan(Typeface.NORMAL))
                                .append(completedFormData.formDescription, new StyleSpan(Typeface.BOLD));
                        formViewHolder.formDescription.setText(formDescription);
                    } else
                        formViewHolder.formDescription.setText("");
                }
                break;
            case 2:
                final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                Photo photo = (Photo) items.get(position);

                // Loads the local file when photoPath names an existing file. Otherwise it loads
                // photoURL appended to a fixed remote base URL, as it also does when photoPath is
                // null.
                if (photo.taskID == null) {
                    if (photo.photoPath != null) {
                        File f = new File(photo.photoPath);
                        if (f.exists()) {
                            Glide.with(context).load(f).into(imageViewHolder.imgview);

                        } else {
                            String url = "https://s3.ap-south-1.amazonaws.com/uploads.example/" + photo.photoURL;
                            Glide.with(context).load(url).into(imageViewHolder.imgview);
                        }
                    } else {

                        String url = "https://s3.ap-south-1.amazonaws.com/uploads.example/" + photo.photoURL;
                        Glide.with(context).load(url).into(imageViewHolder.imgview);
                    }
                    Date checkInDate = new Date(photo.timestamp);
                    SimpleDateFormat fmt = DateFormats.timeFormat;
                    String formCompletedTime = fmt.format(checkInDate);
                    imageViewHolder.timestamp.setText(formCompletedTime);
                    // The photo and description labels are always shown. The bold description is
                    // appended only when it is non-null.
                    SpannableTextBuilder photoDecription = new SpannableTextBuilder(context.getString(R.string.photo), new StyleSpan(Typeface.BOLD)).append(" ")
                            .append(context.getString(R.string.description_label), new StyleSpan(Typeface.NORMAL));
                    if (photo.description != null) {
                        photoDecription.append(photo.description, new StyleSpan(Typeface.BOLD));
                    }
                    imageViewHolder.description.setText(photoDecription);
                    if (photo.photoAddress != null && !"Fetching address..(needs internet)".equals(photo.photoAddress)) {
                        imageViewHolder.photoAddress.setText(photo.photoAddress);
                    } else
                        imageViewHolder.photoAddress.setText("Address TBD");
                }
                break;
        }
        // The listener is set again on every bind, replacing the previous one. Rows hosted in a
        // context whose class is simply named EmpDayTaskActivity get no new listener.
        if (!context.getClass().getSimpleName().equals("EmpDayTaskActivity"))
            holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }

    /**
     * Returns the task address unless it is null or the "Fetching address" placeholder. In those
     * cases it returns "Address TBD".
     */
    private String getDisplayAddress(Task taskItem) {
        String displayAddress = "Address TBD";
        if (taskItem.taskAddress != null && !"Fetching address..(needs internet)".equals(taskItem.taskAddress)) {
            displayAddress = taskItem.taskAddress;
        }
        return displayAddress;
    }

    /**
     * Sums distance over all travel legs and takes the earliest start and the latest end. For
     * example, legs (start 50, end 200, 1500) and (start 100, end 300, 2250) give the span 50-300
     * and a distance of 3750. startTime begins at Long.MAX_VALUE so that the first leg always
     * lowers it. With no legs, the view is hidden and its text is cleared.
     */
    private void showTravelDetail(Task taskItem, TextView travelDetail) {
        long startTime = Long.MAX_VALUE;
        long endTime = 0L;
        float distance = 0.0f;
        if (taskItem.travelObjects != null && taskItem.travelObjects.size() > 0) {
            List<TTT> legs = taskItem.travelObjects;
            for (TTT leg : legs) {
                distance += leg.distance;
                if (leg.startTime < startTime) {
                    startTime = leg.startTime;
                }
                if (leg.endTime > endTime) {
                    endTime = leg.endTime;
                }
            }
            // The line is hidden when the earliest leg start is 0 or less.
            if (startTime > 0) {
                // Divides by 1000 and keeps two decimals, so 3750 becomes "3.75" followed by the
                // km label.
                String distanceText = String.format("%.2f", distance / 1000) + " " + context.getString(R.string.km_text);
                String fmtedTravelText = context.getString(R.string.travel) + ": " + DateFormats.timeFormat.format(startTime) + "-" + DateFormats.timeFormat.format(endTime) + ", "
                        + context.getString(R.string.distance_lable) + ": " + distanceText;
                travelDetail.setVisibility(VISIBLE);
                travelDetail.setText(fmtedTravelText);
            } else {
                travelDetail.setVisibility(GONE);
                travelDetail.setText(null);
            }
        } else {
            travelDetail.setVisibility(GONE);
            travelDetail.setText(null);
        }
    }

    /**
     * Reads the row's position at click time rather than the position it was bound at, and ignores
     * rows no longer in the adapter. Every case casts context to MapDashboardActivity, so any
     * other host type throws ClassCastException.
     */
    private void onItemClick(RecyclerView.ViewHolder holder, View view) {
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION)
            return;
        switch (holder.getItemViewType()) {
            // A form is first focused on the dashboard, then opened in FillFormActivity with the
            // record as the "completedFormData" extra.
            case 1:
                final CompletedFormData completedFormData = (CompletedFormData) items.get(adapterPosition);
                ((MapDashboardActivity) context).focusForm(completedFormData);
                Intent intent = new Intent(context, FillFormActivity.class);
                intent.putExtra("completedFormData", completedFormData);
                context.startActivity(intent);
                break;
            // A photo is focused on the dashboard, then opened in ViewPhotoActivity under the
            // "Photo" extra.
            case 2:
                final Photo photo = (Photo) items.get(adapterPosition);
                ((MapDashboardActivity) context).focusPhoto(photo);

                intent = new Intent(context, ViewPhotoActivity.class);
                intent.putExtra("Photo", photo);
                context.startActivity(intent);
                break;

            // Tasks open no screen here. In admin view, the dashboard shows the task with this
            // client and the whole current list. Otherwise, the dashboard is told the task was
            // selected.
            case 0:
                Task taskItem = (Task) items.get(adapterPosition);
                if (isAdminView)
                    ((MapDashboardActivity) context).showCompletedTask(taskItem, client, items);
                else
                    ((MapDashboardActivity) context).onTaskSelected(taskItem);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the shown list itself, so changes the caller makes alter the adapter's data without
     * a redraw.
     */
    public List<MeetingRecord> getItems() {
        return items;
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timestamp)
        TextView timestamp;
        @BindView(R.id.tv_main_title)
        TextView taskTitle;
        @BindView(R.id.tv_main_address)
        TextView client_address;
        @BindView(R.id.img_photo)
        ImageView img_photo;
        @BindView(R.id.start_task_img)
        ImageView img_playButton;
        @BindView(R.id.img_forms)
        ImageView img_forms;
        @BindView(R.id.photoCount)
        TextView photoCount;
        @BindView(R.id.formCount)
        TextView formCount;
        @BindView(R.id.travelDetail)
        TextView travelDetail;

        public TaskViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holds the photo row's views. rootView keeps the row view itself alongside the bound
     * children.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timestamp)
        TextView timestamp;
        @BindView(R.id.photo_description)
        TextView description;
        @BindView(R.id.iv_currentimage)
        ImageView imgview;
        @BindView(R.id.photo_address)
        TextView photoAddress;
        View rootView;

        public ImageViewHolder(View v) {
            super(v);
            rootView = v;
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holds the form row's views. tv_main_title carries the form description, and tv_main_address
     * carries the form address.
     */
    public static class FormViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timestamp)
        TextView timestamp;
        @BindView(R.id.tv_main_address)
        TextView formAddress;
        @BindView(R.id.tv_main_title)
        TextView formDescription;
        View rootView;

        public FormViewHolder(View v) {
            super(v);
            rootView = v;
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Field initialisers run before the constructor body, so this comparator is already set when
     * the constructor calls sortItems.
     */
    private final TimestampComparator timestampComparator = new TimestampComparator();

    /**
     * Orders records by getTimestamp only. Records with equal timestamps keep their relative
     * order, because Collections.sort is stable.
     */
    private static class TimestampComparator implements Comparator<MeetingRecord> {
        @Override
        public int compare(MeetingRecord o1, MeetingRecord o2) {
            // Ascending order by timestamp. For example, 1000 and 2500 give a negative result, so
            // the first record sorts before the second.
            return Long.compare(o1.getTimestamp(), o2.getTimestamp());
        }
    }

    /**
     * In admin view, appends " <on> <date>" with the date in bold. Otherwise it returns the
     * builder with no change.
     */
    public SpannableTextBuilder appendDate(SpannableTextBuilder stringBuilder, String date) {
        if (isAdminView)
            return stringBuilder.append(" ").append(context.getString(R.string.on_lower)).append(" ").append(date, new StyleSpan(Typeface.BOLD));
        else
            return stringBuilder;
    }
}
