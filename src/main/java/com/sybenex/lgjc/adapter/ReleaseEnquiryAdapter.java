/*
 * Shows an editable list of material request rows, each backed by one ProjectBean, and lets the
 * user switch rows between read-only and editable modes. getView fills each row from its bean, and
 * intEditTextMethod tags every text field with its row position and attaches this adapter as touch
 * and focus listener. onTouch and onFocusChange record the active row and field in two shared
 * ints. On focus gain a shared TextWatcher is added, and it writes each edit back into the bean at
 * that row and refreshes the list, after which getView gives focus back to the recorded field.
 * adcheckSumbitMethod checks the required fields and turns all rows into a JSON array string. The
 * material name is picked from a popup filled by a network lookup on the row's category.
 */
package com.sybenex.lgjc.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.CategoryEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyPopupWindowUtils;
import com.sybenex.lgjc.util.MyToastUtils;

import io.reactivex.functions.Consumer;

import java.math.BigInteger;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row fields are owned by the beans in the shared list, and the adapter changes that list in place
 * by setting values on beans and removing rows, so the caller's list always matches what is shown.
 */
public class ReleaseEnquiryAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener {

    private Context context;
    private List<ProjectBean> list;
    /**
     * Only the value "detail_only_watch" makes rows read-only; any other value, null included,
     * leaves them editable, because equals is called on the literal.
     */
    private String come_from;

    public ReleaseEnquiryAdapter(Context context, List<ProjectBean> list, String come_from) {
        this.context = context;
        this.list = list;
        this.come_from = come_from;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids of later rows shift when a row is deleted.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        final ProjectBean projectBean = list.get(position);
        // Child views are looked up only when a new row view is inflated; a recycled view brings
        // its holder back through the view tag.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_release_enquiry, null);
            holder.name_of_the_material_linear = (LinearLayout) view.findViewById(R.id.name_of_the_material_linear);
            holder.name_of_the_material = (TextView) view.findViewById(R.id.name_of_the_material);
            holder.material = (EditText) view.findViewById(R.id.material);
            holder.specifications = (EditText) view.findViewById(R.id.specifications);
            holder.measuring = (EditText) view.findViewById(R.id.measuring);
            holder.input_number = (EditText) view.findViewById(R.id.input_number);
            holder.manufacturer = (EditText) view.findViewById(R.id.manufacturer);
            holder.input_note = (EditText) view.findViewById(R.id.input_note);
            holder.delete_linear = (LinearLayout) view.findViewById(R.id.delete_linear);
            holder.detele_button = (TextView) view.findViewById(R.id.detele_button);

            //分组标题
            holder.llItem = (LinearLayout) view.findViewById(R.id.llItem);
            holder.ivOpenClose = (ImageView) view.findViewById(R.id.ivOpenClose);
            holder.llDetails = (LinearLayout) view.findViewById(R.id.llDetails);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // In read-only mode the fields and the name picker are disabled, most hints are blanked,
        // the delete button is hidden and the group header is shown.
        if ("detail_only_watch".equals(come_from)) {
            holder.name_of_the_material_linear.setEnabled(false);
            holder.material.setEnabled(false);
            holder.material.setHint("");
            holder.specifications.setEnabled(false);
            holder.specifications.setHint("");
            holder.measuring.setEnabled(false);
            holder.measuring.setHint("");
            holder.input_number.setEnabled(false);
            holder.manufacturer.setEnabled(false);
            holder.manufacturer.setHint("");
            holder.input_note.setEnabled(false);
            holder.input_note.setHint("");
            holder.detele_button.setVisibility(View.GONE);
            holder.llItem.setVisibility(View.VISIBLE);
        } else {
            holder.detele_button.setVisibility(View.VISIBLE);
        }

        // Tapping the header flips the bean's open flag, and the refresh is posted to the Handler
        // so it runs on a later pass of the looper rather than inside the click callback.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).isOpen()) {
                    list.get(position).setOpen(false);
                } else {
                    list.get(position).setOpen(true);
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // The open flag decides both whether the detail block is shown and which arrow icon is
        // used, so the header always matches the block.
        if (list.get(position).isOpen()) {
            holder.llDetails.setVisibility(View.VISIBLE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_up);

        } else {
            holder.llDetails.setVisibility(View.GONE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_down);
        }

        // Every bind copies the values from the bean again, so text typed in a field lasts only if
        // a watcher has written it back to the bean.
        holder.name_of_the_material.setText(projectBean.getRequest_name());
        holder.material.setText(projectBean.getRequest_texture());
        holder.specifications.setText(projectBean.getRequest_model());
        holder.measuring.setText(projectBean.getRequest_unit());
        holder.input_number.setText(projectBean.getRequest_number());
        holder.manufacturer.setText(projectBean.getRequest_production());
        holder.input_note.setText(projectBean.getRequest_note());

        // Each field is tagged with this row's position, which onTouch and onFocusChange read to
        // learn which bean is being edited.
        intEditTextMethod(holder.material, position);
        intEditTextMethod(holder.specifications, position);
        intEditTextMethod(holder.measuring, position);
        intEditTextMethod(holder.input_number, position);
        intEditTextMethod(holder.manufacturer, position);
        intEditTextMethod(holder.input_note, position);


        // Each edit refreshes the whole list and rebinds every row, so these checks give focus
        // back only to the recorded field in the recorded row and clear it everywhere else. For
        // example, after touching specifications in row 2, the position is 2 and the code is 2, so
        // only row 2's specifications field asks for focus.
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 1) {
            holder.material.requestFocus();
        } else {
            holder.material.clearFocus();
        }

        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 2) {
            holder.specifications.requestFocus();
        } else {
            holder.specifications.clearFocus();
        }

        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 3) {
            holder.measuring.requestFocus();
        } else {
            holder.measuring.clearFocus();
        }

        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondThirdIsOnTouch == 4) {
            holder.manufacturer.requestFocus();
        } else {
            holder.manufacturer.clearFocus();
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

        // A final copy of the holder is needed because holder is assigned in two branches and the
        // anonymous listeners below capture it.
        final ViewHolder finalHolder = holder;

        // The material name is not typed; it comes from the category lookup in getCategoryData.
        holder.name_of_the_material_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCategoryData(finalHolder.name_of_the_material, projectBean);
            }
        });

        // Deleting is refused while only one row is left. Otherwise the bean at the position
        // captured during bind is removed and the refresh shifts the rows below it up by one.
        holder.detele_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.size() == 1) {
                    MyToastUtils.showToast("至少保留一条", context);
                    return;
                }
                list.remove(position);
                finalHolder.delete_linear.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        });


        return view;
    }


    /**
     * The cursor is put after any existing text, so a rebind does not leave it at the start of the
     * field.
     */
    private void intEditTextMethod(EditText editText, int position) {
        editText.setOnTouchListener(this);
        editText.setTag(position);
        editText.setOnFocusChangeListener(this);
        editText.setSelection(editText.length());
    }

    /**
     * -1 means no field has been touched yet. Both values are set by onTouch and onFocusChange.
     */
    private int selectedEditTextPosition = -1;
    /**
     * Codes for the active field: 1 material, 2 specifications, 3 measuring, 4 manufacturer, 5
     * note, 6 number.
     */
    private int firstOrSecondThirdIsOnTouch = -1;

    /**
     * Only the finger-up event records the row and field. The row comes from the tag set in
     * intEditTextMethod, and a view id not in the switch leaves the field code unchanged.
     * Returning false lets the EditText still handle the touch itself, so focus and cursor
     * placement work as normal.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            selectedEditTextPosition = (int) view.getTag();
            switch (view.getId()) {
                case R.id.material:
                    firstOrSecondThirdIsOnTouch = 1;
                    break;
                case R.id.specifications:
                    firstOrSecondThirdIsOnTouch = 2;
                    break;
                case R.id.measuring:
                    firstOrSecondThirdIsOnTouch = 3;
                    break;
                case R.id.manufacturer:
                    firstOrSecondThirdIsOnTouch = 4;
                    break;
                case R.id.input_note:
                    firstOrSecondThirdIsOnTouch = 5;
                    break;
                case R.id.input_number:
                    firstOrSecondThirdIsOnTouch = 6;
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Holds the view whose focus changed most recently; only onFocusChange reads it.
     */
    private EditText editText;

    /**
     * On focus gain this records the row and the field code and adds a watcher; on loss it removes
     * the same watcher, so only the focused field is watched. The quantity field uses
     * mTextWatcherSecond and all other fields share mTextWatcherFirst. Because the watcher objects
     * are shared, the bean property to write is chosen from firstOrSecondThirdIsOnTouch and not
     * from the text. The row position is updated only on gain.
     */
    @Override
    public void onFocusChange(View view, boolean b) {

        editText = (EditText) view;
        if (b) {
            selectedEditTextPosition = (int) editText.getTag();
        }

        switch (view.getId()) {
            case R.id.material:
                if (b) {
                    firstOrSecondThirdIsOnTouch = 1;
                    editText.addTextChangedListener(mTextWatcherFirst);
                } else {
                    editText.removeTextChangedListener(mTextWatcherFirst);
                }
                break;
            case R.id.specifications:
                if (b) {
                    firstOrSecondThirdIsOnTouch = 2;
                    editText.addTextChangedListener(mTextWatcherFirst);
                } else {
                    editText.removeTextChangedListener(mTextWatcherFirst);
                }
                break;
            case R.id.measuring:
                if (b) {
                    firstOrSecondThirdIsOnTouch = 3;
                    editText.addTextChangedListener(mTextWatcherFirst);
                } else {
                    editText.removeTextChangedListener(mTextWatcherFirst);
                }
                break;
            case R.id.manufacturer:
                if (b) {
                    firstOrSecondThirdIsOnTouch = 4;
                    editText.addTextChangedListener(mTextWatcherFirst);
                } else {
                    editText.removeTextChangedListener(mTextWatcherFirst);
                }
                break;
            case R.id.input_note:
                if (b) {
                    firstOrSecondThirdIsOnTouch = 5;
                    editText.addTextChangedListener(mTextWatcherFirst);
                } else {
                    editText.removeTextChangedListener(mTextWatcherFirst);
                }
                break;
            case R.id.input_number:
                if (b) {
                    firstOrSecondThirdIsOnTouch = 6;
                    editText.addTextChangedListener(mTextWatcherSecond);
                } else {
                    editText.removeTextChangedListener(mTextWatcherSecond);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Caches one row's child views and is stored as the row view's tag.
     */
    class ViewHolder {
        LinearLayout name_of_the_material_linear;
        TextView name_of_the_material;
        EditText material;
        EditText specifications;
        EditText measuring;
        EditText input_number;
        EditText manufacturer;
        EditText input_note;
        LinearLayout delete_linear;
        TextView detele_button;

        //分组标题
        LinearLayout llItem;
        ImageView ivOpenClose;
        LinearLayout llDetails;
    }

    /**
     * Writes the text of the focused field into the bean at selectedEditTextPosition, picking the
     * property from the field code 1 to 5; code 6 is ignored here. Empty text only shows a prompt
     * and leaves the bean's previous value in place. For example, with code 3 and the text "kg",
     * request_unit becomes "kg" and the list is refreshed. The position must be a valid index,
     * which holds because it is set on focus gain before the watcher is added.
     */
    private TextWatcher mTextWatcherFirst = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            ProjectBean projectBean = list.get(selectedEditTextPosition);
            String editString = editable.toString();

            if (firstOrSecondThirdIsOnTouch == 1) {
                if (TextUtils.isEmpty(editString)) {
                    MyToastUtils.showToast("请输入材质", context);
                    return;
                }
                projectBean.setRequest_texture(editString);
                notifyDataSetChanged();
            }
            if (firstOrSecondThirdIsOnTouch == 2) {
                if (TextUtils.isEmpty(editString)) {
                    MyToastUtils.showToast("请规格型号", context);
                    return;
                }
                projectBean.setRequest_model(editString);
                notifyDataSetChanged();
            }
            if (firstOrSecondThirdIsOnTouch == 3) {
                if (TextUtils.isEmpty(editString)) {
                    MyToastUtils.showToast("请输入计量单位", context);
                    return;
                }
                projectBean.setRequest_unit(editString);
                notifyDataSetChanged();
            }
            if (firstOrSecondThirdIsOnTouch == 4) {
                if (TextUtils.isEmpty(editString)) {
                    MyToastUtils.showToast("请输入生产厂家", context);
                    return;
                }
                projectBean.setRequest_production(editString);
                notifyDataSetChanged();
            }
            if (firstOrSecondThirdIsOnTouch == 5) {
                if (TextUtils.isEmpty(editString)) {
                    MyToastUtils.showToast("请输入备注", context);
                    return;
                }
                projectBean.setRequest_note(editString);
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Handles the quantity field. Empty text shows a prompt and keeps the bean's old quantity. A
     * value equal to zero is not stored, and the refresh rebinds the row from the bean, putting
     * the previous quantity back in the field.
     */
    private TextWatcher mTextWatcherSecond = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            ProjectBean projectBean = list.get(selectedEditTextPosition);
            String numberString = editable.toString();
            if (!TextUtils.isEmpty(numberString)) {
                // The text must be a decimal integer. Any value equal to zero,
                // such as "0" or "00", is rejected and the row is refreshed; otherwise the
                // original string is stored unchanged.
                if (new BigInteger(numberString).signum() == 0) {
                    MyToastUtils.showToast("请输入大于0的数量", context);
                    notifyDataSetChanged();
                    return;
                }
                projectBean.setRequest_number(numberString);
                notifyDataSetChanged();
            } else {
                MyToastUtils.showToast("请输入数量", context);
            }
        }
    };

    /**
     * Checks the rows in order and stops at the first one with no name, unit or quantity, showing
     * its 1-based row number and returning an empty string, which callers must treat as failure.
     * For example, if the second row has no unit, the prompt names row 2 and "" is returned. If
     * all checks pass, each row becomes one object with eight keys, optional fields empty become
     * "", and an empty list gives "[]". If a JSONException is thrown, the stack trace is printed
     * and that row is left out of the array.
     */
    public String adcheckSumbitMethod() {
        ProjectBean projectBean;
        JSONArray json_arrays = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            projectBean = list.get(i);

            if (TextUtils.isEmpty(projectBean.getRequest_name())) {
                MyToastUtils.showToast("请选择第" + String.valueOf(i + 1) + "条的物料名称", context);
                return "";
            }

            if (TextUtils.isEmpty(projectBean.getRequest_unit())) {
                MyToastUtils.showToast("请输入第" + String.valueOf(i + 1) + "条的计量单位", context);
                return "";
            }

            if (TextUtils.isEmpty(projectBean.getRequest_number())) {
                MyToastUtils.showToast("请输入第" + String.valueOf(i + 1) + "条的数量", context);
                return "";
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("request_name", list.get(i).getRequest_name());
                jsonObject.put("product_cd", TextUtils.isEmpty(list.get(i).getProduct_cd()) ? "" : list.get(i).getProduct_cd());
                jsonObject.put("request_texture", TextUtils.isEmpty(list.get(i).getRequest_texture()) ? "" : list.get(i).getRequest_texture());
                jsonObject.put("request_model", TextUtils.isEmpty(list.get(i).getRequest_model()) ? "" : list.get(i).getRequest_model());
                jsonObject.put("request_number", list.get(i).getRequest_number());
                jsonObject.put("request_unit", list.get(i).getRequest_unit());
                jsonObject.put("request_production", TextUtils.isEmpty(list.get(i).getRequest_production()) ? "" : list.get(i).getRequest_production());
                jsonObject.put("request_note", TextUtils.isEmpty(list.get(i).getRequest_note()) ? "" : list.get(i).getRequest_note());
                json_arrays.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return json_arrays.toString();
    }


    /**
     * Requires the row's category_cd; without it the user is asked to choose a category first. The
     * request runs only when CommonUtil.getNetworkRequest returns true. The loading dialog is
     * dismissed on both success and error. Only response code "0" opens the popup, and picking an
     * entry sets the label and request_name to code_key and product_cd to code_value. The context
     * must be an Activity because the popup needs one.
     */
    private void getCategoryData(final TextView name_of_the_material, final ProjectBean biddingPiceItemBean) {
        final String category_cd = biddingPiceItemBean.getCategory_cd();
        if (TextUtils.isEmpty(category_cd)) {
            MyToastUtils.showToast("请先选择物资类别", context);
            return;
        }
        if (CommonUtil.getNetworkRequest(context)) {
            final LoadingDialog loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
            HttpUtils.getCategoryData(category_cd, new Consumer<CategoryEntity>() {
                @Override
                public void accept(final CategoryEntity categoryEntity) throws Exception {
                    loadingDialog.dismiss();
                    if ("0".equals(categoryEntity.getCode())) {
                        MyPopupWindowUtils.showDictWindow((Activity) context, categoryEntity.getData(), new MyPopupWindowUtils.OnItemClick() {
                            @Override
                            public void itemClick(int position) {
                                name_of_the_material.setText(categoryEntity.getData().get(position).getCode_key());
                                String product_cd = categoryEntity.getData().get(position).getCode_value();
                                biddingPiceItemBean.setProduct_cd(product_cd);
                                biddingPiceItemBean.setRequest_name(categoryEntity.getData().get(position).getCode_key());
                                notifyDataSetChanged();
                            }
                        });
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    loadingDialog.dismiss();
                }
            });
        }

    }
}
