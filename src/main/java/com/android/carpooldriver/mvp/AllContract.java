/*
 * Declares the network operations the driver app's model must offer. Each takes plain string
 * arguments and returns an rx Observable of the raw reply text. IAllModel is an abstract class
 * nested in the interface and extends BaseModel. An implementation therefore gets BaseModel's
 * members and must supply every call below. These abstract methods have no access modifier, so
 * only classes in this package can call them.
 */
package com.android.carpooldriver.mvp;

import com.android.carpooldriver.base.BaseModel;

import rx.Observable;

public interface AllContract {
    abstract class IAllModel extends BaseModel {
        abstract Observable<String> login(String phone, String password);
        abstract Observable<String> driverInfo(String id);
        abstract Observable<String> sendYzm(String phone);
        abstract Observable<String> yzmLogin(String phone, String code);
        abstract Observable<String> modifyPwd(String phone,String newpassword,String code);
        abstract Observable<String> pdList(String driverId);
        abstract Observable<String> jd(String orderId);
        abstract Observable<String> startXc(String orderId);
        abstract Observable<String> sd(String orderId);
        abstract Observable<String> deleteOrder(String orderId);

        abstract Observable<String> jdList(String driverId);
        abstract Observable<String> historyOrderList(String driverId,String beginWanchengTime,String endWanchengTime);
        /**
         * Every driver field, including coordinates, seat count and departure time, travels as a
         * String, so formatting is left to the caller.
         */
        abstract Observable<String> modifyDriverInfo(String id,String startAddId,String endAddId,String operateStatus,String nowAddr,
                                                     String longitude,String latitude,String seatNums,String setoutTime);
        abstract Observable<String> commonConfig();
        abstract Observable<String> contentSet(String id);

        abstract Observable<String> refuseOrder(String orderId);

    }
}
