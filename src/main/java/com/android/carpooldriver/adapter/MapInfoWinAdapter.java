/*
 * Builds the popup shown for a map marker from order data carried as JSON in the marker's title.
 * getInfoWindow first parses the title into orderInfo through initData. initView then inflates a
 * fresh layout, fills it from orderInfo and wires its two buttons to the callback. The fields are
 * overwritten on every call, and the button listeners read the orderInfo field at tap time rather
 * than a copy.
 */
package com.android.carpooldriver.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.android.carpooldriver.R;
import com.android.carpooldriver.bean.OrderInfoBean;
import com.android.carpooldriver.callback.ClickCallBack;
import com.android.carpooldriver.utils.BusinessUtils;
import com.android.carpooldriver.utils.GsonUtil;

public class MapInfoWinAdapter implements AMap.InfoWindowAdapter {

    private TextView tvKhInfo;
    private TextView tvRyPrice;
    private TextView tvZd;
    private TextView tvQd;
    private TextView tvTime;
    private Context mContext;
    private ClickCallBack callBack;
    private LatLng latLng;
    private TextView tvBtn2;
    private TextView tvBtn1;
    private OrderInfoBean orderInfo;

    @Override
    public View getInfoWindow(Marker marker) {
        // initData must run first, because initView reads the orderInfo it sets.
        initData(marker);
        return initView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the whole window to the view from getInfoWindow.
        return null;
    }

    public MapInfoWinAdapter(Context context, ClickCallBack callBack) {
        this.mContext = context;
        this.callBack = callBack;
    }

    private void initData(Marker marker) {
        latLng = marker.getPosition();
        // Reset before parsing so that a marker with an empty title does not show the previous
        // marker's order.
        orderInfo = null;
        if (!BusinessUtils.isEmpty(marker.getTitle())) {
            orderInfo = GsonUtil.parseJsonToBean(marker.getTitle(), OrderInfoBean.class);
        }
    }

    private View initView() {
        // A new view is inflated on each call, so unlike recycled list rows nothing needs
        // resetting; a null order leaves the layout's own texts in place.
        View view = LayoutInflater.from(mContext).inflate(R.layout.map_marker_infowindow_layout, null);
        tvTime = view.findViewById(R.id.tv_time);
        tvQd = view.findViewById(R.id.tv_qd);
        tvZd = view.findViewById(R.id.tv_zd);
        tvRyPrice = view.findViewById(R.id.tv_ry_price);
        tvKhInfo = view.findViewById(R.id.tv_kh_info);
        tvBtn1 = view.findViewById(R.id.tv_btn_1);
        tvBtn2 = view.findViewById(R.id.tv_btn_2);
        BusinessUtils.setTxtEllipsize(tvZd);
        BusinessUtils.setTxtEllipsize(tvQd);
        if (orderInfo != null) {
            tvTime.setText(orderInfo.getCarTime() + "出发");
            tvQd.setText(orderInfo.getStartAddr());
            tvZd.setText(orderInfo.getEndAddr());
            // Unlike AdapterOrdering, each value passes through BusinessUtils.setNormalTxt before
            // being joined, and the client's name and phone are shown too.
            tvRyPrice.setText(BusinessUtils.setNormalTxt(orderInfo.getPayMoney()) + "/" + BusinessUtils.setNormalTxt(orderInfo.getPeople()) + "人");
            tvKhInfo.setText(BusinessUtils.setNormalTxt(orderInfo.getName()) + "  " + BusinessUtils.setNormalTxt(orderInfo.getPhone()));
            switch (orderInfo.getOrderStatus()) {
                case 3:
                    tvBtn2.setText("接到乘客\n行程开始");
                    tvBtn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    break;
                // Status 5 hides only the second button here, while the list adapter hides both.
                case 5:
                    tvBtn2.setVisibility(View.GONE);
                    break;
                case 4:
                    tvBtn2.setText("确认送达");
                    break;
                case 7:
                    tvBtn2.setText("移除订单");
                    break;
            }
        }
        tvBtn1.setOnClickListener(view1 -> {
            if (callBack != null) {
                // Code 1 or 2 tells the callback which button was pressed. orderInfo is null if the
                // marker has no title.
                callBack.onClick(1, orderInfo);
            }
        });
        tvBtn2.setOnClickListener(view1 -> {
            if (callBack != null) {
                callBack.onClick(2, orderInfo);
            }
        });
        return view;
    }
}
