/*
 * Fills a list with price bands, one row per ChargeFee, showing the time range, the charge fee,
 * the service fee and their sum. Each fee is divided by 100 and followed by a unit. The type
 * chosen at construction or in setDataList picks the format: type 4 uses a per-hour unit and a "W"
 * suffix on each range bound, and any other type uses a per-kWh unit and a ":00" suffix. The
 * adapter copies the given rows into its own list, and setDataList replaces both the rows and the
 * type, then redraws.
 */
package com.quaberio.chargepoint.adapter.charge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.bean.charge.ChargeFee;

import java.util.ArrayList;
import java.util.List;

public class ChargeFeeAdapter extends BaseAdapter {

    private Context context;
    /**
     * An independent list, so later changes to the caller's list show only after setDataList is
     * called.
     */
    private List<ChargeFee> dataList = new ArrayList<ChargeFee>();
    private int type = -1;

    public ChargeFeeAdapter(Context context,
                            List<ChargeFee> dataList, int type) {
        this.context = context;
        // addAll requires a non-null list here, or it throws NullPointerException.
        this.dataList.addAll(dataList);
        this.type = type;
    }

    public void setDataList(List<ChargeFee> dataList, int type) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<ChargeFee>();
        }
        // The old rows are cleared before the new ones are added, so the list holds exactly the
        // latest set.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row view is inflated only when none is offered for reuse; its view lookups are
        // cached in the tag so a recycled row skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.activity_charge_fee_list_item, null);

            holder.timeText = (TextView) convertView.findViewById(R.id.charge_time);
            holder.chargeFeeText = (TextView) convertView.findViewById(R.id.charge_fee);
            holder.serviceFeeText = (TextView) convertView.findViewById(R.id.service_fee);
            holder.totalFeeText = (TextView) convertView.findViewById(R.id.total_fee);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For example, with any type other than 4, a start of 8 and an end of 10 give "8:00 -
        // 10:00".
        String unit = null, time = null;
        if (type == 4) {
            unit = "元/小时";
            time = "W";
        } else {
            unit = "元/度";
            time = ":00";
        }

        holder.timeText.setText(dataList.get(position).getStartTime() + time + " - " + dataList.get(position).getEndTime() + time);
        // Dividing by 100f yields a float, so a fee of 150 is shown as "1.5元/度".
        holder.chargeFeeText.setText(dataList.get(position).getChargeFee() / 100f + unit);
        holder.serviceFeeText.setText(dataList.get(position).getServiceFee() / 100f + unit);
        // The fees are added before dividing, so 150 plus 80 gives "2.3" followed by the unit.
        holder.totalFeeText.setText((dataList.get(position).getChargeFee() + dataList.get(position).getServiceFee()) / 100f + unit);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        private TextView timeText, chargeFeeText, serviceFeeText, totalFeeText;
    }

}
