/*
 * Runs the driver's order-hall screen, which has two tabs: pending dispatched orders and orders
 * the driver has taken. The pending list reloads on pull gestures, on a broadcast from
 * OrderMsgReceiver, after accept or refuse, and on a 10-second timer. A sound plays when a reload
 * brings an order id the previous load lacked, but only while the screen is in the foreground.
 * Header dialogs edit work state, free seats, route and departure time; each edit sends the full
 * driver state, including the last AMap location, through modifyDriverInfo and then reloads it.
 * Server calls go through mPresenter, whose callback gives flag 1 for a result and flag 2 for a
 * message string shown as a toast.
 */
package com.android.carpooldriver.ui.deliorder;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.carpooldriver.R;
import com.android.carpooldriver.adapter.AdapterOrdering;
import com.android.carpooldriver.adapter.PdOrderAdapter;
import com.android.carpooldriver.app.AppManager;
import com.android.carpooldriver.base.BasePresenterActivity;
import com.android.carpooldriver.bean.LocationInfoBean;
import com.android.carpooldriver.bean.LoginMainBean;
import com.android.carpooldriver.bean.LoginSubBean;
import com.android.carpooldriver.bean.OrderInfoBean;
import com.android.carpooldriver.bean.PdMainBean;
import com.android.carpooldriver.bean.YylxInfoBean;
import com.android.carpooldriver.callback.ClickCallBack;
import com.android.carpooldriver.common.Constant;
import com.android.carpooldriver.databinding.ActivityDeliveryOrderHallBinding;
import com.android.carpooldriver.mvp.AllPresenter;
import com.android.carpooldriver.service.OrderMsgReceiver;
import com.android.carpooldriver.service.ServiceManager;
import com.android.carpooldriver.ui.myorder.MyOrderActivity;
import com.android.carpooldriver.ui.personalcecnter.PersonalCenterActivity;
import com.android.carpooldriver.utils.BusinessUtils;
import com.android.carpooldriver.utils.DialogUtil;
import com.android.carpooldriver.utils.JsonUtil;
import com.android.carpooldriver.utils.PreUtils;
import com.android.carpooldriver.utils.SpacesItemDecoration;
import com.android.carpooldriver.utils.ToastShowUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 派单大厅模块
 */
public class DeliveryOrderHallActivity extends BasePresenterActivity<AllPresenter> {
    /**
     * Inflated in setContentView; every view below is reached through it.
     */
    private ActivityDeliveryOrderHallBinding binding;
    /**
     * Logged-in user, read once in initData. When it is null, getCurOrder, getPdList and getJdList
     * return at once and the start-up driver-info load is skipped.
     */
    private LoginSubBean loginInfo;
    /**
     * Replaced on each successful getDriverInfo. setBaseData reads it to build the route choices.
     */
    private LoginSubBean driverInfo;//当前司机信息
    /**
     * Each dialog field keeps the last dialog its show method built, so that onDestroy can pass it
     * to BusinessUtils.clearDialog. Opening the same dialog again replaces the reference.
     */
    private Dialog yyStateDialog;//营业状态对话框
    private Dialog zwsDialog;//剩余座位数对话框
    private Dialog curXlDialog;//本次营运线路对话框
    private Dialog cfTimeDialog;//预计发车对话框
    private Dialog jdSuccessDialog;//接单成功提示对话框
    private Dialog jjJdTipsDialog;//拒绝接单提示对话框
    private Dialog callPhoneDialog;//联系乘客
    private Dialog startXcDialog;//开始行程确认
    private Dialog sdDialog;//送达确认
    /**
     * After each successful getPdList this holds only orders with status 2. Its ids from the
     * previous load are the baseline for spotting new orders, so refilling it elsewhere would
     * change when the sound plays.
     */
    private List<OrderInfoBean> pdOrderList = new ArrayList<>();
    private PdOrderAdapter pdOrderAdapter;
    private MediaPlayer mediaPlayer;//音效播放器

    // 当前司机座位数
    private int zwCount;
    // 当前司机剩余座位数
    private int syzwCount;
    // 当前出发时间
    private String yjcfTime;
    // 乘车起点id
    private int qdId;
    // 乘车终点id
    private int zdId;
    // 司机是否休息
    private int driverWorkState;
    // 当前的经纬度
    private String longitude, latitude;
    //声明倒计时对象
    private CountDownTimer countDownTimer;
    //广播接收者
    private OrderMsgReceiver orderMsgReceiver;
    //营运中订单适配器
    private AdapterOrdering adapterOrdering;
    //当前地址
    private String curLocation;
    /**
     * Rebuilt on each successful fix from the same AMapLocation that fills longitude, latitude and
     * curLocation.
     */
    private LocationInfoBean curLocationInfo;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    //自定义几个集合
    private List<String> zwsList = new ArrayList<>();
    /**
     * Holds two entries built by setBaseData: the stored direction first, marked selected, then
     * the reverse. It stays empty until driver info loads, so a route dialog opened earlier gets
     * no choices.
     */
    private List<YylxInfoBean> yyxlList = new ArrayList<>();
    /**
     * Hour and minute choices for the departure-time dialog, copied from string arrays in
     * setBaseData.
     */
    private List<String> hourList = new ArrayList<>();
    private List<String> minList = new ArrayList<>();
    //当前activity是否处于前台的标识
    private boolean isForeground =false;
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a transparent status bar with dark icons to the inherited immersion bar, after
        // super.onCreate has run.
        getmImmersionBar().reset().statusBarColor(R.color.transparent).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void setContentView() {
        binding = ActivityDeliveryOrderHallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // One player is created for the whole activity and reused for every new-order sound. It is
        // released in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.order);
    }

    @Override
    protected void initData() {
        ServiceManager.init(this);

        loginInfo = BusinessUtils.getLoginInfo();
        // Starts the permission chain that ends in initMapAbout. Until a fix arrives, longitude,
        // latitude and curLocation stay null, and modifyDriverInfo sends them as they are.
        getLocationPermission(1);
        initRefreshLayout();
        initAdapter();

        // Without a login, neither the driver header nor the pending list is loaded. getCurOrder
        // below checks the same condition itself.
        if (loginInfo != null) {
            getDriverInfo();
            getPdList();
        } else {
            ToastShowUtil.showToastCenter(this, "暂无用户信息，请退出登录");
        }
        // Registered here and unregistered in onDestroy, so pushes refresh the list for the
        // activity's whole life, including while it is paused.
        onRegisterReceiver();
        initClick();
        initTab();
        getCurOrder();
        // Polls the pending list every 10 seconds. onTick does nothing; onFinish reloads and
        // restarts the same timer, a loop that only the cancel in onDestroy ends. start() returns
        // the timer itself, so the field already holds it by the time onFinish first reads it.
        countDownTimer = new CountDownTimer(1000 * 10,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                getPdList();
                countDownTimer.start();
            }
        }.start();
    }

    /**
     * Loads the taken orders into the second tab. Refresh and load-more both call this, and a
     * successful reply replaces the whole list: a total of 0 clears the adapter with null. Both
     * spinners stop before the flag is checked, so a failure leaves the list unchanged without
     * leaving a spinner running.
     */
    private void getCurOrder(){
        if (loginInfo == null) {
            return;
        }
        mPresenter.jdList(String.valueOf(loginInfo.getId()),true,(flag, object) -> {
            binding.srlLayout2.finishLoadMore();
            binding.srlLayout2.finishRefresh();
            if (flag == 1){
                PdMainBean dataBean  = (PdMainBean) object;
                if (dataBean.getTotal() > 0){
                    adapterOrdering.setNewData(dataBean.getRows());
                }else {
                    adapterOrdering.setNewData(null);
                }
            }
        });
    }

    /**
     * Adds the two tabs, wires the taken-order adapter and its pull actions, and switches which
     * refresh layout is visible when the tab changes.
     */
    private void initTab(){
        List<String> titleList = new ArrayList<>();
        titleList.add("派单大厅");
        titleList.add("进行中订单");
        for (int i = 0;i<2;i++){
            TabLayout.Tab tab = binding.tabSwitch.newTab();
            tab.setText(titleList.get(i));
            binding.tabSwitch.addTab(tab);
        }
        adapterOrdering = new AdapterOrdering(R.layout.adapter_order_ing);
        binding.rvData2.setAdapter(adapterOrdering);
        adapterOrdering.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderInfoBean orderInfoBean = (OrderInfoBean) adapter.getData().get(position);
                // tv_btn_1 opens the call dialog with the order's secret number. Any other child
                // is the action button, whose meaning follows the order status; statuses other
                // than 3, 4 and 7 do nothing.
                if (view.getId() == R.id.tv_btn_1){
                    showCallPhoneDialog(orderInfoBean.getSecretNo());
                }else {
                    //“立即行程”的按钮逻辑
                    switch (orderInfoBean.getOrderStatus()){
                        case 3://已接单，但未达到上车行程的时候展示的是“开始行程”
                            showStartXcDialog(orderInfoBean.getId());
                            break;
                        case 4://已上车行程,正在送行期间的时候，展示的是“送达确认”
                            showSdDialog(orderInfoBean.getId());
                            break;
                        case 7://退款订单不需要确认送达，直接移除
                            deleteOrder(1,orderInfoBean.getId());
                            break;
                    }
                }
            }
        });
        // Pull-down and pull-up on this list both just reload the whole taken-order list.
        binding.srlLayout2.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCurOrder();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCurOrder();
            }
        });
        binding.tabSwitch.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both branches finish refresh and load-more with false on both layouts, so no
                // spinner keeps running on the list being hidden. Only the visibility differs
                // between them.
                if (tab.getPosition() == 0){
                    binding.srlLayout.setVisibility(View.VISIBLE);
                    binding.srlLayout2.setVisibility(View.GONE);
                    binding.srlLayout.finishLoadMore(false);
                    binding.srlLayout.finishRefresh(false);
                    binding.srlLayout2.finishLoadMore(false);
                    binding.srlLayout2.finishRefresh(false);
                }else {
                    binding.srlLayout.setVisibility(View.GONE);
                    binding.srlLayout2.setVisibility(View.VISIBLE);
                    binding.srlLayout.finishLoadMore(false);
                    binding.srlLayout.finishRefresh(false);
                    binding.srlLayout2.finishLoadMore(false);
                    binding.srlLayout2.finishRefresh(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //tag = 1 表示由用户点击退款订单触发
    private void deleteOrder(int tag,int orderNo){
        // Removes an order on the server by the id passed as orderNo. Only tag 1 shows the success
        // toast and reloads the taken-order list; any other tag would succeed silently. A failure
        // message is toasted whatever the tag.
        mPresenter.deleteOrder(String.valueOf(orderNo),true,new ClickCallBack(){
            @Override
            public void onClick(int flag, Object object) {
                switch (flag){
                    case 1:
                        if (tag == 1){
                            ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this,"退款订单移除成功");
                            getCurOrder();
                        }
                        break;
                    case 2:
                        String msg = (String) object;
                        ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this,msg);
                        break;
                }
            }
        });
    }

    //显示送达确认提示
    private void showSdDialog(int id){
        // Reuses the refusal confirm helper with delivery texts. Only flag 1, the confirm path,
        // sends the delivery call; any other flag does nothing here.
        sdDialog= DialogUtil.jjJdTipsDialog(DeliveryOrderHallActivity.this, "确认送达", "确认已将乘客送达至目的地吗？", "取消", "确定", new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                if (flag== 1){
                    sd(id);
                }
            }
        });
    }

    private void sd(int id){
        // Marks the order delivered. On success the taken-order list reloads, so the row reflects
        // the server's new state.
        mPresenter.sd(String.valueOf(id),true,new ClickCallBack(){
            @Override
            public void onClick(int flag, Object object) {
                switch (flag){
                    case 1:
                        ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this,"已确认送达");
                        getCurOrder();
                        break;
                    case 2:
                        String msg = (String) object;
                        ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this,msg);
                        break;
                }
            }
        });
    }

    private void showStartXcDialog(int id){
        // Same confirm pattern as the delivery dialog: only flag 1 starts the trip.
        startXcDialog= DialogUtil.jjJdTipsDialog(DeliveryOrderHallActivity.this, "确认行程", "确认已接到乘客开始行程吗？", "取消", "确定", new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                if (flag== 1){
                    startXc(id);
                }
            }
        });
    }

    private void startXc(int id){
        // On success the taken-order list reloads, so the button for that row follows the new
        // status.
        mPresenter.startXc(String.valueOf(id),true,new ClickCallBack(){
            @Override
            public void onClick(int flag, Object object) {
                switch (flag){
                    case 1:
                        ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this,"行程开始");
                        getCurOrder();
                        break;
                    case 2:
                        String msg = (String) object;
                        ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this,msg);
                        break;
                }
            }
        });

    }

    //显示联系乘客弹窗
    private void showCallPhoneDialog(String phone){
        // Shows the number in the call dialog. The callback here ignores every flag.
        callPhoneDialog = DialogUtil.callPhoneDialog(DeliveryOrderHallActivity.this, "联系乘客", phone, new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {

            }
        });
    }

    //获取定位权限
    //tag = 1 申请粗略定位权限，成功后 tag = 2 申请精确定位权限，再成功后初始化定位并申请后台定位权限
    private void getLocationPermission(int tag) {
        // Requests one permission per step: tag 1 asks for coarse location and any other tag for
        // fine. A grant at tag 1 recurses with tag 2. A grant at tag 2 starts location and asks
        // for background location. A denial ends the chain, so initMapAbout doesn't run and the
        // location fields stay null. Errors are ignored.
        String[] permissionList;
        if (tag == 1) {
            permissionList = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        } else {
            permissionList = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }
        // RxPermissions emits a single Boolean for the requested set, true only when every
        // permission in it is granted.
        RxPermissions rxPermissions = new RxPermissions(DeliveryOrderHallActivity.this);
        rxPermissions.request(permissionList).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                //aBoolean==true:申请权限成功，aBoolean==false:申请权限失败
                Log.i("wxl", "定位相关权限申请状态：" + aBoolean);
                if (aBoolean) {
                    if (tag == 1) {
                        getLocationPermission(2);
                    } else {
                        initMapAbout();
                        getBackLocationPermission();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    //申请后台定位权限
    private void getBackLocationPermission() {
        // Asked only after fine location is granted. The result is only logged, and nothing in
        // this class reads it.
        String[] permissionList = new String[]{
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
        };
        RxPermissions rxPermissions = new RxPermissions(DeliveryOrderHallActivity.this);
        rxPermissions.request(permissionList).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                //aBoolean==true:申请权限成功，aBoolean==false:申请权限失败
                Log.i("wxl", "后台定位相关权限申请状态：" + aBoolean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    //初始化高德地图
    private void initMapAbout(){
        // Location starts only once the stored privacy-agreement flag is true. The SDK's privacy
        // show and agree calls come before the client is built, because the SDK must not be used
        // before them. Any exception is caught and logged; if it happens before construction,
        // mLocationClient stays null, which onStop and onDestroy check for.
        try {
            //未同意隐私政策则不执行高德地图的定位信息
            boolean isAgreePrivateRule = (boolean) PreUtils.get(Constant.IS_AGREE_PRIVATE_RULE,false);
            if (isAgreePrivateRule){
                //初始化定位
                /**
                 * 设置是否已提示隐私协议，默认flase，不能与高德SDK有任何交互。
                 * 如果隐私协议弹窗展示后，无论用户是否同意隐私协议，都强制设置为true。
                 *
                 * @param context        上下文
                 * @param isProtocolShow 是否已提示用户隐私协议
                 */
                AMapLocationClient.updatePrivacyShow(this,true,true);
                /**
                 * 设置是否获取到隐私协议，默认flase，不能与高德SDK有任何交互。
                 * 如果弹窗提示后，用户"同意"隐私协议，设置为true。
                 *
                 * @param context    上下文
                 * @param isAllowUse 是否已获取用户隐私协议
                 */
                AMapLocationClient.updatePrivacyAgree(this, true);
                mLocationClient = new AMapLocationClient(this);
                //设置定位回调监听
                AMapLocationListener mLocationListener = new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        // A fix with error code 0 updates the city label and the address and
                        // coordinates that modifyDriverInfo sends. Any other code shows a toast
                        // and sets all three to empty strings, so a failed fix overwrites an
                        // earlier good one.
                        if (amapLocation != null) {
                            if (amapLocation.getErrorCode() == 0) {
                                curLocationInfo = new LocationInfoBean();
                                curLocationInfo.setAddress(amapLocation.getAddress());
                                curLocationInfo.setLongitude(amapLocation.getLongitude());
                                curLocationInfo.setLatitude(amapLocation.getLatitude());
                                Log.i("wxl","高德地图定位信息：定位类型（详情参照定位类型对照表）："+amapLocation.getLocationType()+"；纬度："+amapLocation.getLatitude()+"；经度："+amapLocation.getLongitude()+"；地址："+amapLocation.getAddress());
                                binding.tvLocation.setText(amapLocation.getCity());
                                // Coordinates are kept as strings because modifyDriverInfo passes
                                // every value as a String.
                                longitude = String.valueOf(amapLocation.getLongitude());
                                latitude = String.valueOf(amapLocation.getLatitude());
                                curLocation = amapLocation.getAddress();
                            } else {
                                Log.e("wxl", "高德地图定位错误：location Error, ErrCode:"
                                        + amapLocation.getErrorCode() + ", errInfo:"
                                        + amapLocation.getErrorInfo());
                                ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this,"定位失败");
                                longitude = "";
                                latitude = "";
                                curLocation = "";
                            }
                        }
                    }
                };
                mLocationClient.setLocationListener(mLocationListener);
                //初始化定位参数
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //设置定位模式为Hight_Accuracy高精度模式,Battery_Saving低功耗模式,Device_Sensors仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // A second options object carries only the SignIn purpose; it is applied and the
                // client is stopped and restarted with it. mLocationOption is applied after that,
                // and the client is started once more with it.
                AMapLocationClientOption option = new AMapLocationClientOption();
                /**
                 * 设置定位场景，目前支持三种场景（签到、出行、运动，默认无场景）
                 */
                option.setLocationPurpose(AMapLocationClientOption. AMapLocationPurpose.SignIn);
                if(null != mLocationClient){
                    mLocationClient.setLocationOption(option);
                    //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                    mLocationClient.stopLocation();
                    mLocationClient.startLocation();
                }
                //设置定位参数
                //获取一次定位结果：
                mLocationOption.setOnceLocation(true);
                //获取最近3s内精度最高的一次定位结果：
                mLocationOption.setOnceLocationLatest(true);
                //设置返回逆地理地址信息，默认为true
                mLocationOption.setNeedAddress(true);
                //设置是否开启模拟位置错误检查功能
                //如果为true，当用户开启模拟位置功能时，定位结果中会提示"模拟位置错误，请关闭模拟位置"
                mLocationOption.setMockEnable(true);
                //设置http请求超时时间为20000毫秒
                mLocationOption.setHttpTimeOut(20000);
                //关闭缓存机制
                mLocationOption.setLocationCacheEnable(false);
                //给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                //启动定位
                mLocationClient.startLocation();
            }

        }catch (Exception e){
            e.printStackTrace();
            Log.e("wxl","高德地图初始化定位失败");
        }
    }
    /**
     * 初始化下拉刷新布局
     */
    private void initRefreshLayout() {
        // Both lists get the classic header. On the hall list, refresh and load-more both reload
        // the full pending list, since getPdList takes no page argument.
        binding.srlLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.srlLayout2.setRefreshHeader(new ClassicsHeader(this));
        binding.srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                getPdList();
            }
        });
        binding.srlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPdList();
            }
        });
    }

    private void initAdapter() {
        // Sets up a vertical list with spacing from SpacesItemDecoration. The adapter callback
        // receives the order as its object: flag 2 asks for a refusal confirmation, while flag 3
        // accepts at once without a dialog.
        binding.rvData.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.rvData.addItemDecoration(new SpacesItemDecoration(0,0,10,0));
        pdOrderAdapter = new PdOrderAdapter(this, new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                OrderInfoBean data = (OrderInfoBean) object;
                switch (flag) {
                    case 2://点击拒绝接单
                        showJjJdTipsDialog(data.getId());
                        break;
                    case 3://点击立即接单
                        jd(data.getId());
                        break;
                }
            }
        });
        binding.rvData.setAdapter(pdOrderAdapter);
    }

    private void onRegisterReceiver(){
        // Only flag 1 from the receiver triggers a reload; its payload is logged as a String. The
        // filter's action string must match the action the sender broadcasts, or no push arrives.
        orderMsgReceiver = new OrderMsgReceiver(new ClickCallBack() {
            @Override
            public void onClick(int flag, Object obj) {
                if (flag==1){
                    //收到新的推送后刷新列表
                    String content = (String) obj;
                    Log.i("wxl",content);
                    getPdList();
                }
            }
        });
        IntentFilter intentFilter = new IntentFilter("com.android.carpooldriver.content");
        registerReceiver(orderMsgReceiver, intentFilter);
    }

    /**
     * 接单接口
     */
    private void jd(int id) {
        // Accepts a pending order. On success START_XC is set to the same value getPdList writes
        // when it sees an order in progress. The success dialog then lets the driver go to
        // MyOrderActivity or stay and reload.
        mPresenter.jd(String.valueOf(id), true, (flag, object) -> {
            switch (flag) {
                case 1:
                    PreUtils.put("START_XC", "已接单");
                    showJdSuccessDialog();
                    break;
                case 2:
                    String msg = (String) object;
                    ToastShowUtil.showToastCenter(this, msg);
                    break;
            }
        });
    }

    /**
     * Fills the dialog choice lists. It is called only from getDriverInfo, right after driverInfo
     * is assigned. Each list is cleared first, so the reload after every edit doesn't duplicate
     * entries.
     */
    private void setBaseData() {
        //剩余座位数
        zwsList.clear();
        String[] zws = getResources().getStringArray(R.array.zws_data);
        for (int i = 0; i < zws.length; i++) {
            zwsList.add(zws[i]);
        }

        //线路信息
        yyxlList.clear();//进入此方法之前，需要保证driverInfo不为空了
        // Builds the stored start-to-end direction, marked selected, then the same route reversed
        // with ids swapped. For example, start id 10 and end id 20 give the choices 10 to 20 and
        // 20 to 10.
        YylxInfoBean yylxInfoBean = new YylxInfoBean();
        yylxInfoBean.setQd(driverInfo.getStartAddr());
        yylxInfoBean.setZd(driverInfo.getEndAddr());
        yylxInfoBean.setQdId(driverInfo.getStartId());
        yylxInfoBean.setZdId(driverInfo.getEndId());
        yylxInfoBean.setSec(true);
        yyxlList.add(yylxInfoBean);
        YylxInfoBean yylxInfoBean2 = new YylxInfoBean();
        yylxInfoBean2.setQd(driverInfo.getEndAddr());
        yylxInfoBean2.setZd(driverInfo.getStartAddr());
        yylxInfoBean2.setQdId(driverInfo.getEndId());
        yylxInfoBean2.setZdId(driverInfo.getStartId());
        yylxInfoBean2.setSec(false);
        yyxlList.add(yylxInfoBean2);

        //预计出发时间
        //两个时间、分钟的集合
        hourList.clear();
        String[] hour = getResources().getStringArray(R.array.hour_data);
        for (int i = 0; i < hour.length; i++) {
            hourList.add(hour[i]);
        }
        minList.clear();
        String[] min = getResources().getStringArray(R.array.min_data);
        for (int i = 0; i < min.length; i++) {
            minList.add(min[i]);
        }
    }

    /**
     * Reloads the pending list and decides whether to play the new-order sound; load-more does the
     * same full reload. Both spinners stop first on every flag, so a failed call doesn't leave the
     * list refreshing.
     */
    private void getPdList() {
        if (loginInfo == null) {
            return;
        }
        mPresenter.pdList(String.valueOf(loginInfo.getId()), true, new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                binding.srlLayout.finishLoadMore();
                binding.srlLayout.finishRefresh();
                switch (flag) {
                    case 1:
                        PdMainBean pdMainBean = (PdMainBean) object;
                        // Ids from the previous load are captured before the list is cleared. On
                        // the first load this list is empty, so every pending order counts as new.
                        List<Integer> oldIds = new ArrayList<>();
                        for (OrderInfoBean order : pdOrderList) {
                            oldIds.add(order.getId());
                        }
                        pdOrderList.clear();
                        pdOrderList.addAll(pdMainBean.getRows());
                        boolean isHaveIng = false;
                        // The in-progress scan must run before the filter below, which removes
                        // statuses 3 and 4.
                        if (pdOrderList!=null && pdOrderList.size() > 0) {
                            //判断当前订单列表中，是否有“进行中”的订单
                            for (int i = pdOrderList.size() - 1; i >= 0; i--) {
                                if (pdOrderList.get(i).getOrderStatus() == 3 || pdOrderList.get(i).getOrderStatus() == 4) {
                                    isHaveIng = true;
                                    break;
                                }
                            }
                            //只保留 orderStatus = 2 的待接单数据
                            for (int i = pdOrderList.size() - 1; i >= 0; i--) {
                                if (pdOrderList.get(i).getOrderStatus() != 2) {
                                    pdOrderList.remove(i);
                                }
                            }
                            // Example: old ids {5, 6} and rows 5 (status 2), 7 (status 2) and 8
                            // (status 3). This gives isHaveIng true, a list of 5 and 7, and
                            // isHaveNew true because 7 was absent before. A later reload returning
                            // only 5 gives no sound.
                            boolean isHaveNew = false;
                            for (OrderInfoBean order : pdOrderList) {
                                if (!oldIds.contains(order.getId())) {
                                    isHaveNew = true;
                                }
                            }
                            if (isForeground && isHaveNew){
                                // The sound plays only for a pending order that the list did not
                                // show before, and only while the activity is in the foreground.
                                mediaPlayer.start();
                            }
                        }
                        // START_XC is written whenever the server reports an order with status 3
                        // or 4, even though those orders are dropped from this list.
                        if (isHaveIng){
                            Log.i("wxl","有未完成的订单");
                            PreUtils.put("START_XC","已接单");
                        }
                        pdOrderAdapter.setData(pdOrderList);
                        break;
                    case 2:
                        String msg = (String) object;
                        ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this, msg);
                        break;
                }
            }
        });
    }

    /**
     * Copies the server's values into the fields that modifyDriverInfo sends, so local edits are
     * replaced by the server's state. Remaining seats start equal to the total seat count, and an
     * empty departure time becomes "09:00". Work state 0 shows "运营" and anything else shows "休息",
     * matching the reverse mapping in showYyStateDialog.
     */
    private void showDriverInfo(LoginSubBean driverInfo) {
        driverWorkState = driverInfo.getOperateStatus();
        zwCount = driverInfo.getSeatNums();
        qdId = driverInfo.getStartId();
        zdId = driverInfo.getEndId();
        syzwCount = driverInfo.getSeatNums();
        yjcfTime = BusinessUtils.isEmpty(driverInfo.getSetoutTime()) ? "09:00" : driverInfo.getSetoutTime();

        binding.tvName.setText("欢迎你，" + driverInfo.getName() + "师傅");
        binding.tvCarType.setText(driverInfo.getCarNo() + " " + driverInfo.getCarNums() + "座");
        binding.tvYjCfTime.setText(yjcfTime);
        binding.tvYy.setText(driverInfo.getOperateStatus() == 0 ? "运营" : "休息");
        binding.tvZwsy.setText(driverInfo.getSeatNums() + "位");
        binding.tvQd.setText(driverInfo.getStartAddr());
        binding.tvZd.setText(driverInfo.getEndAddr());
    }

    private void getDriverInfo() {
        // Called at start and after each successful edit. On success the driver info is saved as
        // JSON under DRIVER_INFO, and the header and the dialog choice lists are rebuilt from it.
        mPresenter.driverInfo(String.valueOf(loginInfo.getId()), true, new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                switch (flag) {
                    case 1:
                        LoginMainBean dataBean = (LoginMainBean) object;
                        driverInfo = dataBean.getData();
                        PreUtils.put("DRIVER_INFO", JsonUtil.toJson(driverInfo));
                        showDriverInfo(driverInfo);
                        setBaseData();
                        break;
                    case 2:
                        String msg = (String) object;
                        ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this, msg);
                        break;
                }
            }
        });
    }

    /**
     * 显示接单成功
     */
    private void showJdSuccessDialog() {
        // Flag 1 opens MyOrderActivity and finishes this screen through AppManager. Flag 2 keeps
        // the driver here and reloads the pending list.
        jdSuccessDialog = DialogUtil.jdSuccessDialog(this, new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                switch (flag) {
                    case 1:
                        Intent intent = new Intent();
                        intent.setClass(DeliveryOrderHallActivity.this, MyOrderActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishActivity(DeliveryOrderHallActivity.this);
                        break;
                    case 2:
                        getPdList();
                        break;
                }
            }
        });
    }

    private void showJjJdTipsDialog(int orderId) {
        // Only flag 1, the confirm choice, sends the refusal.
        jjJdTipsDialog = DialogUtil.jjJdTipsDialog(this, "拒绝提示", "确定要拒绝该次派单吗？", "再考虑一下", "确定", new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                if (flag == 1) {
                    refuseOrder(orderId);
                }
            }
        });
    }

    /**
     * 编辑-营业状态
     */
    private void showYyStateDialog() {
        // The dialog starts from the label's current text. Choosing "运营" sets work state 0 and any
        // other text sets 1. The label changes before the server answers, so a failed save leaves
        // it changed until the next driver-info load.
        yyStateDialog = DialogUtil.yyStateDialog(this, binding.tvYy.getText().toString(), new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                switch (flag) {
                    case 1:
                        String content = (String) object;
                        binding.tvYy.setText(content);
                        if ("运营".equals(content)) {
                            driverWorkState = 0;
                        } else {
                            driverWorkState = 1;
                        }
                        modifyDriverInfo();
                        break;
                }
            }
        });
    }

    /**
     * 编辑-剩余空位数
     */
    private void showZwsDialog() {
        // Only the first character of the choice is parsed, so "3位" gives 3. If that character
        // isn't a digit, remaining seats become 0 instead of the dialog failing. The label and
        // field change before the save; on success getDriverInfo sets syzwCount again from
        // getSeatNums.
        zwsDialog = DialogUtil.syzwsDialog(this, zwsList, new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                switch (flag) {
                    case 1:
                        String content = (String) object;
                        try {
                            syzwCount = Integer.parseInt(content.substring(0, 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                            syzwCount = 0;
                        }
                        binding.tvZwsy.setText(content);
                        modifyDriverInfo();
                        break;
                }
            }
        });
    }

    /**
     * 拒绝接单
     */
    private void refuseOrder(int orderId) {
        // On success the pending list reloads, so it shows whatever the server now returns in
        // place of the refused order.
        mPresenter.refuseOrder(String.valueOf(orderId), true, new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                switch (flag) {
                    case 1:
                        getPdList();
                        break;
                    case 2:
                        String msg = (String) object;
                        ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this, msg);
                        break;
                }
            }
        });
    }

    /**
     * 修改司机相关信息
     */
    private void modifyDriverInfo() {
        // Sends the whole driver state, not just the edited field: route ids, work state, last
        // address and coordinates, remaining seats and departure time. Every field must therefore
        // hold a current value before any edit is saved. Location values go as they stand: null
        // before the first fix, empty after a failed one. On success both driver info and the
        // pending list reload.
        mPresenter.modifyDriverInfo(
                String.valueOf(loginInfo.getId()),
                String.valueOf(qdId),
                String.valueOf(zdId),
                String.valueOf(driverWorkState),
                curLocation,
                longitude,
                latitude,
                String.valueOf(syzwCount),
                yjcfTime,
                true,
                new ClickCallBack() {
                    @Override
                    public void onClick(int flag, Object object) {
                        switch (flag) {
                            case 1:
                                ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this, "修改成功");
                                getDriverInfo();
                                getPdList();
                                break;
                            case 2:
                                String msg = (String) object;
                                ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this, msg);
                                break;
                        }
                    }
                });
    }


    /**
     * 编辑-线路
     */
    private void showCurXlDialog() {
        // The chosen entry sets the start and end labels and ids. With the two entries from
        // setBaseData, this flips the route's direction before saving.
        curXlDialog = DialogUtil.yyxlDialog(this, yyxlList, new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                switch (flag) {
                    case 1:
                        YylxInfoBean yylxInfoBean = (YylxInfoBean) object;
                        binding.tvQd.setText(yylxInfoBean.getQd());
                        binding.tvZd.setText(yylxInfoBean.getZd());
                        qdId = yylxInfoBean.getQdId();
                        zdId = yylxInfoBean.getZdId();
                        modifyDriverInfo();
                        break;
                }
            }
        });
    }

    /**
     * 编辑-预计出发时间
     */
    private void showCfTimeDialog() {
        // The result is split on a comma and each part loses its last character, so "08时,30分"
        // becomes "08:30". A result without a comma throws inside the try, so neither the field
        // nor the label changes and nothing is sent.
        cfTimeDialog = DialogUtil.cftimeDialog(this, hourList, minList, new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                switch (flag) {
                    case 1:
                        try {
                            String content = (String) object;
                            String[] array = content.split(",");
                            yjcfTime = array[0].substring(0, array[0].length() - 1) + ":" + array[1].substring(0, array[1].length() - 1);
                            binding.tvYjCfTime.setText(yjcfTime);
                            modifyDriverInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 判断当前司机是否有现接订单，有的话，不可修改运营状态，提示：还有未送达得订单，暂不能修改运营状态
     */
    private void getJdList() {
        // Gate for the work-state dialog. It reloads the taken orders and opens the dialog only
        // when none of them has status 3 or 4; the scan walks from the end and stops at the first
        // match. A failed reload shows the message and opens no dialog.
        if (loginInfo == null) {
            return;
        }
        mPresenter.jdList(String.valueOf(loginInfo.getId()), true, new ClickCallBack() {
            @Override
            public void onClick(int flag, Object object) {
                switch (flag) {
                    case 1:
                        PdMainBean pdMainBean = (PdMainBean) object;
                        List<OrderInfoBean> orderInfoBeanList = new ArrayList<>();
                        orderInfoBeanList.addAll(pdMainBean.getRows());
                        boolean isHaveIng = false;
                        if (orderInfoBeanList.size() > 0) {
                            //判断当前订单列表中，是否有“进行中”的订单
                            for (int i = orderInfoBeanList.size() - 1; i >= 0; i--) {
                                if (orderInfoBeanList.get(i).getOrderStatus() == 3 || orderInfoBeanList.get(i).getOrderStatus() == 4) {
                                    isHaveIng = true;
                                    break;
                                }
                            }
                        }
                        if (isHaveIng) {
                            ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this, "还有未送达得订单，暂不能修改运营状态");
                        } else {
                            showYyStateDialog();
                        }
                        break;
                    case 2:
                        String msg = (String) object;
                        ToastShowUtil.showToastCenter(DeliveryOrderHallActivity.this, msg);
                        break;
                }
            }
        });
    }

    private void initClick() {
        // The work-state row goes through getJdList, so its dialog opens only after the
        // taken-order check returns. The other three edit rows open their dialogs directly.
        binding.llSecYy.setOnClickListener(v -> {
            getJdList();
        });
        binding.llZwsy.setOnClickListener(v -> {
            showZwsDialog();
        });
        binding.llCurXd.setOnClickListener(v -> {
            showCurXlDialog();
        });
        binding.llYjCfTime.setOnClickListener(v -> {
            showCfTimeDialog();
        });
        // Both navigation rows start the next screen and then finish this one through AppManager.
        binding.llMyOrder.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(DeliveryOrderHallActivity.this, MyOrderActivity.class);
            startActivity(intent);
            AppManager.getAppManager().finishActivity(DeliveryOrderHallActivity.this);
        });
        binding.llPersonalCenter.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(DeliveryOrderHallActivity.this, PersonalCenterActivity.class);
            startActivity(intent);
            AppManager.getAppManager().finishActivity(DeliveryOrderHallActivity.this);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates once the screen is no longer visible. In this class, location is
        // started only in initMapAbout.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each stored dialog is handed to clearDialog as the screen is torn down.
        BusinessUtils.clearDialog(yyStateDialog);
        BusinessUtils.clearDialog(zwsDialog);
        BusinessUtils.clearDialog(curXlDialog);
        BusinessUtils.clearDialog(cfTimeDialog);
        BusinessUtils.clearDialog(jdSuccessDialog);
        BusinessUtils.clearDialog(jjJdTipsDialog);
        BusinessUtils.clearDialog(callPhoneDialog);
        BusinessUtils.clearDialog(startXcDialog);
        BusinessUtils.clearDialog(sdDialog);
        //销毁定位客户端，同时销毁本地定位服务。
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        if (orderMsgReceiver != null) {
            // Pairs with onRegisterReceiver in initData.
            unregisterReceiver(orderMsgReceiver);
        }
        if (countDownTimer != null){
            // Cancelling ends the 10-second poll loop; otherwise onFinish would keep calling
            // getPdList and restarting the timer.
            countDownTimer.cancel();
        }
        isForeground = false;
        // isForeground is cleared just before this, so a pending-list reply that arrives later
        // skips mediaPlayer.start on the released player.
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In the background the polls go on without the sound.
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getPdList plays the new-order sound only while this flag is true.
        isForeground = true;
    }
}
