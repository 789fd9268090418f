/*
 * Declares the Retrofit contract for the app's backend, where each abstract method binds one
 * relative .do path, sent as an HTTP POST, to an RxJava Observable of the decoded reply. Most
 * calls send their parameters as a key/value map in the request body, which the converter
 * configured on the Retrofit instance serializes. Upload calls instead send multipart form fields
 * plus file parts. The HTTP base address and the chat host are each picked once, when the
 * interface is initialized, by branching on AppUtil.isDebug(). No request goes out until a
 * returned Observable is subscribed.
 */
package com.zenvotec.centralplainlion.http;

import com.zenvotec.centralplainlion.WxLoginBean;
import com.zenvotec.centralplainlion.bean.AuthenticationBean;
import com.zenvotec.centralplainlion.bean.BannerBean;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.CarTeamBean;
import com.zenvotec.centralplainlion.bean.CarTypeBean;
import com.zenvotec.centralplainlion.bean.CommonQuestionBean;
import com.zenvotec.centralplainlion.bean.CouponBean;
import com.zenvotec.centralplainlion.bean.CustomerServiceBean;
import com.zenvotec.centralplainlion.bean.DnTopicBean;
import com.zenvotec.centralplainlion.bean.HomeFunctionBean;
import com.zenvotec.centralplainlion.bean.HomePostBean;
import com.zenvotec.centralplainlion.bean.InvitedBean;
import com.zenvotec.centralplainlion.bean.KzhUidBean;
import com.zenvotec.centralplainlion.bean.LoginBean;
import com.zenvotec.centralplainlion.bean.NewHomePostBean;
import com.zenvotec.centralplainlion.bean.NotiSettingBean;
import com.zenvotec.centralplainlion.bean.OperationVideoBean;
import com.zenvotec.centralplainlion.bean.PackageBean;
import com.zenvotec.centralplainlion.bean.PayBean;
import com.zenvotec.centralplainlion.bean.PayDetailBean;
import com.zenvotec.centralplainlion.bean.PostDetailBean;
import com.zenvotec.centralplainlion.bean.PostDetailCommentBean;
import com.zenvotec.centralplainlion.bean.QuestionDetailBean;
import com.zenvotec.centralplainlion.bean.QuestionListBean;
import com.zenvotec.centralplainlion.bean.SWaohBean;
import com.zenvotec.centralplainlion.bean.ServiceOrderBean;
import com.zenvotec.centralplainlion.bean.ShopBean;
import com.zenvotec.centralplainlion.bean.SignProtocolBean;
import com.zenvotec.centralplainlion.bean.TopicTypeBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.bean.UserRightListBean;
import com.zenvotec.centralplainlion.bean.WXpay;
import com.zenvotec.centralplainlion.bean.WxLoginBindphoneBean;
import com.zenvotec.centralplainlion.bean.ZfbPay;
import com.zenvotec.centralplainlion.bean.energybeanmall.DnEnergyBeanMallBanner;
import com.zenvotec.centralplainlion.bean.energybeanmall.DnEnergyBeanMallList;
import com.zenvotec.centralplainlion.bean.energybeanmall.DnMyEnergyBeanInfo;
import com.zenvotec.centralplainlion.bean.energybeanmall.DnMyExchangeInfo;
import com.zenvotec.centralplainlion.bean.freight.driver.DataDictionaryBean;
import com.zenvotec.centralplainlion.bean.freight.driver.DepositBean;
import com.zenvotec.centralplainlion.bean.freight.driver.OrderPhotosBean;
import com.zenvotec.centralplainlion.bean.freight.driver.SearchFreightRecordBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.AgreementBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.AssessBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.DriverInfoBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.DriverPositionBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.EvaluateInfoBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.FrequentSourceBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.GoodsAllTypeBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.GoodsTypeBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.OrderCancelProcessBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.OrderHistoryBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderDetailBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderListBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShopEvaluateBean;
import com.zenvotec.centralplainlion.bean.mine.AttentionBean;
import com.zenvotec.centralplainlion.bean.mine.CommunityPLDZBean;
import com.zenvotec.centralplainlion.bean.mine.CommunityTZBean;
import com.zenvotec.centralplainlion.bean.mine.CostListBean;
import com.zenvotec.centralplainlion.bean.mine.MyHelpInfoBean;
import com.zenvotec.centralplainlion.bean.mine.MyHelpListBean;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.bean.mine.MyMedalTypeBean;
import com.zenvotec.centralplainlion.bean.mine.MyMessageHDBean;
import com.zenvotec.centralplainlion.bean.mine.MyMessageTZBean;
import com.zenvotec.centralplainlion.bean.mine.MycollectQZBean;
import com.zenvotec.centralplainlion.bean.mine.PointDetailBean;
import com.zenvotec.centralplainlion.bean.mine.RudderInfoBean;
import com.zenvotec.centralplainlion.bean.mine.StaffBean;
import com.zenvotec.centralplainlion.bean.mine.ThankNoteBean;
import com.zenvotec.centralplainlion.bean.mine.VehicleBean;
import com.zenvotec.centralplainlion.bean.mine.VehicleConfBean;
import com.zenvotec.centralplainlion.bean.repairunion.ApplyInfoBean;
import com.zenvotec.centralplainlion.bean.repairunion.RepairOrderBean;
import com.zenvotec.centralplainlion.bean.repairunion.RepairOrderDetailBean;
import com.zenvotec.centralplainlion.bean.repairunion.RepairTypeBean;
import com.zenvotec.centralplainlion.bean.safaguardrights.CustomerServiceForm;
import com.zenvotec.centralplainlion.bean.safaguardrights.SRApplyBean;
import com.zenvotec.centralplainlion.bean.safaguardrights.SRNumsBean;
import com.zenvotec.centralplainlion.bean.safaguardrights.UploadFileBean;
import com.zenvotec.centralplainlion.bean.seekhelp.HelpHeroBean;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpBean;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailBean;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailOnlineBean;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailOnsiteBean;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpOnsitePhotoBean;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpTypeBean;
import com.zenvotec.centralplainlion.bean.sign.SignBean;
import com.zenvotec.centralplainlion.bean.union.UnionRadioBean;
import com.zenvotec.centralplainlion.bean.union.UnionTeamBean;
import com.zenvotec.centralplainlion.chat.bean.ChatGroupListBean;
import com.zenvotec.centralplainlion.chat.bean.DnGroupMember;
import com.zenvotec.centralplainlion.chat.bean.DnJoinCreateGroup;
import com.zenvotec.centralplainlion.chat.bean.FormOnline;
import com.zenvotec.centralplainlion.chat.bean.GetSRApplyBean;
import com.zenvotec.centralplainlion.chat.bean.PhoneBookForm;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.AddressBean;
import com.zenvotec.centralplainlion.util.AppUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit generates the implementation at runtime from the annotations below. Every constant here
 * is implicitly public static final, so all callers share one value for the life of the class
 * loader.
 */
public interface ApiService {
    /**
     * Used when AppUtil.isDebug() is true and no server.address property is set. The trailing
     * slash is needed because Retrofit rejects a base URL that does not end in "/", and it
     * resolves relative paths such as register.do against that base.
     */
    String SERVER_ADDRESS_DEBUG = "http://203.0.113.10:18858/";
    /**
     * SERVER_ADDRESS calls methods, so it is not a compile-time constant: it is computed once,
     * when the interface is initialized. Setting server.address after that has no effect. A value
     * supplied through the property must also end in a slash, for the same reason as the built-in
     * addresses.
     */
    String SERVER_ADDRESS_RELEASE = "http://api.release.example:8019/";
    /** The system property server.address (a backend on this machine) overrides the built-in addresses. */
    String SERVER_ADDRESS = System.getProperty("server.address", AppUtil.isDebug() ? SERVER_ADDRESS_DEBUG : SERVER_ADDRESS_RELEASE);

    /**
     * These are bare host names with no scheme, port or trailing slash, unlike the HTTP addresses,
     * so they cannot serve as a Retrofit base URL.
     */
    String IM_SERVER_HOST_DEBUG = "im.debug.example";
    String IM_SERVER_HOST_RELEASE = "im.release.example";
    /**
     * Chosen once by the same debug check as the HTTP address, but with no system-property
     * override. Pointing server.address elsewhere therefore leaves the chat host on its built-in
     * value.
     */
    String IM_SERVER_HOST = AppUtil.isDebug() ? IM_SERVER_HOST_DEBUG : IM_SERVER_HOST_RELEASE;


    /**
     * A Map<String, String> body limits every value to a string, whereas most endpoints here
     * accept Map<String, Object>. The raw BaseBean return leaves the payload type unbound, so
     * callers get only the envelope typed.
     */
    @POST("register.do")
    Observable<BaseBean> register(@Body Map<String, String> map);

    /**
     * Each subscription issues a fresh POST, so resubscribing or applying retry to this Observable
     * sends another code request.
     */
    @POST("sendSMSCheckCode.do")
    Observable<BaseBean> sendSMSCheckCode(@Body Map<String, String> map);

    /**
     * The reply's payload is typed as LoginBean inside the BaseBean envelope, and, as with
     * register, every body value must be a string.
     */
    @POST("login.do")
    Observable<BaseBean<LoginBean>> login(@Body Map<String, String> map);

    /**
     * Unlike most calls, the whole response body decodes straight into WxLoginBean instead of a
     * BaseBean envelope. The Object-valued map also allows non-string parameters.
     */
    @POST("wxLogin.do")
    Observable<WxLoginBean>wxLogin(@Body Map<String, Object> map);

    /**
     * Also decodes the entire body into its own type, WxLoginBindphoneBean, with no BaseBean
     * wrapper.
     */
    @POST("wxLoginBindPhone.do")
    Observable<WxLoginBindphoneBean>wxLoginBindPhone(@Body Map<String, Object>map);

    /**
     * Session-ending call with an untyped envelope reply, so callers can only inspect
     * envelope-level data, not a typed result.
     */
    @POST("logout.do")
    Observable<BaseBean> logout(@Body Map<String, Object> map);

    @POST("changePwd.do")
    Observable<BaseBean> changePwd(@Body Map<String, Object> map);

    @POST("resetPwd.do")
    Observable<BaseBean> resetPwd(@Body Map<String, String> map);

    @POST("uploadCarTeamImage.do")
    Observable<BaseBean> uploadCarTeamImage(@Body Map<String, Object> map);

    /**
     * The reply is typed as CarTeamBean, while the matching upload at uploadCarTeamImage.do
     * returns only an untyped envelope.
     */
    @POST("getCarTeamHeadUrl.do")
    Observable<BaseBean<CarTeamBean>> getCarTeamHeadUrl(@Body Map<String, Object> map);

    @POST("setTopChatGroup.do")
    Observable<BaseBean> setTopChatGroup(@Body Map<String, Object> map);

    @POST("setStuck.do")
    Observable<BaseBean> setStuck(@Body Map<String, Object> map);

    @POST("myLevel.do")
    Observable<BaseBean> myLevel(@Body Map<String, Object> map);

    /**
     * Profile read typed as MyInfoBean. The separate setters below (nickname, sex, head photo)
     * return untyped envelopes, so fresh profile values come only from this read.
     */
    @POST("getMyInfo.do")
    Observable<BaseBean<MyInfoBean>> getMyInfo(@Body Map<String, Object> map);

    @POST("feedBack.do")
    Observable<BaseBean> feedBack(@Body Map<String, Object> map);

    @POST("deleteChatMember.do")
    Observable<BaseBean>deleteChatMember(@Body Map<String, Object>map);

    @POST("shareGetEnergyBean.do")
    Observable<BaseBean>shareGetEnergyBean(@Body Map<String, Object>map);

    @POST("sharePoints.do")
    Observable<BaseBean>sharePoints(@Body Map<String, Object>map);

    @POST("upHeadPhotoID.do")
    Observable<BaseBean>upHeadPhotoID(@Body Map<String, Object>map);

    @POST("setNickName.do")
    Observable<BaseBean>setNickName(@Body Map<String, Object>map);

    /**
     * Declaring ArrayList rather than List as the payload type means the converter must produce
     * that concrete class, so callers can rely on an ArrayList.
     */
    @POST("getPointDetail.do")
    Observable<BaseBean<ArrayList<PointDetailBean>>>getPointDetail(@Body Map<String, Object>map);

    @POST("setVehicleConf.do")
    Observable<BaseBean>setVehicleConf(@Body Map<String, Object>map);

    @POST("getRudderInfo.do")
    Observable<BaseBean<ArrayList<RudderInfoBean>>>getRudderInfo(@Body Map<String, Object>map);

    @POST("setSex.do")
    Observable<BaseBean>setSex(@Body Map<String, Object>map);

    /**
     * The six certification calls, this one through logisticsCompanyCertification.do, share the
     * string-only body and untyped reply. Only the path tells the kinds apart, so a wrong path
     * submits to the wrong certification.
     */
    @POST("ownersCertification.do")
    Observable<BaseBean>ownersCertification(@Body Map<String, String>map);

    @POST("carServiceAffiliateCertification.do")
    Observable<BaseBean>carServiceAffiliateCertification(@Body Map<String, String>map);

    @POST("driverCertification.do")
    Observable<BaseBean>driverCertification(@Body Map<String, String>map);

    @POST("usedCarCertification.do")
    Observable<BaseBean>usedCarCertification(@Body Map<String, String>map);

    @POST("femaleDriverCertification.do")
    Observable<BaseBean>femaleDriverCertification(@Body Map<String, String>map);

    @POST("logisticsCompanyCertification.do")
    Observable<BaseBean>logisticsCompanyCertification(@Body Map<String, String>map);

    /**
     * Settings come back as a list of NotiSettingBean. Writes go to the separate
     * notificationSetting.do path, whose reply carries no typed settings.
     */
    @POST("getNotificationSetting.do")
    Observable<BaseBean<List<NotiSettingBean>>>getNotificationSetting(@Body Map<String, Object>map);

    @POST("notificationSetting.do")
    Observable<BaseBean>notificationSetting(@Body Map<String, Object>map);

    @POST("bindVehicle.do")
    Observable<BaseBean>bindVehicle(@Body Map<String, Object>map);

    @POST("activeVehicle.do")
    Observable<BaseBean>activeVehicle(@Body Map<String, Object>map);

    /**
     * getVehicleConf returns one VehicleConfBean, while setVehicleConf.do above writes the same
     * area and returns only an envelope.
     */
    @POST("getVehicleConf.do")
    Observable<BaseBean<VehicleConfBean>>getVehicleConf(@Body Map<String, Object>map);

    /**
     * Each entry decodes as VehicleBean. Binding, activating, editing and choosing the default
     * vehicle use separate paths that return untyped envelopes.
     */
    @POST("getVehicleList.do")
    Observable<BaseBean<ArrayList<VehicleBean>>>getVehicleList(@Body Map<String, Object>map);

    @POST("editVehicle.do")
    Observable<BaseBean>editVehicle(@Body Map<String, Object>map);

    @POST("deleteRadioRecord.do")
    Observable<BaseBean>deleteRadioRecord(@Body Map<String, Object>map);

    @POST("setRadioRead.do")
    Observable<BaseBean>setRadioRead(@Body Map<String, Object>map);

    @POST("uploadSpreadCode.do")
    Observable<BaseBean>uploadSpreadCode(@Body Map<String, Object>map);

    /**
     * The list and single-item invite reads both decode into InvitedBean, so a change to that bean
     * affects both calls.
     */
    @POST("getInvitedList.do")
    Observable<BaseBean<List<InvitedBean>>>getInvitedList(@Body Map<String, Object>map);

    @POST("getInvitedInfo.do")
    Observable<BaseBean<InvitedBean>>getInvitedInfo(@Body Map<String, Object>map);

    /**
     * The single-driver read and queryDriverList.do below share DriverInfoBean, which comes from
     * the shipper package.
     */
    @POST("getDriverInfo.do")
    Observable<BaseBean<DriverInfoBean>>getDriverInfo(@Body Map<String, Object>map);

    @POST("getShipperInfo.do")
    Observable<BaseBean<ShipperBean>>getShipperInfo(@Body Map<String, Object>map);

    @POST("queryDriverList.do")
    Observable<BaseBean<List<DriverInfoBean>>>queryDriverList(@Body Map<String, Object>map);

    @POST("getAllCarType.do")
    Observable<BaseBean<List<CarTypeBean>>>getAllCarType(@Body Map<String, Object>map);

    @POST("setAttentionStatus.do")
    Observable<BaseBean>setAttentionStatus(@Body Map<String, Object>map);

    @POST("getMyMedal.do")
    Observable<BaseBean<List<MyMedalTypeBean>>>getMyMedal(@Body Map<String, Object>map);

    @POST("wearMedal.do")
    Observable<BaseBean>wearMedal(@Body Map<String, Object>map);

    @POST("getMyAttentions.do")
    Observable<BaseBean<ArrayList<AttentionBean>>>getMyAttentions(@Body Map<String, Object>map);

    @POST("getMyMessagesTZ.do")
    Observable<BaseBean<ArrayList<MyMessageTZBean>>>getMyMessagesTZ(@Body Map<String, Object>map);

    @POST("getMyMessagesHD.do")
    Observable<BaseBean<ArrayList<MyMessageHDBean>>>getMyMessagesHD(@Body Map<String, Object>map);

    /**
     * getMyComtyTZ and getMyCollectTZ decode into the same CommunityTZBean, even though they hit
     * different paths.
     */
    @POST("getMyComtyTZ.do")
    Observable<BaseBean<ArrayList<CommunityTZBean>>>getMyComtyTZ(@Body Map<String, Object>map);

    /**
     * getMyComtyPL and getMyComtyDZ both decode into CommunityPLDZBean, so a change to that bean
     * affects both lists.
     */
    @POST("getMyComtyPL.do")
    Observable<BaseBean<ArrayList<CommunityPLDZBean>>>getMyComtyPL(@Body Map<String, Object>map);

    @POST("getMyComtyDZ.do")
    Observable<BaseBean<ArrayList<CommunityPLDZBean>>>getMyComtyDZ(@Body Map<String, Object>map);

    @POST("getMyCollectTZ.do")
    Observable<BaseBean<ArrayList<CommunityTZBean>>>getMyCollectTZ(@Body Map<String, Object>map);

    @POST("getMyCollectQZ.do")
    Observable<BaseBean<ArrayList<MycollectQZBean>>>getMyCollectQZ(@Body Map<String, Object>map);

    @POST("getThankNoteList.do")
    Observable<BaseBean<ArrayList<ThankNoteBean>>>getThankNoteList(@Body Map<String, Object>map);

    @POST("getMyHelpList.do")
    Observable<BaseBean<ArrayList<MyHelpListBean>>>getMyHelpList(@Body Map<String, Object>map);

    @POST("getMyHelpEachotherInfo.do")
    Observable<BaseBean<MyHelpInfoBean>>getMyHelpEachotherInfo(@Body Map<String, Object>map);

    /**
     * Returns a single CommonQuestionBean. queryCommonQuestion.do further down returns a list of
     * QuestionListBean, a separate bean.
     */
    @POST("getCommonQuestion.do")
    Observable<BaseBean<CommonQuestionBean>>getCommonQuestion(@Body Map<String, Object>map);

    @POST("uploadCheckGoodsDetail.do")
    Observable<BaseBean>uploadCheckGoodsDetail(@Body Map<String, Object>map);

    /**
     * getServiceRepairList, getServiceShopDetail, createShop and getMyShopDetail all use ShopBean,
     * in list or single form.
     */
    @POST("getServiceRepairList.do")
    Observable<BaseBean<List<ShopBean>>>getServiceRepairList(@Body Map<String, Object>map);

    @POST("getServiceShopDetail.do")
    Observable<BaseBean<ShopBean>>getServiceShopDetail(@Body Map<String, Object>map);

    @POST("getServiceEvaluate.do")
    Observable<BaseBean<List<ShopEvaluateBean>>>getServiceEvaluate(@Body Map<String, Object>map);

    /**
     * The Java name differs from the posted path, getServiceTypeList.do; trace server traffic by
     * the annotation value, not the method name.
     */
    @POST("getServiceTypeList.do")
    Observable<BaseBean<List<RepairTypeBean>>>getServiceType(@Body Map<String, Object>map);

    /**
     * Creates a repair order typed as RepairOrderBean. createServiceOrder.do further down is a
     * separate creation path typed as ServiceOrderBean.
     */
    @POST("newServiceOrder.do")
    Observable<BaseBean<RepairOrderBean>>newServiceOrder(@Body Map<String, Object>map);

    @POST("getServiceOrderList.do")
    Observable<BaseBean<ArrayList<RepairOrderBean>>>getServiceOrderList(@Body Map<String, Object>map);

    @POST("getServiceOrderDetail.do")
    Observable<BaseBean<RepairOrderDetailBean>>getServiceOrderDetail(@Body Map<String, Object>map);

    /**
     * Each subscription posts the cancellation again. Progress of a cancellation is read through
     * getOrderCancelProcess.do below.
     */
    @POST("cancelOrder.do")
    Observable<BaseBean>cancelOrder(@Body Map<String, Object>map);

    @POST("getOrderCancelProcess.do")
    Observable<BaseBean<OrderCancelProcessBean>>getOrderCancelProcess(@Body Map<String, Object>map);

    /**
     * This call and getHelpEachotherList.do both decode into HelpHeroBean, though they hit
     * different paths.
     */
    @POST("getHelpFulAnswerList.do")
    Observable<BaseBean<HelpHeroBean>>getHelpFulAnswerList(@Body Map<String, Object>map);

    @POST("getHelpEachotherList.do")
    Observable<BaseBean<HelpHeroBean>>getHelpEachotherList(@Body Map<String, Object>map);

    /**
     * Posts to myExchangeInfo.do despite the get-prefixed method name. Like the three energy-bean
     * calls that follow, it decodes the whole body into its own type with no BaseBean envelope.
     */
    @POST("myExchangeInfo.do")
    Observable<DnMyExchangeInfo>getMyExchangeInfo(@Body Map<String, Object>map);

    /**
     * The method name getEnergyBeanInfo maps to myEnergyBeanInfo.do.
     */
    @POST("myEnergyBeanInfo.do")
    Observable<DnMyEnergyBeanInfo>getEnergyBeanInfo(@Body Map<String, Object>map);

    @POST("energyBeanMallBanner.do")
    Observable<DnEnergyBeanMallBanner> energyBeanMallBanner(@Body Map<String, Object>map);

    @POST("energyBeanMallList.do")
    Observable<DnEnergyBeanMallList>energyBeanMallList(@Body Map<String, Object>map);

    @POST("uploadReceiveSign.do")
    Observable<BaseBean>uploadReceiveSign(@Body Map<String, Object>map);

    @POST("upPresentRescueSign.do")
    Observable<BaseBean>upPresentRescueSign(@Body Map<String, Object>map);

    @POST("getAuthenticationInfo.do")
    Observable<BaseBean<AuthenticationBean>>getAuthenticationInfo(@Body Map<String, Object>map);

    /**
     * The method name omits the path's suffix: it posts to getPackageListZH.do.
     */
    @POST("getPackageListZH.do")
    Observable<BaseBean<List<PackageBean>>>getPackageList(@Body Map<String, Object>map);

    /**
     * Purchase calls create server-side orders, so resubscribing or retrying the Observable
     * submits another purchase request. The PayBean payload is the only typed result.
     */
    @POST("purchasePackageK.do")
    Observable<BaseBean<PayBean>>purchasePackageK(@Body Map<String, Object>map);

    /**
     * Posts to addAlipayOrderInfo.do and returns ZfbPay. A second subscription creates a second
     * order request.
     */
    @POST("addAlipayOrderInfo.do")
    Observable<BaseBean<ZfbPay>>addAliOrder(@Body Map<String, Object>map);

    /**
     * addWeChatOrder and addWechatPayOrderInfoZH both return WXpay, but they post to different
     * paths. Which path is called decides the server endpoint used.
     */
    @POST("addWechatPayOrderInfo.do")
    Observable<BaseBean<WXpay>>addWeChatOrder(@Body Map<String, Object>map);

    @POST("addWechatPayOrderInfoZH.do")
    Observable<BaseBean<WXpay>>addWechatPayOrderInfoZH(@Body Map<String, Object>map);

    /**
     * Dictionary entries decode as DataDictionaryBean, which comes from the driver freight
     * package.
     */
    @POST("getDataDictionary.do")
    Observable<BaseBean<List<DataDictionaryBean>>>getDataDictionary(@Body Map<String, Object> map);

    @POST("setVehicleInfo.do")
    Observable<BaseBean>setVehicleInfo(@Body Map<String, Object>map);

    @POST("applyRudder.do")
    Observable<BaseBean>applyRudder(@Body Map<String, Object>map);
    /**
     * Goods listings decode as DeliverBean, the same bean used by getGoodsDetail and
     * getDeliverGoodsList.
     */
    @POST("getGoodsList.do")
    Observable<BaseBean<List<DeliverBean>>>getGoodsList(@Body Map<String, Object> map);

    /**
     * Publishing returns a list of NewHomePostBean, the same element type as the home, follow and
     * hot feed calls below.
     */
    @POST("publishPost.do")
    Observable<BaseBean<List<NewHomePostBean>>> publishPost(@Body Map<String, Object> map);

    /**
     * Posts to getPostList.do, not a path named after the method.
     */
    @POST("getPostList.do")
    Observable<BaseBean<List<NewHomePostBean>>> getHomePostList(@Body Map<String, Object> map);

    @POST("getFollowPostList.do")
    Observable<BaseBean<List<NewHomePostBean>>> getFollowPostList(@Body Map<String, Object> map);

    @POST("getHotPostList.do")
    Observable<BaseBean<List<NewHomePostBean>>> getHotPostList(@Body Map<String, Object> map);

    /**
     * Topic post lists decode as HomePostBean rather than the NewHomePostBean used by the other
     * feed calls, so the two lists are not interchangeable.
     */
    @POST("getTopicPostList.do")
    Observable<BaseBean<List<HomePostBean>>> getTopicPostList(@Body Map<String, Object> map);

    /**
     * Topic detail decodes as DnTopicBean, while its post list uses HomePostBean.
     */
    @POST("getTopicPostDetail.do")
    Observable<BaseBean<DnTopicBean>> getTopicPostDetail(@Body Map<String, Object> map);
    @Multipart
    @POST("uploadPhoto.do")
    Observable<BaseBean<List<UploadPhotoBean>>>uploadPhoto(@PartMap Map<String , RequestBody> map, @Part MultipartBody.Part file);
    /**
     * Same shape as uploadPhoto, but takes a list of file parts, each sent as a separate part of
     * one request. The reply uses the same UploadPhotoBean list.
     */
    @Multipart
    @POST("uploadMultiPhoto.do")
    Observable<BaseBean<List<UploadPhotoBean>>>uploadMultiPhoto(@PartMap Map<String , RequestBody> map, @Part List<MultipartBody.Part> file);

    @POST("getAllGoodsType.do")
    Observable<BaseBean<List<GoodsAllTypeBean>>>getAllGoodsType(@Body Map<String, Object> map);

    @POST("getGoodsDetail.do")
    Observable<BaseBean<DeliverBean>>getGoodsDetail(@Body Map<String, Object> map);

    /**
     * The method name getDeliverGoodsList maps to deliverGoodsList.do.
     */
    @POST("deliverGoodsList.do")
    Observable<BaseBean<List<DeliverBean>>>getDeliverGoodsList(@Body Map<String, Object> map);

    @POST("addNewGoods.do")
    Observable<BaseBean>addNewGoods(@Body Map<String, Object> map);

    @POST("deleteGoods.do")
    Observable<BaseBean>deleteGoods(@Body Map<String, Object> map);

    /**
     * searchGoods and getHotGoodsType both return GoodsTypeBean lists. getAllGoodsType above uses
     * the separate GoodsAllTypeBean.
     */
    @POST("searchGoods.do")
    Observable<BaseBean<List<GoodsTypeBean>>>searchGoods(@Body Map<String, Object> map);

    /**
     * The method name getHotGoodsType maps to hotGoodsType.do.
     */
    @POST("hotGoodsType.do")
    Observable<BaseBean<List<GoodsTypeBean>>>getHotGoodsType(@Body Map<String, Object> map);

    /**
     * The element type is the nested AddressBean.CityListBeanX from the city picker popup, so hot
     * cities decode into the picker's own model.
     */
    @POST("getHotCityList.do")
    Observable<BaseBean<List<AddressBean.CityListBeanX>>>getHotCityList(@Body Map<String, Object> map);

    @POST("editGoods.do")
    Observable<BaseBean>editGoods(@Body Map<String, Object> map);

    /**
     * First delivery and redelivery use separate paths. The caller chooses which one to post, and
     * each returns only an envelope.
     */
    @POST("deliverGoods.do")
    Observable<BaseBean>deliverGoods(@Body Map<String, Object> map);

    @POST("reDeliverGoods.do")
    Observable<BaseBean>reDeliverGoods(@Body Map<String, Object> map);

    @POST("confirmReceiving.do")
    Observable<BaseBean>confirmReceiving(@Body Map<String, Object> map);

    @POST("exchangeGoods.do")
    Observable<BaseBean>exchangeGoods(@Body Map<String, Object> map);

    @POST("uploadLinkShipper.do")
    Observable<BaseBean>uploadLinkShipper(@Body Map<String,Object>map);

    @POST("stickGoods.do")
    Observable<BaseBean>stickGoods(@Body Map<String,Object>map);

    @POST("designateDriver.do")
    Observable<BaseBean>designateDriver(@Body Map<String,Object>map);

    @POST("complainGoods.do")
    Observable<BaseBean>complainGoods(@Body Map<String,Object>map);

    /**
     * History entries decode as OrderHistoryBean in an ArrayList.
     */
    @POST("queryDeliverGoodsHistoryList.do")
    Observable<BaseBean<ArrayList<OrderHistoryBean>>>queryDeliverGoodsHistoryList(@Body Map<String,Object>map);

    @POST("complainOrder.do")
    Observable<BaseBean>complainOrder(@Body Map<String,Object>map);

    @POST("evaluateServiceOrder.do")
    Observable<BaseBean>evaluateServiceOrder(@Body Map<String,Object>map);

    @POST("publishEvaluateService.do")
    Observable<BaseBean>publishEvaluateService(@Body Map<String,Object>map);

    @POST("completeServiceOrder.do")
    Observable<BaseBean>completeServiceOrder(@Body Map<String,Object>map);

    /**
     * Multipart call shaped like uploadPhoto: form fields in the PartMap and one named file part,
     * here an audio broadcast. The text variant below posts a plain map instead.
     */
    @Multipart
    @POST("sendAudioBroadCast.do")
    Observable<BaseBean>sendAudioBroadCast(@PartMap Map<String , RequestBody> map,@Part MultipartBody.Part file);

    /**
     * The parameter is named requestBody, but it is still a map serialized as the body, like the
     * other calls.
     */
    @POST("sendTextBroadCast.do")
    Observable<BaseBean>sendTextBroadCast(@Body Map<String, Object> requestBody);

    /**
     * The reply decodes entirely into FormOnline with no BaseBean envelope.
     * setOnlineUsefulStatus.do below returns only an envelope.
     */
    @POST("setOnlineStatus.do")
    Observable<FormOnline>setOnlineStatus(@Body Map<String, Object> requestBody);

    @POST("setOnlineUsefulStatus.do")
    Observable<BaseBean>setOnlineUsefulStatus(@Body Map<String, Object> requestBody);

    /**
     * Creating a shop returns the resulting ShopBean, while modifyShop.do returns only an
     * envelope. Re-read with getMyShopDetail to see edited values.
     */
    @POST("createShop.do")
    Observable<BaseBean<ShopBean>>createShop(@Body Map<String, Object> requestBody);

    @POST("modifyShop.do")
    Observable<BaseBean>modifyShop(@Body Map<String, Object> requestBody);

    @POST("getMyShopDetail.do")
    Observable<BaseBean<ShopBean>>getMyShopDetail(@Body Map<String, Object> requestBody);

    @POST("modifyServiceOrder.do")
    Observable<BaseBean>modifyServiceOrder(@Body Map<String, Object> requestBody);

    @POST("offlinePayServiceOrder.do")
    Observable<BaseBean>offlinePayServiceOrder(@Body Map<String, Object> requestBody);

    @POST("setDefaultVehicle.do")
    Observable<BaseBean>setDefaultVehicle(@Body Map<String, Object> requestBody);

    /**
     * A single-file multipart upload typed as UploadFileBean, distinct from the UploadPhotoBean
     * used by the photo uploads.
     */
    @Multipart
    @POST("uploadFile.do")
    Observable<BaseBean<List<UploadFileBean>>>uploadFile(@PartMap Map<String , RequestBody> map,@Part MultipartBody.Part file);

    /**
     * applySR, modifySR and deleteSR are separate paths, each with an untyped reply. Reads go
     * through getSRApplyList and getSRApply.
     */
    @POST("applySR.do")
    Observable<BaseBean>applySR(@Body Map<String, Object> requestBody);

    @POST("getAgreement.do")
    Observable<BaseBean<AgreementBean>>getAgreement(@Body Map<String, Object> map);

    @POST("chatReport.do")
    Observable<BaseBean>chatReport(@Body Map<String, Object> map);

    @POST("getCustomerInfoList.do")
    Observable<BaseBean<List<CustomerServiceForm>>>getCustomerInfoList(@Body Map<String, Object> map);

    @POST("addCustomerService.do")
    Observable<BaseBean>addCustomerService(@Body Map<String, Object> map);

    @POST("delCustomerService.do")
    Observable<BaseBean>delCustomerService(@Body Map<String, Object> map);

    @POST("getCustomerServiceList.do")
    Observable<BaseBean<List<CustomerServiceBean>>>getCustomerServiceList(@Body Map<String, Object> map);

    @POST("createStaff.do")
    Observable<BaseBean>createStaff(@Body Map<String, Object> map);

    @POST("delStaff.do")
    Observable<BaseBean>delStaff(@Body Map<String, Object> map);

    @POST("getStaffInfoList.do")
    Observable<BaseBean<List<StaffBean>>>getStaffInfoList(@Body Map<String, Object> map);

    @POST("muteRadioMember.do")
    Observable<BaseBean>muteRadioMember(@Body Map<String, Object> map);

    /**
     * Muting and blocking radio members use separate paths, each returning only an envelope.
     */
    @POST("blockRadioMember.do")
    Observable<BaseBean>blockRadioMember(@Body Map<String, Object> map);

    /**
     * micOccupy and micRelease are separate endpoints, so the client decides which one to post
     * from its own view of the mic state.
     */
    @POST("micRelease.do")
    Observable<BaseBean>micRelease(@Body Map<String, Object> map);

    @POST("micOccupy.do")
    Observable<BaseBean>micOccupy(@Body Map<String, Object> map);

    @POST("setChatGroupZH.do")
    Observable<BaseBean>setChatGroupZH(@Body Map<String, Object> map);

    @POST("setSingleChatVoice.do")
    Observable<BaseBean>setSingleChatVoice(@Body Map<String, Object> map);

    /**
     * Creating and joining a group both decode the whole body into DnJoinCreateGroup, without a
     * BaseBean envelope.
     */
    @POST("createChatGroup.do")
    Observable<DnJoinCreateGroup>createChatGroup(@Body Map<String, Object> map);

    @POST("joinChatGroup.do")
    Observable<DnJoinCreateGroup>joinChatGroup(@Body Map<String, Object> map);

    @POST("exitChatGroup.do")
    Observable<BaseBean>exitChatGroup(@Body Map<String, Object> map);

    @POST("muteGroupMember.do")
    Observable<BaseBean>muteGroupMember(@Body Map<String, Object> map);

    @POST("setChatGroupNickname.do")
    Observable<BaseBean>setChatGroupNickname(@Body Map<String, Object> map);

    @POST("setOilChatGroup.do")
    Observable<BaseBean>setOilChatGroup(@Body Map<String, Object> map);

    @POST("deleteChatGroup.do")
    Observable<BaseBean>deleteChatGroup(@Body Map<String, Object> map);

    @POST("transferGroupOwner.do")
    Observable<BaseBean>transferGroupOwner(@Body Map<String, Object> map);

    @POST("setChatGroupName.do")
    Observable<BaseBean>setChatGroupName(@Body Map<String, Object> map);

    @POST("sendMessageNotice.do")
    Observable<BaseBean>sendMessageNotice(@Body Map<String, Object> map);

    @POST("modifySR.do")
    Observable<BaseBean>modifySR(@Body Map<String, Object> map);

    @POST("deleteSR.do")
    Observable<BaseBean>deleteSR(@Body Map<String, Object> map);

    /**
     * The method name chatGroupList maps to chatGroupListNew.do.
     */
    @POST("chatGroupListNew.do")
    Observable<BaseBean<ChatGroupListBean>> chatGroupList(@Body Map<String, Object> map);

    /**
     * Group and team member lists share DnGroupMember, decoded without a BaseBean envelope.
     */
    @POST("chatMemberList.do")
    Observable<DnGroupMember>chatMemberList(@Body Map<String, Object> map);

    @POST("chatTeamMemberList.do")
    Observable<DnGroupMember>chatTeamMemberList(@Body Map<String, Object> map);

    /**
     * The list uses SRApplyBean, while getSRApply below returns GetSRApplyBean from the chat bean
     * package.
     */
    @POST("getSRApplyList.do")
    Observable<BaseBean<ArrayList<SRApplyBean>>>getSRApplyList(@Body Map<String, Object> map);

    @POST("getSRApply.do")
    Observable<BaseBean<GetSRApplyBean>>getSRApply(@Body Map<String, Object> map);

    /**
     * Each subscription posts a new sign request. Records come back through getSignRecord (a list)
     * and getSignDetail (a single SignBean).
     */
    @POST("sign.do")
    Observable<BaseBean>sign(@Body Map<String, Object> map);

    @POST("getSignRecord.do")
    Observable<BaseBean<List<SignBean>>>getSignRecord(@Body Map<String, Object> map);

    @POST("getSignDetail.do")
    Observable<BaseBean<SignBean>>getSignDetail(@Body Map<String, Object> map);

    /**
     * Read and write of the SR counts and fee use separate paths; only this read returns the typed
     * SRNumsBean.
     */
    @POST("getSRNumsAndFee.do")
    Observable<BaseBean<SRNumsBean>>getSRNumsAndFee(@Body Map<String, Object> map);

    @POST("modifySRNumsAndFee.do")
    Observable<BaseBean>modifySRNumsAndFee(@Body Map<String, Object> map);

    /**
     * Deposit payment returns DepositBean. A resubscription posts the payment request again.
     */
    @POST("payDeposit.do")
    Observable<BaseBean<DepositBean>>payDeposit(@Body Map<String, Object> map);

    @POST("confirmLoaded.do")
    Observable<BaseBean>confirmLoaded(@Body Map<String, Object> map);

    /**
     * Each call posts one position update. Shipper-side reads of positions go through
     * getDriverPositionList.do.
     */
    @POST("uploadDriverPosition.do")
    Observable<BaseBean>uploadDriverPosition(@Body Map<String, Object> map);

    @POST("submitAgreement.do")
    Observable<BaseBean>submitAgreement(@Body Map<String, Object> map);

    @POST("signAgreement.do")
    Observable<BaseBean>signAgreement(@Body Map<String, Object> map);

    @POST("getReceiveProtocol.do")
    Observable<BaseBean<SignProtocolBean>>getReceiveProtocol(@Body Map<String, Object> map);

    @POST("getMyUnionRadioList.do")
    Observable<BaseBean<List<UnionRadioBean>>>getMyUnionRadioList(@Body Map<String, Object> map);

    @POST("queryUnionTeamList.do")
    Observable<BaseBean<UnionTeamBean>>queryUnionTeamList(@Body Map<String, Object> map);

    @POST("searchRadioMember.do")
    Observable<BaseBean<List<UnionRadioBean>>>searchRadioMember(@Body Map<String, Object> map);

    @POST("setAllRadioRead.do")
    Observable<BaseBean>setAllRadioRead(@Body Map<String, Object> map);

    /**
     * Publishing a help request returns a list of SeekHelpBean, the same element type as the
     * emergency and normal help lists.
     */
    @POST("publishSeekHelp.do")
    Observable<BaseBean<List<SeekHelpBean>>> publishSeekHelp(@Body Map<String, Object> map);

    @POST("getSeekHelpTypeList.do")
    Observable<BaseBean<List<SeekHelpTypeBean>>> getSeekHelpTypeList(@Body Map<String, Object> map);

    @POST("updateSeekHelpPostStatus.do")
    Observable<BaseBean> updateSeekHelpPostStatus(@Body Map<String, Object> map);

    /**
     * The emergency and regular help lists share SeekHelpBean but come from different paths.
     */
    @POST("getEmergencySeekHelpPostList.do")
    Observable<BaseBean<List<SeekHelpBean>>> getEmergencySeekHelpPostList(@Body Map<String, Object> map);

    @POST("getSeekHelpPostList.do")
    Observable<BaseBean<List<SeekHelpBean>>> getSeekHelpPostList(@Body Map<String, Object> map);

    @POST("getSeekHelpDetail.do")
    Observable<BaseBean<SeekHelpDetailBean>> getSeekHelpDetail(@Body Map<String, Object> map);

    /**
     * Onsite and online detail lists use separate beans and paths, each returned as an ArrayList.
     */
    @POST("getSeekHelpDetailOnsiteList.do")
    Observable<BaseBean<ArrayList<SeekHelpDetailOnsiteBean>>> getSeekHelpDetailOnsiteList(@Body Map<String, Object> map);

    @POST("getSeekHelpDetailOnlineList.do")
    Observable<BaseBean<ArrayList<SeekHelpDetailOnlineBean>>> getSeekHelpDetailOnlineList(@Body Map<String, Object> map);

    /**
     * The method name getCouponDetail maps to getCouponDetailK.do.
     */
    @POST("getCouponDetailK.do")
    Observable<BaseBean<CouponBean>>getCouponDetail(@Body Map<String, Object> map);

    @POST("queryQuestionDetail.do")
    Observable<BaseBean<QuestionDetailBean>> queryQuestionDetail(@Body Map<String, Object> map);

    @POST("setAvailQuestion.do")
    Observable<BaseBean> setAvailQuestion(@Body Map<String, Object> map);

    @POST("shareQuestion.do")
    Observable<BaseBean> shareQuestion(@Body Map<String, Object> map);

    /**
     * Liking and unliking a help comment are separate endpoints, not a toggle, so the client
     * chooses the path from the current like state.
     */
    @POST("likeSeekHelpComment.do")
    Observable<BaseBean> likeSeekHelpComment(@Body Map<String, Object> map);

    @POST("unlikeSeekHelpComment.do")
    Observable<BaseBean> unlikeSeekHelpComment(@Body Map<String, Object> map);

    @POST("collectSeekHelp.do")
    Observable<BaseBean> collectSeekHelp(@Body Map<String, Object> map);

    @POST("commentSeekHelp.do")
    Observable<BaseBean> commentSeekHelp(@Body Map<String, Object> map);

    @POST("commentSeekHelpReply.do")
    Observable<BaseBean> commentSeekHelpReply(@Body Map<String, Object> map);

    @POST("browseOperationVideo.do")
    Observable<BaseBean> browseOperationVideo(@Body Map<String, Object> map);

    @POST("shareOperationVideo.do")
    Observable<BaseBean> shareOperationVideo(@Body Map<String, Object> map);

    /**
     * The method name getPayDetail maps to getPayDetailZH.do.
     */
    @POST("getPayDetailZH.do")
    Observable<BaseBean<PayDetailBean>> getPayDetail(@Body Map<String, Object> map);

    @POST("setAvailOperationVideo.do")
    Observable<BaseBean> setAvailOperationVideo(@Body Map<String, Object> map);

    @POST("uploadOrderPhoto.do")
    Observable<BaseBean> uploadOrderPhoto(@Body Map<String, Object> map);

    /**
     * Despite the singular name, the payload is an ArrayList of ShipperOrderDetailBean.
     */
    @POST("getMyOrderDetail.do")
    Observable<BaseBean<ArrayList<ShipperOrderDetailBean>>>getMyOrderDetail(@Body Map<String, Object> map);

    /**
     * The order list and searchOrder.do both decode into ShipperOrderListBean, so search results
     * render with the same model.
     */
    @POST("getMyOrderList.do")
    Observable<BaseBean<ArrayList<ShipperOrderListBean>>>getMyOrderList(@Body Map<String, Object> map);

    @POST("searchOrder.do")
    Observable<BaseBean<ArrayList<ShipperOrderListBean>>>searchOrder(@Body Map<String, Object> map);

    @POST("getMyOrderPhotos.do")
    Observable<BaseBean<OrderPhotosBean>>getMyOrderPhotos(@Body Map<String, Object> map);

    @POST("checkKZHDeviceActivate.do")
    Observable<BaseBean>checkKZHDeviceActivate(@Body Map<String, Object> map);

    /**
     * The device-activation check returns only an envelope, while this user check returns a typed
     * KzhUidBean.
     */
    @POST("checkKZHUserInfo.do")
    Observable<BaseBean<KzhUidBean>>checkKZHUserInfo(@Body Map<String, Object> map);

    /**
     * The publish and browse type lists share TypeBean.
     */
    @POST("getPublishType.do")
    Observable<BaseBean<List<TypeBean>>>getPublishType(@Body Map<String, Object>map);

    @POST("getBrowseType.do")
    Observable<BaseBean<List<TypeBean>>>getBrowseType(@Body Map<String, Object>map);

    /**
     * Posts to upWechatWithdrawal.do. Each subscription submits another withdrawal request.
     */
    @POST("upWechatWithdrawal.do")
    Observable<BaseBean>withdrawalWeChat(@Body Map<String, Object>map);

    /**
     * saveFrequentSource, frequentSource and deleteFrequentSource split write, read and delete
     * across three paths. Only the read returns FrequentSourceBean entries.
     */
    @POST("saveFrequentSource.do")
    Observable<BaseBean>saveFrequentSource(@Body Map<String, Object>map);

    @POST("frequentSource.do")
    Observable<BaseBean<List<FrequentSourceBean>>>frequentSource(@Body Map<String, Object>map);

    @POST("deleteFrequentSource.do")
    Observable<BaseBean>deleteFrequentSource(@Body Map<String, Object>map);

    @POST("getCostList.do")
    Observable<BaseBean<List<CostListBean>>>getCostList(@Body Map<String, Object> map);

    @POST("getAvailableTopic.do")
    Observable<BaseBean<List<TopicTypeBean>>>getAvailableTopic(@Body Map<String, Object> map);

    /**
     * Returns a single BannerBean, while getSeekHelpBannerList and getHomeBanner return lists of
     * the same bean.
     */
    @POST("getActivityPlaybill.do")
    Observable<BaseBean<BannerBean>>getActivityPlaybill(@Body Map<String, Object> map);

    @POST("changeMobile.do")
    Observable<BaseBean>changeMobile(@Body Map<String, Object> map);

    @POST("changeRole.do")
    Observable<BaseBean>changeRole(@Body Map<String, Object> map);

    @POST("getUserRightList.do")
    Observable<BaseBean<UserRightListBean>>getUserRightList(@Body Map<String, Object> map);

    /**
     * Assessments are listed as AssessBean. assessShipper and assessDriver post ratings on
     * separate paths, and labels come back as EvaluateInfoBean.
     */
    @POST("getAssessList.do")
    Observable<BaseBean<List<AssessBean>>>getAssessList(@Body Map<String, Object> map);

    @POST("assessShipper.do")
    Observable<BaseBean>assessShipper(@Body Map<String, Object> map);

    @POST("assessDriver.do")
    Observable<BaseBean>assessDriver(@Body Map<String, Object> map);

    @POST("getAssessLabel.do")
    Observable<BaseBean<List<EvaluateInfoBean>>>getAssessLabel(@Body Map<String, Object> map);

    @POST("getDriverAssessLabelNum.do")
    Observable<BaseBean<EvaluateInfoBean>>getDriverAssessLabelNum(@Body Map<String, Object> map);

    @POST("getDriverPositionList.do")
    Observable<BaseBean<List<DriverPositionBean>>>getDriverPositionList(@Body Map<String, Object> map);

    /**
     * The service order list and detail both use ServiceOrderBean, the same bean
     * createServiceOrder returns.
     */
    @POST("getMyServiceOrderList.do")
    Observable<BaseBean<List<ServiceOrderBean>>>getMyServiceOrderList(@Body Map<String, Object> map);

    @POST("getMyServiceOrderDetail.do")
    Observable<BaseBean<ServiceOrderBean>>getMyServiceOrderDetail(@Body Map<String, Object> map);

    @POST("deleteServiceOrder.do")
    Observable<BaseBean>deleteServiceOrder(@Body Map<String, Object> map);

    @POST("createServiceOrder.do")
    Observable<BaseBean<ServiceOrderBean>>createServiceOrder(@Body Map<String, Object> map);

    /**
     * unlikeComment and likeComment are separate paths, so the client picks one from its own like
     * state.
     */
    @POST("unlikeComment.do")
    Observable<BaseBean> unlikeComment(@Body Map<String, Object> map);

    @POST("likeComment.do")
    Observable<BaseBean> likeComment(@Body Map<String, Object> map);

    @POST("likePost.do")
    Observable<BaseBean> likePost(@Body Map<String, Object> map);

    @POST("deleteComment.do")
    Observable<BaseBean> deleteComment(@Body Map<String, Object> map);

    @POST("commentReply.do")
    Observable<BaseBean> commentReply(@Body Map<String, Object> map);

    @POST("commentPost.do")
    Observable<BaseBean> commentPost(@Body Map<String, Object> map);

    @POST("collectPost.do")
    Observable<BaseBean> collectPost(@Body Map<String, Object> map);

    @POST("deletePost.do")
    Observable<BaseBean> deletePost(@Body Map<String, Object> map);

    @POST("follow.do")
    Observable<BaseBean> follow(@Body Map<String, Object> map);

    /**
     * Post comments and the post detail are fetched by separate calls, typed PostDetailCommentBean
     * and PostDetailBean.
     */
    @POST("getPostDetailComment.do")
    Observable<BaseBean<List<PostDetailCommentBean>>> getPostDetailComment(@Body Map<String, Object> map);

    @POST("getPostDetail.do")
    Observable<BaseBean<PostDetailBean>> getPostDetail(@Body Map<String, Object> map);

    @POST("getSeekHelpBannerList.do")
    Observable<BaseBean<List<BannerBean>>> getSeekHelpBannerList(@Body Map<String, Object> map);

    @POST("publishSeekHelpOnsitePhoto.do")
    Observable<BaseBean> publishSeekHelpOnsitePhoto(@Body Map<String, Object> map);

    @POST("getSeekHelpOnsitePhotoList.do")
    Observable<BaseBean<ArrayList<SeekHelpOnsitePhotoBean>>> getSeekHelpOnsitePhotoList(@Body Map<String, Object> map);

    /**
     * The method name getHomeBanner maps to bannerList.do.
     */
    @POST("bannerList.do")
    Observable<BaseBean<List<BannerBean>>>getHomeBanner(@Body Map<String, Object> map);

    /**
     * The method name getHomeFunction maps to functionList.do.
     */
    @POST("functionList.do")
    Observable<BaseBean<List<HomeFunctionBean>>>getHomeFunction(@Body Map<String, Object> map);

    @POST("queryCommonQuestion.do")
    Observable<BaseBean<List<QuestionListBean>>>queryCommonQuestion(@Body Map<String, Object> map);

    @POST("querySWaohInfo.do")
    Observable<BaseBean<SWaohBean>>querySWaohInfo(@Body Map<String, Object> map);

    @POST("queryApplyInfo.do")
    Observable<BaseBean<ApplyInfoBean>>queryApplyInfo(@Body Map<String, Object> map);

    @POST("publishApply.do")
    Observable<BaseBean>publishApply(@Body Map<String, Object> map);

    /**
     * The phone book reply decodes entirely into PhoneBookForm without a BaseBean envelope.
     */
    @POST("queryPhonebook.do")
    Observable<PhoneBookForm>queryPhonebook(@Body Map<String, Object> map);

    /**
     * Phone friends reuse AttentionBean, the same element type as getMyAttentions.
     */
    @POST("queryPhoneFriends.do")
    Observable<BaseBean<ArrayList<AttentionBean>>>queryPhoneFriends(@Body Map<String, Object> map);

    @POST("shareToPhonebook.do")
    Observable<BaseBean>shareToPhonebook(@Body Map<String, Object> map);

    @POST("queryOperationVideo.do")
    Observable<BaseBean<List<OperationVideoBean>>>queryOperationVideo(@Body Map<String, Object> map);

    /**
     * Freight search records decode as SearchFreightRecordBean in an ArrayList.
     */
    @POST("getCheckOrLinkList.do")
    Observable<BaseBean<ArrayList<SearchFreightRecordBean>>>getCheckOrLinkList(@Body Map<String, Object> map);
}
