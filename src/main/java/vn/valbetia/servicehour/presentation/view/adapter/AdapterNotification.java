/*
 * Renders NotificationModel entries in a single row layout. A mode fixed at construction
 * (activity, notification or promotion) decides how the time is shown and which extra views may
 * appear. Each row is either collapsed, with the body cut to 40 characters and a show-more toggle,
 * or expanded, with the full body and, depending on the mode, an image loaded through Picasso plus
 * detail and invite buttons. Tapping the toggle flips the model's showMore flag and rebinds that
 * row, so the expand state lives in the list models and survives view recycling. In promotion mode
 * the first row starts out expanded.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.NotificationModel;
import vn.valbetia.servicehour.presentation.view.activity.InventoryActivity;
import vn.valbetia.servicehour.presentation.view.activity.WebViewManager;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.StringDateFormat;

public class AdapterNotification extends RecyclerView.Adapter<AdapterNotification.NotificationViewHolder> {
    /**
     * Display mode for the whole adapter, set by the constructor and compared with the three
     * public TYPE_VIEW_ constants.
     */
    private int TYPE_VIEW = 1;
    public static int TYPE_VIEW_ACTIVITY = 1;
    public static int TYPE_VIEW_NOTIFICATION = 2;
    public static int TYPE_VIEW_PROMOTION = 3;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays true until a promotion row is first bound expanded. After that, position 0 depends on
     * its model's showMore flag like every other row.
     */
    private Boolean firstItemPromotion = true;
    private ArrayList<NotificationModel> listItems;
    /**
     * Prefix that each model's getImgUrl value is appended to before Picasso loads the image.
     */
    String linkImage = "http://crm.notify-host.example/img/alert/";


    public AdapterNotification(Context context, ArrayList<NotificationModel> listItems, int type_view) {
        this.context = context;
        this.listItems = listItems;
        this.TYPE_VIEW = type_view;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The invite button only shows a fixed toast, and every caller also hides the button.
     */
    public void actionInviteFriends(NotificationViewHolder holder) {
        holder.btnInviteFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomToast.customToast("Tính năng tạm thời dừng hoạt động!", context);
            }
        });
    }

    /**
     * Opens InventoryActivity. This is used for notification-mode rows whose type is neither 1 nor
     * 2.
     */
    public void actionShowDetailInventory(NotificationViewHolder holder) {
        holder.btnShowDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = InventoryActivity.getCallingIntent(context);
                context.startActivity(intent);
            }
        });
    }


    /**
     * On Lollipop and newer the link opens in WebViewManager through the KEY_LINK extra; on older
     * versions the parsed URI goes to an ACTION_VIEW intent. The listener is set even when the
     * button is hidden because the link is empty.
     */
    public void actionShowWebdetail(NotificationViewHolder holder, String link) {
        holder.btnShowDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = WebViewManager.getCallingIntent(context);
                    intent.putExtra(WebViewManager.KEY_LINK, link);
                    view.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    view.getContext().startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, final int position) {
        int status = 0;
        NotificationModel notify = listItems.get(position);
        holder.tvTitle.setText(notify.getTitle());
        // In activity mode getCreatedTime goes through new Date, so it is read as epoch
        // milliseconds and formatted by the app's date setting. Other modes show the model's own
        // time string.
        if (TYPE_VIEW == TYPE_VIEW_ACTIVITY) {
            holder.tvTimeNotify.setText(StringDateFormat.formatDateTimeBySetting(new Date(notify.getCreatedTime())));
        } else {
            holder.tvTimeNotify.setText(notify.getTime());
        }

        // A row expands when its model asks for it, or when it is position 0 in promotion mode and
        // no promotion row has been expanded yet.
        if (notify.getShowMore() || (TYPE_VIEW == TYPE_VIEW_PROMOTION && firstItemPromotion && position == 0)) {
            // A TextView applies its filters on setText, so the limit is widened to the body
            // length. Otherwise the 40-character limit a recycled view kept from a collapsed bind
            // would cut the full text.
            holder.tvContentNotification.setFilters(new InputFilter[]{new InputFilter.LengthFilter(notify.getBody().length())});
            holder.tvContentNotification.setText(notify.getBody());
            if (TYPE_VIEW == TYPE_VIEW_PROMOTION) {
                if (!TextUtils.isEmpty(notify.getImgUrl())) {
                    Picasso.get().load(linkImage + notify.getImgUrl()).into(holder.ivImagePromotion);
                    holder.ivImagePromotion.setVisibility(View.VISIBLE);
                } else {
                    holder.ivImagePromotion.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(notify.getDetailUrl())) {
                    holder.btnShowDetails.setVisibility(View.VISIBLE);
                } else {
                    holder.btnShowDetails.setVisibility(View.GONE);
                }
                holder.btnInviteFriends.setVisibility(View.GONE);
                actionShowWebdetail(holder, notify.getDetailUrl());
                actionInviteFriends(holder);
                // Storing showMore in the model keeps position 0 expanded on later rebinds after
                // firstItemPromotion has been cleared.
                if (firstItemPromotion) {
                    listItems.get(position).setShowMore(true);
                    firstItemPromotion = false;
                }
            } else if (TYPE_VIEW == TYPE_VIEW_NOTIFICATION) {
                // Types 1 and 2 get the image and the web-link detail button, as promotions do.
                // Any other type always shows the detail button, which opens the inventory screen.
                if (notify.getTypeOfNotification() == 2 || notify.getTypeOfNotification() == 1) {
                    if (!TextUtils.isEmpty(notify.getImgUrl())) {
                        holder.ivImagePromotion.setVisibility(View.VISIBLE);
                        Picasso.get().load(linkImage + notify.getImgUrl()).into(holder.ivImagePromotion);
                    } else {
                        holder.ivImagePromotion.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(notify.getDetailUrl())) {
                        holder.btnShowDetails.setVisibility(View.VISIBLE);
                    } else {
                        holder.btnShowDetails.setVisibility(View.GONE);
                    }
                    if (notify.getTypeOfNotification() == 2) {
                        holder.btnInviteFriends.setVisibility(View.GONE);
                    } else {
                        holder.btnInviteFriends.setVisibility(View.GONE);
                    }
                    actionShowWebdetail(holder, notify.getDetailUrl());
                } else {
                    holder.ivImagePromotion.setVisibility(View.GONE);
                    holder.btnShowDetails.setVisibility(View.VISIBLE);
                    actionShowDetailInventory(holder);
                }
            }
            holder.btnShowMore.setText(context.getResources().getString(R.string.text_button_hide));
        } else {
            // Collapsed rows cap the text at 40 characters. A body of 50 characters becomes its
            // first 37 characters plus "...", exactly 40, while a body of 40 or fewer is shown
            // whole.
            holder.tvContentNotification.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
            holder.tvContentNotification.setText(notify.getBody());
            if (notify.getBody().length() > 40) {
                holder.tvContentNotification.setText(notify.getBody().substring(0, 37) + "...");
            } else {
                holder.tvContentNotification.setText(notify.getBody());
            }
            // The toggle is hidden only in activity mode (TYPE_VIEW 1) for bodies under 40
            // characters. A body of exactly 40 characters is not shortened but still keeps the
            // toggle, and other modes always show it.
            if (notify.getBody().length() < 40 && TYPE_VIEW == 1) {
                holder.btnShowMore.setVisibility(View.GONE);
            } else {
                holder.btnShowMore.setVisibility(View.VISIBLE);
            }
            // A recycled view may still show extras from an expanded bind, so a collapsed row
            // hides all three.
            holder.ivImagePromotion.setVisibility(View.GONE);
            holder.btnShowDetails.setVisibility(View.GONE);
            holder.btnInviteFriends.setVisibility(View.GONE);
            holder.btnShowMore.setText(context.getResources().getString(R.string.text_button_show_more));
        }
        // The handler flips the flag on the model captured at bind time. notifyItemChanged then
        // runs onBindViewHolder again, which takes the expanded or collapsed path to match.
        holder.btnShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notify.getShowMore()) {
                    listItems.get(position).setShowMore(false);
                } else {
                    listItems.get(position).setShowMore(true);
                }
                notifyItemChanged(position);
            }
        });
        // Every bind sets the model's status to 1, whether or not the row is expanded.
        status = 1;
        listItems.get(position).setStatus(status);
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every mode uses the same row layout and hides the views it does not need, so viewType is
        // not read.
        View view = inflater.inflate(R.layout.item_list_notification, parent, false);
        NotificationViewHolder holder = new NotificationViewHolder(view);
        return holder;
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_notification)
        TextView tvTitle;
        @BindView(R.id.tv_time_notify)
        TextView tvTimeNotify;
        @BindView(R.id.tv_content_notification)
        TextView tvContentNotification;
        @BindView(R.id.tv_btn_show_more)
        TextView btnShowMore;
        @BindView(R.id.iv_image_promotion)
        ImageView ivImagePromotion;
        @BindView(R.id.btn_notification_show_detail)
        Button btnShowDetails;
        @BindView(R.id.btn_notification_invite_friends)
        Button btnInviteFriends;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
