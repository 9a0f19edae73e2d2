/*
 * Wraps a server reply made of a status, a message and, under the data key, a CustomerDebt object.
 * Gson maps each key, and any key missing from the reply leaves its field null.
 */
package vn.valbetia.servicehour.data.remote.model.owe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultDebtModel {

	@Expose
	@SerializedName("status")
	private String status;
	@Expose
	@SerializedName("message")
	private String message;
	@Expose
	@SerializedName("data")
	private CustomerDebt customerDebt;

	public CustomerDebt getCustomerDebt() {
		return customerDebt;
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public void setCustomerDebt(CustomerDebt customerDebt) {
		this.customerDebt = customerDebt;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
