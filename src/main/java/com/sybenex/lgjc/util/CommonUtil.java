/*
 * Combines one instance feature with static helpers. An instance shows a bottom list of
 * GDCommonNormalEntity items and reports the chosen item's code through a GetMyData callback that
 * was set beforehand. The static methods check connectivity and read code and msg from
 * acceptance-system JSON replies. They also map state codes to labels, round numbers and validate
 * phone numbers. The rest pass phone calls, activity launches and image loading on to AppUtils and
 * Glide.
 */
package com.sybenex.lgjc.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybenex.lgjc.entity.GDCommonNormalEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共工具。
 */
public class CommonUtil {

    /**
     * Optional. When it is unset, a selection still updates the TextView but reports nothing.
     */
    private GetMyData getMyData;

    public interface GetMyData {
        void getData(String myCurrent);
    }

    //选择结果通过 getMyData 回传
    public void setMyData(GetMyData mydata) {
        this.getMyData = mydata;
    }

    /**
     * 底部弹出列表（显示 baseName），选中后把 baseName 写入 textView，并回传 baseCode
     */
    public void showBottomDialog(Context context, final List<GDCommonNormalEntity.CommonNoramlDataEntity> list, final TextView textView) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getBaseName());
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position lines up with names, because both come from the same list in the
                // same order.
                textView.setText(list.get(position).getBaseName());
                if (getMyData != null) {
                    getMyData.getData(list.get(position).getBaseCode());
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(listView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * 判断网络是否可用，不可用时提示
     */
    public static boolean getNetworkRequest(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo() returns null when no network is active, and that case is treated
        // as disconnected.
        if (info != null && info.isConnected()) {
            return true;
        }
        MyToastUtils.showToast("网络不可用，请检查您的网络", context);
        return false;
    }

    /**
     * 验收系统返回是否成功（code 为 "0"）
     */
    public static boolean IsForNetGD(String json) {
        try {
            // Returns false for text that is not a JSON object, for a missing or null code, and
            // for any code other than "0".
            return "0".equals(getStringNodeValue(new JSONObject(json), "code"));
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * 取 json 节点的字符串值，没有时返回 ""
     */
    public static String getStringNodeValue(JSONObject jsonObject, String name) {
        // isNull is true both for an absent key and for a JSON null, so both give "". Other values
        // come back as their string form through optString, so a numeric code 0 also reads as "0".
        if (jsonObject.isNull(name)) {
            return "";
        }
        return jsonObject.optString(name);
    }

    /**
     * 验收系统返回的提示信息（msg）
     */
    public static String getServierInfosParser(String json) {
        try {
            return getStringNodeValue(new JSONObject(json), "msg");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * 验收单状态名称
     */
    public static String getBlStateMethod(String blState) {
        // Only states 1, 3, 8 and 9 have labels; any other value, including null, gives an empty
        // string.
        if ("1".equals(blState)) {
            return "待验收";
        } else if ("3".equals(blState)) {
            return "已验收";
        } else if ("8".equals(blState)) {
            return "审核中";
        } else if ("9".equals(blState)) {
            return "审核不通过";
        }
        return "";
    }

    /**
     * 保留 digits 位小数（四舍五入）
     */
    public static String getFormat(int digits, double value) {
        // Rounds the decimal form with HALF_UP. getFormat(2, 2.675) gives "2.68", because valueOf
        // starts from the double's string "2.675" and not its binary value. toPlainString avoids
        // exponent notation.
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留 digits 位小数（四舍五入），digits 为数字字符串
     */
    public static String decimalFormat(double value, String digits) {
        // Throws NumberFormatException when digits is not an integer string.
        return getFormat(Integer.parseInt(digits), value);
    }

    public static boolean isNull(String str) {
        // A string of only whitespace also counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 手机号校验
     */
    public static boolean isPhoneNumberValid(String phone) {
        // Accepts exactly 11 digits, where the first is 1 and the second is 3–9. A null phone
        // throws NullPointerException.
        return phone.matches("^1[3-9]\\d{9}$");
    }

    public static void callPhone(String phone, Context context) {
        AppUtils.callPhone(context, phone);
    }

    public static void launchActivity(Activity activity, Class<?> cls) {
        AppUtils.launchActivity(activity, cls);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, int resourceId, ImageView imageView) {
        Glide.with(context).load(resourceId).into(imageView);
    }

    public static void loadImage1(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
