/*
 * Static helpers shared by the app's screens: they start activities, toggle EditText focus, check
 * a string array for repeats, set up XRecyclerView layouts, configure WebViews, dial numbers, save
 * bitmaps to the gallery and pick images. Most of the code builds custom dialogs the same way. It
 * creates an AlertDialog with R.style.styletest, shows it, replaces its window content with a
 * layout, fills the title and text, and wires buttons that cancel the dialog before calling a
 * DialogClickInterface callback. The update flow works in stages: checkVersion compares
 * Constant.localVersion with Constant.serverVersion and, once write storage access is granted,
 * starts UpdateService with Constant.downLoadUrl. getReadUriPermission then hands
 * FileUtil.updateFile to the package installer.
 */
package com.sybenex.lgjc.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.activity.PhotoActivity;
import com.sybenex.lgjc.appinterface.DialogClickInterface;
import com.sybenex.lgjc.base.MyApplication;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.constant.Constant;
import com.sybenex.lgjc.service.UpdateService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * @descrip app相关的帮助类的简单封装
 */
public class AppUtils
{
	private static LoadingDialog  mLoadingDialog;

	/**
	 * The image location travels under the "path" extra, so PhotoActivity must read that exact
	 * key.
	 */
	public static void showBigPhoto(Activity activity, String url)
	{
		Intent intent = new Intent();
		intent.setClass(activity, PhotoActivity.class);
		intent.putExtra("path",url);
		activity.startActivity(intent);
	}

	/**
	 * Starts cls with FLAG_ACTIVITY_NO_ANIMATION so no transition plays; no extras are attached.
	 */
	public static void launchActivity(Context context, Class<?> cls)
	{
		Intent intent = new Intent(context, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(intent);
	}

	/**
	 * Makes the field unfocusable and hides its cursor so a tap does not raise the keyboard;
	 * getFocusable reverses both settings.
	 */
	public static void setEditInit(EditText view)
	{
		view.setFocusable(false);
		view.setCursorVisible(false);
	}

	/**
	 * Focusability must be restored, including in touch mode, before requestFocus, because
	 * requestFocus returns false for a view that cannot take focus.
	 */
	public static void getFocusable(EditText view)
	{
		view.setCursorVisible(true);// 再次点击显示光标
		view.findFocus();
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		// 请求获得焦点
		view.requestFocus();
	}


	/**
	 * Returns true when no value repeats, or when the only repeats are empty strings and at most
	 * one entry is non-empty. Examples: {"a","b"} gives true, {"a","a"} false, {"","","a"} true
	 * (two blanks plus one), {"","","a","b"} false. An empty array gives true because the set size
	 * 0 equals the length 0.
	 */
	public static boolean compareEqual(String[] dd)
	{
		Set set = new HashSet();
		Map map = new HashMap();

		// The set tracks values already seen and the map counts how often each occurs; only the
		// count for "" is read later.
		for (int i = 0; i < dd.length; i++)
		{
			if (set.contains(dd[i]))
			{
				map.put(dd[i], (Integer) map.get(dd[i]) + 1);
			}
			else
			{
				set.add(dd[i]);
				map.put(dd[i], 1);
			}
		}

		Integer itemCount;
		// Case one: all entries blank, e.g. {"",""} has count 2 equal to length 2. Case two:
		// exactly one entry is not blank, e.g. {"","","x"} has 2 + 1 == 3.
		if ((itemCount = (Integer) map.get("")) != null)
		{
			if (itemCount.intValue() == dd.length)
			{
				return true;
			}
			if (itemCount.intValue() + 1 == dd.length)
			{
				return true;
			}
		}

		// Otherwise the result is true only when every entry is distinct, so the set grew once per
		// element.
		if (set.size() == dd.length)
		{
			return true;
		}
		return false;
	}


	/**
	 * @desc 初始化CridView
	 * @parms  view  对应控件
	 */
	public static void initGridViewNothing(int flag,XRecyclerView view){
		// flag is the span count, so 2 gives a two-column vertical staggered grid; both
		// pull-to-refresh and load-more are switched off, which leaves a static grid.
		StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(flag,
				OrientationHelper.VERTICAL);
		gridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
		view.setLayoutManager(gridLayoutManager);
		view.setLoadingMoreEnabled(false);
		view.setPullRefreshEnabled(false);;
	}

	/**
	 * Vertical linear list with the library's refresh and load-more indicators and a grey down
	 * arrow; the two booleans choose which gestures are active.
	 */
	public static void initListView(Context mContext,XRecyclerView view,
                                    boolean isPullRefreshEnabled,boolean isLoadingMoreEnabled)
	{
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		view.setLayoutManager(layoutManager);
		view.setRefreshProgressStyle(22);
		view.setLoadingMoreProgressStyle(7);
		view.setArrowImageView(R.drawable.iconfont_downgrey);
		view.setPullRefreshEnabled(isPullRefreshEnabled);
		view.setLoadingMoreEnabled(isLoadingMoreEnabled);
	}



	public static void getReadUriPermission()
	{
		Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			//7.0以上
			File file = FileUtil.updateFile;
			// The authority must equal the provider's authority in the manifest, and the file must
			// lie under a path that provider exposes; otherwise getUriForFile throws
			// IllegalArgumentException.
			Uri apkUri = FileProvider.getUriForFile(MyApplication.getInstance(),
					"com.sybenex.lgjc.fileprovider", file);//在AndroidManifest中的android:authorities值
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//从 Application 启动界面需要新任务
			intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		}
		else
		{
			// Before 7.0 a plain file URI works and no URI grant is needed; setFlags here replaces
			// the intent's flags, but none were set earlier.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(FileUtil.updateFile), "application/vnd.android.package-archive");
		}
		// The installer is started from the application context rather than an activity, which is
		// why FLAG_ACTIVITY_NEW_TASK is set in both branches.
		MyApplication.getInstance().startActivity(intent);
	}


	//登录加载动画
	public static LoadingDialog setDialog_wait(Context context, String str)
	{
		LoadingDialog dialog;

		// str "1" selects the loading text and "2" the login text; any other value keeps
		// LoadingDialog's own text. The dialog is shown here and the user can cancel it; the
		// caller keeps the returned dialog to dismiss it when the work ends.
		dialog = new LoadingDialog(context);
		if ("1".equals(str))
		{
			dialog.setText("正在加载");
		}
		if ("2".equals(str))
		{
			dialog.setText("正在登陆");
		}


		dialog.setCancelEnable(true);
		dialog.show();

		return dialog;

	}


	/**
	 * @description 升级新版本 更新软件
	 * @参数  type  2--手动触发的版本升级 如果不是当前最新版本弹出更新 如果是最新版本提示toast信息
	 */

	public static void checkVersion(final Activity activity, PermissionsUtils.IPermissionsResult result, String type)
	{

     /*1.如果软件内部存储的版本为空或者服务器版本号远程版本号为空 但一般不存在这种情况 */
		if (TextUtils.isEmpty(Constant.localVersion) || TextUtils.isEmpty(Constant.serverVersion))
		{
		}
		/*2.如果软件内部存储的版本号和服务器端返回的版本号不相同的话*/
		else if (!Constant.localVersion.equals(Constant.serverVersion))
		{
			/*3.如果当前版本不是最新版本 不管统一升级还是手动升级*/

			AlertDialog dialog = new AlertDialog.Builder(activity,R.style.styletest).create();
			// show() runs before setContentView so that the custom layout replaces the content
			// AlertDialog installs at creation instead of being overwritten by it. The user cannot
			// dismiss this dialog by touching outside or pressing back.
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			Window window = dialog.getWindow();
			window.setContentView(R.layout.dialog_normal_one_button);
			RelativeLayout rl2 = (RelativeLayout) window.findViewById(R.id.relative_button2);
			RelativeLayout rl1 = (RelativeLayout) window.findViewById(R.id.relative_button1);
			// Only the single-button group stays visible, so the update dialog offers just the one
			// "确定" button below.
			rl2.setVisibility(View.GONE);
			rl1.setVisibility(View.VISIBLE);
			final Button bt1_quxiao = (Button) window.findViewById(R.id.bt1_quxiao);
			final Button bt2_queding = (Button) window.findViewById(R.id.bt2_queding);
			final Button button = (Button) window.findViewById(R.id.button);

			TextView title = (TextView) window.findViewById(R.id.title);
			title.setText("软件升级");

			final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
			tv_content.setText("发现新版本,建议立即更新使用.");

			bt1_quxiao.setText("取消");
			bt2_queding.setText("确定");
			button.setText("确定");


			// These two handlers belong to the hidden two-button group and fire only if that group
			// is shown again.
			bt1_quxiao.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.cancel();
				}
			});
			bt2_queding.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Asks for storage access and closes the dialog whatever the answer, so the
					// download is not started from this button.
					getWriteAndReadPermission(activity);
					dialog.cancel();
				}
			});

			// This button never closes the dialog. When write access is already granted, it starts
			// the download, hides itself and shows progress text. Otherwise a request starts and the
			// button stays for another tap, because the user's answer arrives later and is not seen
			// here.
			button.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					/**
					 * 申请读写内存卡权限
					 */
					boolean grant = getWriteAndReadPermission(activity);

					if (grant)
					{
						// UpdateService gets the app name for display and the download address
						// from Constant.downLoadUrl.
						Intent updateIntent = new Intent(activity, UpdateService.class);
						updateIntent.putExtra("app_name", activity.getResources().getString(R.string.app_name));
						updateIntent.putExtra("down_url", Constant.downLoadUrl);
						activity.startService(updateIntent);
						tv_content.setText("软件正在升级...");
						button.setVisibility(View.INVISIBLE);
					}
				}
			});


		} else if ("2".equals(type))
		{
			// The toast appears only for a manual check (type "2") when both versions match; when
			// either version is empty, nothing happens for any type.
			MyToastUtils.showToast("您当前版本已是最新",activity);
		}
	}
	/**
	 * Returns true only when write storage access is already granted. Otherwise it requests read
	 * and write together and returns false, and the user's answer later reaches the activity's
	 * onRequestPermissionsResult with Constant.REQUEST_WRITE_READ_PERMISSION.
	 */
	private static boolean getWriteAndReadPermission(Activity activity)
	{
		String[] requestPermissions =
				{
						Manifest.permission.READ_EXTERNAL_STORAGE,//读取内存卡权限
						Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入内存卡权限
				};

		try
		{

			// Only the write permission is checked, so a state where read is granted and write is
			// not still triggers the request.
			if (PackageManager.PERMISSION_GRANTED ==
					ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
			{
				MyToastUtils.showToast("授权成功", activity);
				return true;
			}
			else
			{
				// 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
				ActivityCompat.requestPermissions(activity, requestPermissions, Constant.REQUEST_WRITE_READ_PERMISSION);
				MyToastUtils.showToast("请开通相关权限，否则无法正常使用本应用！", activity);
			}
		} catch (Exception exception)
		{
			// Any exception is printed and leads to a false result.
			exception.printStackTrace();
		}

		return false;
	}

	/**
	 * Two-button confirm dialog with fixed "取消"/"确定" labels; the dialog stays cancelable by back
	 * press or an outside touch, and neither callback runs in that case.
	 */
	public static void showDialog(Activity activity,String title,String content,final DialogClickInterface dialogClickInterface)
	{
		AlertDialog dialog = new AlertDialog.Builder(activity,R.style.styletest).create();
		dialog.show();

		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_normal_one_button);
		RelativeLayout rl2 = (RelativeLayout) window.findViewById(R.id.relative_button2);
		final Button bt1_quxiao = (Button) window.findViewById(R.id.bt1_quxiao);
		final Button bt2_queding = (Button) window.findViewById(R.id.bt2_queding);

		TextView titleTv = (TextView) window.findViewById(R.id.title);
		titleTv.setText(title);

		final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setText(content);
		// Only relative_button2 is made visible here; relative_button1 keeps whatever visibility
		// the layout gives it.
		rl2.setVisibility(View.VISIBLE);

		bt1_quxiao.setText("取消");
		bt2_queding.setText("确定");

		// Each button cancels the dialog first and then calls the callback: cancel calls
		// nagtiveOnClick and confirm calls onClick.
		bt1_quxiao.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.cancel();
				dialogClickInterface.nagtiveOnClick();
			}
		});
		bt2_queding.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.cancel();
				dialogClickInterface.onClick();
			}
		});

	}



	/**
	 * Same as the four-argument showDialog, except for the textColorType option.
	 */
	public static void showDialog(Activity activity,String title,String content,String textColorType,final DialogClickInterface dialogClickInterface)
	{
		AlertDialog dialog = new AlertDialog.Builder(activity,R.style.styletest).create();
		dialog.show();

		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_normal_one_button);
		RelativeLayout rl2 = (RelativeLayout) window.findViewById(R.id.relative_button2);
		final Button bt1_quxiao = (Button) window.findViewById(R.id.bt1_quxiao);
		final Button bt2_queding = (Button) window.findViewById(R.id.bt2_queding);

		TextView titleTv = (TextView) window.findViewById(R.id.title);
		titleTv.setText(title);

		final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setText(content);
		// Only "1" forces black content text; any other value keeps the layout's color.
		if ("1".equals(textColorType))
		{
			tv_content.setTextColor(Color.parseColor("#000000"));
		}

		rl2.setVisibility(View.VISIBLE);

		bt1_quxiao.setText("取消");
		bt2_queding.setText("确定");

		bt1_quxiao.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.cancel();
				dialogClickInterface.nagtiveOnClick();
			}
		});
		bt2_queding.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.cancel();
				dialogClickInterface.onClick();
			}
		});

	}


	/**
	 * Variant with caller-chosen button labels and content text always forced to R.color.black.
	 */
	public static void showNormalDialog(Activity activity, String title, String content, String nagtiveText,
	                                    String positiveText, final DialogClickInterface dialogClickInterface)
	{
		AlertDialog dialog = new AlertDialog.Builder(activity, R.style.styletest).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_normal_one_button);
		RelativeLayout rl2 = (RelativeLayout) window.findViewById(R.id.relative_button2);
		final Button bt1_quxiao = (Button) window.findViewById(R.id.bt1_quxiao);
		final Button bt2_queding = (Button) window.findViewById(R.id.bt2_queding);

		TextView titleTv = (TextView) window.findViewById(R.id.title);
		titleTv.setText(title);

		final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setTextColor(activity.getResources().getColor(R.color.black));
		tv_content.setText(content);
		rl2.setVisibility(View.VISIBLE);

		bt1_quxiao.setText(nagtiveText);
		bt2_queding.setText(positiveText);

		bt1_quxiao.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.cancel();
				dialogClickInterface.nagtiveOnClick();
			}
		});
		bt2_queding.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.cancel();
				dialogClickInterface.onClick();
			}
		});

	}



	/**
	 * Uses the dialog_normal layout, whose click targets are the llSure and llCancle containers
	 * rather than the text views inside them.
	 */
	public static void showProDialog(Activity activity, String title, String content,
                                     final DialogClickInterface dialogClickInterface)
	{
		AlertDialog dialog = new AlertDialog.Builder(activity, R.style.styletest).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_normal);
		final TextView tv1 = (TextView) window.findViewById(R.id.bt1_quxiao);
		final TextView tv2 = (TextView) window.findViewById(R.id.bt2_queding);
		LinearLayout rl1 = (LinearLayout) window.findViewById(R.id.llSure);
		LinearLayout rl2 = (LinearLayout) window.findViewById(R.id.llCancle);

		TextView titleTv = (TextView) window.findViewById(R.id.title);
		titleTv.setText(title);

		final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setTextColor(activity.getResources().getColor(R.color.black));
		tv_content.setText(content);

		// A tap on the cancel container cancels the dialog and reports nagtiveOnClick; the sure
		// container below reports onClick.
		rl2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.cancel();
				dialogClickInterface.nagtiveOnClick();
			}
		});
		rl1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.cancel();
				dialogClickInterface.onClick();
			}
		});

	}

	/**
	 * Same layout and callbacks as showProDialog, with type choosing how the buttons look.
	 */
	public static void showSignDialog(Activity activity,String type,String title,
                                      String content,final DialogClickInterface dialogClickInterface)
	{
		AlertDialog dialog = new AlertDialog.Builder(activity, R.style.styletest).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_normal);
		final TextView tv1 = (TextView) window.findViewById(R.id.bt1_quxiao);
		final TextView tv2 = (TextView) window.findViewById(R.id.bt2_queding);
		LinearLayout rl1 = (LinearLayout) window.findViewById(R.id.llSure);
		LinearLayout rl2 = (LinearLayout) window.findViewById(R.id.llCancle);

		TextView titleTv = (TextView) window.findViewById(R.id.title);
		titleTv.setText(title);

		final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setTextColor(activity.getResources().getColor(R.color.black));
		tv_content.setText(content);
		// "1" hides the left text and labels the right one "关闭"; "3" shows both and labels the
		// right "立即完善"; "2" shows both with "确认". Any other type keeps the layout's defaults.
		if ("1".equals(type))
		{
			tv1.setVisibility(View.GONE);
			tv2.setText("关闭");
		}
		else if ("3".equals(type))
		{
			tv1.setVisibility(View.VISIBLE);
			tv2.setText("立即完善");
		}
		else if ("2".equals(type))
		{
			tv1.setVisibility(View.VISIBLE);
			tv2.setText("确认");
		}

		rl2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.cancel();
				dialogClickInterface.nagtiveOnClick();
			}
		});
		rl1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.cancel();
				dialogClickInterface.onClick();
			}
		});

	}



	public static WebSettings.ZoomDensity intZoomDesityMethod(Context context)
	{
		int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		// Maps screen density to a WebView zoom: 120 dpi gives CLOSE, 160 gives MEDIUM, 240 gives
		// FAR. Any other value, such as 320 or 480, falls through to the MEDIUM default.
		switch (densityDpi)
		{
			case DisplayMetrics.DENSITY_LOW:
				zoomDensity = WebSettings.ZoomDensity.CLOSE;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				zoomDensity = WebSettings.ZoomDensity.MEDIUM;
				break;
			case DisplayMetrics.DENSITY_HIGH:
				zoomDensity = WebSettings.ZoomDensity.FAR;
				break;
		}
		return zoomDensity;
	}

	public static void initWebView(WebView mWebView, Activity activity, ProgressBar pb)
	{
		mWebView.getSettings().setDefaultZoom(intZoomDesityMethod(activity));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// setMixedContentMode exists only from API 21, hence the version guard.
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 100 keeps page text at its authored size regardless of the system font-scale setting.
		mWebView.getSettings().setTextZoom(100);
		mWebView.getSettings().setAppCacheEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);

		// 不使用缓存，总是从网络加载
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 允许访问文件
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		mWebView.setVerticalScrollbarOverlay(true);

		// 设置为使用webview推荐的窗口
		mWebView.getSettings().setUseWideViewPort(true);

		/**
		 * 调用后, WebView 将缩放限制为 1, WebView 以概览的方式加载其内容
		 */
		mWebView.getSettings().setLoadWithOverviewMode(true);

		// 设置内置的缩放控件,若为false,则该WebView不可缩放
		mWebView.getSettings().setBuiltInZoomControls(true);
		// 是否支持缩放
		mWebView.getSettings().setSupportZoom(true);
		// 若上面是false,则此处无效
		mWebView.getSettings().setDisplayZoomControls(false);
		// 多窗口
		mWebView.getSettings().setSupportMultipleWindows(true);

		mWebView.getSettings().setJavaScriptEnabled(true); //设置js支持
		// Page scripts reach the object as window.local_obj; only its @JavascriptInterface methods
		// are callable from JavaScript.
		mWebView.addJavascriptInterface(new InJavaScriptLocalObj(mWebView, activity),
				"local_obj"); //第一个参数为JS接口对象，第二个参数为接口在JS中的名称
		// Page-load progress handling is delegated to MyWebViewClient together with the
		// ProgressBar.
		mWebView.setWebViewClient(new MyWebViewClient(pb, 1, activity));
	}


	// 调用手机打电话
	public static void callPhone(Context mContext, String phone)
	{
		// ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
		// so no call permission is needed.
		Intent phoneIntent = new Intent("android.intent.action.DIAL");
		phoneIntent.setData(Uri.parse("tel:" + phone));
		mContext.startActivity(phoneIntent);
	}

	// 保存图片到系统图库
	public static void saveImageToGallery(final Context context, Bitmap bmp)
	{
		// 首先保存图片
		File appDir = new File(Environment.getExternalStorageDirectory(), "lgjc");
		// mkdir creates only this one directory, which works because the external storage root
		// already exists.
		if (!appDir.exists())
		{
			appDir.mkdir();
		}
		// The name is the current time in milliseconds plus ".jpg", so saves made in different
		// milliseconds get different files.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);

		try
		{
			// Writes a full-quality JPEG (quality 100).
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			MyToastUtils.showToast("保存图片成功",context);
		}
		catch (FileNotFoundException e)
		{
			// On a write failure the user sees a failure toast, but the gallery insert and scan
			// below still run.
			MyToastUtils.showToast("保存图片失败",context);

			e.printStackTrace();
		}
		catch (IOException e)
		{
			MyToastUtils.showToast("保存图片失败",context);
			e.printStackTrace();
		}

		// 其次把文件插入到系统图库
		try
		{
			// insertImage adds a copy of the saved file to the MediaStore; a missing file raises
			// FileNotFoundException, which is only printed.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					file.getAbsolutePath(), fileName, null);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}

		// 最后通知图库更新
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.fromFile(file)));
	}

	/**
	 * Bridge object that initWebView registers as "local_obj"; it keeps the WebView and context it
	 * was created with.
	 */
	final static class InJavaScriptLocalObj
	{
		private WebView webView;
		private Context context;

		public InJavaScriptLocalObj(WebView webView,Context context)
		{
			this.webView = webView;
			this.context = context;
		}
		/**
		 * JavaScript bridge calls arrive on a WebView background thread, not on the UI thread.
		 */
		@JavascriptInterface
		public void showSource(String html)
		{
		}
	}


	//自己写一个自定义dialog 禁止点击外围区域消失
	public static void showSingleDialog(String title, String content,final Context activity,final String type,final int index)
	{
		// The only way to close by hand is the button (type "1") or the back key, because only
		// outside touches are disabled.
		final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.styletest).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_normal);
		TextView okTv = (TextView) window.findViewById(R.id.btSure);
		LinearLayout rl1 = (LinearLayout) window.findViewById(R.id.rl_doublebtn);   //双按钮布局
		LinearLayout rl2 = (LinearLayout) window.findViewById(R.id.llSinglebtn);    //单按钮布局
		// Hides the two-button row so that only the single btSure button shows.
		rl1.setVisibility(View.GONE);
		rl2.setVisibility(View.VISIBLE);
		TextView titleTv = (TextView) window.findViewById(R.id.title);
		titleTv.setText(title);
		final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setTextColor(activity.getResources().getColor(R.color.black));
		tv_content.setText(content);

		okTv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// "1" just closes the dialog; "2" opens LoginActivity and leaves the dialog
				// showing; any other type makes the button do nothing.
				if ("1".equals(type))
				{
					dialog.cancel();
				}

				else if ("2".equals(type))
				{
					Intent intent = new Intent(activity, LoginActivity.class);
					// "index" tells LoginActivity which value the caller passed.
					intent.putExtra("index", index);
					activity.startActivity(intent);
				}


			}
		});
	}


	//自己写一个自定义dialog 禁止点击外围区域消失
	public static void showSingleDialogIntent(String title, String content,final Context activity,final String type,final int index,final ProjectBean projectBean,final String intentType,final String intentFrom)
	{
		// Same single-button dialog as showSingleDialog, but the login route also carries where to
		// go next and the project.
		final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.styletest).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_normal);
		TextView okTv = (TextView) window.findViewById(R.id.btSure);
		LinearLayout rl1 = (LinearLayout) window.findViewById(R.id.rl_doublebtn);   //双按钮布局
		LinearLayout rl2 = (LinearLayout) window.findViewById(R.id.llSinglebtn);    //单按钮布局
		rl1.setVisibility(View.GONE);
		rl2.setVisibility(View.VISIBLE);
		TextView titleTv = (TextView) window.findViewById(R.id.title);
		titleTv.setText(title);
		final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setTextColor(activity.getResources().getColor(R.color.black));
		tv_content.setText(content);

		okTv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if ("1".equals(type))
				{
					dialog.cancel();
				}

				else if ("2".equals(type))
				{
					Intent intent = new Intent(activity, LoginActivity.class);
					intent.putExtra("index", index);
					intent.putExtra("intentType", intentType);
					intent.putExtra("intentFrom", intentFrom);
					Bundle bundle = new Bundle();
					// The project travels serialized under "bean" next to the "intentType" and
					// "intentFrom" extras; a null bean is passed through as null.
					bundle.putSerializable("bean", projectBean);
					intent.putExtras(bundle);

					activity.startActivity(intent);
				}


			}
		});
	}
	/**
	 * 打开图片文件
	 */
	public static void openPic(Activity activity, int requestCode)
	{
		// The chosen image comes back to the activity's onActivityResult with this requestCode,
		// and the result intent carries its content URI.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// 只选择图片类型
		intent.setType("image/*");
		// 调用系统相册
		activity.startActivityForResult(intent, requestCode);
	}

}
