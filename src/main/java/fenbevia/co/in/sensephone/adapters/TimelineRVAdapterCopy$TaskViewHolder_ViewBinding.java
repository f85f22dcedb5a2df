/*
 * Connects a task row's nine views to a TaskViewHolder. The constructor looks each one up by
 * resource id in the row view and writes it into the matching holder field, and unbind reverses
 * that by nulling every field. TaskViewHolder's ButterKnife.bind call creates the binding, so the
 * task row layout must contain all nine ids.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class TimelineRVAdapterCopy$TaskViewHolder_ViewBinding implements Unbinder {
  private TimelineRVAdapterCopy.TaskViewHolder target;

  public TimelineRVAdapterCopy$TaskViewHolder_ViewBinding(TimelineRVAdapterCopy.TaskViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field named in the
    // message. timestamp, tv_main_title and tv_main_address are the same ids the form row binds.
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'taskTitle'", TextView.class);
    target.client_address = Utils.findRequiredViewAsType(source, R.id.tv_main_address, "field 'client_address'", TextView.class);
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
    target.img_playButton = Utils.findRequiredViewAsType(source, R.id.start_task_img, "field 'img_playButton'", ImageView.class);
    target.img_forms = Utils.findRequiredViewAsType(source, R.id.img_forms, "field 'img_forms'", ImageView.class);
    target.photoCount = Utils.findRequiredViewAsType(source, R.id.photoCount, "field 'photoCount'", TextView.class);
    target.formCount = Utils.findRequiredViewAsType(source, R.id.formCount, "field 'formCount'", TextView.class);
    target.travelDetail = Utils.findRequiredViewAsType(source, R.id.travelDetail, "field 'travelDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineRVAdapterCopy.TaskViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timestamp = null;
    target.taskTitle = null;
    target.client_address = null;
    target.img_photo = null;
    target.img_playButton = null;
    target.img_forms = null;
    target.photoCount = null;
    target.formCount = null;
    target.travelDetail = null;
  }
}
