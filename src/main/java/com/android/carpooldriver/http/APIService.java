package com.android.carpooldriver.http;

import com.android.carpooldriver.bean.CommonBean;
import com.android.carpooldriver.bean.PdMainBean;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 请求接口类
 *
 */
public interface APIService {


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST(ApiUrl.GET_LOGIN)
    Observable<JsonObject> login(@FieldMap Map<String, Object> options);

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST(ApiUrl.YZM_LOGIN)
    Observable<JsonObject> yzmLogin(@FieldMap Map<String, Object> options);

    /**
     * 发送验证码
     */
    @POST(ApiUrl.SEND_YZM)
    Observable<JsonObject> sendYzm(@QueryMap Map<String, Object> options);


    /**
     * 请求司机信息
     */
    @POST(ApiUrl.DRIVER_INFO)
    Observable<JsonObject> driverInfo(@QueryMap Map<String, Object> options);

    /**
     * 请求订单列表
     */
    @POST(ApiUrl.JD_LIST)
    Observable<JsonObject> jdList(@QueryMap Map<String, Object> options);

    /**
     * 请求司机订单列表
     */
    @POST(ApiUrl.JD_LIST)
    Call<PdMainBean> jdList(@Body RequestBody body);

    /**
     * 新订单消息
     */
    @POST(ApiUrl.NEW_ORDER_MSG)
    Call<CommonBean> newOrderMsg(@Body RequestBody body);


    /**
     * 指派单
     */
    @POST(ApiUrl.PD_LIST)
    Observable<JsonObject> pdList(@QueryMap Map<String, Object> options);

    /**
     * 接单
     */
    @POST(ApiUrl.JD)
    Observable<JsonObject> jd(@QueryMap Map<String, Object> options);

    /**
     * 拒绝订单
     */
    @POST(ApiUrl.REFUSE_ORDER)
    Observable<JsonObject> refuseOrder(@QueryMap Map<String, Object> options);


    /**
     * 开始出行
     */
    @POST(ApiUrl.START_XC)
    Observable<JsonObject> startXc(@QueryMap Map<String, Object> options);

    /**
     * 司机确认
     */
    @POST(ApiUrl.SD)
    Observable<JsonObject> sd(@QueryMap Map<String, Object> options);


    /**
     * 历史订单列表
     */
    @POST(ApiUrl.HISTORY_ORDER_LIST)
    Observable<JsonObject> historyOrderList(@QueryMap Map<String, Object> options);


    /**
     * 删除订单
     */
    @POST(ApiUrl.DELETE_ORDER)
    Observable<JsonObject> deleteOrder(@QueryMap Map<String, Object> options);


    /**
     * 修改司机信息
     */
    @POST(ApiUrl.MODIFY_DRIVER_INFO)
    Observable<JsonObject> modifyDriverInfo(@QueryMap Map<String, Object> options);

    /**
     * 修改司机信息
     */
    @POST(ApiUrl.MODIFY_DRIVER_INFO)
    Call<CommonBean> modifyDriverInfo(@Body RequestBody body);

    /**
     * 内容设置
     */
    @POST(ApiUrl.CONTENT_SET)
    Observable<JsonObject> contentSet(@QueryMap Map<String, Object> options);


    /**
     * 公用配置
     */
    @POST(ApiUrl.COMMON_CONFIG)
    Observable<JsonObject> commonConfig();



    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST(ApiUrl.MODIFY_PWD)
    Observable<JsonObject> modifyPwd(@FieldMap Map<String, Object> options);




}
