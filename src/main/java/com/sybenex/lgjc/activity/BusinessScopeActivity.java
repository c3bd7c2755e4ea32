/*
 * Shows one list of DictBean entries taken from a UserBean in a grid where each cell can be
 * deleted. Type "0" selects the grouped business scope and any other type the radiation area.
 * onCreate copies the list into dictBeanList and points the UserBean at it. The add button starts
 * PersonInformationListActivity with the same type and UserBean, so that picker sees the deletions
 * made here. The picker's result replaces the contents of dictBeanList in place, and the confirm
 * button returns type and the list to the caller. The grid adapter reads dictBeanList directly, so
 * each change to it is followed by notifyDataSetChanged.
 */
package com.sybenex.lgjc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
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
import com.sybenex.lgjc.bean.UserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 经营范围/辐射区域编辑界面
 */
public class BusinessScopeActivity extends BaseActivity {


    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.btnSure)
    Button btnSure;
    @Bind(R.id.gv)
    GridView gv;

    /**
     * 0 经营范围  1辐射区域
     */
    private String type;
    private GvAdapter gvAdapter;
    private List<DictBean> dictBeanList;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_scope);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // type is read once and used for the title, for the choice of UserBean list, and for the
        // extras passed to the picker and back to the caller; it is null if the caller sent none.
        type = intent.getStringExtra("type");
        setTopView(topView);
        //0 经营范围   1 辐射区域
        if ("1".equals(type)) {
            actionbarText.setText("辐射区域");
        } else {
            actionbarText.setText("经营范围");
        }
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("添加");
        // The list is created here, so it is never null after onCreate. The entries are copied out
        // of userBean's list, which is then replaced by this one, so the picker sees the removals.
        dictBeanList = new ArrayList<>();
        // May be null; then the list starts empty and the add button passes a null UserBean to the
        // picker.
        userBean = (UserBean) intent.getSerializableExtra("data");
        // Type "0" edits the business scope list; any other value, including null, edits the
        // radiation area.
        if ("0".equals(type)) {
            if (userBean != null && userBean.getGrouping_business_scope() != null) {
                dictBeanList.addAll(userBean.getGrouping_business_scope());
                userBean.setGrouping_business_scope(dictBeanList);
            }
        } else {
            if (userBean != null && userBean.getRadiation_area() != null) {
                dictBeanList.addAll(userBean.getRadiation_area());
                userBean.setRadiation_area(dictBeanList);
            }
        }
        if (dictBeanList != null) {
            gvAdapter = new GvAdapter();
            gv.setAdapter(gvAdapter);
        }
    }

    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right, R.id.btnSure})
    public void onViewClicked(View view) {
        // Back finishes without a result, add opens the picker with request code 100, and confirm
        // returns the current list.
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                Intent intent = new Intent();
                intent.setClass(this, PersonInformationListActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("data", userBean);
                // The reply arrives in onActivityResult, which does not check the request code, so
                // any RESULT_OK reply replaces the list.
                startActivityForResult(intent, 100);
                break;
            case R.id.btnSure:
                Intent intent2 = new Intent();
                intent2.putExtra("type", type);
                // The list is an ArrayList, which is Serializable, so the cast holds; the caller
                // gets the edited list under "data" with the same type key it sent.
                intent2.putExtra("data", (Serializable) dictBeanList);
                setResult(Activity.RESULT_OK, intent2);
                finish();
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled, so cancelling the picker keeps the current list. The reply
        // must carry a List<DictBean> under "data", because it is copied without a null check.
        if (resultCode == Activity.RESULT_OK) {
            // Clearing and refilling keeps the same list object, so the adapter and the UserBean
            // keep pointing at it.
            dictBeanList.clear();
            List<DictBean> dictBeanList1 = (List<DictBean>) intent.getSerializableExtra("data");
            dictBeanList.addAll(dictBeanList1);
            // A UserBean is created when none was passed, so the next picker launch gets the
            // chosen entries.
            if (userBean == null) {
                userBean = new UserBean();
            }
            if ("0".equals(type)) {
                userBean.setGrouping_business_scope(dictBeanList);
            } else {
                userBean.setRadiation_area(dictBeanList);
            }
            if (dictBeanList != null) {
                if (gvAdapter != null) {
                    gvAdapter.notifyDataSetChanged();
                } else {
                    gvAdapter = new GvAdapter();
                    gv.setAdapter(new GvAdapter());
                }
            }
        }
    }

    class GvAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return dictBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return dictBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Each call inflates a fresh cell and ignores convertView, so the delete listener
            // below captures the position this cell is drawn for.
            View v = View.inflate(BusinessScopeActivity.this, R.layout.item_gv, null);

            final TextView textView = (TextView) v.findViewById(R.id.tvValue);
            ImageView ivDelete = (ImageView) v.findViewById(R.id.ivDelete);
            textView.setText(dictBeanList.get(position).getCode_key());
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by the captured position shifts later entries down, and
                    // notifyDataSetChanged redraws every cell so each listener gets its new
                    // position. Example: with three entries, deleting position 0 moves the entry
                    // at position 2 to position 1 after the redraw.
                    dictBeanList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return v;
        }
    }
}
