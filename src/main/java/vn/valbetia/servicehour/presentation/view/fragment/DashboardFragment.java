/*
 * Shows the home dashboard as a grid of menu tiles. The order and visibility of the tiles are
 * stored as JSON under one preference key and gated by permission codes. initDefaultMenuItems
 * loads or builds the list into arrayDashboardMenuModel, updateMenuResourceId refreshes each
 * tile's resources and visibility, and showMenu sizes the grid and binds a fresh adapter and drag
 * helper. Drag reordering, the show/hide dialog and onResume all go back through this shared model
 * and the same key, which keeps the grid, the model and the stored JSON in step. A USB receiver,
 * registered between onStart and onStop, connects or disconnects the printer and shows a toast.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.ArrayDashboardMenuModel;
import vn.valbetia.servicehour.data.local.model.DashboardMenuItemModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.SimpleItemTouchHelperCallback;
import vn.valbetia.servicehour.presentation.utils.SpanningGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.adapter.DashboardMenuAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.DashboardMenuSelectAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.DynamicLinearLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFragmentNotification;
import vn.valbetia.servicehour.presentation.view.list_interface.OnShowMenuDialogClickListener;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.print.BixolonPrinter;

/**
 * Serves as its own adapter listener for drag start, reordering and tile clicks, and as the
 * activity's listener for opening the show/hide menu dialog.
 */
public class DashboardFragment extends BaseFragment
        implements
        DashboardMenuAdapter.OnStartDragListener,
        DashboardMenuAdapter.OnChangeMenuPositionListener,
        DashboardMenuAdapter.OnMenuClickListener,
        OnShowMenuDialogClickListener {

    /**
     * Tooling
     */
    private static final String TAG = DashboardFragment.class.getSimpleName();
    /**
     * Overwritten by calculateNumberColumn before each adapter and layout manager is built, so
     * this initial value only matters until the first showMenu.
     */
    protected int spanCount = 2; // 2 columns
    /**
     * Replaced wholesale when loaded from JSON and when the dialog is cancelled, so showMenu must
     * run after each replacement to rebind the grid to the new list.
     */
    protected ArrayDashboardMenuModel arrayDashboardMenuModel = new ArrayDashboardMenuModel();
    /**
     * Kept between calls so showMenu can detach the previous helper and onStartDrag can start
     * drags; it is null until the first showMenu.
     */
    protected ItemTouchHelper mItemTouchHelper;
    private OnDashboardItemClickListener onDashboardItemClickListener;
    private SharedPreferences sharedPreferences;
    private BixolonPrinter bixolonPrinter;
    private DashboardMenuAdapter adapter;
    private DashboardMenuSelectAdapter dashboardMenuSelectAdapter;

    /**
     * Holds the show/hide dialog so its listeners can dismiss it; each onSelectMenuClick replaces
     * it with a new one.
     */
    private Dialog dialog;
    Animation animationShake;

    private static final int NUMBER_COLUMN_1 = 1;
    private static final int NUMBER_COLUMN_2 = 2;
    private static final int NUMBER_COLUMN_3 = 3;
    private static final int NUMBER_COLUMN_4 = 4;


    /**
     * Layouts
     */
    @BindView(R.id.rcv_dashboard_menu)
    protected RecyclerView rcvDashboardMenu;
    @BindView(R.id.btn_dashboard_show_promotion)
    FloatingActionButton btnFloatShowPromotion;
    /**
     * Constructor
     */
    public DashboardFragment() {
    }

    /**
     * Override Fragment's lifecycle
     */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The click target is set only when the host implements OnDashboardItemClickListener. The
        // registration below casts the context to DashboardActivity unconditionally, so attaching
        // to any other host throws ClassCastException.
        if (context instanceof OnDashboardItemClickListener) {
            onDashboardItemClickListener = (OnDashboardItemClickListener) context;
        }
        // register observer for select, hide category
        ((DashboardActivity) context).registerMenuSelectListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.info(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // Fills rcvDashboardMenu and btnFloatShowPromotion, which onViewCreated and onResume use.
        ButterKnife.bind(this, view);
        // Loads the model here so it is ready when onViewCreated calls showMenu.
        initDefaultMenuItems();

        // In this class the printer object is used only by the USB receiver.
        bixolonPrinter = new BixolonPrinter(getActivity(), 4);
        sharedPreferences = getActivity().getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // show menu
        showMenu(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppLog.info(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Matches each item by menu id and overwrites its string, icon and colour resource ids with
     * the current ones, so a list parsed from JSON shows current resources. A gated tile that is
     * stored visible stays visible only if at least one of its permission codes is granted now,
     * and a tile stored hidden stays hidden. For example, a stored visible kitchen tile with
     * neither "11" nor "12" granted becomes hidden. Setting and interior shop keep their stored
     * visibility, and items with unmatched ids are left untouched.
     */
    public void updateMenuResourceId(ArrayList<DashboardMenuItemModel> dashboardMenuItemModels) {

        for (DashboardMenuItemModel item : dashboardMenuItemModels) {

            if (item.getId() == DashboardMenu.SALE.getMenuId()) { // Menu đơn hàng

                item.updateIdResource(R.string.label_orders_list, R.drawable.donhang, R.color.bg_menu_sale);

                if (item.isVisible()) {
                    item.setVisible(AskForPermission.ask(getActivity(), "2"));
                } else {
                    item.setVisible(false);
                }

            } else if (item.getId() == DashboardMenu.KITCHEN.getMenuId()) { // Menu bếp

                item.updateIdResource(R.string.label_kitchen_bar, R.drawable.kitchenbar, R.color.bg_menu_kitchen_bar);

                if (item.isVisible()) {
                    item.setVisible(AskForPermission.ask(getActivity(), "11") || AskForPermission.ask(getActivity(), "12"));
                } else {
                    item.setVisible(false);
                }

            } else if (item.getId() == DashboardMenu.QUICK_SERVICE.getMenuId()) { // Menu thanh toán



                item.updateIdResource(R.string.label_fast_payment, R.drawable.quickpayment, R.color.bg_menu_quick_service);

                if (item.isVisible()) {
                    item.setVisible(AskForPermission.ask(getActivity(), "14"));
                } else {
                    item.setVisible(false);
                }

            } else if (item.getId() == DashboardMenu.REPORT.getMenuId()) { // Menu báo cáo



                item.updateIdResource(R.string.label_report, R.drawable.baocao, R.color.bg_menu_report);

                if (item.isVisible()) {
                    item.setVisible(AskForPermission.ask(getActivity(), "42")
                            || AskForPermission.ask(getActivity(), "43")
                            || AskForPermission.ask(getActivity(), "44")
                            || AskForPermission.ask(getActivity(), "45")
                            || AskForPermission.ask(getActivity(), "46")
                            || AskForPermission.ask(getActivity(), "47")
                            || AskForPermission.ask(getActivity(), "69"));
                } else {
                    item.setVisible(false);
                }

            } else if (item.getId() == DashboardMenu.STOCK.getMenuId()) { // Menu kho



                item.updateIdResource(R.string.label_kho, R.drawable.kho, R.color.bg_menu_stock);

                if (item.isVisible()) {
                    item.setVisible(AskForPermission.ask(getActivity(), "32")
                            || AskForPermission.ask(getActivity(), "33")
                            || AskForPermission.ask(getActivity(), "34")
                    );
                } else {
                    item.setVisible(false);
                }

            } else if (item.getId() == DashboardMenu.RECEIPT_AND_PAYMENT.getMenuId()) { // Menu thu chi



                item.updateIdResource(R.string.label_take_pay, R.drawable.thuchi, R.color.bg_menu_receipt_payment);

                if (item.isVisible()) {
                    item.setVisible(AskForPermission.ask(getActivity(), "22")
                            || AskForPermission.ask(getActivity(), "23")
                            || AskForPermission.ask(getActivity(), "24"));
                } else {
                    item.setVisible(false);
                }


            } else if (item.getId() == DashboardMenu.SETTING.getMenuId()) { // Menu cài đặt

                item.updateIdResource(R.string.label_settings, R.drawable.caidat, R.color.bg_menu_setting);

            } else if (item.getId() == DashboardMenu.INSTRUCTION.getMenuId()) { // Menu hướng dẫn sử dụng
                // Reads the live configuration rather than isLandscape. In landscape the guide
                // tile is forced visible even if it was stored hidden; in portrait its stored
                // value is kept.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    item.setVisible(true);
                }
                item.updateIdResource(R.string.label_guide, R.drawable.hd, R.color.bg_menu_instruction);

            } else if (item.getId() == DashboardMenu.INTERIOR_SHOP.getMenuId()) {
                item.updateIdResource(R.string.interior_shop, R.drawable.shopping_cart, R.color.grey_green);
            }
        }
    }

    /**
     * Khởi tạo giá trị mặc định danh sách menu hiển thị.
     */
    private void initDefaultMenuItems() {

        // The same key is written by onChangeMenuPosition and by the dialog's agree button, and
        // onSelectMenuClick reads it as its restore snapshot.
        String dashboardMenuItemsJson = SharedPreferenceManage.getInstance().getString("vn.mobitouch.posapp.dashboard.DASHBOARD_MENU");

        // TextUtils.isEmpty is true for both null and a zero-length string, so either case builds
        // the defaults below.
        if (TextUtils.isEmpty(dashboardMenuItemsJson)) {

            // Defaults are added in display order: sale, interior shop, kitchen, quick service,
            // report, stock, receipt and payment, setting, then guide. Each gated tile starts
            // visible only if any one of its permission codes is granted.
            ArrayList<DashboardMenuItemModel> dashboardMenuItemModels = new ArrayList<>();

            // Menu đơn hàng
            dashboardMenuItemModels.add(
                    new DashboardMenuItemModel(
                            DashboardMenu.SALE.getMenuId(),
                            R.string.label_orders_list,
                            R.drawable.donhang, // icon
                            R.color.bg_menu_sale,
                            AskForPermission.ask(getActivity(), "2")
                    ));

            // interior shop
            dashboardMenuItemModels.add(
                    new DashboardMenuItemModel(
                            DashboardMenu.INTERIOR_SHOP.getMenuId(),
                            R.string.interior_shop,
                            R.drawable.shopping_cart, // icon
                            R.color.grey_green,
                            true
                    ));

            // Menu bếp
            dashboardMenuItemModels.add(
                    new DashboardMenuItemModel(
                            DashboardMenu.KITCHEN.getMenuId(),
                            R.string.label_kitchen_bar,
                            R.drawable.kitchenbar, // icon
                            R.color.bg_menu_kitchen_bar,
                            AskForPermission.ask(getActivity(), "11")
                                    || AskForPermission.ask(getActivity(), "12")
                    ));

            // Menu thanh toán
            dashboardMenuItemModels.add(
                    new DashboardMenuItemModel(
                            DashboardMenu.QUICK_SERVICE.getMenuId(),
                            R.string.label_fast_payment,
                            R.drawable.quickpayment, // icon
                            R.color.bg_menu_quick_service,
                            AskForPermission.ask(getActivity(), "14")
                    ));

            // Menu báo cáo
            dashboardMenuItemModels.add(
                    new DashboardMenuItemModel(
                            DashboardMenu.REPORT.getMenuId(),
                            R.string.label_report,
                            R.drawable.baocao, // icon
                            R.color.bg_menu_report,
                            AskForPermission.ask(getActivity(), "42")
                                    || AskForPermission.ask(getActivity(), "43")
                                    || AskForPermission.ask(getActivity(), "44")
                                    || AskForPermission.ask(getActivity(), "45")
                                    || AskForPermission.ask(getActivity(), "46")
                                    || AskForPermission.ask(getActivity(), "47")
                                    || AskForPermission.ask(getActivity(), "69")
                    ));

            // Menu kho
            dashboardMenuItemModels.add(
                    new DashboardMenuItemModel(
                            DashboardMenu.STOCK.getMenuId(),
                            R.string.label_kho,
                            R.drawable.kho, // icon
                            R.color.bg_menu_stock,
                            AskForPermission.ask(getActivity(), "32")
                                    || AskForPermission.ask(getActivity(), "33")
                                    || AskForPermission.ask(getActivity(), "34")
                    ));

            // Menu thu chi
            dashboardMenuItemModels.add(
                    new DashboardMenuItemModel(
                            DashboardMenu.RECEIPT_AND_PAYMENT.getMenuId(),
                            R.string.label_take_pay,
                            R.drawable.thuchi, // icon
                            R.color.bg_menu_receipt_payment,
                            AskForPermission.ask(getActivity(), "22")
                                    || AskForPermission.ask(getActivity(), "23")
                                    || AskForPermission.ask(getActivity(), "24")
                    ));

            // Menu cài đặt
            dashboardMenuItemModels.add(
                    new DashboardMenuItemModel(
                            DashboardMenu.SETTING.getMenuId(),
                            R.string.label_settings,
                            R.drawable.caidat, // icon
                            R.color.bg_menu_setting,
                            true
                    ));


            // Menu hd
            if (isLandscape) {
                // The guide tile is added in both branches and only its visibility differs, so a
                // freshly built list always holds all nine ids.
                dashboardMenuItemModels.add(
                        new DashboardMenuItemModel(
                                DashboardMenu.INSTRUCTION.getMenuId(),
                                R.string.label_guide,
                                R.drawable.hd, // icon
                                R.color.bg_menu_instruction,
                                true
                        ));
            } else {
                dashboardMenuItemModels.add(
                        new DashboardMenuItemModel(
                                DashboardMenu.INSTRUCTION.getMenuId(),
                                R.string.label_guide,
                                R.drawable.hd, // icon
                                R.color.bg_menu_instruction,
                                false
                        ));
            }

            // The list is put in the model before saving so the JSON has the same shape that
            // fromJson reads back in the else branch.
            arrayDashboardMenuModel.setDashboardMenuItemModels(dashboardMenuItemModels);

            // Saving right away sends later calls into the else branch, so the user's reordering
            // and hiding are kept from then on.
            SharedPreferenceManage.getInstance().putString("vn.mobitouch.posapp.dashboard.DASHBOARD_MENU", new Gson().toJson(arrayDashboardMenuModel));
        } else {
            // Gson rebuilds order, visibility and the stored resource ids; updateMenuResourceId
            // replaces those resource ids below.
            arrayDashboardMenuModel = new Gson().fromJson(dashboardMenuItemsJson, ArrayDashboardMenuModel.class);

            if (arrayDashboardMenuModel != null) {
                // In portrait the guide tile is removed from the in-memory list, so it neither
                // shows nor takes a slot. The stored JSON keeps it until the model is next saved.
                if (!isLandscape) {
                    int idx = arrayDashboardMenuModel.indexOf(DashboardMenu.INSTRUCTION.getMenuId());
                    if (idx > -1) {
                        arrayDashboardMenuModel.getDashboardMenuItemModels().remove(idx);
                    }
                }

                // add menu interior shop
                int index = arrayDashboardMenuModel.indexOf(DashboardMenu.INTERIOR_SHOP.getMenuId());
                // When the parsed list has no interior shop tile, one is appended at the end as
                // visible. This is not persisted until the model is next saved.
                if (index == -1) {
                    arrayDashboardMenuModel.getDashboardMenuItemModels().add(
                            new DashboardMenuItemModel(
                                    DashboardMenu.INTERIOR_SHOP.getMenuId(),
                                    R.string.interior_shop,
                                    R.drawable.shopping_cart, // icon
                                    R.color.grey_green,
                                    true
                            ));
                }

            }

            // Only the loaded list needs this pass, because the default list was built with
            // current resources and permissions.
            updateMenuResourceId(arrayDashboardMenuModel.getDashboardMenuItemModels());
        }
    }

    /**
     * Rebuilds the grid from scratch. The column count is recomputed first, and then the adapter
     * and the layout manager are both created with that same spanCount, so calculateNumberColumn
     * must run before them.
     */
    protected void showMenu(boolean showSnackbar) {


        calculateNumberColumn(arrayDashboardMenuModel);

        adapter = new DashboardMenuAdapter(getActivity(),
                spanCount,
                arrayDashboardMenuModel.getDashboardMenuItemModels(),
                this,
                this,
                this);

        // Set adapter
        rcvDashboardMenu.setHasFixedSize(true);
        rcvDashboardMenu.setAdapter(adapter);

        SpanningGridLayoutManager gridLayoutManager = new SpanningGridLayoutManager(getActivity(), spanCount);
        rcvDashboardMenu.setLayoutManager(gridLayoutManager);

        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        // Detaching the old helper removes its touch handling from this RecyclerView, so only the
        // new helper, bound to the new adapter, handles drags.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rcvDashboardMenu);
    }

    /**
     * Portrait uses 2 columns, or 1 when at most 2 tiles are visible. Landscape uses 3, except 2
     * for at most 2 tiles and 2 for exactly 4, so 4 tiles form a 2 by 2 grid rather than 3 plus 1.
     * Five or more tiles stay at 3; for example, 7 visible tiles fill rows of 3, 3 and 1. The
     * count comes from the model's getSizeVisible.
     */
    public void calculateNumberColumn(ArrayDashboardMenuModel arrayDashboardMenuModel) {
        int sizeMenuVisible = arrayDashboardMenuModel.getSizeVisible();

        int orientation = getActivity().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            spanCount = NUMBER_COLUMN_2;
            if (sizeMenuVisible <= 2) {
                spanCount = NUMBER_COLUMN_1;
            }

        } else {
            spanCount = NUMBER_COLUMN_3;

            if (sizeMenuVisible <= 2) {
                spanCount = NUMBER_COLUMN_2;
            } else if (sizeMenuVisible == 3) {
                spanCount = NUMBER_COLUMN_3;
            } else if (sizeMenuVisible == 4) {
                spanCount = NUMBER_COLUMN_2;
            }
        }
    }

    /**
     * Event and listener
     */

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // mItemTouchHelper is set by showMenu, which runs in onViewCreated before any tile can be
        // touched.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * The incoming list holds only the visible tiles, in their new order, and they are written
     * back into the slots that visible tiles occupy, so hidden tiles keep their positions. For
     * example, [A visible, B hidden, C visible] with new order [C, A] becomes [C, B, A]. The list
     * needs at least as many entries as there are visible slots, or get(index) throws. The result
     * is saved at once, so onResume's reload keeps the new order.
     */
    @Override
    public void onChangeMenuPosition(ArrayList<DashboardMenuItemModel> dashboardMenuItemModelList) {

        int index = 0;
        for (int i = 0; i < arrayDashboardMenuModel.getDashboardMenuItemModels().size(); i++) {
            if (arrayDashboardMenuModel.getDashboardMenuItemModels().get(i).isVisible()) {
                arrayDashboardMenuModel.getDashboardMenuItemModels().set(i, dashboardMenuItemModelList.get(index));
                index++;
            }
        }

        SharedPreferenceManage.getInstance().putString("vn.mobitouch.posapp.dashboard.DASHBOARD_MENU", new Gson().toJson(arrayDashboardMenuModel));

    }

    /**
     * Passes only the tile's id to the host set in onAttach; that field stays null when the host
     * does not implement the interface.
     */
    @Override
    public void onMenuClick(DashboardMenuItemModel dashboardMenuItemModel) {
        onDashboardItemClickListener.onDashboardItemClicked(dashboardMenuItemModel.getId());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so printer connects and disconnects happen
        // only while the fragment is started.
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        getActivity().registerReceiver(mUsbReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, reloading from the stored key and re-checking permissions. On
        // first display this repeats the load done in onCreateView and the showMenu done in
        // onViewCreated.
        initDefaultMenuItems();
        showMenu(true);

        // The promotion flag is re-read on each resume, so the button follows the latest stored
        // value.
        setButtonPromotion();

    }

    @Override
    public void onStop() {
        super.onStop();

        // unregisterReceiver throws when the receiver is not registered; the exception is printed
        // and ignored so onStop still completes.
        try {
            if (mUsbReceiver != null) {
                getActivity().unregisterReceiver(mUsbReceiver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens a dialog that lists every tile in the model, hidden ones included, for toggling
     * visibility. Agree saves the model as it stands; every other way of closing rebuilds the
     * model from the JSON captured when the dialog opened.
     */
    @Override
    public void onSelectMenuClick() {

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dashboard_select_menu_dialog);

        RecyclerView listView = (RecyclerView) dialog.findViewById(R.id.lvListItem);
        Button agree = (Button) dialog.findViewById(R.id.btn_agree);
        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        TextView title = (TextView) dialog.findViewById(R.id.tv_title);

        title.setText(
                getActivity().getResources().getString(R.string.title_show_hide_category)
        );

        DynamicLinearLayoutManager simpleLinearLayoutManager = new DynamicLinearLayoutManager(getActivity());
        listView.setLayoutManager(simpleLinearLayoutManager);
        dashboardMenuSelectAdapter = new DashboardMenuSelectAdapter(getActivity(), arrayDashboardMenuModel.getDashboardMenuItemModels());
        listView.setAdapter(dashboardMenuSelectAdapter);

        // Captured before any toggling. The cancel button, any key and dialog cancellation all
        // restore the model from this string, so it serves as the undo point.
        String dashboardMenuItemsJson = SharedPreferenceManage.getInstance().getString("vn.mobitouch.posapp.dashboard.DASHBOARD_MENU");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the model and rebuilds the grid from it, so the grid matches the state
                // before the dialog.
                arrayDashboardMenuModel = new Gson().fromJson(dashboardMenuItemsJson, ArrayDashboardMenuModel.class);
                updateMenuResourceId(arrayDashboardMenuModel.getDashboardMenuItemModels());
                showMenu(false);
                dialog.dismiss();
            }
        });

        // Handles every key event the dialog receives, down or up, for any key, by restoring the
        // snapshot and dismissing. Returning true consumes the event, so the dialog's own key
        // handling does not run.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                arrayDashboardMenuModel = new Gson().fromJson(dashboardMenuItemsJson, ArrayDashboardMenuModel.class);
                updateMenuResourceId(arrayDashboardMenuModel.getDashboardMenuItemModels());
                showMenu(false);
                dialog.dismiss();
                return true;
            }
        });

        // Applies the same restore when the dialog is cancelled by a route that does not pass
        // through the button or key listener.
        dialog.setOnCancelListener(new Dialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                arrayDashboardMenuModel = new Gson().fromJson(dashboardMenuItemsJson, ArrayDashboardMenuModel.class);
                updateMenuResourceId(arrayDashboardMenuModel.getDashboardMenuItemModels());
                showMenu(false);
                dialog.dismiss();
            }
        });

        // Saves the model as edited in the dialog, then rebuilds the grid so the column count
        // follows the new number of visible tiles.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferenceManage.getInstance().
                        putString("vn.mobitouch.posapp.dashboard.DASHBOARD_MENU",
                                new Gson().toJson(arrayDashboardMenuModel));
                showMenu(true);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Reacts only to the attach and detach actions added in onStart, and any USB device triggers
     * the printer connect or disconnect, not just a printer.
     */
    private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                bixolonPrinter.connect();
                CustomToast.customToast(getActivity(), context.getResources().getString(R.string.message_found_usb_device), Toast.LENGTH_SHORT);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                bixolonPrinter.disconnect();
                CustomToast.customToast(getActivity(), context.getResources().getString(R.string.message_usb_device_removed), Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * These ids are stored inside the saved JSON and matched against getMenuId, so changing a
     * value stops saved tiles from matching their entry here.
     */
    public enum DashboardMenu {

        SALE(10), KITCHEN(20), QUICK_SERVICE(30), REPORT(40),
        STOCK(50),
        RECEIPT_AND_PAYMENT(60),
        SETTING(70),
        INSTRUCTION(80),
        INTERIOR_SHOP(90);


        private final int menu;

        DashboardMenu(int menu) {
            this.menu = menu;
        }

        public int getMenuId() {
            return this.menu;
        }
    }

    /**
     * Shows the floating button only when the stored flag is true. Its click opens the
     * notification dialog through the child fragment manager and adds the transaction to the back
     * stack, so Back pops that entry and closes the dialog.
     */
    public void setButtonPromotion() {
        boolean isShowNotification = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.icon.promotion");
        if (isShowNotification) {
            btnFloatShowPromotion.setVisibility(View.VISIBLE);
            btnFloatShowPromotion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFragmentNotification dialogFragmentNotification = DialogFragmentNotification.newInstance(1);
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack("DialogFragmentNotification");

                    dialogFragmentNotification.show(fragmentTransaction, dialogFragmentNotification.getTag());
                }
            });
        } else {
            btnFloatShowPromotion.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the host activity to receive the id stored with the tapped tile.
     */
    public interface OnDashboardItemClickListener {
        void onDashboardItemClicked(int menuSelected);
    }
}
