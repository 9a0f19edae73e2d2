/*
 * Shows a progress dialog while it stops or starts the socket server or client service, or tests a
 * connection to the saved server, then reports onDone or onFail to the listener and dismisses
 * itself. newInstance stores the status text, role and action in the arguments, and onViewCreated
 * reads them after the views are bound. Action 0 stops, 1 starts, and any other value checks the
 * connection; role 1 selects the server service, and any other role selects the client service.
 * Outcomes not known at once are decided five seconds later on a Timer thread, or by messages from
 * a ClientConnection running on its own thread.
 */
package vn.valbetia.servicehour.presentation.features.socket_settings;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Timer;
import java.util.TimerTask;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.service.socket.ClientConnection;
import vn.valbetia.servicehour.service.socket.IpAddressHelper;
import vn.valbetia.servicehour.service.socket.SocketClientService;
import vn.valbetia.servicehour.service.socket.SocketServerService;

public class LoadingStopSocketDialog extends DialogFragment {
    public static String TAG = LoadingStopSocketDialog.class.getSimpleName();

    //region view
    @BindView(R.id.pg_dialog_fragment_loading_stop_loading)
    ProgressBar pgLoading;
    @BindView(R.id.tv_dialog_fragment_loading_stop_state)
    TextView tvState;
    //endregion
    //region value
    String contentState;
    /**
     * Read from the arguments in getValue; 1 selects the server service, any other value the
     * client service.
     */
    int currentRole = 0;
    /**
     * Read from the arguments: 0 stops, 1 starts, and other values run the connection check.
     */
    int action = 0;

    /**
     * Kept only in this field, not in the arguments; every call to it is null-checked, so a dialog
     * without a listener still dismisses itself.
     */
    private OnDialogLoadingStopSocketListener mListener;
    /**
     * Set when the connection check succeeds, so later failure messages from the same connection
     * are ignored.
     */
    private boolean result = false;

    /**
     * Chain setListener on the result before showing the dialog; the keys written here are the
     * ones getValue reads.
     */
    public static LoadingStopSocketDialog newInstance(String contentState, int currentRole, int action) {
        // put args in fragment
        Bundle args = new Bundle();
        args.putString("STATE", contentState);
        args.putInt("ROLE", currentRole);
        args.putInt("ACTION", action);
        LoadingStopSocketDialog fragment = new LoadingStopSocketDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after the views are bound, because it writes the status text into tvState; a
     * missing STATE argument shows an empty string.
     */
    private void getValue() {
        tvState.setText(getArguments().getString("STATE", ""));
        currentRole = getArguments().getInt("ROLE");
        action = getArguments().getInt("ACTION");

    }
    //endregion
    //region action

    private void actionStopService() {
        // If the service is already down, it reports done at once, and likewise if it is confirmed
        // down right after stopService. If the service is still listed as running, it waits five
        // seconds and then goes only by the IpAddressHelper.isSocketRunning flag, failing if that
        // flag is still true.
        Boolean isServiceUp = false;
        // role 1 is the server
        if (currentRole == 1) {
            isServiceUp = IpAddressHelper.isServiceRunning(SocketServerService.class.getName());
        } else {
            isServiceUp = IpAddressHelper.isServiceRunning(SocketClientService.class.getName());
        }
        if (isServiceUp) {
            //stop service
            if (currentRole == 1) {
                getActivity().stopService(SocketServerService.createIntent(getActivity()));
                // The re-check right after stopService decides between reporting at once and
                // waiting.
                isServiceUp = IpAddressHelper.isServiceRunning(SocketServerService.class.getName());
            } else {
                getActivity().stopService(SocketClientService.createIntent(getActivity()));
                isServiceUp = IpAddressHelper.isServiceRunning(SocketClientService.class.getName());
            }
            if (isServiceUp) {
                // A new Timer is created for each call; its single task runs once after 5000 ms
                // and judges by isSocketRunning, not by the service list.
                Timer time = new Timer();
                time.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        FragmentActivity activity = getActivity();
                        // If the dialog was detached during the wait, nothing is reported and
                        // dismiss is not called.
                        if (activity == null) {
                            return;
                        }
                        // This runs on the Timer thread, so listener calls and dismiss are
                        // posted with runOnUiThread.
                        if (IpAddressHelper.isSocketRunning) {
                            // fail
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mListener != null) {
                                        mListener.onFail();

                                    }
                                    dismiss();

                                }
                            });

                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mListener != null) {
                                        mListener.onDone();

                                    }
                                    dismiss();

                                }
                            });
                        }
                    }
                }, 5000);

            } else {
                if (mListener != null) {
                    mListener.onDone();
                }
                dismiss();

            }

        } else {
            // đã stop service rồi thì thông báo là đúng
            if (mListener != null) {
                mListener.onDone();
            }
            dismiss();

        }
    }

    /**
     * Reads the saved server address and port, using port 80 when none is stored, and runs a
     * ClientConnection on a new thread. The Handler is built on the calling thread's looper, which
     * is the main thread here because onViewCreated calls this method, so its callback can touch
     * the dialog.
     */
    private void actionCheckConnect() {
        // check connect
        String ipServer = SharedPreferenceManage.getInstance().getString("Key_Ip_Server");

        int port = SharedPreferenceManage.getInstance().getInt("Key_Port_Server", 80);
        ClientConnection connection = new ClientConnection(ipServer, port);
        Handler handler = new Handler(msg -> {
            // Message codes: 4 is ignored, 6 falls through to 8 and counts as a failure, and 5
            // counts as success; any other code does nothing.
            switch (msg.what) {
                case 4:
                    break;
                case 6:

                case 8:
                    // connection failed
                    if (!result) {
                        if (mListener != null) {
                            mListener.onFail();
                        }
                        dismiss();
                    }
                    break;

                case 5:
                    // success
                    IpAddressHelper.isSocketRunning = false;
                    if (mListener != null) {
                        mListener.onDone();
                    }
                    // Set before closing the socket, so any later 6 or 8 message from this
                    // connection does not report a second outcome.
                    result = true;
                    connection.closeSocket();
                    dismiss();

                    break;
            }
            return false;
        });


        connection.setHandler(handler);
        Thread mthread = new Thread(connection);
        mthread.start();
    }

    /**
     * Public, unlike the other actions. It reports done at once only when the service is listed as
     * running and isSocketRunning is already true; otherwise it waits 5000 ms and decides by
     * isSocketRunning alone.
     */
    public void actionStartService() {
        Boolean isServiceUp = false;
        if (currentRole == 1) {
            SocketServerService.startService(getActivity());

            isServiceUp = IpAddressHelper.isServiceRunning(SocketServerService.class.getName());
        } else {
            SocketClientService.startService(getActivity());

            isServiceUp = IpAddressHelper.isServiceRunning(SocketClientService.class.getName());
        }
        if (isServiceUp && IpAddressHelper.isSocketRunning) {
            if (mListener != null) {
                mListener.onDone();
            }
            dismiss();

        } else {
            // check again after a delay
            Timer time = new Timer();
            time.schedule(new TimerTask() {
                @Override
                public void run() {

                    // If the dialog left its activity during the wait, nothing is reported and
                    // dismiss is not called.
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    if (IpAddressHelper.isSocketRunning) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.onDone();

                                }
                                dismiss();

                            }
                        });

                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.onFail();
                                }
                                dismiss();

                            }
                        });
                    }
                }
            }, 5000);

        }
    }

    //endregion
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_loading_stop, container, false);
        // Binds pgLoading and tvState before onViewCreated, which writes into tvState.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back key can dismiss the dialog without calling onDone or onFail.
        setCancelable(true);
        getValue();

        if (action == 0) {
            // Action stop
            actionStopService();

        } else if (action == 1) {
            // Action start
            actionStartService();
        } else {
            // check có thể kết nối đến server
            actionCheckConnect();

        }
    }

    /**
     * Returns this, so it can be chained directly after newInstance.
     */
    public LoadingStopSocketDialog setListener(OnDialogLoadingStopSocketListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Called on the main thread, either directly from onViewCreated or through runOnUiThread or
     * the Handler.
     */
    public interface OnDialogLoadingStopSocketListener {
        void onDone();

        void onFail();

    }
}
