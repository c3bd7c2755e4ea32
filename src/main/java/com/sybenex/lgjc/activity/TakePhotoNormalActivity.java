/*
 * Shows a grid of photo entries from the caller, adds camera or gallery photos named by the
 * current time, allows deletion, and returns the list. onCreate reads the list, project name,
 * status and position from the intent, binds the views, builds the adapter over photoList and
 * prepares the date formatter. onActivityResult appends a type "2" FileBean for each successful
 * capture or pick and refreshes the grid. surePhoto returns the whole photoList under "files" with
 * RESULT_OK, while the back control simply finishes.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybenex.lgjc.constant.Constant;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.FilePhotoAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.FileBean;
import com.sybenex.lgjc.entity.BiddingPiceProjectEntity;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.PhotoUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TakePhotoNormalActivity extends BaseActivity {
    private static final String TAG = TakePhotoNormalActivity.class.getName();
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;

    @Bind(R.id.gvPhotos)
    GridView gvPhotos;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;

    @Bind(R.id.btnTakePhotos)
    Button btnTakePhotos;
    @Bind(R.id.btnUpload)
    Button btnUpload;
    @Bind(R.id.llBottom)
    LinearLayout llBottom;
    @Bind(R.id.topView)
    LinearLayout topView;
    /**
     * Holds the last path returned by setPicToFile; the next added entry stores it as file_url.
     */
    private String filePath;
    private FilePhotoAdapter filePhotoAdapter;

    /**
     * Used by the adapter, the item-click lookup, the delete callback and onActivityResult. Each
     * change is followed by notifyDataSetChanged so the grid stays in step with the list.
     */
    private List<FileBean> photoList = new ArrayList<>();
    private String fileName = "";
    private BiddingPiceProjectEntity biddingPiceProjectEntity;
    private LoadingDialog mLoadingDialog;
    private String dispatchOrderCode;
    private String status;
    private String pro_name;
    private String pro_status;
    private SimpleDateFormat simpleDateFormat;
    private String current_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takephoto);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The caller may omit this extra. The null check below swaps in an empty list, so later
        // size(), get() and add() calls have a list to use.
        photoList = (List<FileBean>) intent.getSerializableExtra("data");
        pro_name = intent.getStringExtra("pro_name");
        pro_status = intent.getStringExtra("pro_status");
        current_position = intent.getStringExtra("current_position");
        if (photoList == null) {
            photoList = new ArrayList<>();
        }

        // Runs after ButterKnife.bind because initView and setAdapter use bound view fields, which
        // are null before binding.
        initView();
        setAdapter();

        gvPhotos.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent1 = new Intent();
            intent1.setClass(this, PhotoActivity.class);
            // Type "1" entries get a fixed base address before file_url. Type "2" entries, which
            // this screen creates, pass file_url as it is. Any other type opens PhotoActivity
            // without a path extra.
            if ("1".equals(photoList.get(position).getType())) {
                intent1.putExtra("path", "http://files.example/" + photoList.get(position).getFile_url());
            } else if ("2".equals(photoList.get(position).getType())) {
                intent1.putExtra("path", photoList.get(position).getFile_url());
            }
            startActivity(intent1);
        });
        // The formatter is created in onCreate, before any result can arrive, because
        // onActivityResult uses it to build every new file name.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setAdapter() {
        filePhotoAdapter = new FilePhotoAdapter(this, photoList);
        gvPhotos.setAdapter(filePhotoAdapter);
        filePhotoAdapter.setDatachangeListener(new FilePhotoAdapter.DatachangeListener() {
            @Override
            public void dataDelete(int position) {
                // The position comes from the adapter callback and indexes photoList directly. The
                // refresh then redraws the shorter list.
                photoList.remove(position);
                filePhotoAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        // INVISIBLE hides the right-hand control while keeping its space in the title bar.
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        actionbarText.setText("照片");
        setTopView(topView);
        // Only a pro_status of exactly "2" hides the bottom bar. Null or any other value leaves it
        // visible.
        if ("2".equals(pro_status)) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called by the debouncing listeners attached during binding; the action is chosen by the id
     * of the tapped view.
     */
    @OnClick({R.id.onclick_layout_left, R.id.btnTakePhotos, R.id.btnUpload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.btnTakePhotos:
                PhotoUtils.showTakePhoto(this);
                break;
            case R.id.btnUpload:
                surePhoto();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果码为成功时
        if (resultCode == RESULT_OK) {

            // Result codes other than RESULT_OK, such as a cancelled camera or picker, skip this
            // block and leave photoList unchanged.
            switch (requestCode) {
                case Constant.SELECT_PIC_BY_TACK_PHOTO:   //拍照
                    Date currentTime = new Date(System.currentTimeMillis());
                    // The name is the local time down to the second, with hyphens between every
                    // field. For example, a capture at 09:05:07 gives a name ending in
                    // "-09-05-07". Two photos added within the same second get the same name.
                    fileName = simpleDateFormat.format(currentTime);
                    //照相机有自己默认的存储路径，拍摄的照片将返回一个缩略图。如果想访问原始图片，
                    // 可以通过dat extra能够得到原始图片位置。即，如果指定了目标uri，data就没有数据，
                    // 如果没有指定uri，则data就返回有数据！
                    File fileUrl = new File(Environment.getExternalStorageDirectory() + "/image_jicai" + ".jpg");
                    // The photo is read from the fixed external-storage file built just above. The
                    // path that setPicToFile returns becomes the new entry's file_url.
                    if (resultCode != RESULT_CANCELED) {
                        filePath = PhotoUtils.setPicToFile(this, fileName, Uri.fromFile(fileUrl));
                    }
                    FileBean fileBean = new FileBean();
                    fileBean.setFile_name(fileName);
                    fileBean.setFile_url(filePath);
                    fileBean.setType("2");
                    photoList.add(fileBean);

                    filePhotoAdapter.notifyDataSetChanged();
                    break;
                case Constant.SELECT_PIC_BY_PICK_PHOTO: //取本地相册
                    Date currentTime2 = new Date(System.currentTimeMillis());
                    // Gallery picks are named the same way as camera shots, from the current time
                    // rather than from the list size.
                    fileName = simpleDateFormat.format(currentTime2);
                    if (data != null) {
                        Uri uri = data.getData();
                        // The Uri of the picked image is passed to setPicToFile together with the
                        // time-based name.
                        filePath = PhotoUtils.setPicToFile(this, fileName, data.getData());
                    }
                    FileBean fileBean2 = new FileBean();
                    fileBean2.setFile_name(fileName);
                    fileBean2.setFile_url(filePath);
                    fileBean2.setType("2");
                    photoList.add(fileBean2);

                    filePhotoAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Ends the screen with RESULT_OK and the list attached for the caller.
     */
    private void surePhoto() {
        List<FileBean> files = new ArrayList<>();
        if (photoList.size()> 0) {
            for (int i = 0; i < photoList.size(); i++) {
                if (!TextUtils.isEmpty(photoList.get(i).getType())
                        && "2".equals(photoList.get(i).getType())) {
                    files.add(photoList.get(i));
                }
            }
        }
        Intent intent = new Intent();
        // The full photoList is returned, including type "1" entries received from the caller, not
        // only the photos added on this screen.
        intent.putExtra("files", (Serializable) photoList);
        setResult(RESULT_OK, intent);
        finish();


    }


}
