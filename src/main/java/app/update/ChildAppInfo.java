/*
 * Carries the parts of a child application record (length, version, signature flag and data, and a
 * response) as byte arrays. Each setter logs the array as hex at error level under one fixed tag
 * before storing the reference unchanged.
 */
package app.update;

import android.util.Log;

import app.crash.ByteUtils;

public class ChildAppInfo {
	private byte[] appLen = null;
	private byte[] signFlag = null;
	private byte[] signData = null;
	private byte[] response = null;
	/**
	 * Package-private, unlike the other fields, so code in app.update can assign it directly and
	 * bypass the logging in setChildVer.
	 */
	byte[] childVer;
	public byte[] getAppLen() {
		return appLen;
	}
	public byte[] getChildVer() {
		return childVer;
	}
	public byte[] getResponse() {
		return response;
	}
	public byte[] getSignData() {
		return signData;
	}
	public byte[] getSignFlag() {
		return signFlag;
	}
	public void setAppLen(byte[] appLen) {
		Log.e("2222", "appLen = "+ByteUtils.toHex(appLen));
		this.appLen = appLen;
	}
	public void setChildVer(byte[] childVer) {
		Log.e("2222", "childVer = "+ByteUtils.toHex(childVer));
		this.childVer = childVer;
	}
	public void setResponse(byte[] response) {
		// Unlike the other setters, this logs only the hex with no label.
		Log.e("2222", ""+ByteUtils.toHex(response));
		this.response = response;
	}
	public void setSignData(byte[] signData) {
		Log.e("2222", "signData = "+ByteUtils.toHex(signData));
		this.signData = signData;
	}
	public void setSignFlag(byte[] signFlag) {
		Log.e("2222", "signFlag = "+ByteUtils.toHex(signFlag));
		this.signFlag = signFlag;
	}
}
