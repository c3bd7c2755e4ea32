/*
 * Builds the dictionary list on ActionSheetDialog with one blue item per entry, and the sheet
 * closes on an outside touch.
 */
package com.sybenex.lgjc.util;

import android.app.Activity;

import com.sybenex.lgjc.bean.DictBean;
import com.sybenex.lgjc.spinerwidget.ActionSheetDialog;

import java.util.List;

/**
 * 字典选择弹框：从底部弹出，列出每个字典项的 code_key，点中后回调它在列表中的位置（从 0 开始）。
 */
public class MyPopupWindowUtils {

    public static void showDictWindow(Activity activity, List<DictBean> list, final OnItemClick onItemClick) {
        // An empty list still shows a sheet with only the cancel button.
        ActionSheetDialog dialog = new ActionSheetDialog(activity).builder().setCanceledOnTouchOutside(true);
        for (int i = 0; i < list.size(); i++) {
            // Each listener captures its own 0-based position and ignores the sheet's 1-based
            // which argument, so the first entry reports 0.
            final int position = i;
            dialog.addSheetItem(list.get(i).getCode_key(), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            onItemClick.itemClick(position);
                        }
                    });
        }
        dialog.show();
    }

    public interface OnItemClick {
        void itemClick(int position);
    }
}
