/*
 * Declares, as a Retrofit interface, the merchant app's main server calls: file upload, user and
 * merchant settings, scan payments and QR orders, terminal and voice-broadcast binding,
 * transactions and refunds, messages, identity checks, bank and settlement cards, feedback and
 * registration. Each call is a POST to a path relative to the client's base URL and returns an
 * RxJava Observable of HttpResult around its payload type. Nothing is sent until the Observable is
 * subscribed, and each subscription sends a fresh request. Several list calls share one body type,
 * BodyCardList, and the transaction list accepts any Object as its body, so the compiler checks
 * nothing about that request.
 */
package com.fenleto.jcmsht.common.api;

import com.fenleto.jcmsht.auth.model.FaceIdBean;
import com.fenleto.jcmsht.auth.model.RealNameBean;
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
import com.fenleto.jcmsht.tabmine.model.BusinessStoreJcmBean;
import com.fenleto.jcmsht.tabmine.securitysetting.model.EquipmentJcmBean;
import com.fenleto.jcmsht.tabmine.securitysetting.model.PhoneBrocastSetJcmBean;
import com.fenleto.jcmsht.tabmine.setting.model.ConfigSetBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ServerAPI_admin {
    /**
     * bucketCode goes into the URL query, so bucketCode 3 yields file/upload?bucketCode=3, while
     * the file travels as the single multipart part; that part's own Content-Disposition header
     * sets the field name and file name the server sees.
     */
    @Multipart
    @POST("file/upload")
    Observable<HttpResult<Object>> upload(@Query("bucketCode") int bucketCode, @Part MultipartBody.Part file);

    /**
     * Takes no arguments, so nothing in the request body identifies the user; that has to come
     * from headers the HTTP client adds.
     */
    @POST("app/userConfig/userConfigInfo")
    Observable<HttpResult<PhoneBrocastSetJcmBean>> userConfigInfo();

    /**
     * updateConfig and updateMerchConfig post different body types to sibling paths; both return
     * Object, so success can only be read from the HttpResult.
     */
    @POST("app/userConfig/updateConfig")
    Observable<HttpResult<Object>> updateConfig(@Body BodyUpdateConfig config);

    @POST("app/userConfig/updateMerchConfig")
    Observable<HttpResult<Object>> updateMerchConfig(@Body BodyUpdateMerchConfig config);

    /**
     * The scan-payment outcome comes back typed as PayScanResultBean, unlike most write calls
     * here, which return Object.
     */
    @POST("app/microPay/transPay")
    Observable<HttpResult<PayScanResultBean>> transPay(@Body BodyTransPay body);
    //创建订单,获取二维码
    @POST("app/counter/orderCreate")
    Observable<HttpResult<QrPaymentBean>> orderCreate(@Body BodyOrderCreate body);

    @POST("app/select")
    Observable<HttpResult<SelectBean>> select(@Body BodySelect config);
    //绑定设备
    @POST("app/term/bind")
    Observable<HttpResult<Object>> activate(@Body BodyActivate bodyActivate);
    //设备终端列表
    @POST("app/deviceList")
    Observable<HttpResult<List<DeviceTerminalListBean>>> deviceList(@Body BodyCardList config);
    //扣费明细
    @POST("app/merchant/feeList")
    Observable<HttpResult<List<FeeListJcmBean>>> feeList(@Body BodyCardList config);
    //限制信息
    @POST("app/merchant/limitList")
    Observable<HttpResult<List<LimitJcmBean>>> limitList(@Body BodyCardList config);
    //交易最新的数据
    @POST("app/tradeInfo/getTradeLatelyInfo")
    Observable<HttpResult<List<TradeLatelyInfoJcmBean>>> getTradeLatelyInfo(@Body BodyCardList config);
    //图片
    @POST("app/home/advertsNoOneList")
    Observable<HttpResult<List<HomePicJcmBean>>> picList();
    //交易码
    @POST("app/tradeInfo/getTradeCodeInfo")
    Observable<HttpResult<List<TradeCodeInfoBean>>> getTradeCodeInfo();

    //修改绑定设备名称
    @POST("app/term/updateBindDeviceName")
    Observable<HttpResult<Object>> updateBindJcmDeviceName(@Body BodyJcmUpdateCode config);
    //绑定号牌列表
    @POST("app/term/bindDeviceNameList")
    Observable<HttpResult<List<TradeTypeCodeInfo>>> bindDeviceNameList(@Body BodyCardList config);
    //更改绑定设备
    @POST("app/term/change")
    Observable<HttpResult<Object>> changeTerminal(@Body BodyTerminalChange bodyTerminalChange);
    //账单查询
    @POST("app/transaction/list")
    Observable<HttpResult<CommonListBean<TransationShowBean>>> getQueryTransaction(@Body Object body);
    //账单详情
    @POST("app/transaction/info")
    Observable<HttpResult<TransationDetailBean>> getQueryTransactionDetail(@Body BodyReceiptDetail body);
    //账单退款
    @POST("app/transaction/transactionRefund")
    Observable<HttpResult<Object>> transactionRefund(@Body BodyRefund body);

    //获取订购单
    @POST("app/transaction/getPurchaseOrder")
    Observable<HttpResult<String>> getPurchaseOrder(@Body BodyPurchaseOrder body);

    /**
     * Only fetches the latest version record for the type named in BodyCheckVersion; any
     * comparison with the installed version happens in the caller.
     */
    @POST("app/version/getLastVersionByType")
    Observable<HttpResult<AppInfo>> getAppInfo(@Body BodyCheckVersion config);
    //获取申请卡链接
    @POST("app/getCardApplyLink")
    Observable<HttpResult<String>> getCardApplyLink();
    //获取二维码链接
    @POST("app/merchant/getQrLink")
    Observable<HttpResult<String>> getQrLink(@Body BodyQrLink config);

    /**
     * Separate from logout in ServerAPI_user: this posts to app/userLogOff with no input and an
     * untyped payload, so the two must not be swapped.
     */
    @POST("app/userLogOff")
    Observable<HttpResult<Object>> userLogOff();

    /**
     * Returns a bare String payload, while realName and realNameEdit below share BodyRealName and
     * return only untyped results.
     */
    @POST("app/auth/realName/faceAuth")
    Observable<HttpResult<String>> getFaceAuth(@Body BodyFaceAuth body);
    //实名认证（不经人脸核身）
    @POST("app/auth/realName")
    Observable<HttpResult<Object>> realName(@Body BodyRealName body);
    //修改实名认证信息
    @POST("app/auth/realName/edit")
    Observable<HttpResult<Object>> realNameEdit(@Body BodyRealName body);

    /**
     * Only the path and an untyped Object payload define this call, so callers must know the
     * response shape themselves.
     */
    @POST("app/config/info")
    Observable<HttpResult<Object>> info();

    /**
     * Posts to app/auth/getRealName and returns the User model, the same payload type updateAvatar
     * returns.
     */
    @POST("app/auth/getRealName")
    Observable<HttpResult<User>> getSelfInfo();

    //绑定语音播报
    @POST("app/voiceBindCode")
    Observable<HttpResult<Object>> voiceBindCode(@Body BodyBroadCastBind config);
    //查询广播绑定列表
    @POST("app/voiceBindCodeList")
    Observable<HttpResult<List<JcmBrocastListBean>>> voiceBindCodeList(@Body BodyBroadCastSetCard config);

    /**
     * Takes BodyDeleteMessage2, whereas selectBusinessAssistDetail takes BodyDeleteMessage; the
     * compiler keeps the two types apart.
     */
    @POST("app/message/deleteById")
    Observable<HttpResult<Object>> deleteMessageById(@Body BodyDeleteMessage2 config);
    //获取密码
    @POST("app/getPassword")
    Observable<HttpResult<Object>> getPassword(@Body BodyGetPassword config);

    /**
     * Reads the merchant user config as ConfigSetBean; both setters below write to one path.
     */
    @POST("merchant/userConfig/get")
    Observable<HttpResult<ConfigSetBean>> getOtherConfig();
    /**
     * setOtherConfig and setOtherConfig1 hit the same endpoint and differ only in body type, so
     * the server can tell them apart only by which fields the serialized body contains.
     */
    @POST("merchant/userConfig/set")
    Observable<HttpResult<Object>> setOtherConfig(@Body BodySetUseConfig config);
    @POST("merchant/userConfig/set")
    Observable<HttpResult<Object>> setOtherConfig1(@Body BodySetUseConfig1 config);

    /**
     * Region data arrives untyped as Object, so the caller must convert it before use.
     */
    @POST("app/regionList")
    Observable<HttpResult<Object>> getProvincialAreas();

    /**
     * setSettleCard and removeSettleCard send the same BodyCard and differ only in path;
     * addSettleCard further down uses a different body under app/scanIn.
     */
    @POST("merchant/ysBusinessAssist/setSettleCard")
    Observable<HttpResult<Object>> setSettleCard(@Body BodyCard config);

    @POST("merchant/ysBusinessAssist/removeSettleCard")
    Observable<HttpResult<Object>> removeSettleCard(@Body BodyCard config);

    /**
     * Returns a page wrapped in CommonListBean, the same wrapper the transaction, trade-D0 and
     * business-assist lists use.
     */
    @POST("app/message/list")
    Observable<HttpResult<CommonListBean<MessageListBean>>> getMessageList(@Body BodyCommon config);
    /**
     * Fetches one message by the id carried in BodyCommonId.
     */
    @POST("app/message/getDetail")
    Observable<HttpResult<MessageListBean>> getMessageCenterDetail(@Body BodyCommonId config);

    /**
     * getFaceId and getSign share one path prefix and return auth-model types, FaceIdBean and
     * RealNameBean respectively.
     */
    @POST("app/tencent/getFaceId")
    Observable<HttpResult<FaceIdBean>> getFaceId(@Body BodyFaceId config);
    @POST("app/tencent/getSign")
    Observable<HttpResult<RealNameBean>> getSign(@Body BodyGetSign config);
    /**
     * Returns the list as EquipmentJcmBean entries, filtered by what BodyEquipment carries.
     */
    @POST("app/getLogonEquipmentList")
    Observable<HttpResult<List<EquipmentJcmBean>>> getLogonEquipmentList(@Body BodyEquipment body);

    /**
     * Returns HomeJcmDateBean trade data for the query in BodyTradeDate.
     */
    @POST("app/tradeInfo/getTradeData")
    Observable<HttpResult<HomeJcmDateBean>> getTradeData(@Body BodyTradeDate body);
    /**
     * Named selectTradelist but posts to selectTradeD0list; results are paged in CommonListBean.
     */
    @POST("app/tradeD0Mgr/selectTradeD0list")
    Observable<HttpResult<CommonListBean<VelvaBexBean>>> selectTradelist(@Body BodyVelvaBex body);
    /**
     * Detail call under the same tradeD0Mgr prefix as the list above.
     */
    @POST("app/tradeD0Mgr/detail")
    Observable<HttpResult<VelvaBexDetailBean>> selectTradeD0Detail(@Body BodyReceipPaytDetail body);
    /**
     * The password change result is untyped.
     */
    @POST("app/updatePassword")
    Observable<HttpResult<Object>> updatePassword(@Body BodyUpdatePassword body);
    //注册码修改
    @POST("app/updateRegisterCode")
    Observable<HttpResult<Object>> updateRegisterCode(@Body BodyInvitation body);
    //图片
    @POST("app/modifyPictureUpload")
    Observable<HttpResult<User>> updateAvatar(@Body BodyUpdateAvatar body);
    //修改手机号
    @POST("app/modifyMobile")
    Observable<HttpResult<Object>> modifyMobile(@Body BodyModifyMobile body);
    //信用卡认证
    @POST("merchant/userAuth/creditCardAuth")
    Observable<HttpResult<Object>> creditCardAuth(@Body BodyCreditCard body);
    /**
     * The unread count arrives typed as Object, so callers must convert it before treating it as a
     * number.
     */
    @POST("app/message/getUnreadCount")
    Observable<HttpResult<Object>> unReadMessage();

    ///消息中心
    @POST("app/message/tradeMsgList")
    Observable<HttpResult<CommonListBean<HomeMessageJcmData>>> tradeMsgList();

    //绑定银行卡
    @POST("app/scanIn/selectBusinessAssistList")
    Observable<HttpResult<CommonListBean<BusinessStoreJcmBean>>> selectBusinessAssistList(@Body BodyBusinessList config);
    /**
     * Takes BodyDeleteMessage as its request body and returns one DebitCardJcmBean.
     */
    @POST("app/scanIn/selectBusinessAssistDetail")
    Observable<HttpResult<DebitCardJcmBean>> selectBusinessAssistDetail(@Body BodyDeleteMessage config);
    /**
     * Named addSettleCard but posts to app/scanIn/updateSettleCard with BodySettleCard.
     */
    @POST("app/scanIn/updateSettleCard")
    Observable<HttpResult<Object>> addSettleCard(@Body BodySettleCard config);
    /**
     * Requests an SMS code; the payload is untyped.
     */
    @POST("app/sendCode")
    Observable<HttpResult<Object>> smsSendCode(@Body BodySendCode config);

    @POST("app/scanIn/queryModifyInfo")
    Observable<HttpResult<QueryInfoJcmBean>> queryModifyInfo(@Body BodyQueryInfo body);
    @POST("app/feedback/addFeedback")
    Observable<HttpResult<Object>> submit(@Body BodySubmit config);

    /**
     * Returns bank branches matching the filter in BodyBankBranch.
     */
    @POST("app/bank/list")
    Observable<HttpResult<List<BankBranchJcmBean>>> getBranchBankList(@Body BodyBankBranch config);

    /**
     * Takes no input and returns province entries as BankAddressJcmBean.
     */
    @POST("app/bank/provinceList")
    Observable<HttpResult<List<BankAddressJcmBean>>> getBankRegions();

    /**
     * Returns bank names as plain strings, under the merchant prefix rather than app.
     */
    @POST("merchant/bank/getBankList")
    Observable<HttpResult<List<String>>> getBankList();

    /**
     * Posts to common/ocr, outside the app and merchant prefixes; the result is untyped.
     */
    @POST("common/ocr")
    Observable<HttpResult<Object>> ocr(@Body BodyOcr config);

    /**
     * The registration result is untyped.
     */
    @POST("app/registerUser")
    Observable<HttpResult<Object>> register(@Body BodyRegister body);

}
