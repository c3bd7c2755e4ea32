/*
 * Shows a grid of photo entries passed in by the caller, lets the user add photos from the camera
 * or the gallery and delete them, and returns the resulting list. onCreate reads the list, project
 * name and status from the intent, binds the views, then builds the adapter over photoList. Camera
 * and gallery results arrive in onActivityResult, which appends a type "2" FileBean named from
 * pro_name and the list size, then refreshes the grid. surePhoto returns the whole photoList under
 * "files" and closes the screen, while the back control closes it without setting a result.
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
import java.util.ArrayList;
import java.util.List;

public class TakePhotoActivity extends BaseActivity {
    private static final String TAG = TakePhotoActivity.class.getName();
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
     * Holds the last path returned by setPicToFile; each new entry takes it as its file_url.
     */
    private String filePath;
    private FilePhotoAdapter filePhotoAdapter;

    /**
     * Used by the grid adapter, the item-click lookup, the delete callback and onActivityResult.
     * Each change to it is followed by notifyDataSetChanged so the grid shows the current
     * contents.
     */
    private List<FileBean> photoList = new ArrayList<>();
    private String fileName = "";
    private BiddingPiceProjectEntity biddingPiceProjectEntity;
    private LoadingDialog mLoadingDialog;
    private String dispatchOrderCode;
    private String status;
    private String pro_name;
    private String pro_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takephoto);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The caller may send no list. The null check below replaces a missing list with an empty
        // one, so later size() and add() calls always have a list to work on.
        photoList = (List<FileBean>) intent.getSerializableExtra("data");
        pro_name = intent.getStringExtra("pro_name");
        pro_status = intent.getStringExtra("pro_status");
        if (photoList == null) {
            photoList = new ArrayList<>();
        }

        // ButterKnife.bind must already have run, because initView and setAdapter use bound view
        // fields that are null until then. setAdapter also needs photoList to be non-null, which
        // the check above ensures.
        initView();
        setAdapter();

        gvPhotos.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent1 = new Intent();
            intent1.setClass(this, PhotoActivity.class);
            // Type "1" entries have a fixed base address put in front of file_url. Type "2"
            // entries, the kind this screen creates, pass file_url unchanged. Any other type opens
            // PhotoActivity with no path extra.
            if ("1".equals(photoList.get(position).getType())) {
                intent1.putExtra("path", "http://files.example/" + photoList.get(position).getFile_url());
            } else if ("2".equals(photoList.get(position).getType())) {
                intent1.putExtra("path", photoList.get(position).getFile_url());
            }
            startActivity(intent1);
        });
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
                // The position comes from the adapter's callback and is used directly as an index
                // into photoList. The refresh that follows redraws the remaining entries.
                photoList.remove(position);
                filePhotoAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        // INVISIBLE hides the right-hand control but keeps its space in the title bar.
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        actionbarText.setText("投标文件");
        setTopView(topView);
        // A pro_status of "2" hides the bottom bar. Null or any other value shows it.
        if ("2".equals(pro_status)) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called through the debouncing listeners attached when the views were bound; the case is
     * chosen by the id of the tapped view.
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

            // Any other result code, such as a cancelled camera or picker, leaves photoList and
            // the grid unchanged.
            switch (requestCode) {
                case Constant.SELECT_PIC_BY_TACK_PHOTO:   //拍照
                    // The name is pro_name, an underscore, the current count and a literal "1".
                    // For example, with pro_name "Bridge" and three photos already listed, the
                    // name is "Bridge_31".
                    fileName = pro_name + "_" + photoList.size() + "1";
                    //照相机有自己默认的存储路径，拍摄的照片将返回一个缩略图。如果想访问原始图片，
                    // 可以通过dat extra能够得到原始图片位置。即，如果指定了目标uri，data就没有数据，
                    // 如果没有指定uri，则data就返回有数据！
                    File fileUrl = new File(Environment.getExternalStorageDirectory() + "/image_jicai" + ".jpg");
                    // The photo is read from the fixed file built just above. The path that
                    // setPicToFile returns becomes the new entry's file_url.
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
                    fileName = pro_name + "_" + photoList.size() + "1";
                    // The picked image's Uri comes from data.getData() and is passed to
                    // setPicToFile together with fileName.
                    if (data != null) {
                        Uri uri = data.getData();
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
     * Builds the Intent that ends this screen with RESULT_OK.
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
        // The whole photoList is returned under "files", including any type "1" entries the caller
        // passed in, not only the photos added on this screen.
        intent.putExtra("files", (Serializable) photoList);
        setResult(RESULT_OK, intent);
        finish();


    }


}
