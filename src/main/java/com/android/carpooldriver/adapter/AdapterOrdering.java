/*
 * Binds one order per list row: departure time, start and end addresses, fare over passenger
 * count, and two action buttons whose text and visibility follow the order status. Button taps are
 * registered as child clicks, so they reach the listener set on the adapter rather than any code
 * here.
 */
package com.android.carpooldriver.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.android.carpooldriver.R;
import com.android.carpooldriver.bean.OrderInfoBean;
import com.android.carpooldriver.utils.BusinessUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AdapterOrdering extends BaseQuickAdapter<OrderInfoBean, BaseViewHolder> {

    public AdapterOrdering(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean item) {
        // For example, payMoney "50" and people "2" give "50/2人"; both formats append literal
        // Chinese text after the values.
        helper.setText(R.id.tv_time,String.format("%s出发",item.getCarTime()));
        helper.setText(R.id.tv_qd,item.getStartAddr());
        helper.setText(R.id.tv_zd,item.getEndAddr());
        helper.setText(R.id.tv_ry_price, String.format("%s/%s人",item.getPayMoney(),item.getPeople()));
        TextView tvBtn2 = helper.getView(R.id.tv_btn_2);
        TextView tvBtn1 = helper.getView(R.id.tv_btn_1);

        TextView tvQd = helper.getView(R.id.tv_qd);
        TextView tvZd = helper.getView(R.id.tv_zd);
        BusinessUtils.setTxtEllipsize(tvQd);
        BusinessUtils.setTxtEllipsize(tvZd);
        helper.addOnClickListener(R.id.tv_btn_1,R.id.tv_btn_2);
        // Both buttons are made visible first because a recycled row may have been hidden by
        // status 5.
        tvBtn1.setVisibility(View.VISIBLE);
        tvBtn2.setVisibility(View.VISIBLE);
        // A recycled row may still carry status 3's smaller size, so the layout's 14sp comes back
        // first. Only statuses 3, 4, 5 and 7 change the buttons after that.
        tvBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        switch (item.getOrderStatus()) {
            case 3:
                // Status 3 puts a two-line label in 11dp text, and status 5 hides both buttons; 4
                // and 7 only replace the label of the second button.
                tvBtn2.setText("接到乘客\n行程开始");
                tvBtn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                break;
            case 5:
                tvBtn2.setVisibility(View.GONE);
                tvBtn1.setVisibility(View.GONE);
                break;
            case 4:
                tvBtn2.setText("确认送达");
                break;
            case 7:
                tvBtn2.setText("移除订单");
                break;
        }
    }
}
