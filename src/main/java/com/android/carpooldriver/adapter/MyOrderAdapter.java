/*
 * Plain RecyclerView adapter listing orders with time, addresses, fare, client details and a
 * status label from BusinessUtils.getOrderState. setData replaces the contents of the adapter's
 * own list and redraws every row. Each bind reports taps back through ClickCallBack, with code 1
 * for the whole row and 2 for the remove button.
 */
package com.android.carpooldriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.carpooldriver.R;
import com.android.carpooldriver.bean.OrderInfoBean;
import com.android.carpooldriver.callback.ClickCallBack;
import com.android.carpooldriver.utils.BusinessUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.BaseViewHolder> {

    /**
     * Owned by the adapter and never replaced. setData copies entries into it, so later additions
     * to or removals from the caller's list do not show until setData is called again.
     */
    private List<OrderInfoBean> mData = new ArrayList<>();
    private final Context mContext;
    private ClickCallBack callBackFlag;

    public MyOrderAdapter(Context context,ClickCallBack clickCallBack) {
        this.mContext = context;
        this.callBackFlag = clickCallBack;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_order_item_layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Each row re-sets every text, so recycled holders keep nothing from the previous order.
        holder.tvTime.setText(mData.get(position).getCarTime()+"出发");
        holder.tvQd.setText(BusinessUtils.setNormalTxt(mData.get(position).getStartAddr()));
        holder.tvZd.setText(BusinessUtils.setNormalTxt(mData.get(position).getEndAddr()));
        holder.tvRyPrice.setText(BusinessUtils.setNormalTxt(mData.get(position).getPayMoney()) + "/" + BusinessUtils.setNormalTxt(mData.get(position).getPeople()) + "人");
        // Here name and phone are joined before setNormalTxt, unlike the fare, whose parts pass
        // through it separately.
        holder.tvKhInfo.setText(BusinessUtils.setNormalTxt(mData.get(position).getName() + "  " + mData.get(position).getPhone()));
        holder.tvOrderState.setText(BusinessUtils.getOrderState(mData.get(position).getOrderStatus()));

        BusinessUtils.setTxtEllipsize(holder.tvQd);
        BusinessUtils.setTxtEllipsize(holder.tvZd);
        // Listeners are replaced on every bind, so a recycled row never fires for the order it
        // showed before.
        holder.itemView.setOnClickListener(v -> {
            if(callBackFlag!=null){
                callBackFlag.onClick(1,mData.get(position));
            }
        });
        holder.tvDeleteOrder.setOnClickListener(v->{  //移除订单
            if(callBackFlag!=null){
                callBackFlag.onClick(2,mData.get(position));
            }
        });
    }

    public void setData(List<OrderInfoBean> data) {
        if (mData != null) {
            // Clear then addAll keeps the same list object; notifyDataSetChanged then rebinds all
            // rows, since no per-item changes are computed.
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvQd;
        TextView tvZd;
        TextView tvRyPrice;
        TextView tvKhInfo;
        TextView tvOrderState;
        TextView tvDeleteOrder;

        /**
         * Views are looked up once per inflated row and reused on each bind.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvQd = itemView.findViewById(R.id.tv_qd);
            tvZd = itemView.findViewById(R.id.tv_zd);
            tvRyPrice = itemView.findViewById(R.id.tv_ry_price);
            tvKhInfo = itemView.findViewById(R.id.tv_kh_info);
            tvOrderState = itemView.findViewById(R.id.tv_order_state);
            tvDeleteOrder = itemView.findViewById(R.id.tv_delete_order);
        }
    }
}
