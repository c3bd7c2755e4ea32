/*
 * Builds the home screen as a list of sections, where each typeList entry picks the section kind
 * at that position: a menu grid, a project list, a grouping grid or a supplier grid. Each section
 * holds its own nested XRecyclerView. onBindViewHolder prepares that nested list through AppUtils
 * and then fills it with a nested adapter over the matching constructor list. The grouping and
 * supplier sections share HomeGroupingAdapter and differ only in their data and in the come_from
 * value sent to ShowActivity. All lists are held by reference.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.activity.ProjectNoticeActivity;
import com.sybenex.lgjc.activity.ProjectNoticeListActivity;
import com.sybenex.lgjc.activity.ShowActivity;
import com.sybenex.lgjc.bean.GroupingBean;
import com.sybenex.lgjc.bean.ImageBean;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.util.AppUtils;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType maps the typeList values 1 to 4 straight onto these view type codes.
     */
    private final static int TYPE_MENU = 1;
    private final static int TYPE_PROJECT = 2;
    private final static int TYPE_GROUPING = 3;
    private final static int TYPE_SUPPLIER = 4;

    private Context context;
    /**
     * Holds one entry per section row, and its size is the item count. For example, [1, 2, 3, 4]
     * shows the menu, projects, grouping and suppliers in that order, and a value may repeat.
     */
    private List<Integer> typeList;
    private List<ImageBean> menuList;
    private List<ProjectBean> projectList;
    /**
     * Stays null until the first project section is bound, and is then reused by every later
     * project bind.
     */
    private HomeProjectAdapter homeProjectAdapter;
    private List<GroupingBean> groupingList;
    private List<GroupingBean> supplierList;

    public HomeAdapter(Context context, List<Integer> typeList, List<ImageBean> menuList,
                       List<ProjectBean> projectList, List<GroupingBean> groupingList,
                       List<GroupingBean> supplierList) {
        this.context = context;
        this.typeList = typeList;
        this.menuList = menuList;
        this.projectList = projectList;
        this.groupingList = groupingList;
        this.supplierList = supplierList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type gets its own layout and holder, and the type codes come from
        // getItemViewType.
        if (viewType == TYPE_MENU) {
            //1.导入布局，生成的view:
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu_list, parent, false);
            return new MenuViewHolder(itemView);//返回ViewHolder实例
        } else if (viewType == TYPE_PROJECT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_project_list, parent, false);
            return new ProjectViewHolder(itemView);
        } else if (viewType == TYPE_GROUPING) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_grouping_show, parent, false);
            return new GroupingViewHolder(itemView);
        } else if (viewType == TYPE_SUPPLIER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_supplier, parent, false);
            return new SupplierViewHolder(itemView);
        }
        // Reached only for the code 0, which getItemViewType returns for any typeList value
        // outside 1 to 4.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MenuViewHolder) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
            //设置布局管理器
            AppUtils.initGridViewNothing(4, menuViewHolder.xrvMenu);

            // A fresh menu adapter is built on every bind, always over the same menuList. Before
            // that, AppUtils is passed 4 here, while the grouping and supplier sections pass 3.
            HomeMenuListAdapter homeMenuListAdapter = new HomeMenuListAdapter(context, menuList);
            menuViewHolder.xrvMenu.setAdapter(homeMenuListAdapter);
        } else if (holder instanceof ProjectViewHolder) {
            ProjectViewHolder projectViewHolder = (ProjectViewHolder) holder;

            // setOnClickListener replaces any earlier listener, so a recycled holder keeps only
            // the one set on its latest bind.
            projectViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the project notice list without any extras.
                    context.startActivity(new Intent(context, ProjectNoticeListActivity.class));
                }
            });

            //设置布局管理器
            AppUtils.initListView(context, projectViewHolder.xrvProj, false, false);
            // The project adapter is created once and afterwards refreshed and attached to the
            // bound holder's list. It shares projectList by reference with the click handler
            // below, so that list must be changed in place.
            if (homeProjectAdapter != null) {
                homeProjectAdapter.notifyDataSetChanged();
                projectViewHolder.xrvProj.setAdapter(homeProjectAdapter);
            } else {
                homeProjectAdapter = new HomeProjectAdapter(context, projectList, new HomeProjectAdapter.ProjectItemOnClickListener() {
                    @Override
                    public void itemOnClick(int position) {
                        Intent intent = new Intent();
                        intent.setClass(context, ProjectNoticeActivity.class);
                        // The position comes from the nested adapter and indexes projectList.
                        intent.putExtra("data", projectList.get(position));
                        intent.putExtra("from", "home");
                        context.startActivity(intent);
                    }
                });
                projectViewHolder.xrvProj.setAdapter(homeProjectAdapter);
            }
        } else if (holder instanceof GroupingViewHolder) {
            GroupingViewHolder groupingViewHolder = (GroupingViewHolder) holder;
            //设置布局管理器
            AppUtils.initGridViewNothing(3, groupingViewHolder.xrvGrouping);

            groupingViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShowActivity.class);
                    // come_from is 0 for the grouping section, and the supplier section below
                    // sends 1 to the same ShowActivity.
                    intent.putExtra("come_from", 0);
                    context.startActivity(intent);
                }
            });

            // A new HomeGroupingAdapter is built on every bind over groupingList.
            HomeGroupingAdapter homeMenuListAdapter = new HomeGroupingAdapter(context, groupingList);
            groupingViewHolder.xrvGrouping.setAdapter(homeMenuListAdapter);
        } else if (holder instanceof SupplierViewHolder) {
            SupplierViewHolder supplierViewHolder = (SupplierViewHolder) holder;
            //设置布局管理器
            AppUtils.initGridViewNothing(3, supplierViewHolder.xrvSupplier);
            supplierViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShowActivity.class);
                    intent.putExtra("come_from", 1);
                    context.startActivity(intent);
                }
            });

            // Uses the same adapter class as the grouping section, but pointed at supplierList.
            HomeGroupingAdapter homeSupplierAdapter = new HomeGroupingAdapter(context, supplierList);
            supplierViewHolder.xrvSupplier.setAdapter(homeSupplierAdapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each call unboxes the Integer before comparing it with the literal, so the values
        // compare by number. A null entry would throw on unboxing.
        if (typeList.get(position) == 1) {
            return TYPE_MENU;
        } else if (typeList.get(position) == 2) {
            return TYPE_PROJECT;
        } else if (typeList.get(position) == 3) {
            return TYPE_GROUPING;
        } else if (typeList.get(position) == 4) {
            return TYPE_SUPPLIER;
        } else {
            return 0;
        }

    }

    @Override
    public int getItemCount() {
        // The count is one row per typeList entry, however many items each section's own list
        // holds. An empty typeList shows nothing.
        return typeList.size();
    }

    /**
     * The section holders use findViewById instead of ButterKnife, so a missing id leaves a field
     * null rather than failing in the constructor.
     */
    public class SupplierViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMore;
        public XRecyclerView xrvSupplier;

        public SupplierViewHolder(View view) {
            super(view);
            tvMore = view.findViewById(R.id.tvMore);
            xrvSupplier = view.findViewById(R.id.xrvSupplier);
        }
    }

    public class GroupingViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMore;
        public XRecyclerView xrvGrouping;

        public GroupingViewHolder(View view) {
            super(view);
            tvMore = view.findViewById(R.id.tvMore);
            xrvGrouping = view.findViewById(R.id.xrvGrouping);
        }
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        public XRecyclerView xrvProj;
        public TextView tvMore;

        public ProjectViewHolder(View view) {
            super(view);
            xrvProj = view.findViewById(R.id.xrvProj);
            tvMore = view.findViewById(R.id.tvMore);
        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public XRecyclerView xrvMenu;

        public MenuViewHolder(View view) {
            super(view);
            // The menu section holds only the nested list and has no more link, so its bind sets
            // no click listener.
            xrvMenu = view.findViewById(R.id.xRvMenu);
        }
    }

}
