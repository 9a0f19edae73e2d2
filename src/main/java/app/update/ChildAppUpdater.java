/*
 * Drives a two-phase update of a child application over PosService on a background thread, handing
 * the card commands to UpdateChecker and reporting through UpdateCallback. startUpdate first
 * stores the package and opens a channel. If that succeeds and the version read back needs
 * updating, it loads the child app as step 0, then runs the select phase as step 1 whatever the
 * version result was. The timestamp fields shared by these methods are reset at the start of each
 * run and turned into elapsed-time reports. Failures reach the caller as StatusCodes messages, not
 * exceptions.
 */
package app.update;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import app.crash.ByteUtils;
import app.pos.ipc.PosService;
import app.pos.ipc.PosServiceHelper;

public class ChildAppUpdater {

	/**
	 * Fetched once in the constructor and used for every processBlock call and passed to every
	 * checker step.
	 */
	PosService service = null;
	private String tag = ChildAppUpdater.class.getSimpleName();
	UpdateCallback callback;

	UpdateChecker checker;
	Context context;

	/**
	 * Timestamps from SystemClock.elapsedRealtime, where 0 means the stage was not reached.
	 * Reports are sent only when every stamp they need is nonzero.
	 */
	Long startTime = (long) 0;
	Long checkTime = (long) 0;
	Long verifyTime = (long) 0;
	Long completeTime = (long) 0;
	Long sendTime = (long) 0;
	Long resultTime = (long) 0;
	/**
	 * Set when the version check asked for a child update; processChildSelect uses it only to
	 * decide whether to log.
	 */
	boolean updated = false;

	// set from outside once the child response can be read
	public static boolean running;

	/**
	 * A null callback is replaced by a no-op implementation, so later calls never need null
	 * checks. The checker receives the same callback and context.
	 */
	public ChildAppUpdater(UpdateCallback callback, Context context) {
		if (callback == null) {
			this.callback = new UpdateCallback() {

				@Override
				public void onStart() {
				}

				@Override
				public void onStep(byte step) {
				}

				@Override
				public void onStepProgress(byte step, int progress) {
				}

				@Override
				public void onStepDone(byte step, boolean success) {
				}

				@Override
				public void onStatus(int errcode) {
				}

				@Override
				public void onElapsed(long elapsed) {
				}

				@Override
				public void onTimings(long tm0, long tm1, long tm2) {
				}

				@Override
				public void onMessage(String msg) {
				}

				@Override
				public void onResult(boolean success, String message,
						String warn) {
				}
			};
		} else {
			this.callback = callback;
		}
		this.context = context;
		service = PosServiceHelper.getPosService();
		checker = new UpdateChecker(this.callback, this.context);
	}

	/**
	 * Returns at once and does all work on a new thread per call, where exceptions are only
	 * printed. Every thread uses this object's fields and checker, so runs must not overlap.
	 */
	public void startUpdate(final byte[] childPkg, final byte[] select) {

		new Thread() {

			@Override
			public void run() {
				super.run();

				try {
					resetTimes();
					startTime = SystemClock.elapsedRealtime();

					if (verifyPacket(childPkg)) {

						// Null means the version could not be read or compared, reported as 01.
						// False skips the child load but still goes on to the select phase.
						Boolean didNeedUpdate = verifyVersion();
						if (didNeedUpdate == null) {
							Log.e(tag, "版本号不匹配或者获取设备版本失败");
							callback.onMessage(StatusCodes.statusCode01);
						} else if (didNeedUpdate) {
							updated = didNeedUpdate;
							callback.onStep((byte) 0);
							runChildUpdate(childPkg);
						}

						processChildSelect(select);

						// This interval runs from sending the select check to the end of
						// handleUpdateResult. Both stamps stay 0 when the select phase takes a
						// no-update branch, so nothing is reported then.
						if (sendTime != 0 && resultTime != 0) {
							callback.onElapsed(resultTime
									- sendTime);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	/**
	 * Maps the select reply to three outcomes. No answer reports 02 yet still marks step 1 done. A
	 * 9000 answer runs handleUpdateResult(true) only if checkChildVersion says an update is
	 * needed. Any other classified answer runs handleUpdateResult(false).
	 */
	private void processChildSelect(byte[] select) throws RemoteException,
			Exception {

		sendTime = SystemClock.elapsedRealtime();

		Boolean retCode = verifyUpdateResponse(select);

		if (retCode == null) { // 无应答
			Log.e(tag, "选择子应用时无返回或返回不是6A86、9000");
			callback.onMessage(StatusCodes.statusCode02);
			callback.onStepDone((byte) 1, true);
		} else {
			if (retCode.booleanValue()) {
				if (checkChildVersion()) {
					callback.onStep((byte) 1);
					handleUpdateResult(true, select);
					resultTime = SystemClock.elapsedRealtime();
				} else {
					// Both branches mark step 1 done successfully; updated only decides whether
					// the no-update line is logged.
					if (!updated) {
						Log.e("11111", "无需更新子应用");
						callback.onStepDone((byte) 1, true);
					} else {
						callback.onStepDone((byte) 1, true);
					}
				}

			}

			else {
				callback.onStep((byte) 1);
				handleUpdateResult(false, select);
				resultTime = SystemClock.elapsedRealtime();
			}
		}

	}

	private void resetTimes() {
		startTime = (long) 0;
		checkTime = (long) 0;
		verifyTime = (long) 0;
		completeTime = (long) 0;
		sendTime = (long) 0;
		resultTime = (long) 0;
		updated = false;
	}

	private Boolean verifyVersion() {

		Boolean didNeedUpdate = null;

		String ver = readSelectResponse();

		if (ver != null) {
			didNeedUpdate = checker.checkVersion(ver, true);
		}

		return didNeedUpdate;
	}

	/**
	 * Hex-encodes only the first length-2 bytes, which drops the status word, then drops the first
	 * four hex characters. For the 6-byte reply A1 A2 B1 B2 90 00, the result is the hex of B1 B2.
	 * A reply of 4 bytes or fewer, or a RemoteException, gives null.
	 */
	private String readDeviceVersion() {
		String version = null;

		try {
			byte[] resp = service.processBlock(new byte[] {});

			if (resp != null && resp.length > 4) {
				String hash = ByteUtils.toHex(resp, resp.length - 2);
				version = hash.substring(4);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return version;
	}

	private String readSelectResponse() {
		String version = null;

		try {
			byte[] data = new byte[] {};
			byte[] resp = service.processBlock(data);

			// Keeps the bytes from index 2 up to the last two, so a 7-byte reply yields the hex of
			// bytes 2 to 4. A reply of 1 to 4 bytes is reported as 03 with its hex, null or empty
			// as 04, and a RemoteException as 05; all of these return null.
			if ((resp != null) && (resp.length > 4)) {
				data = new byte[resp.length - 4];
				System.arraycopy(resp, 2, data, 0, data.length);
				version = ByteUtils.toHex(data, data.length);
			} else if (resp != null && resp.length > 0) {
				callback.onMessage(StatusCodes.statusCode03
						+ " : " + ByteUtils.toHex(resp, resp.length));
			} else {
				callback.onMessage(StatusCodes.statusCode04);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			callback.onMessage(StatusCodes.statusCode05 + " : "
					+ e.getMessage());
		}
		return version;
	}

	/**
	 * A null package returns false without touching the checker. Otherwise the package is stored
	 * before the channel is opened, and the channel result decides whether startUpdate continues.
	 */
	private boolean verifyPacket(byte[] packet) {

		boolean res = false;
		if (packet != null) {
			checker.storeInfo(packet);
			res = checker.initChannel(service);
		}
		return res;
	}

	/**
	 * Hex-encodes the whole reply and treats its last four characters as the status word; the
	 * version is what remains after also dropping the first four. A status other than 9000, or a
	 * reply of 4 bytes or fewer, counts as no update needed.
	 */
	private Boolean checkChildVersion() throws RemoteException {
		Boolean didScsuUpdate = false;
		byte[] resp = service.processBlock(new byte[] {});

		if (resp != null && resp.length > 4) {

			String hash = ByteUtils.toHex(resp, resp.length);
			String sw = hash.substring(hash.length() - 4);
			String ver = hash.substring(0, hash.length() - 4).substring(4);
			if ("9000".equals(sw)) {
				didScsuUpdate = checker.checkVersion(ver, false);
			}
		}

		return didScsuUpdate;
	}

	/**
	 * Select data of 10 bytes or fewer, or a null or one-byte reply, gives null. A reply whose hex
	 * is exactly 9000 gives true. The select data is stored in the checker before anything is
	 * sent.
	 */
	private Boolean verifyUpdateResponse(byte[] select)
			throws RemoteException {

		Boolean retCode = null;
		if (select != null && select.length > 10) {

			checker.storeResponse(select);

			byte[] data = new byte[] {};
			System.arraycopy(select, 5, data, 5, 5);

			byte[] resp = service.processBlock(data);

			if (resp != null && resp.length > 1) {
				String response = ByteUtils.toHex(resp, resp.length);
				if ("9000".equalsIgnoreCase(response)) {
					retCode = true;
				} else if (("").equalsIgnoreCase(response)
						|| ("").equalsIgnoreCase(response)) {
					retCode = false;
				}
			}
		}
		return retCode;
	}

	/**
	 * Runs checker steps A, B, C and then D with step 0, stopping at the first one that fails
	 * without a message from this method. The end of C and the end of D are stamped for onTimings.
	 */
	private void runChildUpdate(byte[] packet) throws RemoteException {
		Log.e("11111", "");
		if (checker.runStepA((byte) 0, service)
				&& checker.runStepB((byte) 0, service)
				&& checker.runStepC((byte) 0, service)) {
			checkTime = SystemClock.elapsedRealtime();

			if (checker.runStepD((byte) 0, service)) {
				verifyTime = SystemClock.elapsedRealtime();

				String response = null;
				long base = SystemClock.elapsedRealtime();
				long curr;
				// Spins without sleeping for up to 10 seconds until running becomes true, then
				// reads the child reply once and leaves. If running never turns true, the response
				// stays null and 06 is reported.
				do {
					curr = SystemClock.elapsedRealtime();

					if (running) {
						response = readChildResponse();

						if (response != null) {
							checker.matchVersion(response, true);
						}

						break;
					}
				} while ((curr - base) <= 10000); // 10 seconds

				if (response == null) {
					callback.onMessage(StatusCodes.statusCode06);
				} else {
					// matchVersion runs a second time on the same response, and only this result
					// chooses between onTimings and 07.
					if (checker.matchVersion(response, true)) {
						try {
							completeTime = SystemClock.elapsedRealtime();
							if (startTime != 0 && checkTime != 0
									&& verifyTime != 0 && completeTime != 0) {
								// With stamps of 1000, 1500, 2300 and 2600 ms, the three intervals
								// are 500, 800 and 300.
								callback.onTimings(checkTime
										- startTime, verifyTime
										- checkTime, completeTime
										- verifyTime);
							}
						} catch (Exception e) {

							e.printStackTrace();
							callback.onMessage("wheatherUpdateChild is error");
						}
					}

					else {
						callback.onMessage(StatusCodes.statusCode07);
					}
				}
			}
		}
	}

	/**
	 * Runs the A, B, C sequence with step 1 plus checkChannel, then polls the select reply for up
	 * to 8 seconds. Polling stops once the reply is 9000 and, when verifyChild is set, the device
	 * version also matches. The last poll decides the result: null gives 08, a non-9000 reply
	 * gives 10, 9000 with a version mismatch gives 09, and anything else marks step 1 done.
	 */
	private void handleUpdateResult(boolean verifyChild, byte[] select)
			throws Exception {
		Log.e("11111", "");
		if (checker.runStepA((byte) 1, service)
				&& checker.runStepB((byte) 1, service)
				&& checker.runStepC((byte) 1, service)
				&& checker.checkChannel(service)) {

			long base = SystemClock.elapsedRealtime();
			long curr;
			Boolean retCode;
			do {
				curr = SystemClock.elapsedRealtime();
				retCode = verifyUpdateResponse(select);
				if (retCode != null
						&& retCode.booleanValue()
						&& (!verifyChild || checker
								.matchVersion(readDeviceVersion(), false))) {
					break;
				}
			} while ((curr - base) <= 8000);

			if (retCode == null) { // 无应答
				callback.onMessage(StatusCodes.statusCode08);
			} else {
				if (retCode.booleanValue()) {
					if (verifyChild) {
						if (checker.matchVersion(readDeviceVersion(), false)) {
							callback.onStepDone((byte) 1,
									true);
						} else {
							callback.onMessage(StatusCodes.statusCode09);
						}
					} else {
						callback.onStepDone((byte) 1, true);
					}
				} else {
					callback.onMessage(StatusCodes.statusCode10);
				}
			}
		}

	}

	/**
	 * Trims the reply the same way as readSelectResponse but stays silent: a short or null reply,
	 * or a RemoteException, just returns null.
	 */
	private String readChildResponse() {
		String response = null;

		try {
			byte[] data = new byte[] {};
			byte[] resp = service.processBlock(data);

			if ((resp != null) && (resp.length > 4)) {
				data = new byte[resp.length - 4];
				System.arraycopy(resp, 2, data, 0, data.length);
				response = ByteUtils.toHex(data, data.length);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return response;
	}
}
