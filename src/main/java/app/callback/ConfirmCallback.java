/*
 * Single-method callback that receives an action id and a password flag, and returns a boolean
 * answer.
 */
package app.callback;

public interface ConfirmCallback {
    public boolean onConfirm(int action_id,boolean isPasswd);
}
