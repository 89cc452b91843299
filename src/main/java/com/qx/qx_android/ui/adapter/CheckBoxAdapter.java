/*
 * Backs a list or grid of selectable text buttons whose titles and checked flags come from a
 * CheckBoxBeanList. setChecked is the only method here that changes selection: it sets the flag on
 * the bean itself, records checked positions in checkedList, and asks for a redraw. getView then
 * repaints each row from the bean's flag. In single mode setChecked keeps at most one position
 * checked; otherwise positions toggle freely. setData swaps the list without touching checkedList,
 * so positions recorded earlier remain.
 */
package com.qx.qx_android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qx.qx_android.R;
import com.qx.qx_android.http.bean.CheckBoxBeanList;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxAdapter extends BaseAdapter {
    private CheckBoxBeanList data;

    private LayoutInflater mInflater;

    /**
     * Positions checked through setChecked, in the order they were checked; in single mode it
     * holds zero or one entry.
     */
    private List<Integer> checkedList;

    /**
     * Fixed at construction; chooses between radio-style and toggle-style selection in setChecked.
     */
    private boolean single;

    public CheckBoxAdapter(Context context, boolean single) {
        this.mInflater = LayoutInflater.from(context);
        this.checkedList = new ArrayList<>();
        this.single = single;
    }

    public void setData(CheckBoxBeanList data) {
        this.data = data;
    }

    public int getCheckedCount() {
        return checkedList.size();
    }

    /**
     * Applies a tap at position and returns how many positions are now checked. Single mode
     * example: with 2 checked, setChecked(5) unchecks bean 2, checks bean 5 and leaves [5];
     * tapping the checked position again changes nothing, so it stays checked. Multi mode flips
     * the bean: checking appends the position, unchecking removes its first occurrence.
     */
    public int setChecked(int position) {
        if (single) {
            if (checkedList.size() == 0) {
                getItem(position).setChecked(true);
                checkedList.add(position);
                notifyDataSetChanged();
            } else {
                // The Integer from the list is unboxed for this comparison, so values are
                // compared, not references.
                if (checkedList.get(0) != position) {
                    getItem(checkedList.get(0)).setChecked(false);
                    getItem(position).setChecked(true);
                    checkedList.clear();
                    checkedList.add(position);
                    notifyDataSetChanged();
                }
            }
        } else {
            CheckBoxBeanList.CheckBoxBean checkBoxBean = getItem(position);
            checkBoxBean.setChecked(!checkBoxBean.isChecked());
            if (!checkBoxBean.isChecked()) {
                for (int i = 0; i < checkedList.size(); i++) {
                    if (checkedList.get(i) == position) {
                        // remove(int) removes by index i here, not by the Integer value.
                        checkedList.remove(i);
                        break;
                    }
                }
            } else {
                checkedList.add(position);
            }
            notifyDataSetChanged();
        }
        return checkedList.size();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.getBeans().size();
    }

    @Override
    public CheckBoxBeanList.CheckBoxBean getItem(int i) {
        // Returns null when no data is set or the list is empty; otherwise indexes the bean list
        // directly.
        return data == null || data.getBeans().size() <= 0 ? null : data.getBeans().get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the bean's own id as the row id, and 0 when there is no data.
        return data == null || data.getBeans().size() <= 0 ? 0L : data.getBeans().get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CheckBoxBeanList.CheckBoxBean bean = getItem(i);
        ViewHolder holder;
        // Only a new row is inflated and gets a holder; a recycled row reuses the holder stored in
        // its tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.view_item_checkbox, null);
            holder = new ViewHolder();
            holder.tvBtn = view.findViewById(R.id.tv_btn);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();

        }
        holder.tvBtn.setText(bean.getTitle());
        // Both branches set background and text color, so a recycled row never keeps the previous
        // row's style.
        if (bean.isChecked()) {
            holder.tvBtn.setBackgroundResource(R.drawable.sp_gradient_gold_corner_24);
            holder.tvBtn.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.tvBtn.setBackgroundResource(R.drawable.sp_storke_grey_solid_white_24);
            holder.tvBtn.setTextColor(Color.parseColor("#666666"));
        }
        return view;
    }

    class ViewHolder {
        public TextView tvBtn;
    }
}
