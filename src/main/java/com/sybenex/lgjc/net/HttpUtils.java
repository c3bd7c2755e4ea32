/*
 * Static helpers that start each server call through QClitent.getInstance() and deliver its result
 * back to the caller on the Android main thread. Every call subscribes upstream on Schedulers.io()
 * and observes on AndroidSchedulers.mainThread(), so callers can update views straight from the
 * result handlers. A result reaches the caller in one of two ways: through a caller-supplied pair
 * of Consumers, or through one of three callback interfaces where successBack or failBack is
 * followed by finish. Parameters often arrive in a HashMap and are read by fixed keys; multipart
 * uploads wrap each text value with convertToRequestBody and each image with
 * filesToMultipartBodyPartsWithName. The password login and code login also write returned user
 * fields into PreforenceUtils when the response code is "0".
 */
package com.sybenex.lgjc.net;

import com.sybenex.lgjc.bean.LookMaterialBean;
import com.sybenex.lgjc.bean.NewsBean;
import com.sybenex.lgjc.bean.PhotoBean;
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
import com.sybenex.lgjc.util.PreforenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpUtils {


    /**
     * Logs in with the user_cd and password values from the map. The success consumer runs on the
     * main thread. When the code is "0", it issues the preference writes before calling
     * successBack, so they are already requested by the time the caller is notified. successBack
     * runs for any response code, so the caller must check entity.getCode() to tell a rejected
     * login from an accepted one.
     */
    public static void login(final HashMap<String,String> map ,  final LoginCallBack loginCallBack){
        QClitent.getInstance().login(map.get("user_cd"),map.get("password")).subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Consumer<LoginEntity>() {
                           @Override
                           public void accept(@NonNull LoginEntity entity) throws Exception {
                             // The literal is compared first, so a null code skips the save
                             // instead of throwing.
                             if("0".equals(entity.getCode())){
                                 //保存密码
                                 PreforenceUtils.getSharedPreferences("loginInfo");
                                 PreforenceUtils.setData("user_cd",entity.getUser_cd());
                                 PreforenceUtils.setData("user_name",entity.getUser_name());
                                 // The stored password is the one from the request map, not from
                                 // the response, so it is exactly what was sent.
                                 PreforenceUtils.setData("password",map.get("password"));
                                 PreforenceUtils.setData("user_name",entity.getUser_name());
                                 PreforenceUtils.setData("material_pic",entity.getMaterial_pic());
                                 PreforenceUtils.setData("equipment_pic",entity.getEquipment_pic());
                                 // The isLogin flag is set to true only on this success branch and
                                 // on the matching branch of loginActionCode.
                                 PreforenceUtils.setData("isLogin",true);
                             }
                             // Reached for each response that arrives, whatever its code. Here
                             // finish follows successBack, and in the error consumer it follows
                             // failBack, so a caller can clear its loading state in finish alone.
                             loginCallBack.successBack(entity);
                             loginCallBack.finish();
                           }
                       } , new Consumer<Throwable>() {
                           @Override
                           public void accept(@NonNull Throwable e) throws Exception {
                               // Network and parsing failures end up here. No preference is
                               // written on this path.
                               loginCallBack.failBack(e);
                               loginCallBack.finish();
                           }
                       });
    }
    /**
     * Changes the password by sending the password_old and password values from the map, in that
     * order. Unlike login, it writes nothing to preferences. Every response goes to successBack
     * unchanged, which leaves the caller to judge the result code.
     */
    public static void reset(final HashMap<String,String> map ,  final LoginCallBack loginCallBack){
        QClitent.getInstance().reset(map.get("password_old"),map.get("password")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginEntity>() {
                    @Override
                    public void accept(@NonNull LoginEntity entity) throws Exception {
                      loginCallBack.successBack(entity);
                      loginCallBack.finish();
                    }
                } , new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        loginCallBack.failBack(e);
                        loginCallBack.finish();
                    }
                });
    }

    /**
     * Logs in with the phone and validCode values from the map. It uses the same LoginCallBack
     * sequence as login: preferences are written first on code "0", then successBack, then finish.
     */
    public static void loginActionCode(final HashMap<String,String> map ,  final LoginCallBack loginCallBack){
        QClitent.getInstance().loginActionCode(map.get("phone"),map.get("validCode")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginEntity>() {
                    @Override
                    public void accept(@NonNull LoginEntity entity) throws Exception {
                      // On code "0" only user_cd, user_name and isLogin are written. The password
                      // and the two picture fields that login stores are not touched by this path.
                      if("0".equals(entity.getCode())){
                          PreforenceUtils.getSharedPreferences("loginInfo");
                          PreforenceUtils.setData("user_cd",entity.getUser_cd());
                          PreforenceUtils.setData("user_name",entity.getUser_name());
                          PreforenceUtils.setData("isLogin",true);
                      }
                      loginCallBack.successBack(entity);
                      loginCallBack.finish();
                    }
                } , new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        loginCallBack.failBack(e);
                        loginCallBack.finish();
                    }
                });
    }
    /**
     * Callback contract shared by login, reset and loginActionCode. For each result or error
     * delivered on the main thread, successBack or failBack runs, and finish runs right after it.
     */
    public interface LoginCallBack{

        /**
         * Receives the parsed response whatever its code; checking the code is up to the
         * implementer.
         */
        void successBack(LoginEntity entity);

        /**
         * Receives the Throwable raised anywhere in the request chain; finish is called next.
         */
        void failBack(Throwable throwable);

        /**
         * Called after either successBack or failBack, so cleanup placed here runs on both paths.
         */
        void finish();
    }
/**
 *  字典查询
 */
    public static void selectDict(String dict_type, final DictCallingBack dictCallingBack){
        // Looks up dictionary entries for dict_type. It uses the same successBack or failBack,
        // then finish, sequence as the login calls, but through DictCallingBack so the result
        // keeps its DictEntity type.
        QClitent.getInstance().selectDict(dict_type).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<DictEntity>() {
                                            @Override
                                            public void accept(@NonNull DictEntity entity) throws Exception {
                                                dictCallingBack.successBack(entity);
                                                dictCallingBack.finish();
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(@NonNull Throwable e) throws Exception {
                                               dictCallingBack.failBack(e);
                                               dictCallingBack.finish();
                                            }
                                        });
    }

    /**
     * Same three-step contract as LoginCallBack, typed for dictionary results.
     */
    public interface DictCallingBack{

        void successBack(DictEntity entity);

        void failBack(Throwable throwable);

        /**
         * Runs after successBack or failBack in selectDict.
         */
        void finish();
    }

    /**
     * 校验组织名称
     */
    public static void checkGroupingName( final HashMap<String,String> paramMap, Consumer<BaseResultEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Reads four keys from paramMap and passes them in this fixed order. A missing key gives
        // null from HashMap.get and is passed on as that null. The result goes straight to the
        // caller's consumers with no finish step.
        QClitent.getInstance().checkGroupingName(paramMap.get("grouping_name"),paramMap.get("grouping_cls_cd"),paramMap.get("grouping_type"),paramMap.get("check_type")).subscribeOn(Schedulers.io())
                                               .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 校验用户名
     */
    public static void checkUserName( String  user_cd, Consumer<BaseResultEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Forwards user_cd unchanged. The result and any error reach the given consumers on the
        // main thread.
        QClitent.getInstance().checkUserName(user_cd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }



    /**
     * Asks for a verification code for the phone, sent together with deviceId, both read from the
     * map. The outcome comes back through CallingBack, so finish follows either branch.
     */
    public static void validCode(final HashMap<String,String> paramMap , final CallingBack callingBack){
        QClitent.getInstance().validCode(paramMap.get("deviceId"),paramMap.get("phone")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResultEntity>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity entity) throws Exception {
                      callingBack.successBack(entity);
                      callingBack.finish();
                    }
                } , new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        callingBack.failBack(e);
                        callingBack.finish();
                    }
                });
    }

    /**
     * 首页 系统资源
     * @param consumer
     * @param throwableConsumer
     */
    public static void loadSystemResource(Consumer<HomeEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Takes no request values. The HomeEntity for the home page reaches the consumer on the
        // main thread.
        QClitent.getInstance().loadSystemResource().subscribeOn(Schedulers.io())
                                                   .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(consumer, throwableConsumer);
    }

    /**
     *  注册
     * @param paramMap
     * @param consumer
     * @param throwableConsumer
     */
    public static void register( final HashMap<String,String> paramMap,List<PhotoBean> files,Consumer<BaseResultEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Builds a multipart registration from thirteen text parts, each wrapped by
        // convertToRequestBody, followed by the image parts. The arguments are positional, so each
        // value lands in whichever QClitent.register parameter sits at its position; swapping two
        // reads sends each value under the other's field. All thirteen keys must be present,
        // because convertToRequestBody cannot wrap a null.
        QClitent.getInstance().register(convertToRequestBody(paramMap.get("grouping_enttype")), convertToRequestBody(paramMap.get("grouping_name")), convertToRequestBody(paramMap.get("user_cd")),convertToRequestBody(paramMap.get("password")),convertToRequestBody(paramMap.get("supplier_type")),convertToRequestBody(paramMap.get("user_name")),convertToRequestBody(paramMap.get("linkman_mobile")),convertToRequestBody(paramMap.get("validCode")),convertToRequestBody(paramMap.get("linkman_idcard")),convertToRequestBody(paramMap.get("radiation_area")), convertToRequestBody(paramMap.get("grouping_business_scope")),convertToRequestBody(paramMap.get("grouping_capital")),
        convertToRequestBody(paramMap.get("business_registration_number")),filesToMultipartBodyPartsWithName(files)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     *  采购方注册
     * @param paramMap
     * @param consumer
     * @param throwableConsumer
     */
    public static void registerPurchase( final HashMap<String,String> paramMap,List<PhotoBean> files,Consumer<BaseResultEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Purchaser registration with seven text parts (grouping_name, user_cd, taxpayer_number,
        // user_name, password, linkman_mobile, validCode) plus images. files must not be null even
        // when there are no images; an empty list just adds no image parts.
        QClitent.getInstance().registerPurchase(convertToRequestBody(paramMap.get("grouping_name")), convertToRequestBody(paramMap.get("user_cd")), convertToRequestBody(paramMap.get("taxpayer_number")),convertToRequestBody(paramMap.get("user_name")),convertToRequestBody(paramMap.get("password")),convertToRequestBody(paramMap.get("linkman_mobile")),convertToRequestBody(paramMap.get("validCode")),filesToMultipartBodyPartsWithName(files)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }
    /**
     * 查询用户信息
     * @param consumer
     * @param throwableConsumer
     */
    public static void selectUserInfo( Consumer<UserEntity> consumer, Consumer<Throwable> throwableConsumer){
        // No request values; the UserEntity goes straight to the consumer.
        QClitent.getInstance().selectUserInfo().subscribeOn(Schedulers.io())
                                          .observeOn(AndroidSchedulers.mainThread())
                                           .subscribe(consumer, throwableConsumer);
    }
    /**
     * 保存用户信息
     */
    public static void saveUserInfo(final HashMap<String,String> paramMap , List<PhotoBean> files, final CallingBack callingBack){
        // Saves the profile as twelve text parts plus images. Compared with register it adds
        // grouping_cd and leaves out password and validCode. The map must hold all twelve keys
        // because every value is wrapped as a text part. The result returns through CallingBack.
        QClitent.getInstance().saveUserInfo(convertToRequestBody(paramMap.get("user_cd")),convertToRequestBody(paramMap.get("grouping_name")),convertToRequestBody(paramMap.get("supplier_type")),convertToRequestBody(paramMap.get("radiation_area")),
                convertToRequestBody(paramMap.get("grouping_business_scope")),convertToRequestBody(paramMap.get("user_name")),convertToRequestBody(paramMap.get("linkman_mobile")),
                convertToRequestBody(paramMap.get("linkman_idcard")),convertToRequestBody(paramMap.get("grouping_capital")),convertToRequestBody(paramMap.get("grouping_enttype")),
                convertToRequestBody(paramMap.get("business_registration_number")),convertToRequestBody(paramMap.get("grouping_cd")),filesToMultipartBodyPartsWithName(files)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResultEntity>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity entity) throws Exception {
                        callingBack.successBack(entity);
                        callingBack.finish();
                    }
                } , new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        callingBack.failBack(e);
                        callingBack.finish();
                    }
                });
    }







    /**
     * 保存采购方信息
     */
    public static void savePurchaserInfo(List<PhotoBean> files, final CallingBack callingBack){
        // Sends only image parts, with no text fields. The field name of each part comes from its
        // PhotoBean.
        QClitent.getInstance().savePurchaserInfo(filesToMultipartBodyPartsWithName(files)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResultEntity>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity entity) throws Exception {
                        callingBack.successBack(entity);
                        callingBack.finish();
                    }
                } , new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        callingBack.failBack(e);
                        callingBack.finish();
                    }
                });
    }

    /**
     * 普通列表
     */
    public static void selectProject(final HashMap<String,String> paramMap ,Consumer<ProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Paged query: current and limits, then five filter values, all passed as strings in this
        // order. Any filter key the caller leaves out is passed on as null.
        QClitent.getInstance().selectProject(paramMap.get("current"),paramMap.get("limits"),paramMap.get("proj_type"),paramMap.get("category_cd"),paramMap.get("auction_type"),paramMap.get("startTime"),paramMap.get("endTime")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }
    /**
     * 查询新闻
     */
    public static void selectNews(final HashMap<String,String> paramMap ,Consumer<NewsBean> consumer, Consumer<Throwable> throwableConsumer){
        // Paged only by the current and limits values from the map.
        QClitent.getInstance().selectNews(paramMap.get("current"),paramMap.get("limits")).subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 招募列表
     */
    public static void projectList(final HashMap<String,String> paramMap ,Consumer<ProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Passes eight map values. Paging comes first, then the start_time and end_time range,
        // then status, category and project filters.
        QClitent.getInstance().projectList(paramMap.get("current"),paramMap.get("limits"),paramMap.get("start_time"),paramMap.get("end_time"),paramMap.get("status"),paramMap.get("category_cd"),paramMap.get("proj_cat"),paramMap.get("proj_type")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 查看结果
     */
    public static void viewResult(final HashMap<String,String> paramMap ,Consumer<ProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Only proj_cd is read from the map.
        QClitent.getInstance().viewResult(paramMap.get("proj_cd")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 查看结果	竞标
     */
    public static void viewResultDetail(final HashMap<String,String> paramMap ,Consumer<ProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Calls the two-argument viewResult on QClitent, adding grouping_cd to proj_cd. The
        // one-argument viewResult above shares the name but not the request.
        QClitent.getInstance().viewResult(paramMap.get("proj_cd"),paramMap.get("grouping_cd")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 捷报  中标
     */
    public static void listAccountDetail(final HashMap<String,String> paramMap ,Consumer<ProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Passes paging, a type value and a start_time to end_time range, five values in all.
        QClitent.getInstance().listAccountDetail(paramMap.get("current"),paramMap.get("limits"),paramMap.get("type"),paramMap.get("start_time"),paramMap.get("end_time")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 报名
     */
    public static void enrollProject( final String proj_cd , final CallingBack callingBack){
        // Enrolls in the project identified by proj_cd. The ProjectEntity result is handed to
        // CallingBack.successBack, which takes a BaseResultEntity, so ProjectEntity has to be
        // assignable to it for this to compile.
        QClitent.getInstance().enrollProject(proj_cd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProjectEntity>() {
                    @Override
                    public void accept(@NonNull ProjectEntity entity) throws Exception {
                        callingBack.successBack(entity);
                        callingBack.finish();
                    }
                } , new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        callingBack.failBack(e);
                        callingBack.finish();
                    }
                });
    }
    /**
     * 招募列表 查询我的中标招募列表
     */
    public static void selectMyProject(final HashMap<String,String> paramMap ,Consumer<ProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Eight map values in fixed order: paging, type, time range, then proj_type, category_cd
        // and auction_type filters.
        QClitent.getInstance().selectMyProject(paramMap.get("current"),paramMap.get("limits"),paramMap.get("type"),paramMap.get("start_time"),paramMap.get("end_time"),paramMap.get("proj_type"),paramMap.get("category_cd"),paramMap.get("auction_type")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    public static void show(final HashMap<String,String> paramMap ,Consumer<ProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Only the type value from the map is sent.
        QClitent.getInstance().show(paramMap.get("type")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 报价记录
     * @param projCd
     * @param consumer
     * @param throwableConsumer
     */
    public static void selectProjectOffer( String projCd ,Consumer<BiddingPiceProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Takes projCd directly instead of from a map; the offer records arrive as
        // BiddingPiceProjectEntity.
        QClitent.getInstance().selectProjectOffer(projCd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 报价记录 资源交易
     * @param projCd
     * @param consumer
     * @param throwableConsumer
     */
    public static void getProjectOfferZYFB( String projCd ,Consumer<BiddingPiceProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Same shape and result type as selectProjectOffer and getProjectOfferZB, but issued
        // through a different QClitent call.
        QClitent.getInstance().getProjectOfferZYFB(projCd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 查询税率
     * @param consumer
     * @param throwableConsumer
     */
    public static void selectTax( Consumer<TaxEntity> consumer, Consumer<Throwable> throwableConsumer){
        // No request values; the tax data arrives as TaxEntity.
        QClitent.getInstance().selectTax().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }
    /**
     * Forwards key as given; the result arrives as CategoryEntity.
     */
    public static void getCategory(String  key , Consumer<CategoryEntity> consumer, Consumer<Throwable> throwableConsumer){
        QClitent.getInstance().getCategory(key).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }
    /**
     * Same shape and result type as getCategory, issued through getPayment.
     */
    public static void getPayment(String  key , Consumer<CategoryEntity> consumer, Consumer<Throwable> throwableConsumer){
        QClitent.getInstance().getPayment(key).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }
    /**
     * Sends key together with level; the result again arrives as CategoryEntity.
     */
    public static void getAreaData(String  key ,String  level , Consumer<CategoryEntity> consumer, Consumer<Throwable> throwableConsumer){
        QClitent.getInstance().getAreaData(key,level).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }
    /**
     * Forwards categoryCd unchanged.
     */
    public static  void getCategoryData(String  categoryCd , Consumer<CategoryEntity> consumer, Consumer<Throwable> throwableConsumer){
        QClitent.getInstance().getCategoryData(categoryCd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }
    /**
     * 资源发布 确认删除
     */
    public static  void delPublish(String  type,String  projCd , Consumer<CategoryEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Sends type, then projCd. The response is typed as CategoryEntity, like the lookup calls
        // above.
        QClitent.getInstance().delPublish(type,projCd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }
    /**
     * 提交报价单  投标
     */

    public static  void saveProjectOffersJJ( String  projCd,String taxCode, String data, List<PhotoBean> files, Consumer<BaseResultEntity> consumer, Consumer<Throwable> throwableConsumer){

        // Wraps projCd, taxCode and data as text parts and appends the images. None of the three
        // strings may be null, because each is converted by convertToRequestBody. data is sent
        // exactly as the caller built it.
        QClitent.getInstance().saveProjectOffersJJ(convertToRequestBody(projCd),convertToRequestBody(taxCode), convertToRequestBody(data),filesToMultipartBodyPartsWithName(files)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 提交报价单  资源发布
     */

    public static  void saveProjectOffersZYFB( String projCd,final String taxCode, final String useTemplate,String data, List<PhotoBean> files, Consumer<BaseResultEntity> consumer, Consumer<Throwable> throwableConsumer){

        // Same as saveProjectOffersJJ with useTemplate added as the third text part, between
        // taxCode and data.
        QClitent.getInstance().saveProjectOffersZYFB(convertToRequestBody(projCd),convertToRequestBody(taxCode),convertToRequestBody(useTemplate),convertToRequestBody(data),filesToMultipartBodyPartsWithName(files)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 提交报价单  租赁
     */

    public static  void saveProjectOffersZL( String projCd,final String taxCode, final String totalLast, String totalCurrent,String data, List<PhotoBean> files, final CallingBack callingBack){

        // Adds totalLast and totalCurrent between taxCode and data. Unlike the other two offer
        // uploads, it reports back through CallingBack, so finish runs on both paths.
        QClitent.getInstance().saveProjectOffersZL(convertToRequestBody(projCd),convertToRequestBody(taxCode),convertToRequestBody(totalLast),convertToRequestBody(totalCurrent),convertToRequestBody(data),filesToMultipartBodyPartsWithName(files)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResultEntity>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity entity) throws Exception {
                        callingBack.successBack(entity);
                        callingBack.finish();
                    }
                } , new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        callingBack.failBack(e);
                        callingBack.finish();
                    }
                });
    }
    /**
     * 询价报价
     * @param projCd
     * @param consumer
     * @param throwableConsumer
     */
    public static  void selectProjectOfferXJ( String projCd ,Consumer<XJPriceEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Reads the enquiry offer for projCd into an XJPriceEntity.
        QClitent.getInstance().selectProjectOfferXJ(projCd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     *  提交询价报价
     * @param projCd
     * @param callingBack
     */
    public static  void saveProjectOffersXJ(String projCd , String taxCode,String data , final CallingBack callingBack){
        // Unlike the other offer submissions, it passes the three strings directly instead of as
        // multipart text parts, and uploads no images.
        QClitent.getInstance().saveProjectOffersXJ(projCd,taxCode,data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResultEntity>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity entity) throws Exception {
                        callingBack.successBack(entity);
                        callingBack.finish();
                    }
                } , new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        callingBack.failBack(e);
                        callingBack.finish();
                    }
                });
    }



/**
 * 出租方报价  租赁报价
 */

    public static  void selectProjectOfferZL( String projCd ,Consumer<LeasePiceProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Reads the lease offer for projCd; the result arrives as LeasePiceProjectEntity.
        QClitent.getInstance().selectProjectOfferZL(projCd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     *  type 1 竞标  2 招募  3 取消竞标
     */
    public static  void neworder( String proj_cd ,Consumer<RankingEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Sends proj_cd as given; the result arrives as RankingEntity.
        QClitent.getInstance().neworder(proj_cd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }
    /**
     *            type 招标类型（1 竞标  2 招募  3 取消竞标   4  代表询价  5 代表租赁  6表示资源发布）
     * @param callingBack
     */
    public  static void getTempCd(String proj_cd , String tempNo , String type  , final CallingBack callingBack){
        // Sends proj_cd, tempNo and type in that order; type takes one of the codes listed above.
        // The outcome returns through CallingBack.
        QClitent.getInstance().getTempCd(proj_cd,tempNo,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResultEntity>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity entity) throws Exception {
                        callingBack.successBack(entity);
                        callingBack.finish();
                    }
                } , new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        callingBack.failBack(e);
                        callingBack.finish();
                    }
                });
    }


    /**
     * 找回密码
     */
    public static void getForgetPass( final HashMap<String,String> paramMap, final CallingBack callingBack){
        // Resets a forgotten password using the phone, validCode and new password values from the
        // map, in that order.
        QClitent.getInstance().getForgetPass(paramMap.get("phone"),paramMap.get("validCode"),paramMap.get("password")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResultEntity>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity entity) throws Exception {
                        callingBack.successBack(entity);
                        callingBack.finish();
                    }
                } , new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        callingBack.failBack(e);
                        callingBack.finish();
                    }
                });
    }



    /**
     * 获取用户基本信息
     * @param callingBack
     */
    public static void getUserStatus(final CallingBack callingBack){
        // No request values. The BaseResultEntity reaches CallingBack, then finish runs.
        QClitent.getInstance().getUserStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResultEntity>() {
                    @Override
                    public void accept(@NonNull BaseResultEntity entity) throws Exception {
                        callingBack.successBack(entity);
                        callingBack.finish();
                    }
                } , new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        callingBack.failBack(e);
                        callingBack.finish();
                    }
                });
    }


    /**
     * 最新消息
     */
    public static void sysLoop(  String type,Consumer<SysBean> consumer, Consumer<Throwable> throwableConsumer){
        // Forwards type unchanged; the latest messages arrive as SysBean.
        QClitent.getInstance().sysLoop(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }
/**
 * 投标并返参
 */
public static void bidProject(String newsTitle, String goods_type, String proj_type_ongoing, String current,
                              String limits ,Consumer<WinningBidEntity> consumer, Consumer<Throwable> throwableConsumer){
    // Forwards five values in order: three filters (newsTitle, goods_type, proj_type_ongoing),
    // then current and limits for paging.
    QClitent.getInstance().bidProject(newsTitle, goods_type, proj_type_ongoing, current,limits).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, throwableConsumer);
}
    /**
     *锁价竞标
     * @param projCd
     * @param consumer
     * @param throwableConsumer
     */
    public static void getProjectOfferZB( String projCd ,Consumer<BiddingPiceProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Same pattern as selectProjectOffer, issued through getProjectOfferZB.
        QClitent.getInstance().getProjectOfferZB(projCd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }


    /**
     *圈子 查看详情
     * @param supplies_cd
     * @param consumer
     * @param throwableConsumer
     */
    public static void listSuppliesDetail( String supplies_cd ,Consumer<LookMaterialBean> consumer, Consumer<Throwable> throwableConsumer){
        // Forwards supplies_cd; the detail arrives as LookMaterialBean.
        QClitent.getInstance().listSuppliesDetail(supplies_cd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 发布的循环物资详情
     */
    public static void getRes( String proj_cd ,Consumer<ReleaseCirculatingEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Forwards proj_cd; the detail arrives as ReleaseCirculatingEntity.
        QClitent.getInstance().getRes(proj_cd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 询价出估价单
     */

    public static void getEnquiryData(  String proj_cd ,Consumer<ProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Forwards proj_cd; the estimate data arrives as ProjectEntity.
        QClitent.getInstance().getEnquiryData(proj_cd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 询价上传标书	询价招标项目提交标书
     */
    public static void addTender(  String proj_cd , String password, String data, List<PhotoBean> files,Consumer<BaseResultEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Uploads proj_cd, password and data as text parts, followed by the images. The password
        // is converted to a text part the same way as the other two strings, so none of the three
        // may be null.
        QClitent.getInstance().addTender(convertToRequestBody(proj_cd), convertToRequestBody(password), convertToRequestBody(data),filesToMultipartBodyPartsWithName(files)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }
      /**
     * 若type= 3 代表询价
     */
    public static  void getTopList( String current, String limits,Consumer<ProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Sends only current and limits for paging.
        QClitent.getInstance().getTopList(current,limits).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 资源发布
     * @param paramMap
     * @param consumer
     * @param throwableConsumer
     */
    public static void publishList(final HashMap<String,String> paramMap,Consumer<ProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
        // The map's type value comes first here, before current and limits, then grouping_name,
        // goods_type and a start_time to end_time range.
        QClitent.getInstance().publishList(paramMap.get("type"),paramMap.get("current"),paramMap.get("limits"),paramMap.get("grouping_name"),paramMap.get("goods_type"),paramMap.get("start_time"),paramMap.get("end_time")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

 /**
         * 圈子列表
         * @param paramMap
         * @param consumer
         * @param throwableConsumer
         */
        public static void listCirclesupplies( final HashMap<String,String> paramMap ,Consumer<ProjectEntity> consumer, Consumer<Throwable> throwableConsumer){
            // Five map values: paging first, then grouping_name, proj_name and supplies_name as
            // search fields.
            QClitent.getInstance().listCirclesupplies(paramMap.get("current"),paramMap.get("limits"),paramMap.get("grouping_name"),paramMap.get("proj_name"),paramMap.get("supplies_name")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, throwableConsumer);
        }



    /**
     * 公共招投标
     */
    public static void queryPublicBidd(final HashMap<String,String> paramMap,Consumer<WinningPublicEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Seven map values: paging, news_title and keywords, a news_date_start to news_date_end
        // range, then bidding.
        QClitent.getInstance().queryPublicBidd(paramMap.get("current"), paramMap.get("limits"),paramMap.get("news_title"),paramMap.get("keywords"),paramMap.get("news_date_start"),paramMap.get("news_date_end"),paramMap.get("bidding")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * Labels the text as text/plain. Because that media type names no charset, OkHttp encodes the
     * string as UTF-8 and adds charset=utf-8 to the type, so "abc" becomes a 3-byte body. param
     * must not be null, since its bytes are read right away.
     */
    public static RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * 采购通知
     * @param paramMap
     * @param consumer
     * @param throwableConsumer
     */
    public static void getPurchaseList(final HashMap<String,String> paramMap, Consumer<PurchaseBean> consumer, Consumer<Throwable> throwableConsumer){
        // Sends the map's type value, then current and limits.
        QClitent.getInstance().getPurchaseList(paramMap.get("type"), paramMap.get("current"),paramMap.get("limits")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * 寻采购发送短信
     * @param paramMap
     * @param consumer
     * @param throwableConsumer
     */
    public static void setCreatPurchase(final HashMap<String,String> paramMap, Consumer<BaseResultEntity> consumer, Consumer<Throwable> throwableConsumer){
        // Sends seeking_shopping_name, seeking_unit, cellphone_number and validCode from the map,
        // in that order.
        QClitent.getInstance().setCreatPurchase(paramMap.get("seeking_shopping_name"), paramMap.get("seeking_unit"),paramMap.get("cellphone_number"),paramMap.get("validCode")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }


    /**
     * 检查更新
     * @param consumer
     * @param throwableConsumer
     */
    public static void initUpdate(Consumer<UpdateBean> consumer, Consumer<Throwable> throwableConsumer){
        // No request values; the update data arrives as UpdateBean on the main thread.
        QClitent.getInstance().initUpdate().subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                             .subscribe(consumer, throwableConsumer);
    }


    /**
         * 将图片文件转为 multipart 表单部件，字段名为 image + 序号
         * @param files
         * @return
         */
    private static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
    // The list is sized to the input so it does not need to grow. files must not be null, since
    // size() is called on it first; an empty list gives an empty result.
    List<MultipartBody.Part> parts = new ArrayList<>(files.size());
    for (int i = 0; i < files.size(); i++) {
        File file = files.get(i);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // Names use the zero-based index, so three files become image0, image1 and image2. The
        // upload file name is each File's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image" + i, file.getName(), requestBody);
        parts.add(part);
    }
    return parts;
}

    public static List<MultipartBody.Part> filesToMultipartBodyPartsWithName(List<PhotoBean> files) {
        // Every multipart call in this class builds its image parts here. The list is presized,
        // files must not be null, and an empty list gives no parts.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (int i = 0; i < files.size(); i++) {
            // getFile() must return a File, because getName() is called on it two steps later.
            File file = files.get(i).getFile();
            // OkHttp reads a File-backed body only when the request is written, so the file must
            // still exist when the call runs on the IO thread. Every part is labelled image/png
            // whatever its content.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // The form field name comes from each bean's getPhotoName(), so the caller controls
            // it. Two beans with the same name give two parts under one field name.
            MultipartBody.Part part = MultipartBody.Part.createFormData(files.get(i).getPhotoName(),file.getName(), requestBody );
            parts.add(part);
        }
        return parts;
    }


    /**
     * Callback for calls that report a BaseResultEntity. For each delivered result or error,
     * successBack or failBack runs on the main thread, then finish.
     */
    public interface CallingBack{

        /**
         * Receives the parsed response unchecked. enrollProject also passes its ProjectEntity
         * through this method.
         */
        void successBack(BaseResultEntity entity);

        void failBack(Throwable throwable);

        /**
         * Runs after either branch in every method that takes a CallingBack.
         */
        void finish();
    }




}
