package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * List of byte records (AIDs, CAPKs, ...) returned by the POS service.
 */
public class AidList implements Parcelable {
	private List<byte[]> aids;

	public AidList() {
	}

	protected AidList(Parcel in) {
		int count = in.readInt();
		if (count >= 0) {
			aids = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				aids.add(in.createByteArray());
			}
		}
	}


	public List<byte[]> getAids() {
		return aids;
	}

	public void setAids(List<byte[]> aids) {
		this.aids = aids;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (aids == null) {
			dest.writeInt(-1);
		} else {
			dest.writeInt(aids.size());
			for (byte[] item : aids) {
				dest.writeByteArray(item);
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<AidList> CREATOR = new Parcelable.Creator<AidList>() {
		@Override
		public AidList createFromParcel(Parcel in) {
			return new AidList(in);
		}

		@Override
		public AidList[] newArray(int size) {
			return new AidList[size];
		}
	};
}
