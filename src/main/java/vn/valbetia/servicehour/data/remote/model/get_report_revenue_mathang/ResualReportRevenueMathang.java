/*
 * Models the envelope of the goods-revenue report response: status and message strings plus a data
 * object. That data object holds two lists: subdata, with one entry per shop, and
 * subdata_all_shop_menu, a list of AllReportShopMenu. Each shop entry wraps a
 * ReportRevenueMathangData that carries the food and menu rows. Callers reach the rows by going
 * envelope, then getData, then getSubdata, then each entry's getData.
 */
package vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue.AllReportShopMenu;

public class ResualReportRevenueMathang {
	@SerializedName("data")
	@Expose
	private ReportRevenueMatHang data;

	@SerializedName("message")
	@Expose
	private String message;

	@SerializedName("status")
	@Expose
	private String status;

	public ReportRevenueMatHang getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public void setData(ReportRevenueMatHang data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * This is a non-static inner class, so Java code that builds one directly needs an outer
	 * instance, as in envelope.new ReportRevenueMatHang(). The same holds for
	 * ReportRevenueMatHangSubData inside it.
	 */
	public class ReportRevenueMatHang {
		@SerializedName("subdata_all_shop_menu")
		@Expose
		private List<AllReportShopMenu> subdtataAllShopMenu;

		/**
		 * Starts null, unlike the lists in ReportRevenueMathangData, so getSubdata returns null
		 * when the key is absent and callers must check for that.
		 */
		@SerializedName("subdata")
		@Expose
		private List<ReportRevenueMatHangSubData> subdata = null;

		public List<ReportRevenueMatHangSubData> getSubdata() {
			return subdata;
		}

		public List<AllReportShopMenu> getSubdtataAllShopMenu() {
			return subdtataAllShopMenu;
		}

		public void setSubdata(List<ReportRevenueMatHangSubData> subdata) {
			this.subdata = subdata;
		}

		public void setSubdtataAllShopMenu(List<AllReportShopMenu> subdtataAllShopMenu) {
			this.subdtataAllShopMenu = subdtataAllShopMenu;
		}

		public class ReportRevenueMatHangSubData {
			@SerializedName("shop_id")
			@Expose
			private String shopId;
			@SerializedName("shop_name")
			@Expose
			private String shopName;
			@SerializedName("data")
			@Expose
			private ReportRevenueMathangData data;

			public ReportRevenueMathangData getData() {
				return data;
			}

			public String getShopId() {
				return shopId;
			}

			public String getShopName() {
				return shopName;
			}

			public void setData(ReportRevenueMathangData data) {
				this.data = data;
			}

			public void setShopId(String shopId) {
				this.shopId = shopId;
			}

			public void setShopName(String shopName) {
				this.shopName = shopName;
			}
		}

	}
}
