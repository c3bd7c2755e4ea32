/*
 * Declares the app's server API as a Retrofit service: each abstract method is bound to one POST
 * endpoint, and Retrofit builds the implementation at runtime from the annotations. Form-encoded
 * methods send String arguments as @Field form pairs, while multipart methods wrap text values in
 * RequestBody parts and add file parts from a List of MultipartBody.Part. Every call returns an
 * RxJava Observable of the parsed response type, so the service must be created by a Retrofit
 * instance with an RxJava2 call adapter and a converter for these entity and bean classes, and a
 * request only runs once its Observable is subscribed.
 */
package com.sybenex.lgjc.net;

import com.sybenex.lgjc.bean.LookMaterialBean;
import com.sybenex.lgjc.bean.NewsBean;
import com.sybenex.lgjc.bean.PurchaseBean;
import com.sybenex.lgjc.bean.SysBean;
import com.sybenex.lgjc.bean.UpdateBean;
import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.entity.BiddingPiceProjectEntity;
import com.sybenex.lgjc.entity.CategoryEntity;
import com.sybenex.lgjc.entity.DictEntity;
import com.sybenex.lgjc.entity.HomeEntity;
import com.sybenex.lgjc.entity.LeasePiceProjectEntity;
import com.sybenex.lgjc.entity.LoginEntity;
import com.sybenex.lgjc.entity.ProjectEntity;
import com.sybenex.lgjc.entity.RankingEntity;
import com.sybenex.lgjc.entity.ReleaseCirculatingEntity;
import com.sybenex.lgjc.entity.TaxEntity;
import com.sybenex.lgjc.entity.UserEntity;
import com.sybenex.lgjc.entity.WinningBidEntity;
import com.sybenex.lgjc.entity.WinningPublicEntity;
import com.sybenex.lgjc.entity.XJPriceEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface QNewsService {
    //登录接口
    @POST("api/system/loginAction")
    @FormUrlEncoded
    Observable<LoginEntity> login(@Field("user_cd") String user_cd, @Field("password") String password);

    //验证验证码接口
    @POST("api/system/validCode")
    @FormUrlEncoded
    Observable<BaseResultEntity> validCode(@Field("deviceId") String deviceId, @Field("phone") String phone);

    //二：登录页面根据验证码登录
    @POST("api/system/loginActionCode")
    @FormUrlEncoded
    Observable<LoginEntity> loginActionCode(@Field("phone") String phone, @Field("validCode") String validCode);

    //嵌镶图首页资源加载
    @POST("api/system/loadSystemResource")
    Observable<HomeEntity> loadSystemResource();

    //滚屏接口
    @POST("api/system/getSysLoop")
    @FormUrlEncoded
    Observable<SysBean> sysLoop(@Field("type") String type);

    //采购商列表
    @POST("/api/system/listCompany")
    @FormUrlEncoded
    Observable<ProjectEntity> show(@Field("type") String type);


    @POST("/api/project/getTempCd")
    @FormUrlEncoded
    Observable<BaseResultEntity> getTempCd(@Field("proj_cd") String proj_cd,
                                           @Field("tempNo") String tempNo,
                                           @Field("type") String type);

    //①：校验用户名接口
    @POST("api/user/checkUserName")
    @FormUrlEncoded
    Observable<DictEntity> checkUserName(@Field("user_cd") String user_cd);

    //①：校验名称接口
    @POST("api/user/checkGroupingName")
    @FormUrlEncoded
    Observable<DictEntity> checkGroupingName(@Field("grouping_name") String grouping_name,
                                             @Field("grouping_cls_cd") String grouping_cls_cd,
                                             @Field("grouping_type") String grouping_type,
                                             @Field("check_type") String check_type);

    //②：重置密码
    @POST("/api/user/modifySelfPwd")
    @FormUrlEncoded
    Observable<BaseResultEntity> getForgetPass(@Field("phone") String phone, @Field("validCode") String validCode, @Field("password") String password);

    //②：采购商注册
    @POST("/api/user/register")
    @Multipart
    Observable<BaseResultEntity> registerPurchase(@Part("grouping_name") RequestBody grouping_name,
                                                  @Part("user_cd") RequestBody user_cd,
                                                  @Part("taxpayer_number") RequestBody taxpayer_number,
                                                  @Part("user_name") RequestBody user_name,
                                                  @Part("password") RequestBody password,
                                                  @Part("linkman_mobile") RequestBody linkman_mobile,
                                                  @Part("validCode") RequestBody validCode,
                                                  @Part List<MultipartBody.Part> partMap);

    //②：注册
    @POST("api/system/register")
    @Multipart
    Observable<BaseResultEntity> register(@Part("grouping_enttype") RequestBody grouping_enttype,
                                          @Part("grouping_name") RequestBody grouping_name,
                                          @Part("user_cd") RequestBody user_cd,
                                          @Part("password") RequestBody password,
                                          @Part("supplier_type") RequestBody supplier_type,
                                          @Part("user_name") RequestBody user_name,
                                          @Part("linkman_mobile") RequestBody linkman_mobile,
                                          @Part("validCode") RequestBody validCode,
                                          @Part("linkman_idcard") RequestBody linkman_idcard,
                                          @Part("radiation_area") RequestBody radiation_area,
                                          @Part("grouping_business_scope") RequestBody grouping_business_scope,
                                          @Part("grouping_capital") RequestBody grouping_capital,
                                          @Part("business_registration_number") RequestBody business_registration_number,
                                          @Part List<MultipartBody.Part> partMap);

    //②：修改密码
    @POST("api/user/modifyPwd")
    @FormUrlEncoded
    Observable<LoginEntity> reset(@Field("password_old") String password_old, @Field("password") String password);

    //3.1:信息列表接口
    @POST("api/system/getSysLoop")
    @FormUrlEncoded
    Observable<PurchaseBean> getPurchaseList(@Field("type") String type, @Field("current") String current, @Field("limits") String limits);

    //3.2:删除信息列表接口
    @POST("/api/my/delPublish")
    @FormUrlEncoded
    Observable<CategoryEntity> delPublish(@Field("type") String type, @Field("proj_cd") String proj_cd);

    //3.3:查询我发布的物资列表
    @POST("/api/my/publishList")
    @FormUrlEncoded
    Observable<ProjectEntity> publishList(
            @Field("type") String type,
            @Field("current") String current,
            @Field("limits") String limits,
            @Field("grouping_name") String grouping_name,
            @Field("goods_type") String goods_type,
            @Field("start_time") String start_time,
            @Field("end_time") String end_time);

    //2.1投标报名接口
    @POST("/api/project/saveDataProjectEnroll")
    @FormUrlEncoded
    Observable<ProjectEntity> enrollProject(@Field("proj_cd") String proj_cd);


    //1：获取taxList接口
    @POST("/api/system/listTax")
    Observable<TaxEntity> selectTax();

    //1：获取用户信息接口
    @POST("/api/user/getUserInfo")
    Observable<UserEntity> selectUserInfo();


    //2：修改用户信息
    @POST("/api/user/saveUserInfo")
    @Multipart
    Observable<BaseResultEntity> saveUserInfo(@Part("user_cd") RequestBody user_cd,
                                              @Part("grouping_name") RequestBody grouping_name,
                                              @Part("supplier_type") RequestBody supplier_type,
                                              @Part("radiation_area") RequestBody radiation_area,
                                              @Part("grouping_business_scope") RequestBody grouping_business_scope,
                                              @Part("user_name") RequestBody user_name,
                                              @Part("linkman_mobile") RequestBody linkman_mobile,
                                              @Part("linkman_idcard") RequestBody linkman_idcard,
                                              @Part("grouping_capital") RequestBody grouping_capital,
                                              @Part("grouping_enttype") RequestBody grouping_enttype,
                                              @Part("business_registration_number") RequestBody business_registration_number,
                                              @Part("grouping_cd") RequestBody grouping_cd,
                                              @Part List<MultipartBody.Part> partMap);


    //2：保存采购商接口
    @POST("/api/user/savePurchaserInfo")
    @Multipart
    Observable<BaseResultEntity> savePurchaserInfo(@Part List<MultipartBody.Part> partMap);

    //3:角色选择接口
    @POST("/api/user/getUserStatus")
    Observable<ProjectEntity> getUserStatus();


    //3.1：获取竞选接口
    @POST("/api/system/getCategory")
    @FormUrlEncoded
    Observable<CategoryEntity> getCategory(@Field("type") String type);

    //3.1：获取下级竞选接口
    @POST("/api/system/getCategoryData")
    @FormUrlEncoded
    Observable<CategoryEntity> getCategoryData(@Field("category_cd") String category_cd);

    //3.1：获取购买方式接口
    @POST("/api/system/getPayment")
    @FormUrlEncoded
    Observable<CategoryEntity> getPayment(@Field("category_cd") String category_cd);

    //3.1：获取省地区接口
    @POST("/api/system/getAreaData")
    @FormUrlEncoded
    Observable<CategoryEntity> getAreaData(@Field("type") String type, @Field("id") String id);

    //3.1：快捷询价提交接口
    @POST("/api/enquiry/addEnq")
    @FormUrlEncoded
    Observable<ProjectEntity> addEnq(@Field("proj_name") String proj_name,
                                     @Field("category_cd") String category_cd,
                                     @Field("pay_cd") String pay_cd,
                                     @Field("prov_cd") String prov_cd,
                                     @Field("city_cd") String city_cd,
                                     @Field("proj_place") String proj_place,
                                     @Field("project_deadline") String project_deadline,
                                     @Field("data") String dataSourceStr
    );

    //3.1~1：循环周转物资类目接口
    @POST("/api/circlesupplies/listCirclesupplies")
    @FormUrlEncoded
    Observable<ProjectEntity> listCirclesupplies(@Field("current") String current,
                                                 @Field("limits") String limits,
                                                 @Field("grouping_name") String grouping_name,
                                                 @Field("proj_name") String proj_name,
                                                 @Field("supplies_name") String supplies_name
    );

    //3.1~1：查看物资详情
    @POST("/api/circlesupplies/listSuppliesDetail")
    @FormUrlEncoded
    Observable<LookMaterialBean> listSuppliesDetail(@Field("id") String id);

    //3.1~1：发布循环周转物资接口
    @POST("/api/cycleRes/addRes")
    @Multipart
    Observable<ProjectEntity> addRes(@Part("proj_name") RequestBody proj_name,
                                     @Part("supplies_desc") RequestBody supplies_desc,
                                     @Part("linkman") RequestBody linkman,
                                     @Part("linkmobile") RequestBody linkmobile,
                                     @Part("address") RequestBody address,
                                     @Part("data") RequestBody dataSourceStr,
                                     @Part List<MultipartBody.Part> partList);

    //3.1~1：查看发布的循环周转物资详情
    @POST("/api/cycleRes/getRes")
    @FormUrlEncoded
    Observable<ReleaseCirculatingEntity> getRes(@Field("proj_cd") String proj_cd);


    //周转列表首页公告
    @POST("/api/system/listAccountDetail")
    @FormUrlEncoded
    Observable<ProjectEntity> listAccountDetail(@Field("current") String current, @Field("limits") String limits, @Field("type") String type, @Field("start_time") String start_time, @Field("end_time") String end_time);

    //3.3 list中的投标补标书接口
    @POST("/api/project/addTender")
    @Multipart
    Observable<BaseResultEntity> addTender(@Part("proj_cd") RequestBody proj_cd,
                                           @Part("password") RequestBody password,
                                           @Part("data") RequestBody dataSourceStr,
                                           @Part List<MultipartBody.Part> partList);


    //首页最新投标接口
    @POST("/api/my/projectList")
    @FormUrlEncoded
    Observable<ProjectEntity> projectList(@Field("current") String current, @Field("limits") String limits, @Field("start_time") String start_time, @Field("end_time") String end_time, @Field("status") String status, @Field("category_cd") String category_cd, @Field("proj_cat") String proj_cat, @Field("proj_type") String proj_type);


    //首页最新投标接口
    @POST("/api/my/bidProject")
    @FormUrlEncoded
    Observable<WinningBidEntity> bidProject(@Field("newsTitle") String newsTitle, @Field("goods_type") String goods_type, @Field("proj_type_ongoing") String proj_type_ongoing, @Field("current") String current, @Field("limits") String limits);


    //4.1：获取询价详情接口
    @POST("/api/project/getEnquiryData")
    @FormUrlEncoded
    Observable<ProjectEntity> getEnquiryData(@Field("proj_cd") String proj_cd);

    //4.1：一级询价
    @POST("/api/project/getProjectOffer")
    @FormUrlEncoded
    Observable<BiddingPiceProjectEntity> selectProjectOffer(@Field("proj_cd") String proj_cd);

    //竞价详情页榜单
    @POST("/api/project/getProjectOfferZB")
    @FormUrlEncoded
    Observable<BiddingPiceProjectEntity> getProjectOfferZB(@Field("proj_cd") String proj_cd);

    //竞价详情页应急排吊
    @POST("/api/project/getProjectOfferZYFB")
    @FormUrlEncoded
    Observable<BiddingPiceProjectEntity> getProjectOfferZYFB(@Field("proj_cd") String proj_cd);

    //周转详情页应急排吊
    @POST("/api/project/getProjectOfferZL")
    @FormUrlEncoded
    Observable<LeasePiceProjectEntity> selectProjectOfferZL(@Field("proj_cd") String proj_cd);

    //环保询价详情
    @POST("/api/project/getProjectOfferXJ")
    @FormUrlEncoded
    Observable<XJPriceEntity> selectProjectOfferXJ(@Field("proj_cd") String proj_cd);


    //4.1:一级询价保存
    @POST("/api/project/saveProjectOffers")
    @FormUrlEncoded
    Observable<BaseResultEntity> saveProjectOffersXJ(@Field("proj_cd") String proj_cd,
                                                     @Field("tax_number") String tax_number,
                                                     @Field("data") String dataSourceStr
    );


    //4.1:一级询价保存
    @POST("/api/project/saveProjectOffersZL")
    @Multipart
    Observable<BaseResultEntity> saveProjectOffersZL(@Part("proj_cd") RequestBody proj_cd,
                                                     @Part("tax_number") RequestBody tax_number,
                                                     @Part("total_last") RequestBody total_last,
                                                     @Part("total_current") RequestBody total_current,
                                                     @Part("data") RequestBody dataSourceStr,
                                                     @Part List<MultipartBody.Part> partList);


    //4.1:一级询价保存
    @POST("/api/project/saveProjectOffersZYFB")
    @Multipart
    Observable<BaseResultEntity> saveProjectOffersZYFB(@Part("proj_cd") RequestBody proj_cd,
                                                       @Part("tax_number") RequestBody tax_number,
                                                       @Part("use_template") RequestBody use_template,
                                                       @Part("data") RequestBody dataSourceStr,
                                                       @Part List<MultipartBody.Part> partList);


    //4.1:一级询价保存
    @POST("/api/project/saveProjectOffersJJ")
    @Multipart
    Observable<BaseResultEntity> saveProjectOffersJJ(@Part("proj_cd") RequestBody proj_cd,
                                                     @Part("tax_number") RequestBody tax_number,
                                                     @Part("data") RequestBody dataSourceStr,
                                                     @Part List<MultipartBody.Part> partList);
    //我的排名接口
    @POST("/api/project/price/neworder")
    @FormUrlEncoded
    Observable<RankingEntity> neworder(@Field("proj_cd") String proj_cd);


    //(8)我参与的，我发起的分页查询接口
    @POST("/api/my/ongoingProject")
    @FormUrlEncoded
    Observable<ProjectEntity> selectMyProject(@Field("current") String current,
                                              @Field("limits") String limits,
                                              @Field("type") String type,
                                              @Field("start_time") String start_time,
                                              @Field("end_time") String end_time,
                                              @Field("proj_type") String proj_type,
                                              @Field("category_cd") String category_cd,
                                              @Field("auction_type") String auction_type
    );

    //(8)项目查询接口
    @POST("/api/my/newProject")
    @FormUrlEncoded
    Observable<ProjectEntity> selectProject(@Field("current") String current,
                                            @Field("limits") String limits,
                                            @Field("proj_type") String proj_type,
                                            @Field("category_cd") String category_cd,
                                            @Field("auction_type") String auction_type,
                                            @Field("startTime") String startTime,
                                            @Field("endTime") String endTime
    );

    //(8)中标结果查看接口1
    @POST("/api/my/viewResult")
    @FormUrlEncoded
    Observable<ProjectEntity> viewResult(@Field("proj_cd") String proj_cd);

    //(8)中标结果查看接口2
    @POST("/api/my/viewResultDetail")
    @FormUrlEncoded
    Observable<ProjectEntity> viewResult(@Field("proj_cd") String proj_cd,
                                         @Field("grouping_cd") String grouping_cd);

    //(11)获取招标分页
    @POST("/api/project/queryPublicBidd")
    @FormUrlEncoded
    Observable<WinningPublicEntity> queryPublicBidd(@Field("current") String current, @Field("limits") String limits, @Field("news_title") String news_title,
                                                    @Field("keywords") String keywords, @Field("news_date_start") String news_date_start, @Field("news_date_end") String news_date_end,
                                                    @Field("bidding") String bidding);

    //新闻头条
    @POST("/api/news/queryNews")
    @FormUrlEncoded
    Observable<NewsBean> selectNews(@Field("current") String current, @Field("limits") String limits);


    //APP版本更新
    @POST("/api/appInfos/selcetServerVersion")
    Observable<UpdateBean> initUpdate();



    //创建采购商
    @POST("api/system/creatPurchase")
    @FormUrlEncoded
    Observable<BaseResultEntity> setCreatPurchase(@Field("seeking_shopping_name") String seeking_shopping_name,
                                                  @Field("seeking_unit") String seeking_unit,
                                                  @Field("cellphone_number") String cellphone_number,
                                                  @Field("validCode") String validCode);

    //查询参数
    @POST("api/system/keyPair")
    @FormUrlEncoded
    Observable<DictEntity> selectDict(@Field("code_type") String code_type);

    //项目详情展开的时候循环遍历
    @POST("/api/system/getTopList")
    @FormUrlEncoded
    Observable<ProjectEntity> getTopList(@Field("current") String current, @Field("limits") String limits);


}
