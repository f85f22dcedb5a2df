/*
 * Binds ExpenseActivity's view fields to views in a given layout by id and clears them again in
 * unbind. The constructor fills nineteen fields: the total, description and list, the add, save
 * and calendar controls, the status card, the toolbar date, and a block of two questions. unbind
 * sets each of those fields, and the stored target, back to null, so every binding made here is
 * undone in one call.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import fenbevia.co.in.sensephone.R;

public class ExpenseActivity_ViewBinding implements Unbinder {
  private ExpenseActivity target;

  public ExpenseActivity_ViewBinding(ExpenseActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when its id is absent from
    // source, and the typed lookups also throw when the view has a different class, so every one
    // of these views must exist in the layout.
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    // These two use findRequiredView, which only checks that the view is present and returns a
    // plain View, so no class check is made for them.
    target.btAddEvidence = Utils.findRequiredView(source, R.id.bt_evidence, "field 'btAddEvidence'");
    target.btAddItems = Utils.findRequiredView(source, R.id.bt_item, "field 'btAddItems'");
    target.addButtonsView = Utils.findRequiredViewAsType(source, R.id.view_bottom_buttons, "field 'addButtonsView'", CardView.class);
    target.expenseRecyclerView = Utils.findRequiredViewAsType(source, R.id.expenseRecyclerView, "field 'expenseRecyclerView'", RecyclerView.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    // The field tvToolbarText is bound to the view with id tv_toolbar_date.
    target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_date, "field 'tvToolbarText'", TextView.class);
    target.tvStatusReason = Utils.findRequiredViewAsType(source, R.id.tv_status_reason, "field 'tvStatusReason'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", CardView.class);
    target.toolbarDateLayout = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'toolbarDateLayout'", LinearLayout.class);
    target.ivDatePickerIcon = Utils.findRequiredViewAsType(source, R.id.iv_date_picker_icon, "field 'ivDatePickerIcon'", ImageView.class);
    // btnSave and btCalender are bound as FrameLayout views.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btnSave'", FrameLayout.class);
    target.btCalender = Utils.findRequiredViewAsType(source, R.id.bt_calender, "field 'btCalender'", FrameLayout.class);

    // The question block consists of one card view, two question labels and two EditText answer
    // fields, each looked up directly from source.
    target.viewQuestion = Utils.findRequiredViewAsType(source, R.id.view_questions, "field 'viewQuestion'", CardView.class);
    target.tvQuestionOne = Utils.findRequiredViewAsType(source, R.id.tv_question_one, "field 'tvQuestionOne'", TextView.class);
    target.tvQuestionTwo = Utils.findRequiredViewAsType(source, R.id.tv_question_two, "field 'tvQuestionTwo'", TextView.class);
    target.edQuestionOneAns = Utils.findRequiredViewAsType(source, R.id.ed_question_one_ans, "field 'edQuestionOneAns'",EditText.class);
    target.edQuestionTwoAns = Utils.findRequiredViewAsType(source, R.id.ed_question_two_ans, "field 'edQuestionTwoAns'", EditText.class);

  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before the fields are cleared, so
    // a second call hits the null check and throws.
    ExpenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTotalAmount = null;
    target.btAddEvidence = null;
    target.btAddItems = null;
    target.addButtonsView = null;
    target.expenseRecyclerView = null;
    target.edtDescription = null;
    target.tvToolbarText = null;
    target.tvStatusReason = null;
    target.tvStatus = null;
    target.layoutStatus = null;
    target.toolbarDateLayout = null;
    target.ivDatePickerIcon=null;
    target.btnSave=null;
    target.btCalender=null;

    // The question fields are cleared along with the rest, so after unbind ExpenseActivity holds
    // null for every view bound here.
    target.viewQuestion=null;
    target.tvQuestionOne=null;
    target.tvQuestionTwo=null;
    target.edQuestionOneAns=null;
    target.edQuestionTwoAns =null;
  }
}
