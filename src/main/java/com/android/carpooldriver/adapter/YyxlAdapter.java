/*
 * Shows a list of start and end address pairs, greying out and folding the text of entries whose
 * isSec flag is false and showing selected ones in the darker color. Tapping a row sends code 1
 * and that entry to the ClickCallBack. The list belongs to the adapter and is replaced only
 * through setData, which copies the items and refreshes all rows.
 */
package com.android.carpooldriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.carpooldriver.R;
import com.android.carpooldriver.bean.YylxInfoBean;
import com.android.carpooldriver.callback.ClickCallBack;
import com.android.carpooldriver.utils.BusinessUtils;

import java.util.ArrayList;
import java.util.List;

public class YyxlAdapter extends RecyclerView.Adapter<YyxlAdapter.BaseViewHolder> {

    private final Context mContext;

    /**
     * Starts empty so the list reports no rows until setData is called.
     */
    private List<YylxInfoBean> mData = new ArrayList<>();

    private ClickCallBack callBackFlag;

    public YyxlAdapter(Context context, ClickCallBack onClick){
        mContext = context;
        this.callBackFlag = onClick;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.yylx_item_layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.tvQd.setText(BusinessUtils.setNormalTxt(mData.get(position).getQd()));
        holder.tvZd.setText(BusinessUtils.setNormalTxt(mData.get(position).getZd()));

        // Selected entries use color_333333 and unselected ones color_999999, for both the start
        // and end text.
        holder.tvQd.setTextColor(mData.get(position).isSec() ? mContext.getResources().getColor(R.color.color_333333)
                : mContext.getResources().getColor(R.color.color_999999));
        holder.tvZd.setTextColor(mData.get(position).isSec() ? mContext.getResources().getColor(R.color.color_333333)
                : mContext.getResources().getColor(R.color.color_999999));

        // Passes the same isSec flag to BusinessUtils.setTxtFold, so text folding follows
        // selection just as the color does.
        BusinessUtils.setTxtFold(holder.tvQd, mData.get(position).isSec());
        BusinessUtils.setTxtFold(holder.tvZd, mData.get(position).isSec());

        // Only the row itself is clickable; with a null callback the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callBackFlag)
                    callBackFlag.onClick(1, mData.get(position));
            }
        });
    }

    /**
     * Copies every item of data into the adapter's own list after clearing it, then redraws every
     * row.
     */
    public void setData(List<YylxInfoBean> data){
        if(mData != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds only the start and end TextViews of a row.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder{
        TextView tvQd;
        TextView tvZd;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQd = itemView.findViewById(R.id.tv_qd);
            tvZd = itemView.findViewById(R.id.tv_zd);
        }
    }
}
