/*
 * Gives typed access to the custom report screen's views: a report RecyclerView, a progress
 * container, and an empty-state group with its image and text. inflate builds the tree from the
 * layout and passes its root to bind. bind checks each of the five ids in order and creates the
 * binding only when all are present. The fields never change after construction, so they point at
 * whatever views existed when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class CustomReportBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout emptyList;

  public final ShapeableImageView emptyImage;

  public final RelativeLayout progressLayout;

  public final RecyclerView reportList;

  public final MaterialTextView emptyText;

  private CustomReportBinding(ConstraintLayout rootView, LinearLayout emptyList,
      ShapeableImageView emptyImage, RelativeLayout progressLayout, RecyclerView reportList,
      MaterialTextView emptyText) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.emptyImage = emptyImage;
    this.progressLayout = progressLayout;
    this.reportList = reportList;
    this.emptyText = emptyText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomReportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The view is attached separately,
    // so the returned binding wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_custom_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomReportBinding bind(View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.empty_list;
      LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.imageEmpty;
      ShapeableImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // The progress container must be a RelativeLayout; any other view type under this id fails
      // the assignment with ClassCastException.
      id = R.id.progressbar_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rv_report;
      RecyclerView reportList = ViewBindings.findChildViewById(rootView, id);
      if (reportList == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new CustomReportBinding((ConstraintLayout) rootView, emptyList, emptyImage,
          progressLayout, reportList, emptyText);
    }
    // Example: if rv_report is absent, the first three lookups pass, id holds R.id.rv_report, and
    // the exception text ends with id/rv_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
