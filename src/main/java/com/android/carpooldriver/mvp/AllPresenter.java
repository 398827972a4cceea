/*
 * Turns each server call from AllModel into a screen callback. Each method subscribes to the
 * model's Observable with an HttpSubscriber and adds that subscription to mRxManage, inherited
 * from RxBasePresenter. When a reply reaches onNext, GsonUtil parses its text into a bean. The
 * result goes to ClickCallBack.onClick with code 1 and the bean when the bean's code is 0, or with
 * code 2 and a message text otherwise. Login and profile replies parse as LoginMainBean, order
 * lists as PdMainBean, configuration as CommonConfigMainBean and status-only replies as
 * CommonBean.
 */
package com.android.carpooldriver.mvp;

import android.text.TextUtils;
import android.util.Log;

import com.android.carpooldriver.base.RxBasePresenter;
import com.android.carpooldriver.bean.CommonBean;
import com.android.carpooldriver.bean.CommonConfigMainBean;
import com.android.carpooldriver.bean.LoginMainBean;
import com.android.carpooldriver.bean.PdMainBean;
import com.android.carpooldriver.callback.ClickCallBack;
import com.android.carpooldriver.http.HttpSubscriber;
import com.android.carpooldriver.utils.GsonUtil;

public class AllPresenter extends RxBasePresenter {
    /**
     * One model instance per presenter, created with it; every request method below builds its
     * Observable from this object.
     */
    AllModel model = new AllModel();

    /**
     * isShow is handed to HttpSubscriber along with this presenter. The callback's second argument
     * is a LoginMainBean under code 1 but a String under code 2, so a receiver must check the code
     * before casting it.
     */
    public void login(String phone, String password, final boolean isShow, final ClickCallBack callBack) {
        // Registering the subscription with mRxManage puts this request among the ones the base
        // presenter tracks, instead of leaving it unreferenced.
        mRxManage.add(model.login(phone, password).subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                // The superclass handler runs first, so HttpSubscriber's own handling of the reply
                // happens before this method parses it or fires the callback.
                super.onNext(httpResult);
                // TextUtils.isEmpty is true for both null and zero-length text, so an empty body
                // skips parsing and goes straight to the fixed failure text in the else branch.
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "登录返回的数据：" + httpResult.toString());
                    LoginMainBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), LoginMainBean.class);
                    // Worked cases: a reply with code 0 gives onClick(1, bean); a reply with code
                    // 3 and msg "busy" gives onClick(2, "busy"); text that GsonUtil turns into
                    // null gives onClick(2) with the fixed login-failure text.
                    if (bean == null) {
                        callBack.onClick(2, "登录失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "登录失败");
                }
            }
        }));

    }

    /**
     * Reuses LoginMainBean for the driver profile reply, so success hands the caller the same bean
     * type that login produces.
     */
    public void driverInfo(String id, final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.driverInfo(id).subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "司机个人信息返回的数据：" + httpResult.toString());
                    LoginMainBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), LoginMainBean.class);
                    if (bean == null) {
                        callBack.onClick(2, "司机个人信息获取失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "司机个人信息获取失败");
                }
            }
        }));

    }

    /**
     * Asks the server to send a verification code to the phone. The reply is read as CommonBean,
     * so success carries only that status bean and no login data.
     */
    public void sendYzm(String phone, final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.sendYzm(phone).subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "发送验证码返回的数据：" + httpResult.toString());
                    CommonBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), CommonBean.class);
                    if (bean == null) {
                        callBack.onClick(2, "发送验证码失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "发送验证码失败");
                }
            }
        }));

    }

    /**
     * The phone number and the typed code are sent, so the server checks the code. The reply is
     * parsed as a LoginMainBean, so success looks the same to the caller as password login.
     */
    public void yzmLogin(String phone, String code, final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.yzmLogin(phone, code).subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "验证码登录返回的数据：" + httpResult.toString());
                    LoginMainBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), LoginMainBean.class);
                    if (bean == null) {
                        // This is the same failure text as password login, so the message alone
                        // does not show which login path failed.
                        callBack.onClick(2, "登录失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "登录失败");
                }
            }
        }));

    }

    /**
     * Phone, new password and verification code are forwarded to the model unchanged and in that
     * order. Nothing here checks for empty values before the request goes out.
     */
    public void modifyPwd(String phone, String newpassword, String code, final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.modifyPwd(phone, newpassword, code).subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "修改密码返回的数据：" + httpResult.toString());
                    CommonBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), CommonBean.class);
                    if (bean == null) {
                        callBack.onClick(2, "修改失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "修改失败");
                }
            }
        }));

    }

    public void pdList(String driverId, final boolean isShow, final ClickCallBack callBack) {
        // Always loads without the progress indicator, whatever isShow says
        mRxManage.add(model.pdList(driverId).subscribe(new HttpSubscriber(this, false) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "派单大厅返回的数据：" + httpResult.toString());
                    // pdList, jdList and historyOrderList all parse into PdMainBean, so every
                    // order list shares one reply shape and one success type for the caller.
                    PdMainBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), PdMainBean.class);
                    if (bean == null) {
                        callBack.onClick(2, "订单获取失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "订单获取失败");
                }
            }
        }));

    }

    /**
     * Sends one order id to accept the order. jd, startXc, sd, deleteOrder and refuseOrder share
     * this exact flow and differ only in the model call and the failure text.
     */
    public void jd(String orderId, final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.jd(orderId).subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "接单返回的数据：" + httpResult.toString());
                    CommonBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), CommonBean.class);
                    if (bean == null) {
                        callBack.onClick(2, "接单失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "接单失败");
                }
            }
        }));

    }

    /**
     * Starts the trip for the given order id; a code-0 reply yields a CommonBean with no order
     * details.
     */
    public void startXc(String orderId, final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.startXc(orderId).subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "开始行程返回的数据：" + httpResult.toString());
                    CommonBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), CommonBean.class);
                    if (bean == null) {
                        callBack.onClick(2, "开始行程失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "开始行程失败");
                }
            }
        }));

    }

    /**
     * Confirms delivery for the given order id, using the same success and failure handling as jd.
     */
    public void sd(String orderId, final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.sd(orderId).subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "确认送达返回的数据：" + httpResult.toString());
                    CommonBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), CommonBean.class);
                    if (bean == null) {
                        callBack.onClick(2, "确认送达失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "确认送达失败");
                }
            }
        }));

    }

    /**
     * Removes the given order; on a nonzero code the server's own msg reaches the caller instead
     * of the fixed text.
     */
    public void deleteOrder(String orderId, final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.deleteOrder(orderId).subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "移除订单返回的数据：" + httpResult.toString());
                    CommonBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), CommonBean.class);
                    if (bean == null) {
                        callBack.onClick(2, "移除订单失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "移除订单失败");
                }
            }
        }));

    }

    /**
     * The order list for this driver. Unlike pdList, this passes isShow through to HttpSubscriber.
     */
    public void jdList(String driverId, final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.jdList(driverId).subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "接单列表返回的数据：" + httpResult.toString());
                    PdMainBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), PdMainBean.class);
                    if (bean == null) {
                        callBack.onClick(2, "接单列表获取失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "接单列表获取失败");
                }
            }
        }));

    }

    /**
     * Both time bounds are passed as given, and nothing here checks that either is set or that
     * begin comes before end.
     */
    public void historyOrderList(String driverId, String beginWanchengTime, String endWanchengTime,
                                 final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.historyOrderList(driverId, beginWanchengTime, endWanchengTime).subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "历史接单返回的数据：" + httpResult.toString());
                    PdMainBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), PdMainBean.class);
                    if (bean == null) {
                        callBack.onClick(2, "历史订单获取失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "历史订单获取失败");
                }
            }
        }));

    }

    /**
     * All nine fields reach the model in the order the contract declares. Because every one is a
     * String, swapping two of them, for example longitude and latitude, would still compile.
     */
    public void modifyDriverInfo(String id, String startAddId, String endAddId, String operateStatus, String nowAddr,
                                 String longitude, String latitude, String seatNums, String setoutTime,
                                 final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.modifyDriverInfo(id, startAddId, endAddId, operateStatus, nowAddr,
                longitude, latitude, seatNums, setoutTime).subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "修改司机信息返回的数据：" + httpResult.toString());
                    CommonBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), CommonBean.class);
                    if (bean == null) {
                        callBack.onClick(2, "修改司机信息失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "修改司机信息失败");
                }
            }
        }));

    }

    /**
     * Takes no input. The failure text names the customer service phone number, and on success the
     * caller reads it from the CommonConfigMainBean.
     */
    public void commonConfig(final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.commonConfig().subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "平台设置返回的数据：" + httpResult.toString());
                    CommonConfigMainBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), CommonConfigMainBean.class);
                    if (bean == null) {
                        callBack.onClick(2, "客服电话获取失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "客服电话获取失败");
                }
            }
        }));
    }
    /**
     * Also parses CommonConfigMainBean, so one bean type serves both the platform settings and
     * this content request keyed by id. Failures here use a generic text.
     */
    public void contentSet(String id,final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.contentSet(id).subscribe(new HttpSubscriber(this, isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "隐私协议返回的数据：" + httpResult.toString());
                    CommonConfigMainBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), CommonConfigMainBean.class);
                    if (bean == null) {
                        callBack.onClick(2, "获取失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "获取失败");
                }
            }
        }));
    }

    /**
     * Refuses the given order. The flow matches jd, and only the log label and failure text
     * differ.
     */
    public void refuseOrder(String orderId, final boolean isShow, final ClickCallBack callBack) {
        mRxManage.add(model.refuseOrder(orderId).subscribe(new HttpSubscriber(this,isShow) {

            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                if (!TextUtils.isEmpty(httpResult.toString())) {
                    Log.i("wxl", "拒绝接单返回的数据：" + httpResult.toString());
                    CommonBean bean = GsonUtil.parseJsonToBean(httpResult.toString(), CommonBean.class);
                     if (bean == null) {
                        callBack.onClick(2, "拒绝接单失败");
                    } else if (bean.getCode() == 0) {
                        callBack.onClick(1, bean);
                    } else {
                        callBack.onClick(2, bean.getMsg());
                    }
                } else {
                    callBack.onClick(2, "拒绝接单失败");
                }
            }
        }));

    }
}
