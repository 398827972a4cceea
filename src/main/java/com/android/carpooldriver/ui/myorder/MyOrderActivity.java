/*
 * Runs the driver's order screen, which has two tabs: an AMap view with the driver's position and
 * markers for active orders, and a list of past orders with driver totals. initData(Bundle)
 * prepares the map, starts location and loads current orders, and initData() wires the refresh
 * layout, list adapter, tabs and clicks. Presenter calls report back through ClickCallBack, where
 * tag 1 carries the result and tag 2 an error message string. Starting a trip, confirming delivery
 * or removing an order each removes the map markers and reloads current orders. The MapView gets
 * the activity's lifecycle and saved state from the matching overrides.
 */
package com.android.carpooldriver.ui.myorder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.android.carpooldriver.R;
import com.android.carpooldriver.adapter.MapInfoWinAdapter;
import com.android.carpooldriver.adapter.MyOrderAdapter;
import com.android.carpooldriver.app.AppManager;
import com.android.carpooldriver.base.BasePresenterActivity;
import com.android.carpooldriver.bean.LoginMainBean;
import com.android.carpooldriver.bean.LoginSubBean;
import com.android.carpooldriver.bean.OrderInfoBean;
import com.android.carpooldriver.bean.PdMainBean;
import com.android.carpooldriver.callback.ClickCallBack;
import com.android.carpooldriver.databinding.ActivityMyOrderBinding;
import com.android.carpooldriver.mvp.AllPresenter;
import com.android.carpooldriver.ui.deliorder.DeliveryOrderHallActivity;
import com.android.carpooldriver.ui.personalcecnter.PersonalCenterActivity;
import com.android.carpooldriver.utils.BusinessUtils;
import com.android.carpooldriver.utils.DialogUtil;
import com.android.carpooldriver.utils.JsonUtil;
import com.android.carpooldriver.utils.PreUtils;
import com.android.carpooldriver.utils.SpacesItemDecoration;
import com.android.carpooldriver.utils.ToastShowUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//我的订单
public class MyOrderActivity extends BasePresenterActivity<AllPresenter> {
    /**
     * View binding created in setContentView; every other method reaches its views through it.
     */
    private ActivityMyOrderBinding binding;
    private MyOrderAdapter myOrderAdapter;
    /**
     * One list instance handed to the adapter; each history response clears it and refills it with
     * the full result.
     */
    private List<OrderInfoBean> historyOrderList = new ArrayList<>();
    /**
     * Current orders from the last jdList response, left without statuses 1, 2 and 6 before
     * markers are drawn.
     */
    private List<OrderInfoBean> curOrderList = new ArrayList<>();
    /**
     * Kept as fields so that onDestroy can pass each one to BusinessUtils.clearDialog.
     */
    private Dialog secDateDialog, deleteOrderDialog, callPhoneDialog, startXcDialog, sdDialog;
    private AMap aMap;
    private MapInfoWinAdapter mapInfoWinAdapter;//标记窗口适配器
    private MyLocationStyle myLocationStyle;
    private UiSettings mUiSettings;
    public AMapLocationClient mLocationClient = null;
    /**
     * Counts the rows before the status filter. When it is zero, getCurOrder blanks the START_XC
     * preference.
     */
    private int curOrderNum;//当前订单数量
    /**
     * Every marker this screen adds, both the driver's location and the order markers, so that
     * clearMarker can take them off the map.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * History date range: empty strings until the date dialog returns a pair, and sent unchanged
     * to historyOrderList.
     */
    private String startTime = "", endTime = "";
    /**
     * Logged-in driver. Its id keys every presenter request on this screen.
     */
    private LoginSubBean loginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent with dark icons over the map header.
        getmImmersionBar().reset()
                .statusBarColor(R.color.transparent)    //状态栏颜色
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void setContentView() {
        // The binding must exist before setContentView, since every later step reads views from
        // it.
        binding = ActivityMyOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the bundle to the MapView so that its own onCreate at initData(Bundle) can
        // restore map state.
        binding.mvMap.onSaveInstanceState(outState);
    }

    @Override
    protected void initData() {
        // The current-order tab is selected first, matching the markers loaded in
        // initData(Bundle).
        initRefreshLayout();
        initAdapter();
        setTab(1);
        initClick();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The MapView must receive onCreate before getMap is called in initAboutMap.
        binding.mvMap.onCreate(savedInstanceState);
        // Read before getCurOrder, which sends nothing while this is null.
        loginInfo = BusinessUtils.getLoginInfo();
        initAboutMap();
        getCurLocation();
        getCurOrder();
    }

    /**
     * 设置高德地图
     */
    private void initAboutMap() {
        // Only forgets the old handles. Markers already on the map are not removed here.
        markerList.clear();
        if (aMap == null) {
            aMap = binding.mvMap.getMap();
        }
        // Zoom level 15 is applied before the location layer moves the camera to the driver.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(true);//显示默认的定位按钮
        //自定义定位蓝点图标
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);// 定位一次，且将视角移动到地图中心点
        // Uses the same "my location" marker view, tag 1, that the location callback draws.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromView(getMarkerView(1, null, null)));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // Only markers with a non-empty title toggle their info window, so the location markers,
        // titled "", never open one. Returning true marks the click as handled in every case.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //点击后显示或隐藏标记信息
                if (!BusinessUtils.isEmpty(marker.getTitle())) {
                    if (marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                    } else {
                        marker.showInfoWindow();
                    }
                }
                return true;
            }
        });

        // Buttons in the info window call back here. Tag 1 opens the call dialog with the order's
        // secret number. Tag 2 acts on the order status: 3 starts the trip, 4 confirms delivery, 7
        // removes the order, and any other status does nothing. The cast assumes data is an
        // OrderInfoBean.
        mapInfoWinAdapter = new MapInfoWinAdapter(this, new ClickCallBack() {
            @Override
            public void onClick(int tag, Object data) {
                OrderInfoBean orderInfo = (OrderInfoBean) data;//订单信息
                switch (tag) {
                    case 1://联系乘客
                        showCallPhoneDialog(orderInfo.getSecretNo());
                        break;
                    case 2://根据订单状态处理
                        switch (orderInfo.getOrderStatus()) {
                            case 3://开始行程
                                showStartXcDialog(orderInfo.getId());
                                break;
                            case 4://送达
                                showSdDialog(orderInfo.getId());
                                break;
                            case 7://移除订单
                                deleteOrder(1, orderInfo.getId());
                                break;
                        }
                        break;
                }
            }
        });//创建地图窗体适配器
        aMap.setInfoWindowAdapter(mapInfoWinAdapter);

        //监听infoWindow的点击事件
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                }
            }
        });
    }

    /**
     * 删除/移除订单
     *
     * @param tag 1移除当前订单，2删除历史订单
     * @param id  订单id
     */
    private void deleteOrder(int tag, int id) {
        // The outer tag picks the follow-up on success. Tag 1 means a current order, so the
        // markers are removed and current orders reloaded. Tag 2 means a history row, so the
        // history list is fetched again. On failure, tag2 2 brings a message string that is shown
        // as a toast.
        mPresenter.deleteOrder(String.valueOf(id), true, new ClickCallBack() {
            @Override
            public void onClick(int tag2, Object data) {
                switch (tag2) {
                    case 1:
                        if (tag == 1) {
                            ToastShowUtil.showToastCenter(MyOrderActivity.this, "退款订单移除成功");
                            clearMarker();
                            getCurOrder();
                        } else {
                            getHistoryJd();
                        }
                        break;
                    case 2:
                        String msg = (String) data;
                        ToastShowUtil.showToastCenter(MyOrderActivity.this, msg);
                        break;
                }
            }
        });
    }

    /**
     * 显示送达dialog
     *
     * @param id 订单id
     */
    private void showSdDialog(int id) {
        // Dialog tag 1 is the confirm button. Any other tag leaves the order as it is.
        sdDialog = DialogUtil.jjJdTipsDialog(this, "确认送达", "确认已将乘客送达至目的地吗？",
                "取消", "确定", new ClickCallBack() {
                    @Override
                    public void onClick(int tag, Object data) {
                        if (tag == 1) {
                            sd(id);
                        }
                    }
                });
    }

    /**
     * 送达
     *
     * @param id 订单id
     */
    private void sd(int id) {
        // On success the markers are removed and current orders refetched, so the delivered
        // order's marker is redrawn from the new server state.
        mPresenter.sd(String.valueOf(id), true, new ClickCallBack() {
            @Override
            public void onClick(int tag, Object data) {
                switch (tag) {
                    case 1:
                        ToastShowUtil.showToastCenter(MyOrderActivity.this, "已确认送达");
                        clearMarker();
                        getCurOrder();
                        break;
                    case 2:
                        String msg = (String) data;
                        ToastShowUtil.showToastCenter(MyOrderActivity.this, msg);
                        break;
                }
            }
        });
    }

    /**
     * 显示开始行程dialog
     *
     * @param id 订单id
     */
    private void showStartXcDialog(int id) {
        // Same confirm pattern as the delivery dialog: only tag 1 calls startXc.
        startXcDialog = DialogUtil.jjJdTipsDialog(this, "确认行程",
                "确认已接到乘客开始行程吗？", "取消", "确定", new ClickCallBack() {
                    @Override
                    public void onClick(int tag, Object data) {
                        if (tag == 1) {
                            //开始行程
                            startXc(id);
                        }
                    }
                });
    }

    /**
     * 开始行程
     */
    private void startXc(int id) {
        // On success the map is rebuilt from a fresh jdList, so the marker shows the order's new
        // status text.
        mPresenter.startXc(String.valueOf(id), true, new ClickCallBack() {
            @Override
            public void onClick(int tag, Object data) {
                switch (tag) {
                    case 1:
                        ToastShowUtil.showToastCenter(MyOrderActivity.this, "行程开始");
                        clearMarker();
                        getCurOrder();
                        break;
                    case 2:
                        String msg = (String) data;
                        ToastShowUtil.showToastCenter(MyOrderActivity.this, msg);
                        break;
                }
            }
        });
    }

    /**
     * 清除标记
     **/
    private void clearMarker() {
        // Takes every tracked marker off the map, including the driver's location marker. That
        // marker returns only when the location callback adds another.
        if (markerList != null && markerList.size() > 0) {
            for (int i = 0; i < markerList.size(); i++) {
                markerList.get(i).remove();
            }
        }
    }

    /**
     * 获取当前定位的地址
     */
    private void getCurLocation() {
        // The privacy show and agree calls come before the client is built. Any exception during
        // setup is printed and location is skipped.
        try {
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            mLocationClient = new AMapLocationClient(this);
            //设置定位回调监听
            AMapLocationListener locationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // A null location is ignored. Error code 0 is success; any other code is
                    // logged and shown as a toast.
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            Log.i("MyOrderActivity", "高德地图定位信息：定位类型（详情参照定位类型对照表）：" + amapLocation.getLocationType() +
                                    "；纬度：" + amapLocation.getLatitude() + "；经度：" + amapLocation.getLongitude() +
                                    "；地址：" + amapLocation.getAddress());
                            // Each successful fix adds one more location marker, titled "" so that
                            // the marker click listener ignores it.
                            MarkerOptions markerOptions = new MarkerOptions();//自定义定位点
                            markerOptions.position(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));//设置定位点位置
                            markerOptions.draggable(true);//设置Marker可拖
                            markerOptions.icon(BitmapDescriptorFactory.
                                    fromView(getMarkerView(1, null, null)));//设置Marker自定义图标
                            markerOptions.setFlat(true);//设置marker平贴地图效果
                            Marker marker = aMap.addMarker(markerOptions.title(""));//添加Marker
                            markerList.add(marker);
                        } else {
                            //显示错误信息ErrCode是错误码，errInfo是错误信息
                            Log.e("MyOrderActivity", "高德地图定位错误：location Error, ErrCode:" + amapLocation.getErrorCode()
                                    + ", errInfo:" + amapLocation.getErrorInfo());
                            ToastShowUtil.showToastCenter(MyOrderActivity.this, "定位失败");
                        }
                    }
                }
            };
            mLocationClient.setLocationListener(locationListener);
            //设置定位条件
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // This option, set to high accuracy, is filled in and applied only further down.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            /** 签到场景 **/
            AMapLocationClientOption mOption = new AMapLocationClientOption();
            // A separate option with the sign-in purpose is applied and started first. The client
            // is then stopped and restarted so that the purpose takes effect.
            mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(mOption);
                //设置场景模式后先stop，再start
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
            //单次定位
            mLocationOption.setOnceLocation(true);
            //设置是否返回最新定位数据
            mLocationOption.setOnceLocationLatest(true);
            //设置是否返回地址
            mLocationOption.setNeedAddress(true);
            //设置是否允许模拟
            mLocationOption.setMockEnable(true);
            //设置http超时时间
            mLocationOption.setHttpTimeOut(20000);
            //是否开启定位缓存机制
            mLocationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            // Failures are only printed, so the map still works without a location marker.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity's resume, as the AMap view expects.
        binding.mvMap.onResume();
    }

    /**
     * Pull-to-refresh and load-more both call getHistoryJd with the same date range. The result
     * replaces the list each time, so load-more does not page.
     */
    private void initRefreshLayout() {
        //设置 Header 为经典样式
        binding.srlLayout.setRefreshHeader(new ClassicsHeader(this));
        //刷新回调
        binding.srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHistoryJd();
            }
        });
        //加载更多回调
        binding.srlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getHistoryJd();
            }
        });
    }

    private void initAdapter() {
        // Vertical list with a SpacesItemDecoration of (0, 0, 10, 0) between rows.
        binding.rvData.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.rvData.addItemDecoration(new SpacesItemDecoration(0, 0, 10, 0));
        // Only adapter tag 2 (delete) is handled here. Other tags are ignored.
        myOrderAdapter = new MyOrderAdapter(this, new ClickCallBack() {
            @Override
            public void onClick(int tag, Object data) {
                OrderInfoBean orderInfo = (OrderInfoBean) data;//订单信息
                switch (tag) {
                    case 2:
                        showDeleteOrderDialog(orderInfo.getId());
                        break;
                }
            }
        });
        binding.rvData.setAdapter(myOrderAdapter);
    }

    /**
     * 设置tab菜单样式
     *
     * @param tag 1当前订单，2历史订单
     */
    private void setTab(int tag) {
        // Tag 1 highlights the current tab and shows the map layout. Tag 2 does the same for
        // history. Any other value highlights neither tab and hides both layouts.
        binding.tvTab1.setTextColor(tag == 1 ? getResources().getColor(R.color.color_FA8904) :
                getResources().getColor(R.color.color_666666));
        BusinessUtils.setTxtFold(binding.tvTab1, tag == 1);
        binding.viewTab1.setVisibility(tag == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.tvTab2.setTextColor(tag == 2 ? getResources().getColor(R.color.color_FA8904) :
                getResources().getColor(R.color.color_666666));
        BusinessUtils.setTxtFold(binding.tvTab2, tag == 2);
        binding.viewTab2.setVisibility(tag == 2 ? View.VISIBLE : View.INVISIBLE);
        binding.llCurOrder.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
        binding.llHistoryOrder.setVisibility(tag == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Tag 1 builds the "my location" view with the driver icon. Tag 2 builds an order view with
     * status text, avatar and name. With tag 2, orderInfo must not be null, because getOrderStatus
     * is read before the null check.
     */
    private View getMarkerView(int tag, OrderInfoBean orderInfo, Drawable drawable) {//tag=1表示自定义定位点，tag=2表示地图上显示的订单对象
        View view = View.inflate(this, R.layout.map_marker_layout, null);
        TextView tv_value1 = view.findViewById(R.id.tv_value1);
        ShapeableImageView siv_tx = view.findViewById(R.id.siv_tx);
        ImageView iv_driver = view.findViewById(R.id.iv_driver);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_value1.setText(tag == 1 ? "我的位置" : BusinessUtils.getOrderState(orderInfo.getOrderStatus()));
        siv_tx.setVisibility(tag == 1 ? View.GONE : View.VISIBLE);
        iv_driver.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
        tv_name.setVisibility(tag == 1 ? View.GONE : View.VISIBLE);
        // Name and avatar are filled only when an order is given. For tag 1 those views are hidden
        // anyway.
        if (orderInfo != null) {
            tv_name.setText(BusinessUtils.setNormalTxt(orderInfo.getName()));
            siv_tx.setImageDrawable(drawable);
        }
        return view;
    }

    /**
     * 显示联系电话dialog
     */
    private void showCallPhoneDialog(String phoneNum) {
        // The callback ignores every event it receives.
        callPhoneDialog = DialogUtil.callPhoneDialog(MyOrderActivity.this, "联系乘客", phoneNum, new ClickCallBack() {
            @Override
            public void onClick(int tag, Object data) {
            }
        });
    }

    /**
     * 显示选择日期dialog
     */
    private void showSecDateDialog() {
        // Tag 1 delivers "start,end" as one comma-separated string. For example, "a,b" sets
        // startTime to "a" and endTime to "b", then reloads history. A string without a comma
        // would throw on datearr[1]. With tag 2 only the label resets, and startTime and endTime
        // keep their last values.
        secDateDialog = DialogUtil.showSelectDateDialog(this, new ClickCallBack() {
            @Override
            public void onClick(int tag, Object data) {
                switch (tag) {
                    case 1:
                        String date = (String) data;//开始时间与结束时间
                        String datearr[] = date.split(",");//0开始时间 1结束时间
                        startTime = datearr[0];
                        endTime = datearr[1];
                        binding.tvSearch.setText(startTime + "---" + endTime);
                        getHistoryJd();//获取司机历史接单记录
                        break;
                    case 2:
                        binding.tvSearch.setText("请选择开始---结束时间");
                        break;
                }
            }
        });
    }

    /**
     * 删除该订单dialog
     */
    private void showDeleteOrderDialog(int id) {
        // Confirming calls deleteOrder with tag 2, so success refreshes the history list and
        // leaves the map alone.
        deleteOrderDialog = DialogUtil.jjJdTipsDialog(this, "删除提示", "确定要删除该订单吗？",
                "取消", "确定", new ClickCallBack() {
                    @Override
                    public void onClick(int tag, Object data) {
                        switch (tag) {
                            case 1://确定删除
                                deleteOrder(2, id);
                                break;
                        }
                    }
                });
    }

    /**
     * 获取当前订单
     */
    private void getCurOrder() {
        // loginInfo is read in initData(Bundle). Without it nothing is requested here, nor in
        // getDriverInfo and getHistoryJd.
        if (loginInfo == null) {
            return;
        }
        // Success replaces curOrderList with the server rows and records their count before
        // filtering. It then drops statuses 1, 2 and 6 and draws a marker for each remaining
        // order. Example: statuses [1, 3, 6] give curOrderNum 3 and one marker, for the status-3
        // order.
        mPresenter.jdList(String.valueOf(loginInfo.getId()),
                true, new ClickCallBack() {
                    @Override
                    public void onClick(int tag, Object data) {
                        switch (tag) {
                            case 1:
                                PdMainBean orderListRb = (PdMainBean) data;//订单主对象
                                //订单对象
                                curOrderList.clear();
                                curOrderList.addAll(orderListRb.getRows());
                                if (curOrderList != null && curOrderList.size() > 0) {
                                    curOrderNum = curOrderList.size();
                                } else {
                                    curOrderNum = 0;
                                }
                                //移除状态为1、2、6的订单
                                if (curOrderList != null && curOrderList.size() > 0) {
                                    // Walks backwards so that removing index i does not shift the
                                    // indices still to be checked.
                                    for (int i = curOrderList.size() - 1; i >= 0; i--) {
                                        if (curOrderList.get(i).getOrderStatus() == 1 ||
                                                curOrderList.get(i).getOrderStatus() == 2 ||
                                                curOrderList.get(i).getOrderStatus() == 6) {
                                            curOrderList.remove(i);
                                        }
                                    }
                                }
                                //在地图上显示当前订单
                                try {
                                    if (curOrderList != null && curOrderList.size() > 0) {
                                        for (int i = 0; i < curOrderList.size(); i++) {
                                            final OrderInfoBean orderData = curOrderList.get(i);
                                            // With no photo URL, the default avatar is drawn at
                                            // once. Otherwise Glide loads the photo
                                            // asynchronously, so those markers appear later and in
                                            // no fixed order.
                                            if (BusinessUtils.isEmpty(orderData.getUserPhoto())) {
                                                if (BusinessUtils.resIdToDraw(MyOrderActivity.this,
                                                        R.mipmap.icon_default_tx) != null) {
                                                    Drawable drawable = BusinessUtils.resIdToDraw(MyOrderActivity.this,
                                                            R.mipmap.icon_default_tx);
                                                    showAddressMarkerView(orderData, drawable);
                                                } else {
                                                    ToastShowUtil.showToastCenter(MyOrderActivity.this, "乘客头像设置错误");
                                                }
                                            } else {
                                                // The marker is added whether loading succeeds or
                                                // fails. On failure it uses the error drawable,
                                                // which is the same default avatar.
                                                Glide.with(MyOrderActivity.this).load(orderData.getUserPhoto())
                                                        .placeholder(R.mipmap.icon_default_tx)
                                                        .error(R.mipmap.icon_default_tx)
                                                        .format(DecodeFormat.PREFER_ARGB_8888).into(new SimpleTarget<Drawable>() {
                                                            @Override
                                                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                                                showAddressMarkerView(orderData, drawable);
                                                            }

                                                            @Override
                                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                                showAddressMarkerView(orderData, errorDrawable);
                                                            }
                                                        });
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 2:
                                // On failure, the count is forced to 0, so the START_XC preference
                                // is blanked below.
                                curOrderNum = 0;
                                String msg = (String) data;
                                ToastShowUtil.showToastCenter(MyOrderActivity.this, msg);
                                break;
                        }

                        // Runs after either tag. Because the count is taken before filtering,
                        // orders that are all filtered out still leave the preference unchanged.
                        if (curOrderNum == 0) {//清空之前的行程开始记录
                            PreUtils.put("START_XC", "");
                        }
                    }
                });
    }

    /**
     * Builds an order marker at the order's start coordinates.
     */
    private void showAddressMarkerView(OrderInfoBean orderData, Drawable drawable) {
        try {
            MarkerOptions markerOptions = new MarkerOptions();
            // The coordinates arrive as strings. If either fails to parse, the exception is caught
            // and that order gets no marker.
            markerOptions.position(new LatLng(Double.parseDouble(orderData.getStartLatitude()),
                    Double.parseDouble(orderData.getStartLongitude())));//设置定位点位置
            markerOptions.draggable(true);//设置Marker可拖
            markerOptions.icon(BitmapDescriptorFactory.
                    fromView(getMarkerView(2, orderData, drawable)));//设置Marker自定义图标
            markerOptions.setFlat(true);//设置marker平贴地图效果
            // The title holds the whole order as JSON. Because it is non-empty, the marker click
            // listener toggles this marker's info window. Anchor (0.5, 0.5) centres the icon on
            // the point.
            Marker marker = aMap.addMarker(markerOptions
                    .anchor(0.5f, 0.5f).title(JsonUtil.toJson(orderData)));//添加Marker
            markerList.add(marker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求司机个人信息
     */
    private void getDriverInfo() {
        if (loginInfo == null) {
            return;
        }
        // Unlike the other requests on this screen, this one passes false for the boolean flag.
        mPresenter.driverInfo(String.valueOf(loginInfo.getId()),
                false, new ClickCallBack() {
                    @Override
                    public void onClick(int tag, Object data) {
                        switch (tag) {
                            case 1://成功
                                LoginMainBean loginMainRb = (LoginMainBean) data;//登录主对象
                                LoginSubBean loginSubInfo = loginMainRb.getData();//登录用户对象
                                // showOrderInfo parses orderMoney with Double.parseDouble, so a
                                // non-numeric value throws inside this callback.
                                showOrderInfo(loginSubInfo);
                                break;
                            case 2:
                                String msg = (String) data;
                                ToastShowUtil.showToastCenter(MyOrderActivity.this, msg);
                                break;
                        }
                    }
                });
    }

    /**
     * 显示订单信息
     *
     * @param loginSubInfo 司机信息
     */
    private void showOrderInfo(LoginSubBean loginSubInfo) {
        //总接单数
        binding.tvTotalOrders.setText(String.valueOf(loginSubInfo.getOrderNums()));
        //总收益
        binding.tvTotalAmount.setText(BusinessUtils.setNormalTxt(BusinessUtils.save2scaleNum(Double.parseDouble(loginSubInfo.getOrderMoney()))));
        //总乘客
        binding.tvTotalPeople.setText(String.valueOf(loginSubInfo.getPeopleNums()));
    }

    /**
     * 获取司机历史接单记录
     */
    private void getHistoryJd() {
        if (loginInfo == null) {
            return;
        }
        // Sends empty start and end strings until a range is picked in the date dialog.
        mPresenter.historyOrderList(String.valueOf(loginInfo.getId()),
                startTime, endTime, true, new ClickCallBack() {
                    @Override
                    public void onClick(int tag, Object data) {
                        // Both indicators are stopped before the tag is checked, so the spinner
                        // ends on success and on failure alike.
                        binding.srlLayout.finishLoadMore();
                        binding.srlLayout.finishRefresh();
                        switch (tag) {
                            case 1://成功
                                PdMainBean orderListRb = (PdMainBean) data;//订单主对象
                                historyOrderList.clear();
                                // The whole list is replaced, so the adapter always shows exactly
                                // the last response.
                                historyOrderList.addAll(orderListRb.getRows());
                                myOrderAdapter.setData(historyOrderList);
                                break;
                            case 2:
                                String msg = (String) data;
                                ToastShowUtil.showToastCenter(MyOrderActivity.this, msg);
                                break;
                        }
                    }
                });
    }

    private void initClick() {
        //当前订单
        binding.llTab1.setOnClickListener(view -> {
            setTab(1);
            // The old markers are removed before the refetch, so each tab switch does not stack
            // duplicate order markers.
            clearMarker();//清空地图所有标记点
            getCurOrder();//获取当前订单
        });
        //历史订单
        binding.llTab2.setOnClickListener(view -> {
            setTab(2);
            // The totals header and the history list are loaded by two independent requests.
            getDriverInfo();//获取司机个人信息
            getHistoryJd();//获取司机历史接单记录
        });
        //接单中心
        binding.llPdRoom.setOnClickListener(view -> {
            startActivity(new Intent(this, DeliveryOrderHallActivity.class));
            // Leaving through the bottom bar finishes this screen through AppManager, so it is not
            // kept on the back stack.
            AppManager.getAppManager().finishActivity(this);
        });
        //个人中心
        binding.llPersonalCenter.setOnClickListener(view -> {
            startActivity(new Intent(this, PersonalCenterActivity.class));
            AppManager.getAppManager().finishActivity(this);
        });

        //选择时间
        binding.ivSecDate.setOnClickListener(view -> {
            showSecDateDialog();
        });
    }

    @Override
    protected void onStop() {//停止定位
        super.onStop();
        if (mLocationClient != null) {
            // Location stops whenever the screen is no longer visible. It restarts only when
            // getCurLocation runs again.
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView follows the activity's pause, as it does in onResume.
        binding.mvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除dialog
        BusinessUtils.clearDialog(secDateDialog);
        BusinessUtils.clearDialog(deleteOrderDialog);
        BusinessUtils.clearDialog(callPhoneDialog);
        BusinessUtils.clearDialog(startXcDialog);
        BusinessUtils.clearDialog(sdDialog);
        // Destroys the map view before the location client is released.
        binding.mvMap.onDestroy();
        if (mLocationClient != null) {
            // Releases the location client created in getCurLocation.
            mLocationClient.onDestroy();//销毁掉定位
        }
    }

}
