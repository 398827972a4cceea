/*
 * Binds a list of orders into rows that show departure time, start and end address, price per head
 * count and customer name and phone. Each row passes taps on itself and its two action labels to
 * one ClickCallBack, using a separate code for each. The list is owned by the adapter and is
 * replaced only through setData, which copies the given items and refreshes every row.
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
import com.android.carpooldriver.bean.OrderInfoBean;
import com.android.carpooldriver.callback.ClickCallBack;
import com.android.carpooldriver.utils.BusinessUtils;

import java.util.ArrayList;
import java.util.List;

public class PdOrderAdapter extends RecyclerView.Adapter<PdOrderAdapter.BaseViewHolder> {

    private final Context mContext;

    /**
     * Starts empty so getItemCount returns 0 before the first setData call.
     */
    private List<OrderInfoBean> mData = new ArrayList<>();

    /**
     * May be null, in which case taps are ignored.
     */
    private ClickCallBack callBackFlag;

    public PdOrderAdapter(Context context, ClickCallBack onClick){
        mContext = context;
        this.callBackFlag = onClick;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pd_order_item_layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Appends the Chinese departure suffix to the raw car time.
        holder.tvTime.setText(mData.get(position).getCarTime() + "出发");
        holder.tvQd.setText(BusinessUtils.setNormalTxt(mData.get(position).getStartAddr()));
        holder.tvZd.setText(BusinessUtils.setNormalTxt(mData.get(position).getEndAddr()));
        // Joins the formatted money and the formatted people count with a slash and the 人 suffix,
        // so a row reads like amount/count人.
        holder.tvRyPrice.setText(BusinessUtils.setNormalTxt(mData.get(position).getPayMoney()) + "/"
                + BusinessUtils.setNormalTxt(mData.get(position).getPeople()) + "人");
        // Name and phone are joined with two spaces before formatting, so
        // BusinessUtils.setNormalTxt sees one combined string.
        holder.tvKhInfo.setText(BusinessUtils.setNormalTxt(mData.get(position).getName() + "  "
                + mData.get(position).getPhone()));
        BusinessUtils.setTxtEllipsize(holder.tvQd);
        BusinessUtils.setTxtEllipsize(holder.tvZd);

        // Code 1 is sent for a tap anywhere on the row, together with the order at the bound
        // position.
        holder.itemView.setOnClickListener(view -> {
            if (null != callBackFlag)
                callBackFlag.onClick(1, mData.get(position));
        });

        // Code 2 is sent for the tvJjOrder label.
        holder.tvJjOrder.setOnClickListener(view -> {
            if (null != callBackFlag)
                callBackFlag.onClick(2, mData.get(position));
        });

        // Code 3 is sent for the tvLjOrder label.
        holder.tvLjOrder.setOnClickListener(view -> {
            if (null != callBackFlag)
                callBackFlag.onClick(3, mData.get(position));
        });
    }

    /**
     * Clears the existing list and adds every item of data, so the caller's list is not kept, then
     * redraws all rows.
     */
    public void setData(List<OrderInfoBean> data){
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
     * Looks up the seven row views once per inflated row so binding does not search the layout
     * again.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder{
        TextView tvTime;
        TextView tvQd;
        TextView tvZd;
        TextView tvRyPrice;
        TextView tvKhInfo;
        TextView tvJjOrder;
        TextView tvLjOrder;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvQd = itemView.findViewById(R.id.tv_qd);
            tvZd = itemView.findViewById(R.id.tv_zd);
            tvRyPrice = itemView.findViewById(R.id.tv_ry_price);
            tvKhInfo = itemView.findViewById(R.id.tv_kh_info);
            tvJjOrder = itemView.findViewById(R.id.tv_jj_order);
            tvLjOrder = itemView.findViewById(R.id.tv_lj_order);
        }
    }
}
