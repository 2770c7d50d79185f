/*
 * Edits a list of reimbursement detail rows, where each bean holds amount, type and description
 * strings that its row's EditText fields write back to as the user types. bindItemHolder fills one
 * row from its bean, shows the add control only on the last row and hides delete when there is a
 * single row, then attaches fresh TextWatchers and click handlers. The watchers are kept in the
 * holder so that the next bind of a recycled holder can remove them before setting new text. Add,
 * delete and amount changes go to an OnMyItemClickListener.
 */
package com.telbevo.probus.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.bean.ReimburseSmallBean;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

public class ReimburseAddDetailAdapter extends BaseAdapter<ReimburseSmallBean> {
    /**
     * Callbacks to the owner of the list. onAddClick and onDeleteClick receive the row's adapter
     * position at click time. onAmountChange fires, with no arguments, after an accepted amount
     * has been stored in its bean, so the receiver reads the beans itself.
     */
    public interface OnMyItemClickListener {
        void onAddClick(int position);

        void onDeleteClick(int position);

        void onAmountChange();
    }

    private OnMyItemClickListener mOnMyItemClickListener;
    public ReimburseAddDetailAdapter(List<ReimburseSmallBean> beans) {
        super(beans, false);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reimburse_detail_add, parent, false);
        return new ItemHolder(view);
    }

    /**
     * Does not call the base version. Both empty-row views are made invisible, so an empty list
     * shows a blank row that still takes up its space.
     */
    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder holder) {
        EmptyHolder emptyHolder = (EmptyHolder) holder;
        emptyHolder.emptyButton.setVisibility(View.INVISIBLE);
        emptyHolder.emptyNotice.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindItemHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // The previous bind's watchers are removed before setText, so that filling the row
            // from the bean does not run them, which would write into the beans and call
            // onAmountChange during binding. Without the removal, each bind would also stack one
            // more watcher on the same field.
            itemHolder.detailType.removeTextChangedListener(itemHolder.typeWatcher);
            itemHolder.detailDescription.removeTextChangedListener(itemHolder.descriptionWatcher);
            itemHolder.detailAmount.removeTextChangedListener(itemHolder.amountWatcher);
            itemHolder.detailAmount.setText(getBeans().get(position).amount);
            itemHolder.detailType.setText(getBeans().get(position).type);
            itemHolder.detailDescription.setText(getBeans().get(position).description);
            itemHolder.detailId.setText("报销明细" + (position + 1));
            // The add control appears only on the last row and only while its position is below 9.
            // With 9 beans the last row (position 8) shows it; with 10 beans the last row is at 9
            // and it is hidden.
            if (position == getBeans().size() - 1 && position < 9) {
                itemHolder.detailAddLine.setVisibility(View.VISIBLE);
                itemHolder.detailAdd.setVisibility(View.VISIBLE);
            } else {
                itemHolder.detailAddLine.setVisibility(View.GONE);
                itemHolder.detailAdd.setVisibility(View.GONE);
            }
            // A lone row can't be deleted, so delete appears only when there are two or more
            // beans.
            if (getBeans().size() == 1) {
                itemHolder.detailDelete.setVisibility(View.GONE);
            } else {
                itemHolder.detailDelete.setVisibility(View.VISIBLE);
            }
            // The type and description watchers write the whole current text into the bean at the
            // holder's current adapter position on every change. Unlike the amount watcher, they
            // are attached even when no listener is set.
            itemHolder.detailType.addTextChangedListener(itemHolder.typeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int position = holder.getAdapterPosition();
                    getBeans().get(position).type = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            itemHolder.detailDescription.addTextChangedListener(itemHolder.descriptionWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int position = holder.getAdapterPosition();
                    getBeans().get(position).description = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Delete, add and the amount watcher are wired only when a listener exists at bind
            // time; without one, amount edits are not stored in the bean.
            if (mOnMyItemClickListener != null) {
                itemHolder.detailDelete.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            int layoutPosition = holder.getAdapterPosition();
                            mOnMyItemClickListener.onDeleteClick(layoutPosition);
                        }
                    }
                });
                itemHolder.detailAdd.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            int layoutPosition = holder.getAdapterPosition();
                            mOnMyItemClickListener.onAddClick(layoutPosition);
                        }
                    }
                });
                // Runs its checks on the new text in this order: cut to two decimals, turn a bare
                // "." into "0.", collapse a leading zero followed by a digit, then cap the integer
                // part. When a check calls setText, this watcher runs again on the shortened text,
                // and that nested call does the storing.
                itemHolder.detailAmount.addTextChangedListener(itemHolder.amountWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        int position = holder.getAdapterPosition();
                        // at most two decimal places
                        if (s.toString().contains(".")) {
                            // The count of characters after the point is length - 1 - the index of
                            // ".". For "12.345" that is 6-1-2=3, so the text is cut to index+3
                            // characters, "12.34", with the cursor at the end. There is no return
                            // here, so the outer call also goes on with the cut text.
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString().subSequence(0,
                                        s.toString().indexOf(".") + 2 + 1);
                                itemHolder.detailAmount.setText(s);
                                itemHolder.detailAmount.setSelection(s.length());
                            }
                        }
                        // A lone "." becomes "0.", with the cursor placed after the point.
                        if (s.toString().trim().equals(".")) {
                            s = "0" + s;
                            itemHolder.detailAmount.setText(s);
                            itemHolder.detailAmount.setSelection(2);
                        }

                        // A leading zero may only be followed by a point. "05" is replaced with
                        // "0" and this call stops, leaving the nested call to store "0"; "0.5"
                        // passes.
                        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                itemHolder.detailAmount.setText(s.subSequence(0, 1));
                                itemHolder.detailAmount.setSelection(1);
                                return;
                            }
                        }
                        // at most eight integer digits
                        int pointIndex = s.toString().indexOf(".");
                        // Without a point, the whole trimmed length counts as integer digits; with
                        // one, the point's index is the count, so "12345678.9" has eight and
                        // passes.
                        if ((pointIndex < 0 ? s.toString().trim().length() : pointIndex) > 8) {
                            // Text whose integer part is longer than eight digits is cut to eight
                            // characters. "123456789" becomes "12345678", while "123456.78"
                            // stays as it is.
                            itemHolder.detailAmount.setText(s.subSequence(0, 8));
                            itemHolder.detailAmount.setSelection(8);
                            return;
                        }
                        // Only text that passed every check reaches the bean and the
                        // onAmountChange callback.
                        getBeans().get(position).amount = s.toString();
                        mOnMyItemClickListener.onAmountChange();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }
    }

    /**
     * Must be called before rows are bound, since bindItemHolder reads the listener only at bind
     * time.
     */
    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        mOnMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Besides the views filled by its ViewBinder, the holder keeps the three TextWatchers from its
     * latest bind so that the next bind can remove them.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView detailId;
        TextView detailDelete;
        EditText detailAmount;
        EditText detailType;
        EditText detailDescription;
        View detailAddLine;
        TextView detailAdd;
        TextWatcher typeWatcher;
        TextWatcher descriptionWatcher;
        TextWatcher amountWatcher;


        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
