/*
 * Implements each request of the driver client. Every method packs its arguments into a query map
 * with params, calls the method of the same name on the APIService from RetrofitUtils, and passes
 * the resulting Observable of String through io_main from AllContract.IAllModel. getService is
 * called on each request, so a change to API_BASE_URL takes effect on the next call.
 */
package com.android.carpooldriver.mvp;

import com.android.carpooldriver.http.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 司机端请求，参数以查询参数发送
 */
public class AllModel extends AllContract.IAllModel {

    @Override
    Observable<String> login(String phone, String password) {
        return io_main(RetrofitUtils.getService().login(params("phone", phone, "password", password)));
    }

    @Override
    Observable<String> driverInfo(String id) {
        return io_main(RetrofitUtils.getService().driverInfo(params("id", id)));
    }

    @Override
    Observable<String> sendYzm(String phone) {
        return io_main(RetrofitUtils.getService().sendYzm(params("phone", phone)));
    }

    @Override
    Observable<String> yzmLogin(String phone, String code) {
        return io_main(RetrofitUtils.getService().yzmLogin(params("phone", phone, "code", code)));
    }

    @Override
    Observable<String> modifyPwd(String phone, String newpassword, String code) {
        return io_main(RetrofitUtils.getService().modifyPwd(params("phone", phone, "newpassword", newpassword, "code", code)));
    }

    @Override
    Observable<String> pdList(String driverId) {
        return io_main(RetrofitUtils.getService().pdList(params("driverId", driverId)));
    }

    @Override
    Observable<String> jd(String orderId) {
        return io_main(RetrofitUtils.getService().jd(params("orderId", orderId)));
    }

    @Override
    Observable<String> startXc(String orderId) {
        return io_main(RetrofitUtils.getService().startXc(params("orderId", orderId)));
    }

    @Override
    Observable<String> sd(String orderId) {
        return io_main(RetrofitUtils.getService().sd(params("orderId", orderId)));
    }

    @Override
    Observable<String> deleteOrder(String orderId) {
        return io_main(RetrofitUtils.getService().deleteOrder(params("orderId", orderId)));
    }

    @Override
    Observable<String> jdList(String driverId) {
        return io_main(RetrofitUtils.getService().jdList(params("driverId", driverId)));
    }

    /**
     * Either end of the time range may be null, which drops that bound from the request instead of
     * sending it empty.
     */
    @Override
    Observable<String> historyOrderList(String driverId, String beginWanchengTime, String endWanchengTime) {
        return io_main(RetrofitUtils.getService().historyOrderList(params("driverId", driverId,
                "beginWanchengTime", beginWanchengTime, "endWanchengTime", endWanchengTime)));
    }

    /**
     * All nine values are optional in the map: each null is dropped, while an empty string is
     * still sent as an empty parameter.
     */
    @Override
    Observable<String> modifyDriverInfo(String id, String startAddId, String endAddId, String operateStatus, String nowAddr,
                                        String longitude, String latitude, String seatNums, String setoutTime) {
        return io_main(RetrofitUtils.getService().modifyDriverInfo(params("id", id, "startAddId", startAddId,
                "endAddId", endAddId, "operateStatus", operateStatus, "nowAddr", nowAddr, "longitude", longitude,
                "latitude", latitude, "seatNums", seatNums, "setoutTime", setoutTime)));
    }

    /**
     * This is the only request with no parameters, so no map is built.
     */
    @Override
    Observable<String> commonConfig() {
        return io_main(RetrofitUtils.getService().commonConfig());
    }

    @Override
    Observable<String> contentSet(String id) {
        return io_main(RetrofitUtils.getService().contentSet(params("id", id)));
    }

    @Override
    Observable<String> refuseOrder(String orderId) {
        return io_main(RetrofitUtils.getService().refuseOrder(params("orderId", orderId)));
    }

    // 键值成对传入，值为 null 的参数不发送（@QueryMap、@FieldMap 不接受 null）
    private Map<String, Object> params(String... keyValues) {
        // A HashMap keeps no order, so the query parameters may go out in any order.
        Map<String, Object> map = new HashMap<>();
        // Reads keys at even indexes and values at odd ones; for example, params("id", "7",
        // "seatNums", null) yields {id=7}. An odd number of arguments throws
        // ArrayIndexOutOfBoundsException when it reads the value for the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }
}
