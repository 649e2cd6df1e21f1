/*
 * Declares the server endpoints as Retrofit methods; JRequest builds the implementation against
 * the base URL. Most return a Call of BaseData meant to be enqueued with RetrofitCallback, while
 * listRedPackets returns an RxJava Observable instead.
 */
package com.app.jiaoji.net;

import com.app.jiaoji.bean.BaseData;
import com.app.jiaoji.bean.agency.AgencyPolicyData;
import com.app.jiaoji.bean.order.CalOrderData;
import com.app.jiaoji.bean.order.OrderDataEntity;
import com.app.jiaoji.bean.order.SubOrderData;
import com.app.jiaoji.bean.redPacket.RedPacketData;
import com.app.jiaoji.bean.shop.GoodDataEntity;
import com.app.jiaoji.bean.user.UserInfoData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's API. Form posts, except the two that send a JSON body.
 */
public interface JiaojiApi {

    @FormUrlEncoded
    @POST("user/getPhoneValidateCode")
    Call<BaseData> getPhoneValidateCode(@Field("mobile") String mobile, @Field("appId") String appId, @Field("appSecret") String appSecret);

    /**
     * Takes the same fields as getPhoneValidateCode, but with appSecret before appId, so callers
     * must mind the argument order.
     */
    @FormUrlEncoded
    @POST("user/getPhoneVoiceCode")
    Call<BaseData> getPhoneVoiceCode(@Field("mobile") String mobile, @Field("appSecret") String appSecret, @Field("appId") String appId);

    /**
     * Retrofit leaves out a form field whose value is null, so invitePhone can be passed as null
     * to send no inviter.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<BaseData> register(@Field("mobile") String mobile, @Field("appId") String appId, @Field("pwd") String pwd, @Field("verifyCode") String verifyCode, @Field("invitePhone") String invitePhone);

    @FormUrlEncoded
    @POST("user/thirdAccountLoginAndRegisterAndBind")
    Call<BaseData<UserInfoData>> thirdAccountLoginAndRegisterAndBind(@Field("mobileOrAuthority") String mobileOrAuthority, @Field("pwd") String pwd, @Field("appId") String appId, @Field("verifyCode") String verifyCode, @Field("thirdAccountType") int thirdAccountType, @Field("openid") String openid, @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("user/findBackPwd")
    Call<BaseData> findBackPwd(@Field("mobile") String mobile, @Field("appId") String appId, @Field("pwd") String pwd, @Field("verifyCode") String verifyCode);

    @POST("agency/agencyPolicy")
    Call<BaseData<AgencyPolicyData>> agencyPolicy();

    @FormUrlEncoded
    @POST("agency/saveShopApproval")
    Call<BaseData> saveShopApproval(@Field("name") String name, @Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("type") String type, @Field("localMap") String localMap, @Field("address") String address, @Field("lat") double lat, @Field("lng") double lng);

    /**
     * Being an Observable, the request starts only when subscribed, and it does not pass through
     * RetrofitCallback's success and busy sorting.
     */
    @POST("redPacket/listRedPackets")
    Observable<BaseData<List<RedPacketData>>> listRedPackets(@Body CalOrderData calOrderData);

    /**
     * The reply lists GoodDataEntity items, whose status and reason tell whether each good can
     * still be bought.
     */
    @POST("order/checkOrder")
    Call<BaseData<ArrayList<GoodDataEntity>>> checkOrder(@Body SubOrderData subOrderData);

    /**
     * goodOwnType uses the codes documented on OrderDataEntity; page selects which slice of the
     * list comes back.
     */
    @FormUrlEncoded
    @POST("order/queryOrderByGoodOwnType")
    Call<BaseData<List<OrderDataEntity>>> queryOrderByGoodOwnType(@Field("goodOwnType") int goodOwnType, @Field("page") int page);

    /**
     * Used by both OrderDetActivity and PayActivity; the order arrives in data.
     */
    @FormUrlEncoded
    @POST("order/queryOrderDetail")
    Call<BaseData<OrderDataEntity>> queryOrderDetail(@Field("orderId") String orderId);

    /**
     * refundReason is an int code, unlike the free-text cancelReason of cancelOrder.
     */
    @FormUrlEncoded
    @POST("order/applyRefund")
    Call<BaseData> applyRefund(@Field("orderId") String orderId, @Field("refundReason") int refundReason);

    @FormUrlEncoded
    @POST("order/deleteOrder")
    Call<BaseData> deleteOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("order/confirmReceive")
    Call<BaseData> confirmReceive(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("order/cancelOrder")
    Call<BaseData> cancelOrder(@Field("orderId") String orderId, @Field("cancelReason") String cancelReason);

    /**
     * CommentEditActivity sends commentType from its intent, defaulting to 1, and the rating with
     * its fraction dropped.
     */
    @FormUrlEncoded
    @POST("order/saveComment")
    Call<BaseData> saveComment(@Field("orderId") String orderId, @Field("commentType") int commentType, @Field("rating") int rating, @Field("content") String content);
}
