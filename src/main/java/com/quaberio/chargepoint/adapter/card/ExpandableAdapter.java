/*
 * Feeds an expandable list from two parallel lists: mGroups holds one CusStatMonth per group, and
 * mChildren at the same index holds that group's children. Group and child rows use the same
 * layout through bind, which writes the title and both amounts; a group's title is the raw
 * statMonth, while a child's is only its month part. Only the background color set after bind
 * tells the two kinds apart.
 */
package com.quaberio.chargepoint.adapter.card;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.bean.my.CusStatMonth;

import java.util.List;

/**
 * Monthly statistics grouped by year: each group row is the year's total ("2019年总计"), its
 * children the months of that year, each with the money recharged and spent.
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<CusStatMonth> mGroups;
    private List<List<CusStatMonth>> mChildren;

    public ExpandableAdapter(Context context, List<CusStatMonth> groups, List<List<CusStatMonth>> children) {
        this.mContext = context;
        this.mGroups = groups;
        this.mChildren = children;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // mChildren needs an entry for every group index; a group without months needs an empty
        // list there.
        return mChildren.get(groupPosition).size();
    }

    @Override
    public CusStatMonth getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public CusStatMonth getChild(int groupPosition, int childPosition) {
        return mChildren.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which do not follow an item when the lists change, so they are
        // reported as not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = bind(convertView, parent, getGroup(groupPosition), getGroup(groupPosition).getStatMonth());
        view.setBackgroundColor(Color.parseColor("#eeeeee"));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CusStatMonth month = getChild(groupPosition, childPosition);
        // "2019-03-01" is shown as "03月"
        String[] parts = month.getStatMonth().split("-");
        // A value without "-" is shown whole, as on a group row.
        View view = bind(convertView, parent, month, parts.length > 1 ? parts[1] + "月" : month.getStatMonth());
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        return view;
    }

    /**
     * Inflates only when no view is recycled, and always overwrites all three texts so a reused
     * row shows the current stat; the amounts are joined as returned between the fixed 充值/消费
     * labels and 元.
     */
    private View bind(View view, ViewGroup parent, CusStatMonth stat, String title) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_cus_stat_month, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_stat_month)).setText(title);
        ((TextView) view.findViewById(R.id.tv_recharge_money)).setText("充值 " + stat.getRechargeMoney() + "元");
        ((TextView) view.findViewById(R.id.tv_consume_money)).setText("消费 " + stat.getConsumeMoney() + "元");
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Month rows are not selectable, so tapping one does not select it.
        return false;
    }
}
