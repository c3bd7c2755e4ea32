/*
 * Shows the bid and offer details of one project and lets the user go on to bid or open the
 * project's web page. onCreate reads the ProjectBean passed under "data" and sets the title and
 * button label from its status. It then requests the offer details for the project code. A
 * response with code "0" is stored and written into the text views; any other response shows its
 * message and hides the bid button. Clicks go through onViewClicked, and when the bidding screen
 * returns RESULT_OK this screen closes as well.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.BiddingPiceProjectEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyToastUtils;

import io.reactivex.functions.Consumer;

/**
 * 项目的报价情况
 */

public class OfferActivity extends BaseActivity {


    @Bind(R.id.topView) LinearLayout topView;
    @Bind(R.id.actionbar_text) TextView            actionbarText;
    @Bind(R.id.onclick_layout_left) RelativeLayout onclickLayoutLeft;
    @Bind(R.id.linear_item_number) LinearLayout    linear_item_number;
    @Bind(R.id.proj_name) TextView           proj_name;
    @Bind(R.id.item_number) TextView           item_number;
    @Bind(R.id.item_type) TextView           item_type;
    @Bind(R.id.carry_out_the_time) TextView           carry_out_the_time;
    @Bind(R.id.bid_time) TextView           bid_time;
    @Bind(R.id.bid_opening_time) TextView           bid_opening_time;
    @Bind(R.id.button_participate_in_bidding) TextView           button_participate_in_bidding;
    /**
     * The caller must pass this under "data". intView and the click handlers dereference it
     * without a null check.
     */
    private ProjectBean projectBean;
    /**
     * This is assigned only when a response arrives with code "0", and it is null before that.
     */
    private BiddingPiceProjectEntity biddingPiceProject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        // Binding has to come after setContentView so the views exist, and before intView, which
        // writes to them.
        ButterKnife.bind(this);
        projectBean = (ProjectBean) getIntent().getSerializableExtra("data");
        intView();
        initData();
    }

    private void intView() {
        setTopView(topView);
        // Putting the literal first means a null status does not throw and instead takes the else
        // branch, which shows the second label.
        if("2".equals(projectBean.getProj_status())){
            actionbarText.setText("查看投标");
            button_participate_in_bidding.setText("查看投标");
        }else{
            actionbarText.setText("参与投标");
            button_participate_in_bidding.setText("参与投标");
        }
    }

    private void initData() {
        // When the network check fails, no request is sent and no dialog appears, so the text
        // views keep their layout contents.
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // Both callbacks dismiss the same dialog, so it closes whether the request succeeds or
            // fails.
            HttpUtils.getProjectOfferZB(projectBean.getProj_cd(), new Consumer<BiddingPiceProjectEntity>() {
                @Override
                public void accept(BiddingPiceProjectEntity result) throws Exception {
                    loadingDialog.dismiss();
                    // The code is compared as a string, so a null code or any value other than "0"
                    // goes to the toast branch.
                    if("0".equals(result.getCode())){
                        biddingPiceProject = result;
                        button_participate_in_bidding.setVisibility(View.VISIBLE);
                        setView();
                    }else{
                        MyToastUtils.showToast(result.getMsg(),OfferActivity.this);
                        button_participate_in_bidding.setVisibility(View.GONE);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // An error only closes the dialog; no message is shown and the bid button's
                    // visibility is left as it was.
                    loadingDialog.dismiss();
                }
            });
        }
    }

    private void setView() {
        // Each getter's value is shown exactly as the response returned it, with no formatting.
        proj_name.setText(biddingPiceProject.getProj_name());
        item_number.setText(biddingPiceProject.getProj_number());
        item_type.setText(biddingPiceProject.getAuction_type());
        carry_out_the_time.setText(biddingPiceProject.getSell_date());
        bid_time.setText(biddingPiceProject.getTender_date());
        bid_opening_time.setText(biddingPiceProject.getBid_date());
    }

    @OnClick({R.id.onclick_layout_left, R.id.linear_item_number, R.id.button_participate_in_bidding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.linear_item_number:
                // Opens the project's URL in WebViewActivity and tags the launch with "from" set
                // to "price".
                startActivity(new Intent().setClass(this, WebViewActivity.class)
                        .putExtra("url", projectBean.getProj_url())
                        .putExtra("from","price"));
                break;
            case R.id.button_participate_in_bidding:
                    Intent intent = new Intent();
                    intent.setClass(this, ParticipateInBiddingActivity.class);
                    intent.putExtra("biddingPiceProject",biddingPiceProject);
                    intent.putExtra("projectBean",projectBean);
                    // The child gets both the fetched offer details and the original project, and
                    // it is started for a result so that onActivityResult can react when it
                    // returns.
                    startActivityForResult(intent,100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child activity that returns RESULT_OK also
        // finishes this screen. For example, a completed bid returns the user past this page.
        if(resultCode == RESULT_OK){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy and releases the view references that ButterKnife.bind
        // set in onCreate.
        ButterKnife.unbind(this);
    }
}
