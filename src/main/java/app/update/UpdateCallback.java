/*
 * ChildAppUpdater calls these methods on its worker thread, not the caller's thread. onStep and
 * onStepDone use step 0 for the child load and step 1 for the select phase.
 */
package app.update;

public interface UpdateCallback {
	public void onStart();

	public void onStep(byte step);

	public void onStepProgress(byte step, int progress);

	public void onStepDone(byte step, boolean success);

	public void onStatus(int errcode);

	public void onElapsed(long elapsed);

	public void onTimings(long tm0, long tm1, long tm2);

	public void onMessage(String msg);

	public void onResult(boolean success, String message, String warn);
}
