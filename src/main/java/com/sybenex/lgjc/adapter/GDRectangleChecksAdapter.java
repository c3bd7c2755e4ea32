/*
 * Shows one row per check step in a RecyclerView and compares each row's sort value with the
 * current checkSort. The row whose sort matches uses the first block and shows the checker name
 * plus the contract state. Other rows use the second block: it is labelled as passed when
 * checkSort ranks after the row's sort by compareSort, and shows the checker name otherwise. All
 * inputs are fixed at construction, and the list is held by reference.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.entity.GDCommonNormalEntity;
import com.sybenex.lgjc.util.CommonUtil;

import java.util.List;

public class GDRectangleChecksAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    private List<GDCommonNormalEntity.CommonNoramlChildDataEntity> list;
    private String checkSort;
    /**
     * Optional labels for passed rows. When this is null, a passed row shows only the fixed passed
     * text.
     */
    private List<String> checkArryString;
    /**
     * Appended after the checker name, but only on the row whose sort equals checkSort.
     */
    private String contractState;

    public GDRectangleChecksAdapter(Context mActivity, List<GDCommonNormalEntity.CommonNoramlChildDataEntity> list, String checkSort, List<String> checkArryString, String contractState) {
        this.mActivity = mActivity;
        this.list = list;
        this.checkSort = checkSort;
        this.checkArryString=checkArryString;
        this.contractState=contractState;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GDRectangleChecksAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gd_item_rectangle_checks, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The guard matches the single holder type that onCreateViewHolder builds, and only
        // protects the cast.
        if (holder instanceof GDRectangleChecksAdapter.ItemViewHolder) {
            GDRectangleChecksAdapter.ItemViewHolder item = (GDRectangleChecksAdapter.ItemViewHolder) holder;

            GDCommonNormalEntity.CommonNoramlChildDataEntity entity = list.get(position);
            // A row is matched against checkSort only when both checkSort and the row's own sort
            // pass CommonUtil.isNull. Otherwise the row shows the layout's empty first block.
            if (!CommonUtil.isNull(checkSort)&&!CommonUtil.isNull(entity.getCheckSort())){
                // Equality is by string, so the current step is the row whose sort text matches
                // checkSort exactly.
                if(checkSort.equals(entity.getCheckSort())){
                    // Both blocks are set on every bind because holders are recycled between rows.
                    item.linear_check_one.setVisibility(View.VISIBLE);
                    item.linear_check_two.setVisibility(View.GONE);
                    item.text_sort_one.setText(entity.getCheckSort());
                    item.text_name_one.setText(entity.getCheckUserName()+" "+contractState);
                }else {
                    item.linear_check_one.setVisibility(View.GONE);
                    item.linear_check_two.setVisibility(View.VISIBLE);
                    item.text_sort_two.setText(entity.getCheckSort());
                     // compareSort ranks shorter sorts first, then compares character by character. A
                     // larger checkSort marks this row's step as already passed.
                     if (compareSort(checkSort, entity.getCheckSort())>0)//已经通过
                    {
                        String currentState="";
                        // checkSort must be a decimal integer here, because any other text makes
                        // parseInt throw NumberFormatException. For example, "3" gives 3.
                        int currentStateNumber=Integer.parseInt(checkSort);

                        if (checkArryString!=null){
                            int checkArryString_length=checkArryString.size();

                            // With checkSort "3", the label is read only when the list holds at
                            // least 2 entries, and it is taken at this row's position.
                            if ((currentStateNumber-1)<=checkArryString_length){
                                currentState=checkArryString.get(position);
                            }

                        }

                        // A passed row shows the label found above, which may be empty, followed
                        // by a fixed passed text.
                        item.text_name_two.setText(currentState+" "+"已通过");
                    }else {
                        item.text_name_two.setText(entity.getCheckUserName());
                    }

                }

            }else {
                item.linear_check_one.setVisibility(View.VISIBLE);
                item.linear_check_two.setVisibility(View.GONE);
                item.text_sort_one.setText("");
                item.text_name_one.setText("");
            }
        }
    }

    /**
     * Orders digit strings numerically as long as they have no leading zeros. Comparing "10" with
     * "9" returns 2 - 1 = 1, so "10" ranks after "9". Comparing "12" with "15" finds equal lengths
     * and falls to String.compareTo, which returns a negative value. The caller uses only the
     * sign.
     */
    private static int compareSort(String a, String b) {
        if (a.length() != b.length()) {
            return a.length() - b.length();
        }
        return a.compareTo(b);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds both alternative blocks of a row, and onBindViewHolder makes exactly one of them
     * visible.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.linear_check_one)
        LinearLayout linear_check_one;
        @Bind(R.id.text_sort_one)
        TextView text_sort_one;
        @Bind(R.id.text_name_one)
        TextView text_name_one;
        @Bind(R.id.linear_check_two)
        LinearLayout linear_check_two;
        @Bind(R.id.text_sort_two)
        TextView text_sort_two;
        @Bind(R.id.text_name_two)
        TextView text_name_two;

        public ItemViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
