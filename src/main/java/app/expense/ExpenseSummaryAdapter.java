/*
 * Renders expense summaries as rows with amounts, a status badge, description and date, and opens
 * a detail destination when a row is tapped. Each bind first resets the styles that other branches
 * change, then takes one of two paths. Summaries with newApprovalModel 1 map their state through
 * ExpenseStatus and compare approved with requested amounts; the rest switch on raw state codes
 * and compare summed claims with the reimbursement. Both paths strike through the original figure
 * when a different amount applies. setExpenses replaces the rows in place and lets DiffUtil
 * dispatch the changes.
 */
package app.expense;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListExpenseBinding;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.ExpenseSummary;

import app.util.AppUtils;
import app.util.AppUtils.ExpenseStatus;
import app.util.DateFormats;
import app.util.ExpenseDiffCallback;
import app.util.ExpenseUiHelper;

public class ExpenseSummaryAdapter extends RecyclerView.Adapter<ExpenseSummaryAdapter.ExpenseViewHolder> {
	/**
	 * The constructor's list is kept by reference and setExpenses rewrites it, so the caller's
	 * list changes too.
	 */
	private List<ExpenseSummary> summaries;
	Context context;
	String tag = "expensesRvAdapter";
	String currencySymbol;
	Resources resources;

	public ExpenseSummaryAdapter(List<ExpenseSummary> expenseList, Context context) {
		this.summaries = expenseList;
		this.context = context;
		currencySymbol = AppUtils.getCurrencyPrefix(context);
		resources = this.context.getResources();
	}

	private void bindApprovalState(
			ExpenseViewHolder holder,
			ExpenseSummary e) {
		ExpenseStatus status = ExpenseStatus.fromCode(e.state);

		// When the approved amount differs from the requested one, show it and strike through the requested amount
		if (e.lastFullOrPartiallyApprovedAmount != e.totalRequestedAmount &&
				(status == ExpenseStatus.REJECTED ||
						e.lastFullOrPartiallyApprovedAmount != 0)) {

			// State 0 shows a zero approved amount regardless of
			// lastFullOrPartiallyApprovedAmount. For example, requested 500 and approved 300 show
			// 300 here with a struck 500 below. An approved 0 outside the rejected status falls to
			// the else branch and shows 500 plainly.
			holder.binding.reimburseAmount.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(
					e.state != 0 ? e.lastFullOrPartiallyApprovedAmount : 0));

			String facevalue = currencySymbol + DateFormats.AMOUNT_FORMAT.format(
					e.totalRequestedAmount);

			SpannableString ss = new SpannableString(facevalue);
			StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
			// The span starts at index 1, so the first character stays unstruck; that is the
			// currency symbol when the symbol is one character long.
			ss.setSpan(strikethroughSpan, 1, facevalue.length(),
					0);

			// Shrinks amountTv to size 14 in grey; resetRow undoes this on the next bind.
			AppUtils
					.setTextStyled(holder.binding.amountTv, 14, R.color.grey_400, "", resources);

			holder.binding.amountTv.setText(ss);
		} else {
			holder.binding.amountTv.setText("");

			holder.binding.reimburseAmount.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(e.totalRequestedAmount));
		}

		switch (status) {
			case REJECTED:
			case PARTIALLY_REJECTED:
				AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.red,
						R.drawable.round_corner_red_fill, R.string.rejected);

				// Reads back the label applyTextStyle just set, then appends the count from
				// countPendingItems and the number of expenses, giving the label followed by
				// (2/5). A null expenses list counts as 0.
				CharSequence text = holder.binding.statusTv.getText();
				Integer integer = ExpenseUiHelper.countPendingItems(e, true);
				int totalCount = e.expenses != null ? e.expenses.size() : 0;
				holder.binding.statusTv.setText(String.format("%s (%d/%d)", text, integer,
						totalCount));

				break;
			case PENDING:
			case PARTIALLY_PENDING:
				AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.yellow_text,
						R.drawable.round_corner_dark_grey_fill, R.string.pending);
				break;
			case APPROVED:
				AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.green,
						R.drawable.round_corner_green_fill, R.string.approved);
				break;
			case APPROVAL_IN_PROGRESS:
			case PARTIALLY_APPROVAL_IN_PROGRESS:
				AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.yellow_text,
						R.drawable.round_corner_dark_grey_fill, R.string.pending);
				break;
			case PAID_OUT:
				AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.green,
						R.drawable.round_corner_green_fill, R.string.paidout);
				break;
		}
	}

	private void bindLegacyState( ExpenseViewHolder holder,
								  ExpenseSummary e, Resources resources) {
		// Claimed amounts are summed as doubles; a null expenses list gives 0.
		double totalAmount = 0;
		if (e.expenses != null) {
			for (int i = 0; i < e.expenses.size(); i++) {
				totalAmount += e.expenses.get(i).amountClaimed;
			}
		}

		// The reimbursed amount is written even when expenses is null, so a recycled row keeps no
		// earlier figure.
		holder.binding.reimburseAmount.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(totalAmount));
		Log.i("expense", "currencySymbol + totalAmount " + currencySymbol + totalAmount);

		Log.i("expense", "e.type " + e.type);
		// State -1 shows approvals_started once lastActionByAdmin is set and pending before that.
		// State 0 shows rejected. States 1, 2 and 3 hand the total to bindReimbursement. Other
		// codes set no status.
		switch (e.state) {
			case -1:
				if (e.lastActionByAdmin != null) {
					AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.yellow_text,
							R.drawable.round_corner_dark_grey_fill, R.string.approvals_started);
				} else {
					AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.yellow_text,
							R.drawable.round_corner_dark_grey_fill, R.string.pending);
				}
				holder.binding.amountTv.setText("");
				break;
			case 0:
				AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.red,
						R.drawable.round_corner_red_fill, R.string.rejected);
				holder.binding.amountTv.setText("");
				break;
			case 1:
				AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.green,
						R.drawable.round_corner_green_fill, R.string.approved);

				bindReimbursement(holder, totalAmount, e,
						currencySymbol + DateFormats.AMOUNT_FORMAT.format(totalAmount), resources);
				break;
			case 2:
				AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.green,
						R.drawable.round_corner_green_fill, R.string.paidout);

				bindReimbursement(holder, totalAmount, e,
						currencySymbol + DateFormats.AMOUNT_FORMAT.format(totalAmount), resources);
				break;
			case 3:
				AppUtils.applyTextStyle(holder.binding.statusTv, context, R.color.yellow_text,
						R.drawable.round_corner_dark_grey_fill, R.string.approvals_started);

				bindReimbursement(holder, totalAmount, e,
						currencySymbol + DateFormats.AMOUNT_FORMAT.format(totalAmount), resources);
				break;
		}
	}

	/**
	 * Restores the size and colour that setTextStyled changes in the strike-through branches, and
	 * hides the conveyance views. It must run before either bind path.
	 */
	private void resetRow( ListExpenseBinding binding, Resources resources) {
		binding.amountTv.setTextSize(18);
		binding.amountTv.setTextColor(resources.getColor(R.color.newUnoloBlue));
		binding.publicTransportConveyance.setVisibility(View.GONE);
		binding.carConveyance.setVisibility(View.GONE);
		binding.bikeConveyance.setVisibility(View.GONE);
	}

	/**
	 * Passes the tapped summary and the full list. The cast throws ClassCastException if the list
	 * implementation is not Serializable.
	 */
	private void onExpenseClick(ExpenseSummary e, View view) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("Expense", e);
		bundle.putSerializable("ExpenseSummaryList", (Serializable) summaries);

		Navigation.findNavController(view).navigate(R.id
				.expenseViewFragment, bundle);

	}

	private void bindReimbursement( ExpenseViewHolder holder,
									double totalAmount,
									ExpenseSummary e, String facevalue, Resources resources) {
		// A differing reimbursement strikes through the claimed total and shows the reimbursed amount
		if (totalAmount != e.reimbursementAmount) {
			// The doubles are compared exactly. For example, claims of 120 and 80 sum to 200: a
			// reimbursement of 150 shows a struck 200 and a visible 150, while a reimbursement of
			// 200 clears amountTv.
			SpannableString ss = new SpannableString(facevalue);
			StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
			ss.setSpan(strikethroughSpan, 1, facevalue.length(),
					0);
			AppUtils
					.setTextStyled(holder.binding.amountTv, 14, R.color.grey_400, "", resources);

			holder.binding.amountTv.setText(ss);
			holder.binding.reimburseAmount.setVisibility(View.VISIBLE);
			holder.binding.reimburseAmount.setText(currencySymbol + DateFormats.AMOUNT_FORMAT.format(e.reimbursementAmount));

		} else {
			// Equal amounts leave only reimburseAmount, restyled at size 18 with the formatted
			// total.
			holder.binding.amountTv.setText("");

			AppUtils
					.setTextStyled(holder.binding.reimburseAmount, 18, R.color.newUnoloBlue,
							facevalue, resources);
		}
	}

	@Override
	public int getItemCount() {
		return summaries.size();
	}

	@Override
	public void onBindViewHolder( final ExpenseViewHolder holder, int position) {
		final ExpenseSummary e = summaries.get(position);

		resetRow(holder.binding, resources);

		if (e.newApprovalModel == 1) {
			bindApprovalState(holder, e);
		} else {
			bindLegacyState(holder, e, resources);
		}

		holder.binding.expenseDescription.setText(e.description);

		// e.date must match yyyy-MM-dd or LocalDate.parse throws DateTimeParseException. The
		// output uses the default locale's month abbreviation in the pattern dd MMM, yyyy, and
		// both formatters are rebuilt on every bind.
		DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
		LocalDate date = LocalDate.parse(e.date, inputFormatter);
		DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.getDefault());
		String newDateFormat = outputFormatter.format(date);
		holder.binding.dateTv.setText(newDateFormat);
		holder.itemView.setOnClickListener(view -> {
					onExpenseClick(e, view);
				}
		);
	}

	@Override
	public ExpenseViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
		return new ExpenseViewHolder(ListExpenseBinding
				.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	public void setExpenses( List<ExpenseSummary> items) {
		// The diff runs while summaries still holds the old rows; clearing first would compare
		// against an empty list.
		DiffUtil.DiffResult diffResult = DiffUtil
				.calculateDiff(new ExpenseDiffCallback(summaries, items));
		summaries.clear();
		summaries.addAll(items);
		// Sends item-level insert, remove, move and change notifications instead of a full
		// refresh.
		diffResult.dispatchUpdatesTo(this);

	}

	static class ExpenseViewHolder extends RecyclerView.ViewHolder {
		ListExpenseBinding binding;

		public ExpenseViewHolder( ListExpenseBinding itemView) {
			super(itemView.getRoot());
			binding = itemView;
		}
	}
}
