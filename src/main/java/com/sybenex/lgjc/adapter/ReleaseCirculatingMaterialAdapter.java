/*
 * Binds a list of ProjectBean material rows to editable list rows, writes the user's edits back
 * into those beans, and turns them into JSON for submission. getView inflates or reuses a row,
 * fills its seven text fields and attachment names, and tags each field with its row position.
 * Touch and focus listeners record the active row and field code in two shared fields. Gaining
 * focus attaches one of three text watchers (plain text, quantity, price), which read those fields
 * to pick the bean and setter. The text and quantity watchers refresh the list after storing, and
 * getView then puts focus back on the recorded field.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.activity.TakePhotoNormalActivity;
import com.sybenex.lgjc.bean.FileBean;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.util.LiveDataBus;
import com.sybenex.lgjc.util.MyToastUtils;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseCirculatingMaterialAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener {
    /**
     * Row whose field the user last touched or focused, or -1 before either. The text watchers
     * read this row, so a field must be touched or focused before its text changes are stored.
     */
    private int selectedEditTextPosition = -1;
    /**
     * Code of the last touched or focused field: 1 name, 2 material, 3 spec, 4 unit, 5 note, 6
     * quantity, 7 price. getView, onTouch, onFocusChange and mTextWatcherFirst must use the same codes.
     */
    private int firstOrSecondThirdIsOnTouch = -1;
    /**
     * Largest number of decimal places mTextWatcherThird lets the price keep; any further digits
     * are cut off.
     */
    private int digits = 2;
    /**
     * Field that onFocusChange received most recently; mTextWatcherThird rewrites the price
     * through this reference rather than through a row's holder.
     */
    private EditText editText;
    /**
     * Rows shown by the adapter; the watchers change its beans in place and the delete button
     * removes entries from it, so the caller's list holds the edits.
     */
    private List<ProjectBean> list;
    private Context context;
    /**
     * When this equals "detail_watch_only" the rows are read-only and the attachment row opens the
     * stored files; any other value keeps the rows editable.
     */
    private String come_from;

    public ReleaseCirculatingMaterialAdapter(Context context, List<ProjectBean> list, String come_from) {
        this.context = context;
        this.list = list;
        this.come_from = come_from;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are reused, so every view is rebound from this bean and every listener is set
        // again on each call.
        final ProjectBean itemData = list.get(position);
        final ViewHolder holder;
        View inflate;
        // A new row is inflated and its child views are looked up once and cached in a ViewHolder
        // kept as the view's tag; a reused row reads the holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            inflate = View.inflate(context, R.layout.item_release_circulating_material, null);
            holder.name_of_goods = inflate.findViewById(R.id.name_of_goods);
            holder.material = inflate.findViewById(R.id.material);
            holder.specifications = inflate.findViewById(R.id.specifications);
            holder.measuring = inflate.findViewById(R.id.measuring);
            holder.input_number = inflate.findViewById(R.id.input_number);
            holder.floor_price = inflate.findViewById(R.id.floor_price);
            holder.input_note = inflate.findViewById(R.id.input_note);
            holder.the_attachment = inflate.findViewById(R.id.the_attachment);
            holder.the_attachment_linear = inflate.findViewById(R.id.the_attachment_linear);
            holder.delete_linear = inflate.findViewById(R.id.delete_linear);
            holder.detele_button = inflate.findViewById(R.id.detele_button);
            holder.llItem = inflate.findViewById(R.id.llItem);
            holder.ivOpenClose = inflate.findViewById(R.id.ivOpenClose);
            holder.llDetails = inflate.findViewById(R.id.llDetails);


            inflate.setTag(holder);
        } else {
            inflate = convertView;
            holder = (ViewHolder) inflate.getTag();
        }

        // Read-only mode disables all seven inputs and hides the delete area; editable mode only
        // makes the delete button visible.
        if ("detail_watch_only".equals(come_from)) {
            holder.name_of_goods.setEnabled(false);
            holder.material.setEnabled(false);
            holder.specifications.setEnabled(false);
            holder.measuring.setEnabled(false);
            holder.input_number.setEnabled(false);
            holder.floor_price.setEnabled(false);
            holder.input_note.setEnabled(false);
            holder.delete_linear.setVisibility(View.GONE);
            holder.llItem.setVisibility(View.VISIBLE);
        } else {
            holder.detele_button.setVisibility(View.VISIBLE);
        }

        // Tapping the header flips the bean's open flag and refreshes the list, and the open check
        // below then shows or hides the detail section.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list.get(position).isOpen()) {
                    list.get(position).setOpen(false);
                } else {
                    list.get(position).setOpen(true);
                }

                // The refresh is posted to the current thread's looper, so it runs after the click
                // callback returns instead of inside it.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });

            }
        });

        if (list.get(position).isOpen()) {
            holder.llDetails.setVisibility(View.VISIBLE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_up);
        } else {
            holder.llDetails.setVisibility(View.GONE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_down);
        }

        // setText on a field that still has a watcher attached also runs that watcher, which
        // stores the same value back into this bean.
        holder.name_of_goods.setText(itemData.getSupplies_name());
        holder.material.setText(itemData.getMaterial());
        holder.specifications.setText(itemData.getSpec());
        holder.measuring.setText(itemData.getUnit());
        holder.input_number.setText(itemData.getQuantity());
        holder.floor_price.setText(itemData.getPrice());
        holder.input_note.setText(itemData.getNote());
        // Attachment names are joined with commas, for example files a.jpg and b.jpg give
        // "a.jpg,b.jpg"; a null file list leaves the text empty.
        String tempNames = "";
        if (itemData.getFileList() != null) {
            for (int i = 0; i < itemData.getFileList().size(); i++) {
                String temp = itemData.getFileList().get(i).getFile_name();
                if (i == 0) {
                    tempNames = temp;
                } else {
                    tempNames = tempNames + "," + temp;
                }
            }
        }
        holder.the_attachment.setText(tempNames);
        // Re-tags each field with this call's position, because a reused view still carries the
        // position of the row it showed before.
        intEditTextMethod(holder.name_of_goods, position);
        intEditTextMethod(holder.material, position);
        intEditTextMethod(holder.specifications, position);
        intEditTextMethod(holder.measuring, position);
        intEditTextMethod(holder.input_number, position);
        intEditTextMethod(holder.floor_price, position);
        intEditTextMethod(holder.input_note, position);
        // After a refresh, only the field that matches both the recorded row and the recorded
        // field code gets focus back. Every other field is cleared, so a reused view does not keep
        // focus from another row.
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 1) {
            holder.name_of_goods.requestFocus();
        } else {
            holder.name_of_goods.clearFocus();
        }
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 2) {
            holder.material.requestFocus();
        } else {
            holder.material.clearFocus();
        }
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 3) {
            holder.specifications.requestFocus();
        } else {
            holder.specifications.clearFocus();
        }
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 4) {
            holder.measuring.requestFocus();
        } else {
            holder.measuring.clearFocus();
        }
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 7) {
            holder.floor_price.requestFocus();
        } else {
            holder.floor_price.clearFocus();
        }
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 5) {
            holder.input_note.requestFocus();
        } else {
            holder.input_note.clearFocus();
        }
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 6) {
            holder.input_number.requestFocus();
        } else {
            holder.input_number.clearFocus();
        }
        holder.the_attachment_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read-only mode marks each stored file with type "1" and passes the list to
                // TakePhotoNormalActivity. A row with no file list only shows a toast.
                if ("detail_watch_only".equals(come_from)) {
                    List<FileBean> fileList = list.get(position).getFileList();
                    if (fileList != null) {
                        for (int i = 0; i < list.get(position).getFileList().size(); i++) {
                            list.get(position).getFileList().get(i).setType("1");
                        }
                        Intent intent = new Intent();
                        intent.setClass(context, TakePhotoNormalActivity.class);
                        intent.putExtra("data", (Serializable) list.get(position).getFileList());
                        intent.putExtra("pro_status", "2");

                        context.startActivity(intent);
                    } else {
                        MyToastUtils.showToast("用户未上传照片", context);
                    }
                } else {
                    // Editable mode publishes this row's position on the
                    // "release_circulating_take_photo" bus key instead of handling the photo here.
                    LiveDataBus.get().with("release_circulating_take_photo").setValue(position);
                }
            }
        });
        holder.detele_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one row is always kept; removing an entry moves later rows up by one,
                // and the refresh re-tags them with their new positions.
                if (list.size() == 1) {
                    MyToastUtils.showToast("至少保留一条", context);
                    return;
                }
                list.remove(position);
                holder.delete_linear.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        });
        return inflate;
    }


    /**
     * 初始化EditText等方法
     * Initialization EditText etc. method
     *
     * @param editText 被操作的EditText
     * @param position 被操作的EditText位置
     */
    private void intEditTextMethod(final EditText editText, int position) {
        // Touch records the row and field code on ACTION_UP, and focus changes add or remove the
        // text watchers. Both read the row from the tag set here.
        editText.setOnTouchListener(this);
        editText.setTag(position);
        editText.setOnFocusChangeListener(this);
        // Puts the cursor at the end of the text just bound by getView.
        editText.setSelection(editText.length());
    }

    /**
     * Handles the five plain text fields, choosing the setter from firstOrSecondThirdIsOnTouch and
     * the bean from selectedEditTextPosition.
     */
    private TextWatcher mTextWatcherFirst = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            ProjectBean instruction = list.get(selectedEditTextPosition);
            String s1 = s.toString();
            if (firstOrSecondThirdIsOnTouch == 1) {
                // Empty names and units are not stored, so the bean keeps its previous value;
                // empty material, spec and note are stored as empty strings before returning.
                if (TextUtils.isEmpty(s1)) {
                    MyToastUtils.showToast("请输入物资名称", context);
                    return;
                }
                instruction.setSupplies_name(s.toString());
                // The refresh rebinds every row, and getView then gives focus back to this same
                // field, so typing can continue.
                notifyDataSetChanged();
            }

            if (firstOrSecondThirdIsOnTouch == 2) {
                if (TextUtils.isEmpty(s1)) {
                    MyToastUtils.showToast("请输入材质", context);
                    instruction.setMaterial(s1);
                    return;
                }
                instruction.setMaterial(s.toString());
                notifyDataSetChanged();
            }

            if (firstOrSecondThirdIsOnTouch == 3) {
                if (TextUtils.isEmpty(s1)) {
                    MyToastUtils.showToast("请规格型号", context);
                    instruction.setSpec(s1);
                    return;
                }
                instruction.setSpec(s.toString());
                notifyDataSetChanged();
            }
            if (firstOrSecondThirdIsOnTouch == 4) {
                if (TextUtils.isEmpty(s1)) {
                    MyToastUtils.showToast("请输入计量单位", context);
                    return;
                }
                instruction.setUnit(s.toString());
                notifyDataSetChanged();
            }
            if (firstOrSecondThirdIsOnTouch == 5) {
                if (TextUtils.isEmpty(s1)) {
                    MyToastUtils.showToast("请输入备注", context);
                    instruction.setNote(s1);
                    return;
                }
                instruction.setNote(s.toString());
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Quantity watcher, attached only while the quantity field has focus, so every change is
     * written to the row recorded by the last touch or focus.
     */
    private TextWatcher mTextWatcherSecond = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            ProjectBean instruction = list.get(selectedEditTextPosition);
            String s1 = s.toString();
            if (!TextUtils.isEmpty(s1)) {
                // The text is parsed as an integer, so the field is expected to hold only digits.
                // A value of 0 is not stored, and the rebind shows the previously stored quantity
                // again.
                if (new BigInteger(s1).signum() == 0) {
                    MyToastUtils.showToast("请输入大于0的数量", context);
                    notifyDataSetChanged();
                    return;
                }
                instruction.setQuantity(s.toString());
                notifyDataSetChanged();
            } else {
                // Clearing the field only shows a toast; the bean keeps its last non-empty
                // quantity, which adcheckSumbitMethod then checks.
                MyToastUtils.showToast("请输入数量", context);
            }

        }
    };
    /**
     * Price watcher. It works in onTextChanged and stores the text on each change without
     * refreshing the list. Corrections are written back through the editText field.
     */
    private TextWatcher mTextWatcherThird = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final ProjectBean instruction = list.get(selectedEditTextPosition);
            // With digits 2, "12.345" has 6-1-2 = 3 decimals, which is more than 2, so it is cut
            // to subSequence(0, 2+2+1) = "12.34".
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor after it.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }

            // A leading zero may only be followed by a dot. For example "05" has '5' at index 1,
            // so the text falls back to "0", the price is stored as "0", and the method returns
            // early.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    instruction.setPrice(s.subSequence(0, 1).toString());
                    editText.setSelection(1);
                    return;
                }
            }
            // Any text that passed the checks, including an empty one, is stored as the price.
            instruction.setPrice(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Records the row from the view's tag and a field code on finger lift. Returning false lets
     * the EditText still handle the touch, so it takes focus and places the cursor as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.name_of_goods:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectedEditTextPosition = (int) v.getTag();
                    firstOrSecondThirdIsOnTouch = 1;
                }
                break;
            case R.id.material:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectedEditTextPosition = (int) v.getTag();
                    firstOrSecondThirdIsOnTouch = 2;
                }
                break;
            case R.id.specifications:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectedEditTextPosition = (int) v.getTag();
                    firstOrSecondThirdIsOnTouch = 3;
                }
                break;
            case R.id.measuring:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectedEditTextPosition = (int) v.getTag();
                    firstOrSecondThirdIsOnTouch = 4;
                }
                break;
            case R.id.input_number:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectedEditTextPosition = (int) v.getTag();
                    firstOrSecondThirdIsOnTouch = 6;
                }
                break;
            case R.id.floor_price:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectedEditTextPosition = (int) v.getTag();
                    firstOrSecondThirdIsOnTouch = 7;
                }
                break;
            case R.id.input_note:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectedEditTextPosition = (int) v.getTag();
                    firstOrSecondThirdIsOnTouch = 5;
                }
                break;

        }
        // Returning false does not consume the event.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus updates the active row and field code and attaches the matching watcher.
        // Losing focus removes it, so text set on unfocused fields during getView is not sent to
        // any watcher.
        editText = (EditText) v;
        if (hasFocus)
            selectedEditTextPosition = (int) v.getTag();
        switch (v.getId()) {
            case R.id.name_of_goods:
                if (hasFocus)
                    firstOrSecondThirdIsOnTouch = 1;
                if (hasFocus)
                    editText.addTextChangedListener(mTextWatcherFirst);
                else
                    editText.removeTextChangedListener(mTextWatcherFirst);
                break;
            case R.id.material:
                if (hasFocus)
                    firstOrSecondThirdIsOnTouch = 2;
                if (hasFocus)
                    editText.addTextChangedListener(mTextWatcherFirst);
                else
                    editText.removeTextChangedListener(mTextWatcherFirst);
                break;
            case R.id.specifications:
                if (hasFocus)
                    firstOrSecondThirdIsOnTouch = 3;
                if (hasFocus)
                    editText.addTextChangedListener(mTextWatcherFirst);
                else
                    editText.removeTextChangedListener(mTextWatcherFirst);
                break;
            case R.id.measuring:
                if (hasFocus)
                    firstOrSecondThirdIsOnTouch = 4;
                if (hasFocus)
                    editText.addTextChangedListener(mTextWatcherFirst);
                else
                    editText.removeTextChangedListener(mTextWatcherFirst);
                break;
            case R.id.input_number:
                if (hasFocus)
                    firstOrSecondThirdIsOnTouch = 6;
                // The quantity field uses its own watcher, which checks for a value above zero.
                if (hasFocus)
                    editText.addTextChangedListener(mTextWatcherSecond);
                else
                    editText.removeTextChangedListener(mTextWatcherSecond);
                break;
            case R.id.floor_price:
                if (hasFocus)
                    firstOrSecondThirdIsOnTouch = 7;
                // The price field uses the decimal-trimming watcher.
                if (hasFocus)
                    editText.addTextChangedListener(mTextWatcherThird);
                else
                    editText.removeTextChangedListener(mTextWatcherThird);
                break;
            case R.id.input_note:
                if (hasFocus)
                    firstOrSecondThirdIsOnTouch = 5;
                if (hasFocus)
                    editText.addTextChangedListener(mTextWatcherFirst);
                else
                    editText.removeTextChangedListener(mTextWatcherFirst);
                break;

        }
    }

    /**
     * Checks every row in order for a name, a unit and a quantity. The first missing value shows a
     * toast with the 1-based row number, for example "第2条" for index 1, and the method returns "".
     * If all rows pass, it returns a JSON array text with one object of seven keys per row.
     */
    public String adcheckSumbitMethod() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            ProjectBean projectPeople = list.get(i);
            if (TextUtils.isEmpty(projectPeople.getSupplies_name())) {
                MyToastUtils.showToast("请输入第" + (i + 1) + "条的物资名称", context);
                return "";
            }
            if (TextUtils.isEmpty(projectPeople.getUnit())) {

                MyToastUtils.showToast("请输入第" + (i + 1) + "条的计量单位", context);
                return "";
            }
            if (TextUtils.isEmpty(projectPeople.getQuantity())) {
                MyToastUtils.showToast("请输入第" + (i + 1) + "条的数量", context);
                return "";
            }
            // Material, spec, price and note are not checked; org.json's put drops a key whose
            // value is null, so a row without those values gives an object without those keys.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("supplies_name", list.get(i).getSupplies_name());
                jsonObject.put("material", list.get(i).getMaterial());
                jsonObject.put("spec", list.get(i).getSpec());
                jsonObject.put("quantity", list.get(i).getQuantity());
                jsonObject.put("unit", list.get(i).getUnit());
                jsonObject.put("price", list.get(i).getPrice());
                jsonObject.put("note", list.get(i).getNote());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return jsonArray.toString();
    }

    /**
     * Caches one row's child views so that reused rows skip the findViewById lookups; the adapter
     * stores it as the row view's tag.
     */
    class ViewHolder {
        LinearLayout delete_linear, the_attachment_linear, llItem, llDetails;
        TextView detele_button, the_attachment;
        EditText name_of_goods, material, specifications, measuring, input_number, floor_price, input_note;
        ImageView ivOpenClose;

    }
}
