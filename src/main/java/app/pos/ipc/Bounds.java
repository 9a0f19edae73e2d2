/*
 * Holds the four edges of a rectangle as public ints and carries them across a Parcel, so a
 * rectangle can be passed between processes over Android IPC.
 */
package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public class Bounds implements Parcelable {
  public int left;
  public int top;
  public int right;
  public int bottom;

  /**
   * The no-argument constructor leaves every edge at 0.
   */
  public Bounds() {}
  public Bounds(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public int getBottom() {
    return bottom;
  }

  public void setBottom(int b) {
    bottom = b;
  }

  public int getRight() {
    return right;
  }

  public void setRight(int r) {
    right = r;
  }

  public int getLeft() {
    return left;
  }

  public void setLeft(int l) {
    left = l;
  }

  public int getTop() {
    return top;
  }

  public void setTop(int t) {
    top = t;
  }

  /**
   * Java evaluates constructor arguments left to right, so the four readInt calls land in left,
   * top, right and bottom, the same order writeToParcel uses; reordering either side would swap
   * edges.
   */
  public static final Parcelable.Creator<Bounds> CREATOR = new Parcelable.Creator<Bounds>() {
    @Override
    public Bounds createFromParcel(Parcel in) {
      return new Bounds(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    @Override
    public Bounds[] newArray(int size) {
      return new Bounds[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(left);
    parcel.writeInt(top);
    parcel.writeInt(right);
    parcel.writeInt(bottom);
  }
}
