/*
 * Builds one shared OkHttp client and five Retrofit service proxies, then exposes each backend
 * call as an RxJava Observable. Every request method hands its argument to one proxy, runs the
 * network call on the io scheduler, switches delivery to the Android main thread and maps the raw
 * response through HttpResultFuc to the declared result type. Callers reach the single instance
 * through getInstance, and nothing is sent until they subscribe. The two login methods differ from
 * the rest: they serialize the body to JSON, encrypt and sign it with RsaUtils keys, and send only
 * the resulting wrapper.
 */
package com.fenleto.jcmsht.common.api;

import com.alibaba.fastjson.JSON;
import com.fenleto.jcmsht.auth.model.FaceIdBean;
import com.fenleto.jcmsht.auth.model.RealNameBean;
import com.fenleto.jcmsht.common.api.callback.FastJsonConverterFactory;
import com.fenleto.jcmsht.common.api.callback.LoginConverterFactory;
import com.fenleto.jcmsht.common.api.callback.NormalConverterFactory;
import com.fenleto.jcmsht.common.model.AppInfo;
import com.fenleto.jcmsht.common.model.BodyActivate;
import com.fenleto.jcmsht.common.model.BodyBankBranch;
import com.fenleto.jcmsht.common.model.BodyBroadCastBind;
import com.fenleto.jcmsht.common.model.BodyBroadCastSetCard;
import com.fenleto.jcmsht.common.model.BodyBusinessList;
import com.fenleto.jcmsht.common.model.BodyCard;
import com.fenleto.jcmsht.common.model.BodyCardList;
import com.fenleto.jcmsht.common.model.BodyCheckVersion;
import com.fenleto.jcmsht.common.model.BodyCommon;
import com.fenleto.jcmsht.common.model.BodyCommonId;
import com.fenleto.jcmsht.common.model.BodyCreditCard;
import com.fenleto.jcmsht.common.model.BodyDeleteMessage;
import com.fenleto.jcmsht.common.model.BodyDeleteMessage2;
import com.fenleto.jcmsht.common.model.BodyEquipment;
import com.fenleto.jcmsht.common.model.BodyFaceAuth;
import com.fenleto.jcmsht.common.model.BodyFaceId;
import com.fenleto.jcmsht.common.model.BodyGetPassword;
import com.fenleto.jcmsht.common.model.BodyGetSign;
import com.fenleto.jcmsht.common.model.BodyInvitation;
import com.fenleto.jcmsht.common.model.BodyJcmUpdateCode;
import com.fenleto.jcmsht.common.model.BodyModifyMobile;
import com.fenleto.jcmsht.common.model.BodyOcr;
import com.fenleto.jcmsht.common.model.BodyRealName;
import com.fenleto.jcmsht.common.model.BodyOrderCreate;
import com.fenleto.jcmsht.common.model.BodyPurchaseOrder;
import com.fenleto.jcmsht.common.model.BodyQrLink;
import com.fenleto.jcmsht.common.model.BodyQueryInfo;
import com.fenleto.jcmsht.common.model.BodyReceipPaytDetail;
import com.fenleto.jcmsht.common.model.BodyReceiptDetail;
import com.fenleto.jcmsht.common.model.BodyVelvaBex;
import com.fenleto.jcmsht.common.model.BodyRefund;
import com.fenleto.jcmsht.common.model.BodyRegister;
import com.fenleto.jcmsht.common.model.BodySelect;
import com.fenleto.jcmsht.common.model.BodySendCode;
import com.fenleto.jcmsht.common.model.BodySetUseConfig;
import com.fenleto.jcmsht.common.model.BodySetUseConfig1;
import com.fenleto.jcmsht.common.model.BodySettleCard;
import com.fenleto.jcmsht.common.model.BodySubmit;
import com.fenleto.jcmsht.common.model.BodyTerminalChange;
import com.fenleto.jcmsht.common.model.BodyTradeDate;
import com.fenleto.jcmsht.common.model.BodyTransPay;
import com.fenleto.jcmsht.common.model.BodyUpdateAvatar;
import com.fenleto.jcmsht.common.model.BodyUpdateConfig;
import com.fenleto.jcmsht.common.model.BodyUpdateMerchConfig;
import com.fenleto.jcmsht.common.model.BodyUpdatePassword;
import com.fenleto.jcmsht.common.model.CommonListBean;
import com.fenleto.jcmsht.tabmain.debitcard.model.BankAddressJcmBean;
import com.fenleto.jcmsht.tabmain.debitcard.model.BankBranchJcmBean;
import com.fenleto.jcmsht.tabmain.debitcard.model.DebitCardJcmBean;
import com.fenleto.jcmsht.tabmain.debitcard.model.QueryInfoJcmBean;
import com.fenleto.jcmsht.tabmain.merchantInformation.model.FeeListJcmBean;
import com.fenleto.jcmsht.tabmain.merchantInformation.model.LimitJcmBean;
import com.fenleto.jcmsht.tabmain.messagecenter.model.MessageListBean;
import com.fenleto.jcmsht.tabmain.model.HomeJcmDateBean;
import com.fenleto.jcmsht.tabmain.model.HomeMessageJcmData;
import com.fenleto.jcmsht.tabmain.model.HomePicJcmBean;
import com.fenleto.jcmsht.tabmain.model.TradeLatelyInfoJcmBean;
import com.fenleto.jcmsht.tabmain.qrcodepayment.model.QrPaymentBean;
import com.fenleto.jcmsht.tabmain.velvabex.model.VelvaBexBean;
import com.fenleto.jcmsht.tabmain.velvabex.model.VelvaBexDetailBean;
import com.fenleto.jcmsht.tabmain.terminalbind.model.PayScanResultBean;
import com.fenleto.jcmsht.tabmain.terminalbind.model.SelectBean;
import com.fenleto.jcmsht.tabmain.terminalmanagement.model.DeviceTerminalListBean;
import com.fenleto.jcmsht.tabmain.terminalmanagement.model.JcmBrocastListBean;
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TradeCodeInfoBean;
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TradeTypeCodeInfo;
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TransationDetailBean;
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TransationShowBean;
import com.fenleto.jcmsht.tabmine.login.model.User;
import com.fenleto.jcmsht.tabmine.login.model.body.BodyLogin;
import com.fenleto.jcmsht.tabmine.login.model.body.BodyLoginWrapper;
import com.fenleto.jcmsht.tabmine.login.model.body.BodySmsLogin;
import com.fenleto.jcmsht.tabmine.model.BusinessStoreJcmBean;
import com.fenleto.jcmsht.tabmine.securitysetting.model.EquipmentJcmBean;
import com.fenleto.jcmsht.tabmine.securitysetting.model.PhoneBrocastSetJcmBean;
import com.fenleto.jcmsht.tabmine.setting.model.ConfigSetBean;

import app.core.UserManager;
import app.util.RsaUtils;
import app.util.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.http.Body;
import retrofit2.http.Query;

/**
 * Holds no per-request state: after construction the five proxy fields are only read, and each
 * public method builds a fresh Observable chain on every call.
 */
public class RequestClient {
    /**
     * Created by getInstance on the first call and returned on every later call; the private
     * constructor leaves getInstance as the only way to obtain an instance.
     */
    private static RequestClient requestClient;
    /**
     * Used for all three timeouts (connect, read and write) on the shared client, so each of those
     * phases on any of the five services can stall for up to 30 seconds before the call fails and
     * the error reaches the subscriber.
     */
    private static final int DEFAULT_TIMEOUT = 30; // second
    /**
     * Proxy on the user base URL with FastJson response parsing; in this class only logout goes
     * through it.
     */
    private ServerAPI_user mServerApi_user;
    /**
     * Proxy on the admin base URL with FastJson response parsing; it carries nearly every request
     * in this class.
     */
    private ServerAPI_admin mServerApi_admin;
    /**
     * Uses the user base URL but parses replies with LoginConverterFactory; login and loginSms
     * send their encrypted wrappers through it.
     */
    private ServerApi_login mServerApi_login;
    /**
     * Built exactly like the login proxy, with the same base URL and converter, but for the
     * ServerApi_oneLogin interface.
     */
    private ServerApi_oneLogin mServerApi_oneLogin;
    /**
     * Uses the user base URL with NormalConverterFactory; getAgreementList is the call that goes
     * through it here.
     */
    private ServerApi_normal mServerApi_normal;

    /**
     * Builds one OkHttpClient and passes it to all five Retrofit builders, so timeouts,
     * interceptors and the connection pool are shared; the proxies differ only in base URL,
     * converter factory and service interface.
     */
    private RequestClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Spaces and colons are stripped from the device model before it goes into the agent
        // string, so a model reported as "Pixel 4: XL" becomes "Pixel4XL".
        String model = DeviceUtils.getModel().replaceAll(" ", "").replaceAll(":", "");
        // The string is built once, at construction, and reused for every request. Its layout is
        // android_<model>_<version>_version:<SDK_VERSION>. As an application interceptor, it runs
        // once per call, before any network work.
        builder.addInterceptor(new UserAgentInterceptor("android_" + model + "_" + DeviceUtils.getVersion() + "_version:" + UserManager.SDK_VERSION));
        // A network interceptor runs after the application interceptors, so it sees the request as
        // UserAgentInterceptor left it. It runs again for every network request a call makes, such
        // as a followed redirect.
        builder.addNetworkInterceptor(new LoggingInterceptor());
        OkHttpClient okhttpClient = builder.build();
        // Each builder adds the RxJava2 call adapter so that service methods can return
        // Observable; the converter factory chosen per builder decides how that service's response
        // bodies are parsed.
        mServerApi_user = new Retrofit.Builder()
                .baseUrl(URLs.ServerUrl_user)
                .client(okhttpClient) //添加自定义配置OKHttpClient
                .addConverterFactory(FastJsonConverterFactory.create()) //返回解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //Rx解析,接口返回Observable(被观察者)
                .build()
                .create(ServerAPI_user.class);
        // Same client and converter as the user proxy; only the base URL differs.
        mServerApi_admin = new Retrofit.Builder()
                .baseUrl(URLs.ServerUrl_admin)
                .client(okhttpClient) //添加自定义配置OKHttpClient
                .addConverterFactory(FastJsonConverterFactory.create()) //返回解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //Rx解析,接口返回Observable(被观察者)
                .build()
                .create(ServerAPI_admin.class);
        // Login replies go through LoginConverterFactory instead of FastJson, so they may be
        // shaped differently from admin replies.
        mServerApi_login = new Retrofit.Builder()
                .baseUrl(URLs.ServerUrl_user)
                .client(okhttpClient) //添加自定义配置OKHttpClient
                .addConverterFactory(LoginConverterFactory.create()) //返回解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //Rx解析,接口返回Observable(被观察者)
                .build()
                .create(ServerApi_login.class);
        mServerApi_oneLogin = new Retrofit.Builder()
                .baseUrl(URLs.ServerUrl_user)
                .client(okhttpClient) //添加自定义配置OKHttpClient
                .addConverterFactory(LoginConverterFactory.create()) //返回解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //Rx解析,接口返回Observable(被观察者)
                .build()
                .create(ServerApi_oneLogin.class);
        // Any method moved onto this interface would have its responses parsed by
        // NormalConverterFactory rather than FastJson.
        mServerApi_normal = new Retrofit.Builder()
                .baseUrl(URLs.ServerUrl_user)
                .client(okhttpClient) //添加自定义配置OKHttpClient
                .addConverterFactory(NormalConverterFactory.create()) //返回解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //Rx解析,接口返回Observable(被观察者)
                .build()
                .create(ServerApi_normal.class);
    }

    /**
     * The first call runs the constructor, which reads DeviceUtils, UserManager.SDK_VERSION and
     * the URLs base addresses. Later calls return the same object, so the base URLs and the agent
     * string stay as they were at that first call.
     */
    public static RequestClient getInstance() {

        if (requestClient == null) {
            requestClient = new RequestClient();
        }
        return requestClient;
    }

    /**
     * 激活接口
     */
    public Observable<Object> activate(BodyActivate bodyCommonId) {
        // This chain is shared by every request method. The service call is deferred until
        // subscription, subscribeOn(io) runs the HTTP exchange on an io thread, and
        // observeOn(mainThread) moves delivery, so both the HttpResultFuc mapping and the
        // subscriber run on the main thread.
        return mServerApi_admin.activate(bodyCommonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 会员中心，新增结算卡
     */
    public Observable<Object> addSettleCard(BodySettleCard bodySettleCard) {
        // Sends the BodySettleCard to the admin endpoint; any success payload is left untyped as
        // Object.
        return mServerApi_admin.addSettleCard(bodySettleCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 终端管理，绑定设备，获取设备编号列表
     */
    public Observable<List<TradeTypeCodeInfo>> bindDeviceNameList(BodyCardList bodyCardList) {
        // The element type comes from ServerAPI_admin.bindDeviceNameList. The diamond on
        // HttpResultFuc lets the compiler infer it, so changing the result type here needs the
        // same change in that interface.
        return mServerApi_admin.bindDeviceNameList(bodyCardList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 更换终端（换刷）
     */
    public Observable<Object> changeTerminal(BodyTerminalChange bodyTerminalChange) {
        // Sends the BodyTerminalChange to the admin changeTerminal endpoint; the reply is typed
        // only as Object.
        return mServerApi_admin.changeTerminal(bodyTerminalChange)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 信用卡认证（消费）
     */
    public Observable<Object> creditCardAuth(@Body BodyCreditCard bodyCreditCard) {
        return mServerApi_admin.creditCardAuth(bodyCreditCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 删除单个消息
     */
    public Observable<Object> deleteMessageById(BodyDeleteMessage2 bodyDeleteMessage) {
        return mServerApi_admin.deleteMessageById(bodyDeleteMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 终端管理，获取设备终端明细列表
     */
    public Observable<List<DeviceTerminalListBean>> deviceList(BodyCardList bodyCardList) {
        // Returns the list element type that the admin interface declares for deviceList; an empty
        // list is passed through unchanged by this chain.
        return mServerApi_admin.deviceList(bodyCardList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 终端管理，终端信息查看，费率信息
     */
    public Observable<List<FeeListJcmBean>> feeList(BodyCardList bodyDeviceList) {
        // Takes the same BodyCardList type as deviceList, limitList, getTradeLatelyInfo and
        // bindDeviceNameList; only the endpoint and the element type differ.
        return mServerApi_admin.feeList(bodyDeviceList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取协议列表
     */
    public Observable<Object> getAgreementList() {
        // Goes through the normal proxy, not admin, so the reply is parsed by
        // NormalConverterFactory before HttpResultFuc maps it; no request body is sent.
        return mServerApi_normal.getAgreementList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取App信息
     */
    public Observable<AppInfo> getAppInfo(BodyCheckVersion bodyCommon) {
        return mServerApi_admin.getAppInfo(bodyCommon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取所属银行列表
     */
    public Observable<List<String>> getBankList() {
        // No request body; the bank names arrive as a plain list of strings.
        return mServerApi_admin.getBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 会员中心，新增结算卡，获开户地址
     */
    public Observable<List<BankAddressJcmBean>> getBankRegions() {
        return mServerApi_admin.getBankRegions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 会员中心，新增结算卡，根据银行联行号获取支行信息
     */
    public Observable<List<BankBranchJcmBean>> getBranchBankList(BodyBankBranch bodyBankBranch) {
        return mServerApi_admin.getBranchBankList(bodyBankBranch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取信用卡签约块跳转链接
     */
    public Observable<String> getCardApplyLink() {
        // No request body; the link arrives as a String after the HttpResultFuc mapping.
        return mServerApi_admin.getCardApplyLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 实名认证，FACE接口
     */
    public Observable<String> getFaceAuth(BodyFaceAuth bodyFaceAuth) {
        return mServerApi_admin.getFaceAuth(bodyFaceAuth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 实名认证（不经人脸核身）
     */
    public Observable<Object> realName(BodyRealName bodyRealName) {
        // realName and realNameEdit take the same BodyRealName type and differ only in the admin
        // endpoint they call.
        return mServerApi_admin.realName(bodyRealName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 修改实名认证信息
     */
    public Observable<Object> realNameEdit(BodyRealName bodyRealName) {
        return mServerApi_admin.realNameEdit(bodyRealName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 实名认证，获取faceId
     */
    public Observable<FaceIdBean> getFaceId(BodyFaceId bodyFaceId) {
        return mServerApi_admin.getFaceId(bodyFaceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获设备表
     */
    public Observable<List<EquipmentJcmBean>> getLogonEquipmentList(BodyEquipment bodyEquipment) {
        return mServerApi_admin.getLogonEquipmentList(bodyEquipment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取消息详情
     */
    public Observable<MessageListBean> getMessageCenterDetail(BodyCommonId bodyCommonId) {
        // Takes a BodyCommonId and returns a single MessageListBean, the same element type that
        // getMessageList returns inside its CommonListBean.
        return mServerApi_admin.getMessageCenterDetail(bodyCommonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获消息列表
     */
    public Observable<CommonListBean<MessageListBean>> getMessageList(BodyCommon bodyCommon) {
        // Results are wrapped in CommonListBean here, as in getQueryTransaction,
        // selectBusinessAssistList, selectTradeD0list and tradeMsgList.
        return mServerApi_admin.getMessageList(bodyCommon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取其他配置
     */
    public Observable<ConfigSetBean> getOtherConfig() {
        return mServerApi_admin.getOtherConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 找回登录密码
     */
    public Observable<Object> getPassword(BodyGetPassword bodyGetPassword) {
        return mServerApi_admin.getPassword(bodyGetPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取所属省市区
     */
    public Observable<Object> getProvincialAreas() {
        return mServerApi_admin.getProvincialAreas()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取订单
     */
    public Observable<String> getPurchaseOrder(BodyPurchaseOrder bodyPurchaseOrder) {
        // The order arrives as a bare String rather than a bean.
        return mServerApi_admin.getPurchaseOrder(bodyPurchaseOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 生成H5二维码链接
     */
    public Observable<String> getQrLink(BodyQrLink bodyQrLink) {
        return mServerApi_admin.getQrLink(bodyQrLink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 根据交易时间查流水
     */
    public Observable<CommonListBean<TransationShowBean>> getQueryTransaction(HashMap<String, String> body) {
        // Unlike the other methods, this one takes a raw map of strings, so key names and values
        // are whatever the caller puts in; nothing in this method checks them.
        return mServerApi_admin.getQueryTransaction(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 查看交易详情
     */
    public Observable<TransationDetailBean> getQueryTransactionDetail(BodyReceiptDetail bodyReceiptDetail) {
        return mServerApi_admin.getQueryTransactionDetail(bodyReceiptDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取个人信息
     */
    public Observable<User> getSelfInfo() {
        // Takes no body and types the reply as User; info below calls a different endpoint and
        // leaves its reply as Object.
        return mServerApi_admin.getSelfInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 实名认证
     */
    public Observable<RealNameBean> getSign(BodyGetSign bodyGetSign) {
        // Sends a BodyGetSign and types the reply as RealNameBean.
        return mServerApi_admin.getSign(bodyGetSign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取交易信息编号
     */
    public Observable<List<TradeCodeInfoBean>> getTradeCodeInfo() {
        return mServerApi_admin.getTradeCodeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 根据交易日期 查询交易统计数据
     */
    public Observable<HomeJcmDateBean> getTradeData(BodyTradeDate bodyTradeDate) {
        // Sends the BodyTradeDate and returns one HomeJcmDateBean rather than a list.
        return mServerApi_admin.getTradeData(bodyTradeDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 终端管理，绑定设备，最近交易记录
     */
    public Observable<List<TradeLatelyInfoJcmBean>> getTradeLatelyInfo(BodyCardList bodyCardList) {
        return mServerApi_admin.getTradeLatelyInfo(bodyCardList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取个人信息
     */
    public Observable<Object> info() {
        return mServerApi_admin.info()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取限额列表
     */
    public Observable<List<LimitJcmBean>> limitList(BodyCardList bodyDeviceList) {
        return mServerApi_admin.limitList(bodyDeviceList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 登录
     */
    public Observable<Object> login(BodyLogin bodyLogin) {
        // The login body is serialized with fastjson, so the JSON field names follow BodyLogin's
        // properties as fastjson reads them.
        String date = JSON.toJSONString(bodyLogin);
        // The serialized body is encrypted with the server's public key (a setting). Only the
        // encrypted text is sent, never the plain body.
        String strEncrypt = RsaUtils.encryptByKey(date, RsaUtils.SERVER_PUBLIC_KEY);
        // The signature is made with the app private key over the same plain JSON, not over the
        // encrypted text, so a receiver has to decrypt first and then verify the signature against
        // the decrypted text.
        String strSign = RsaUtils.signByKey(date, RsaUtils.APP_PRIVATE_KEY);
        // The wrapper carries only the ciphertext and the signature, and it is the only object
        // passed to the login proxy.
        BodyLoginWrapper loginWrapper = new BodyLoginWrapper(strEncrypt, strSign);
        // Sent through the login proxy, so the reply is parsed by LoginConverterFactory before
        // HttpResultFuc maps it.
        return mServerApi_login.login(loginWrapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 登录
     */
    public Observable<Object> loginSms(BodySmsLogin smsLoginCallBack) {
        // Applies the same encrypt-and-sign steps as login, this time to a BodySmsLogin, so any
        // change to the wrapping must be made in both methods.
        String date = JSON.toJSONString(smsLoginCallBack);
        String strEncrypt = RsaUtils.encryptByKey(date, RsaUtils.SERVER_PUBLIC_KEY);
        String strSign = RsaUtils.signByKey(date, RsaUtils.APP_PRIVATE_KEY);
        BodyLoginWrapper loginWrapper = new BodyLoginWrapper(strEncrypt, strSign);
        // Uses the login proxy's loginSms endpoint; the reply goes through the same converter as
        // login.
        return mServerApi_login.loginSms(loginWrapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 退出登录
     */
    public Observable<Object> logout() {
        // The only call that goes through the user proxy; no body is sent.
        return mServerApi_user.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //个人中心--》安全认证--》更换手机号
    public Observable<Object> modifyMobile(BodySendCode bodyCommon) {
        // This overload sends the BodySendCode to the admin smsSendCode endpoint, just as
        // smsSendCode does. The BodyModifyMobile overload below calls the modifyMobile endpoint,
        // and Java picks between the two by the argument's static type.
        return mServerApi_admin.smsSendCode(bodyCommon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 更换手机号
     */
    public Observable<Object> modifyMobile(BodyModifyMobile bodyModifyMobile) {
        return mServerApi_admin.modifyMobile(bodyModifyMobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * OCR,文字识别
     */
    public Observable<Object> ocr(BodyOcr bodyOcr) {
        // The OCR result is left untyped as Object, so callers convert it themselves.
        return mServerApi_admin.ocr(bodyOcr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 订单创建
     */
    public Observable<QrPaymentBean> orderCreate(BodyOrderCreate bodyOrderCreate) {
        // Sends the BodyOrderCreate and types the reply as QrPaymentBean.
        return mServerApi_admin.orderCreate(bodyOrderCreate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取首页图片列表
     */
    public Observable<List<HomePicJcmBean>> picList() {
        return mServerApi_admin.picList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 查询修改信息
     */
    public Observable<QueryInfoJcmBean> queryModifyInfo(BodyQueryInfo bodyQueryInfo) {
        // Sends a BodyQueryInfo and types the reply as QueryInfoJcmBean.
        return mServerApi_admin.queryModifyInfo(bodyQueryInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 个人/企业注册
     */
    public Observable<Object> register(BodyRegister bodyRegister) {
        return mServerApi_admin.register(bodyRegister)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 会员中心，删除结算卡
     */
    public Observable<Object> removeSettleCard(BodyCard bodyCard) {
        // removeSettleCard and setSettleCard take the same BodyCard type and differ only in the
        // endpoint they call.
        return mServerApi_admin.removeSettleCard(bodyCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 省分平台对接校验
     */
    public Observable<SelectBean> select(BodySelect bodySelect) {
        // Sends the BodySelect and types the reply as SelectBean.
        return mServerApi_admin.select(bodySelect)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 业务助手-返回字段信息详情
     */
    public Observable<DebitCardJcmBean> selectBusinessAssistDetail(BodyDeleteMessage bodyDeleteMessage) {
        // Takes a BodyDeleteMessage as its request body and returns a DebitCardJcmBean.
        return mServerApi_admin.selectBusinessAssistDetail(bodyDeleteMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 业务助手列表
     */
    public Observable<CommonListBean<BusinessStoreJcmBean>> selectBusinessAssistList(BodyBusinessList bodyBusinessList) {
        return mServerApi_admin.selectBusinessAssistList(bodyBusinessList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 查询D0交易- 查询D0交易详情
     */
    public Observable<VelvaBexDetailBean> selectTradeD0Detail(BodyReceipPaytDetail body) {
        // The detail call takes a BodyReceipPaytDetail and returns one VelvaBexDetailBean.
        return mServerApi_admin.selectTradeD0Detail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 查询D0交易- 查询D0交易列表
     */
    public Observable<CommonListBean<VelvaBexBean>> selectTradeD0list(BodyVelvaBex body) {
        // Calls the interface method named selectTradelist, so look for that name when changing
        // this endpoint.
        return mServerApi_admin.selectTradelist(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 修改其他配置
     */
    public Observable<Object> setOtherConfig(BodySetUseConfig configCallBack) {
        // setOtherConfig and setOtherConfig1 call separate endpoints with different body types,
        // BodySetUseConfig and BodySetUseConfig1.
        return mServerApi_admin.setOtherConfig(configCallBack)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 修改其他配置
     */
    public Observable<Object> setOtherConfig1(BodySetUseConfig1 configCallBack2) {
        return mServerApi_admin.setOtherConfig1(configCallBack2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 会员中心，设置默认结算卡
     */
    public Observable<Object> setSettleCard(BodyCard bodyCard) {
        return mServerApi_admin.setSettleCard(bodyCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 短信验证码发送
     */
    public Observable<Object> smsSendCode(BodySendCode bodyCommon) {
        // Same admin endpoint as the BodySendCode overload of modifyMobile above.
        return mServerApi_admin.smsSendCode(bodyCommon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 提交
     */
    public Observable<Object> submit(BodySubmit bodySubmit) {
        // Sends a BodySubmit; the reply is typed only as Object.
        return mServerApi_admin.submit(bodySubmit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取交易消息列表
     */
    public Observable<CommonListBean<HomeMessageJcmData>> tradeMsgList() {
        // No request body; entries come wrapped in a CommonListBean of HomeMessageJcmData.
        return mServerApi_admin.tradeMsgList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * APP交易（APP收款）
     */
    public Observable<PayScanResultBean> transPay(BodyTransPay bodyTerminalChange) {
        // Takes a BodyTransPay and types the reply as PayScanResultBean.
        return mServerApi_admin.transPay(bodyTerminalChange)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * app交易退款
     */
    public Observable<Object> transactionRefund(BodyRefund bodyRefund) {
        return mServerApi_admin.transactionRefund(bodyRefund)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取未读消息数
     */
    public Observable<Object> unReadMessage() {
        // The unread count arrives untyped as Object, so callers have to cast or convert it.
        return mServerApi_admin.unReadMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 修改头像
     */
    public Observable<User> updateAvatar(String headPicUrl) {
        // Wraps the bare URL in a BodyUpdateAvatar here, so callers pass only the string.
        BodyUpdateAvatar bodyUpdateAvatar = new BodyUpdateAvatar(headPicUrl);
        // The reply is typed as User, not Object, unlike most update calls in this class.
        return mServerApi_admin.updateAvatar(bodyUpdateAvatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 终端管理，绑定设备名称
     */
    public Observable<Object> updateBindJcmDeviceName(BodyJcmUpdateCode bodyJcmUpdateCode) {
        return mServerApi_admin.updateBindJcmDeviceName(bodyJcmUpdateCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 更新配置
     */
    public Observable<Object> updateConfig(BodyUpdateConfig bodyUpdateConfig) {
        // updateConfig and updateMerchConfig use separate endpoints and separate body types.
        return mServerApi_admin.updateConfig(bodyUpdateConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 更新商户配置
     */
    public Observable<Object> updateMerchConfig(BodyUpdateMerchConfig bodyUpdateConfig) {
        return mServerApi_admin.updateMerchConfig(bodyUpdateConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 会员中心，修改密码
     */
    public Observable<Object> updatePassword(BodyUpdatePassword bodyUpdatePassword) {
        // Sends the BodyUpdatePassword to the admin updatePassword endpoint; the reply is typed
        // only as Object.
        return mServerApi_admin.updatePassword(bodyUpdatePassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 修改注册码
     */
    public Observable<Object> updateRegisterCode(@Body BodyInvitation bodyInvitation) {
        return mServerApi_admin.updateRegisterCode(bodyInvitation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 上传文件
     */
    public Observable<Object> upload(@Query("bucketCode") int bucketCode, MultipartBody.Part file) {
        // The bucket code and the multipart file part are passed straight through; the admin
        // interface decides how each one is placed on the request.
        return mServerApi_admin.upload(bucketCode, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 获取用户配置绑定信息
     */
    public Observable<PhoneBrocastSetJcmBean> userConfigInfo() {
        // No request body; the reply is typed as PhoneBrocastSetJcmBean.
        return mServerApi_admin.userConfigInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 注销
     */
    public Observable<Object> userLogOff() {
        // No body; this goes to the admin proxy, unlike logout, which uses the user proxy.
        return mServerApi_admin.userLogOff()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 终端管理，语音播报，绑定设备
     */
    public Observable<Object> voiceBindCode(BodyBroadCastBind bodyBroadCastBind) {
        // Takes a BodyBroadCastBind; the related list call below takes a BodyBroadCastSetCard
        // instead.
        return mServerApi_admin.voiceBindCode(bodyBroadCastBind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    /**
     * 终端管理，语音播报，绑定卡号列表
     */
    public Observable<List<JcmBrocastListBean>> voiceBindCodeList(BodyBroadCastSetCard bodyBroadCastSetCard) {
        // Returns JcmBrocastListBean entries for the given BodyBroadCastSetCard through the same
        // io-to-main-thread chain as every other request.
        return mServerApi_admin.voiceBindCodeList(bodyBroadCastSetCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }


}
