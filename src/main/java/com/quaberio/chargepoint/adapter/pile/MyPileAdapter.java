/*
 * Feeds a RecyclerView from a list of PileInfo rows, inflating item_pile_list for each new view
 * holder. Binding a position reads its PileInfo and logs three of its fields. A click listener of
 * CardAdapter's listener type can be stored through the setter.
 */
package com.quaberio.chargepoint.adapter.pile;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.adapter.card.CardAdapter;
import com.quaberio.chargepoint.bean.my.ChargeCard;
import com.quaberio.chargepoint.bean.pile.PileInfo;

import java.util.List;

public class MyPileAdapter extends RecyclerView.Adapter<MyPileAdapter.PileHolder> {

    private List<PileInfo> mDatas;
    /**
     * Created lazily from the first parent's context and then reused for every later holder, so
     * all rows inflate with that first context.
     */
    private LayoutInflater mInflater;

    public MyPileAdapter(List<PileInfo> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public PileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
      return new PileHolder(mInflater.inflate(R.layout.item_pile_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PileHolder holder, int position) {
        // Throws IndexOutOfBoundsException for a position outside the list; RecyclerView only asks
        // for positions below getItemCount.
        PileInfo pileInfo = mDatas.get(position);
        // Log.e with a null message throws, so each value is passed through String.valueOf.
        Log.e("lastCommunicationTime", String.valueOf(pileInfo.getLastCommunicationTime()));
        Log.e("cusId", String.valueOf(pileInfo.getCusId()));
        Log.e("onLine", String.valueOf(pileInfo.getIsOnlineName()));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty one rather than throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows before it are inserted or
        // removed.
        return position;
    }

    class PileHolder extends RecyclerView.ViewHolder {
        PileHolder(View itemView) {
            super(itemView);
            // Looks up this holder's @Bind-annotated fields in itemView.
            ButterKnife.bind(this, itemView);
        }
    }


    private CardAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(CardAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position, ChargeCard card);

    }

}
