/*
 * Wraps one split payment line together with changed and done flags. The constructor supplies a
 * fresh blank line and false flags, so the getter returns non-null unless
 * setSplitPaymentChildModel was passed null. The line is held by reference, not copied.
 */
package vn.valbetia.servicehour.data.local.model.payment;

import java.io.Serializable;

public class SplitPaymentModel implements Serializable {
	private SplitPaymentChildModel splitPaymentChildModel;
	private boolean isChanged;
	private boolean isDone;

	public SplitPaymentModel() {
		splitPaymentChildModel = new SplitPaymentChildModel();
		isChanged = false;
		isDone = false;
	}

	public SplitPaymentChildModel getSplitPaymentChildModel() {
		return this.splitPaymentChildModel;
	}

	public boolean isChanged() {
		return isChanged;
	}

	public boolean isDone() {
		return isDone;
	}

	public void setChanged(boolean changed) {
		isChanged = changed;
	}

	public void setDone(boolean done) {
		isDone = done;
	}

	public void setSplitPaymentChildModel(SplitPaymentChildModel splitPaymentChildModel) {
		this.splitPaymentChildModel = splitPaymentChildModel;
	}
}
