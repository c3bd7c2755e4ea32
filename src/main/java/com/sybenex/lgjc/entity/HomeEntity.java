/*
 * Wraps one DataBean under data, in addition to whatever BaseResultEntity holds. The DataBean
 * groups a current_time string, two lists of GroupingBean, a list of CycleImageBean each holding a
 * url string, and a list of ProjectBean. Each accessor stores or returns its reference as given,
 * with no copying or checks.
 */
package com.sybenex.lgjc.entity;

import com.sybenex.lgjc.bean.GroupingBean;
import com.sybenex.lgjc.bean.ProjectBean;

import java.util.List;

public class HomeEntity extends BaseResultEntity {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * A static nested class, unlike the row classes of GDCommonNormalEntity, so it can be created
	 * with new HomeEntity.DataBean() without an outer instance.
	 */
	public static class DataBean {
		private String current_time;

		public String getCurrent_time() {
			return current_time;
		}

		public void setCurrent_time(String current_time) {
			this.current_time = current_time;
		}

		private List<GroupingBean> purchaseList;
		private List<GroupingBean> supplierList;
		private List<CycleImageBean> cycleImage;
		private List<ProjectBean> topList;

		public List<GroupingBean> getPurchaseList() {
			return purchaseList;
		}

		public void setPurchaseList(List<GroupingBean> purchaseList) {
			this.purchaseList = purchaseList;
		}

		public List<GroupingBean> getSupplierList() {
			return supplierList;
		}

		public void setSupplierList(List<GroupingBean> supplierList) {
			this.supplierList = supplierList;
		}

		public List<CycleImageBean> getCycleImage() {
			return cycleImage;
		}

		public void setCycleImage(List<CycleImageBean> cycleImage) {
			this.cycleImage = cycleImage;
		}

		public List<ProjectBean> getTopList() {
			return topList;
		}

		public void setTopList(List<ProjectBean> topList) {
			this.topList = topList;
		}

		public static class CycleImageBean {
			private String url;

			public String getUrl() {
				return url;
			}

			public void setUrl(String url) {
				this.url = url;
			}
		}
	}
}
