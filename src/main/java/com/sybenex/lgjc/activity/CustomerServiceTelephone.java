/*
 * Shows two customer service phone numbers and two images under a titled top bar. Tapping a number
 * dials it through CommonUtil.callPhone, and tapping the back layout closes the screen; the
 * generated binder sends all three taps to onViewClicked. Long-pressing an image stores which one
 * was pressed in flag and opens a one-row popup. Choosing that row decodes the matching drawable
 * and hands it to AppUtils.saveImageToGallery.
 */
package com.sybenex.lgjc.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.DictBean;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.MyPopupWindowUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceTelephone extends BaseActivity {

    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.telephone_one)
    TextView telephone_one;
    @Bind(R.id.telephone_two)
    TextView telephone_two;
    @Bind(R.id.image_one)
    ImageView image_one;
    @Bind(R.id.image_two)
    ImageView image_two;

    /**
     * Last number handed to callPhone; each tap overwrites it.
     */
    private String telephone_current;
    /**
     * 0 until the first long press, then 1 for image_one or 2 for image_two; the popup callback
     * reads it later, so it refers to the most recent long press.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service_telephone);
        // Binding must follow setContentView, since views are found in the inflated layout; it
        // also attaches the click listeners that call onViewClicked.
        ButterKnife.bind(this);
        setTopView(topView);
        actionbarText.setText("客服电话");
        addListener();
    }

    @OnClick({R.id.onclick_layout_left, R.id.telephone_one, R.id.telephone_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.telephone_one:
                telephone_current = "010-55501001";
                CommonUtil.callPhone(telephone_current, this);
                break;
            case R.id.telephone_two:
                telephone_current = "010-55501002";
                CommonUtil.callPhone(telephone_current, this);
                break;
        }
    }

    private void addListener() {
        image_one.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                flag = 1;
                showDialog();
                // Returning false tells the framework the long press was not consumed.
                return false;
            }
        });
        image_two.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                flag = 2;
                showDialog();
                return false;
            }
        });

    }

    private void showDialog() {
        // The list holds one entry, the save-to-album label, so position 0 is the only row the
        // popup can report.
        List<DictBean> rowsBeanList = new ArrayList<>();
        DictBean rowsBean = new DictBean();
        rowsBean.setCode_key("保存到相册");
        rowsBeanList.add(rowsBean);

        MyPopupWindowUtils.showDictWindow(this, rowsBeanList, new MyPopupWindowUtils.OnItemClick() {
            @Override
            public void itemClick(int position) {
                // Decoding waits until a row is picked; flag is never 0 here because both
                // long-press listeners set it before calling showDialog.
                Bitmap bitmap = null;
                if (flag == 1) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.left);
                } else if (flag == 2) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.right);
                }
                if (position == 0) {
                    AppUtils.saveImageToGallery(CustomerServiceTelephone.this, bitmap);
                }
            }
        });
    }
}
