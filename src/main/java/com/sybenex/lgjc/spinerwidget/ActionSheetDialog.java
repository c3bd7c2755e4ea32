/*
 * Builds a bottom sheet entirely in code. builder() creates the dialog and every view, the setters
 * change those views, addSheetItem only queues items, and show() turns the queue into rows and
 * then displays the dialog. builder() must run before any setter or show(), because they all use
 * the dialog and views it creates. Each row is 48 dp tall and has its own listener; a tap closes
 * the dialog, then reports the row's 1-based position.
 */
package com.sybenex.lgjc.spinerwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选择框：标题、若干选项和一个“取消”按钮，界面用代码构建。
 * 用法：new ActionSheetDialog(ctx).builder().setTitle(..).addSheetItem(..)...show()，
 * 每个设置方法都返回自身。
 */
public class ActionSheetDialog {

    private final Context context;
    /**
     * Screen density, used by dp() to convert dp values to pixels.
     */
    private final float density;
    private Dialog dialog;
    private TextView txtTitle;
    private LinearLayout contentLayout;
    private ScrollView scrollView;
    /**
     * Items wait here until show() builds their rows. The list is never cleared, so every show()
     * rebuilds all queued items.
     */
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Each call creates a new dialog and new views and replaces the fields; it returns this so
     * calls can be chained.
     */
    public ActionSheetDialog builder() {
        int pad = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        // 标题 + 选项面板
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(roundBackground());

        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextColor(Color.parseColor("#8F8F8F"));
        txtTitle.setPadding(pad, dp(12), pad, dp(12));
        // Stays hidden until setTitle is called, so a sheet with no title shows only its items.
        txtTitle.setVisibility(View.GONE);
        panel.addView(txtTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The rows sit in a ScrollView so that setSheetItems can cap the list height and let the
        // rest scroll.
        scrollView = new ScrollView(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(scrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(panel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 取消按钮
        TextView txtCancel = new TextView(context);
        txtCancel.setText("取消");
        txtCancel.setGravity(Gravity.CENTER);
        txtCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtCancel.setTypeface(Typeface.DEFAULT_BOLD);
        txtCancel.setTextColor(Color.parseColor(SheetItemColor.Blue.getName()));
        txtCancel.setBackground(roundBackground());
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet without notifying any item listener.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = pad;
        root.addView(txtCancel, cancelParams);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window background lets the rounded corners of the white panels show. The
        // window is pinned to the bottom of the screen at full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * @param size 标题字号（sp）
     */
    public ActionSheetDialog setTitle(String title, int size) {
        txtTitle.setText(title);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // A visible title also makes setSheetItems add a divider above the first item.
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Rows are built only here, so an item added after show() appears only on a later show().
        setSheetItems();
        dialog.show();
    }

    /**
     * 生成选项；选项较多时面板最高占屏幕一半，其余可滚动。
     * 点击选项先关闭对话框，再以从 1 开始的序号回调该选项自己的监听。
     */
    private void setSheetItems() {
        // Removes the rows from any earlier show() so that items are not duplicated.
        contentLayout.removeAllViews();
        int itemHeight = dp(48);
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        // Example: 48 dp at density 3 is 144 px, and on a 1920 px tall screen the cap is 960 px.
        // Six items need 864 px and fit; seven need 1008 px, so the ScrollView gets a fixed height
        // of 960 px.
        if (sheetItemList.size() * itemHeight > maxHeight) {
            scrollView.getLayoutParams().height = maxHeight;
        }
        for (int i = 0; i < sheetItemList.size(); i++) {
            // Listeners receive 1-based positions, so the first item reports 1.
            final int index = i + 1;
            final SheetItem item = sheetItemList.get(i);
            // A 1 px divider goes between items, and above the first item only when a title is
            // shown.
            if (i > 0 || txtTitle.getVisibility() == View.VISIBLE) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                contentLayout.addView(line, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setTextColor(Color.parseColor(item.color.getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes whatever the listener does; an item with a null listener
                    // only closes it.
                    dialog.dismiss();
                    if (item.itemClickListener != null) {
                        item.itemClickListener.onClick(index);
                    }
                }
            });
            contentLayout.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    private GradientDrawable roundBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 12 dp at density 2.625 is
        // 31.5, plus 0.5 gives 32 px.
        return (int) (value * density + 0.5f);
    }

    public interface OnSheetItemClickListener {
        /**
         * which is the item's 1-based position, in the order the items were added.
         */
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        SheetItemColor color;
        OnSheetItemClickListener itemClickListener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        /**
         * The value is a hex string for Color.parseColor. This is the only color offered, and the
         * cancel text uses it too.
         */
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
