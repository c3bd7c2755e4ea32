/*
 * Builds one configurable two-state dialog from the dialog_normal_dialog layout. contentType "2"
 * shows an input field and forces the soft keyboard, "1" shows the content text, and any other
 * value shows neither. buttonType "2" or "1" picks which button group becomes visible. Either
 * button cancels the dialog first. Confirm then passes the trimmed input to onClickStr, or "" when
 * no input field was used, and cancel calls nagtiveOnClick.
 */
package com.sybenex.lgjc.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.appinterface.DialogClickInterface;

/**
 * @descrip app相关的帮助类的简单封装
 */
public class CommonDialog
{
	public static void showNormalDialog(final Activity activity, String title, String content, String nagtiveText,
                                        String positiveText, String contentType, String buttonType, final DialogClickInterface dialogClickInterface)
	{
		AlertDialog dialog = new AlertDialog.Builder(activity, R.style.styletest).create();
		// Declared final and assigned in every branch so the confirm listener can capture it; it
		// is null unless contentType is "2".
		final EditText editReason;
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_normal_dialog);
		final Button bt1_quxiao = (Button) window.findViewById(R.id.bt1_quxiao);
		final Button bt2_queding = (Button) window.findViewById(R.id.bt2_queding);

		TextView titleTv = (TextView) window.findViewById(R.id.title);

		if ("2".equals(contentType))    //录入退回原因
		{
			// AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it finds no editable view at creation,
			// which blocks the keyboard; clearing it lets the input field receive the IME, and
			// ALWAYS_VISIBLE opens the keyboard with the window.
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			editReason = (EditText) window.findViewById(R.id.edit_reson);
			editReason.setVisibility(View.VISIBLE);

		}
		else if ("1".equals(contentType))   //正常文字描述
		{
			final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
			tv_content.setVisibility(View.VISIBLE);
			// content is shown only in this branch; with contentType "2" the text passed in is not
			// displayed.
			tv_content.setText(content);
			editReason = null;
		} else
		{
			editReason = null;
		}
		titleTv.setText(title);

		// Any buttonType other than "1" or "2" leaves both groups at the layout's default
		// visibility.
		if ("2".equals(buttonType))
		{
			RelativeLayout rl2 = (RelativeLayout) window.findViewById(R.id.relative_button2);
			rl2.setVisibility(View.VISIBLE);
		}
		else if ("1".equals(buttonType))
		{
			RelativeLayout rl1 = (RelativeLayout) window.findViewById(R.id.relative_button1);
			rl1.setVisibility(View.VISIBLE);
		}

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

				// The default of "" means onClickStr always receives a non-null string, e.g. "
				// late  " typed in arrives as "late".
				String strReason = "";
				if (editReason != null)
				{
					strReason = editReason.getText().toString().trim();
				}

				dialogClickInterface.onClickStr(strReason);
			}
		});

	}


}
