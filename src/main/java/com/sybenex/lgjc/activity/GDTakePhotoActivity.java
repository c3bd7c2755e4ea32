/*
 * Shows a project's photos in a grid, adds camera shots, uploads them and deletes photos held on
 * the server. Each photo is a GDFileBean in photoList: type "1" entries come from the server
 * through initPhotoList, and type "2" entries are local shots appended in onActivityResult.
 * surePhoto collects the type "2" entries and hands their files to uploadPhoto. After a successful
 * upload, or a delete confirmed through showSingleDialog and removePhoto, initPhotoList runs
 * again, replaces photoList with the server's list and rebuilds the adapter through setAdapter.
 * All three network calls share mLoadingDialog: each creates it only when the field is null, and
 * onFinish clears it.
 */
package com.sybenex.lgjc.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.GDFilePhotoAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.GDFileBean;
import com.sybenex.lgjc.bean.GDFileListBean;
import com.sybenex.lgjc.constant.NetURL;
import com.sybenex.lgjc.entity.GDCommonNormalEntity;
import com.sybenex.lgjc.gdnet.LoginManager;
import com.sybenex.lgjc.http.AsyncHttpResponseHandler;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.GDPhotoUtils;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.TakePhotosCommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 拍照
 */
public class GDTakePhotoActivity extends BaseActivity {
    @Bind(R.id.gvPhotos)
    GridView gvPhotos;
    @Bind(R.id.btnTakePhotos)
    Button btnTakePhotos;
    @Bind(R.id.btnUpload)
    Button btnUpload;
    @Bind(R.id.llBottom)
    LinearLayout llBottom;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    /**
     * Read from the launching Intent and used as the key for both listing and uploading photos.
     */
    private String projectCode;
    /**
     * Mixed list of server entries (type "1") and not-yet-uploaded local shots (type "2"); it is
     * replaced wholesale on every successful list load.
     */
    private List<GDFileBean> photoList = new ArrayList<>();
    private GDFilePhotoAdapter filePhotoAdapter;
    private static final String TAG = TakePhotoActivity.class.getName();
    private String pro_name;
    private String pro_status;
    /**
     * Shared wait dialog for all requests; a null value means none is currently showing.
     */
    private LoadingDialog mLoadingDialog;
    private String dispatchOrderCode;
    private String status;
    /**
     * Only its emptiness matters: any non-empty Intent value shows the bottom bar with the take
     * and upload buttons.
     */
    private String canEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takephoto);
        ButterKnife.bind(this);
        projectCode = getIntent().getStringExtra("projectCode");
        canEnable=getIntent().getStringExtra("canEnable");
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        initView();
        initPhotoList();
        // Opens the tapped photo in PhotoActivity. A server entry's stored path is relative, so it
        // is prefixed with the fixed server base; a local entry's path is used as is. Any other
        // type starts PhotoActivity without a path extra.
        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(GDTakePhotoActivity.this, PhotoActivity.class);
                if("1".equals(photoList.get(position).getFileType())){
                    intent.putExtra("path", "http://203.0.113.10:10099/file"+photoList.get(position).getFilePath());
                }else if("2".equals(photoList.get(position).getFileType())){
                    intent.putExtra("path", photoList.get(position).getFilePath());
                }
                startActivity(intent);
            }
        });

        // Returning true consumes the long press, so no item click follows it, even for local
        // entries, which get no delete dialog.
        gvPhotos.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //只有服务器上的照片可以删除
                if ("1".equals(photoList.get(position).getFileType())) {
                    showSingleDialog(photoList.get(position).getId(), photoList.get(position).getFilePath());
                }
                return true;
            }
        });

      // This runs after initView, so canEnable decides the bottom bar's final visibility.
      if(TextUtils.isEmpty(canEnable)){
          llBottom.setVisibility(View.GONE);
      }else {
          llBottom.setVisibility(View.VISIBLE);
      }

    }

    private void initView() {
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        actionbarText.setText("图片");
        // pro_status is not assigned anywhere in this class, so this branch shows the bar;
        // onCreate then overrides it from canEnable.
        if("2".equals(pro_status)){
            llBottom.setVisibility(View.GONE);
        }else{
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    private void initPhotoList() {
        // When the network check fails, nothing is loaded and the grid keeps whatever it had.
        if (CommonUtil.getNetworkRequest(GDTakePhotoActivity.this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = AppUtils.setDialog_wait(GDTakePhotoActivity.this, "1");
            }
            LoginManager.getLoginManager().GdPhotoList(projectCode, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String jsonStr = new String(responseBody);
                    Gson gson = new Gson();
                    GDFileListBean photoListBean = gson.fromJson(jsonStr, GDFileListBean.class);
                    // A code of "0" means success; any other code shows the server's message and
                    // leaves the grid unchanged.
                    if ("0".equals(photoListBean.getCode())) {
                        if (photoListBean.getData() != null && photoListBean.getData().size() > 0) {
                            photoList.clear();
                            photoList = photoListBean.getData();
                        } else {
                            // An empty or missing data list still goes through setAdapter, so the
                            // grid is cleared rather than keeping stale photos.
                            photoList = new ArrayList<>();
                        }
                        setAdapter();
                    } else {
                        MyToastUtils.showToast(CommonUtil.getServierInfosParser(jsonStr), GDTakePhotoActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                }

                // Dismissal is repeated here after onFailure, and the field is nulled so the next
                // request builds a fresh dialog.
                @Override
                public void onFinish() {
                    super.onFinish();
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                        mLoadingDialog = null;
                    }
                }
            });
        }
    }

    /**
     * 设置数据适配器
     */
    private void setAdapter() {
        // A new adapter is built on every call, bound to whatever list photoList refers to at that
        // moment.
        filePhotoAdapter = new GDFilePhotoAdapter(GDTakePhotoActivity.this, photoList);
        gvPhotos.setAdapter(filePhotoAdapter);
        filePhotoAdapter.setDatachangeListener(new GDFilePhotoAdapter.DatachangeListener() {
            @Override
            public void dataDelete(int position) {
                //删除照片
                photoList.remove(position);
                // The delete callback removes the entry only from the local list, with no server
                // request. It is suited to unsent shots, since server photos are deleted through
                // the long-press dialog instead.
                filePhotoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * One handler serves three views and branches on the clicked view's id.
     */
    @OnClick({R.id.btnTakePhotos, R.id.btnUpload, R.id.onclick_layout_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.onclick_layout_left:
                finish();
                break;
            //确定需要上传照片
            case R.id.btnUpload:
                //上传照片
                try {
                    surePhoto();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //拍摄
            case R.id.btnTakePhotos:
                // The menu is given the same listFile that onActivityResult later reads its newest
                // shot from.
                TakePhotosCommonUtil.initMenu(GDTakePhotoActivity.this, listFile);
                break;
            default:
                break;
        }
    }

    private String fileName = "";
    //拍摄得到的照片文件，最后一个为最新拍摄的
    private ArrayList<File> listFile = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code NetURL.CODE_CAMERA_REQUEST is handled. This relies on listFile
        // holding the shot; the adapter is created here when no list load has succeeded yet.
        if (resultCode == RESULT_OK && requestCode == NetURL.CODE_CAMERA_REQUEST) {
            // The name joins the current time, the list size and a trailing "1.jpg". For example,
            // time 1000 with 3 photos gives take_photo_100031.jpg.
            fileName = "take_photo_" + System.currentTimeMillis() + photoList.size() + "1.jpg";
            GDFileBean fileBean = new GDFileBean();
            fileBean.setFileName(fileName);
            fileBean.setFileType("2");
            photoList.add(fileBean);
            // The last file in listFile is turned into a content URI through the app's
            // FileProvider authority, and GDPhotoUtils returns the path stored on the entry.
            // listFile must be non-empty here, or the index size() - 1 is -1.
            String photo = GDPhotoUtils.showImages(GDTakePhotoActivity.this,
                    FileProvider.getUriForFile(this,
                            "com.sybenex.lgjc.fileprovider",
                            listFile.get(listFile.size() - 1)));
            // This writes to the bean added just above, since it is the last element of photoList.
            photoList.get(photoList.size() - 1).setFilePath(photo);
            // Any existing adapter is only notified of the change, because the new entry was added
            // to the list it was built with.
            if (filePhotoAdapter == null) {
                setAdapter();
            } else {
                filePhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    private Uri imageUri2;
    private String filePath;

    //筛选出本地拍摄的照片并上传
    private void surePhoto() throws JSONException {
        List<GDFileBean> listPhoto = new ArrayList<>();
        if (photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                if (!TextUtils.isEmpty(photoList.get(i).getFileType())) {
                    if ("2".equals(photoList.get(i).getFileType())) {
                        listPhoto.add(photoList.get(i));
                    }
                }
            }
        }
        if (listPhoto.size() > 0) {
            // This local list shadows the listFile field, so the camera's file list is left
            // untouched by uploads.
            List<File> listFile = new ArrayList<>();
            for (int j = 0; j < listPhoto.size(); j++) {
                listFile.add(new File(listPhoto.get(j).getFilePath()));
            }
            uploadPhoto(projectCode, listFile);
        } else {
            MyToastUtils.showToast("请选择需要上传的图片", this);
        }
    }

    /**
     * 上传照片
     *
     * @param listFile
     */
    private void uploadPhoto(String projectCode, List<File> listFile) {
        // Without network access, the upload is silently skipped.
        if (CommonUtil.getNetworkRequest(GDTakePhotoActivity.this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = AppUtils.setDialog_wait(GDTakePhotoActivity.this, "1");
            }
            LoginManager.getLoginManager().GduplouadPhoto(projectCode, listFile, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String jsonStr = new String(responseBody);
                    Gson gson = new Gson();
                    GDCommonNormalEntity commonNormalEntity = gson.fromJson(jsonStr, GDCommonNormalEntity.class);
                    if ("0".equals(commonNormalEntity.getCode())) {
                        // After a successful upload, the list is reloaded from the server, which
                        // replaces the local type "2" entries with the server's copies. The reload
                        // reuses mLoadingDialog if the field is still set.
                        initPhotoList();
                    } else {
                        MyToastUtils.showToast(CommonUtil.getServierInfosParser(jsonStr), GDTakePhotoActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                        mLoadingDialog = null;
                    }
                }
            });
        }
    }

    private void showSingleDialog(final String id, final String photoPath) {
        // The dialog carries the server id and path of the long-pressed photo into its confirm
        // handler.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.styletest).create();
        // The custom layout is set on the window after show(), so it replaces the layout that
        // AlertDialog installs when first shown.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_normal);
        LinearLayout llSure = (LinearLayout) window.findViewById(R.id.llSure);
        LinearLayout doubleBtn = (LinearLayout) window.findViewById(R.id.rl_doublebtn);
        LinearLayout singleBtn = (LinearLayout) window.findViewById(R.id.llSinglebtn);
        LinearLayout llCancle = (LinearLayout) window.findViewById(R.id.llCancle);
        // The shared dialog layout has both single-button and double-button bars; only the
        // confirm/cancel pair is shown here.
        doubleBtn.setVisibility(View.VISIBLE);
        singleBtn.setVisibility(View.GONE);
        TextView title = (TextView) window.findViewById(R.id.title);
        title.setText("温馨提示");
        TextView tvContent = (TextView) window.findViewById(R.id.tv_content);
        tvContent.setTextColor(getResources().getColor(R.color.black));
        tvContent.setText("确认删除该张照片？");
        // Confirm starts the server delete and closes the dialog at once, without waiting for the
        // response.
        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除照片
                removePhoto(id, photoPath);
                dialog.dismiss();
            }
        });
        llCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Deletes one server photo by id and path, and on success reloads the whole list instead of
     * removing the entry locally.
     */
    private void removePhoto(String fileId, String filePath) {
        if (CommonUtil.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = AppUtils.setDialog_wait(this, "1");
            }
            LoginManager.getLoginManager().GdRemovePhoto(fileId, filePath, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String jsonStr = new String(responseBody);
                    Gson gson = new Gson();
                    GDCommonNormalEntity commonNormalEntity = gson.fromJson(jsonStr, GDCommonNormalEntity.class);
                    if ("0".equals(commonNormalEntity.getCode())) {
                        initPhotoList();
                    } else {
                        MyToastUtils.showToast(CommonUtil.getServierInfosParser(jsonStr), GDTakePhotoActivity.this);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                        mLoadingDialog = null;
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a wait dialog from outliving the activity when a request is still
        // running at destroy time.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
