/*
 * Lists notifications as cards, and each card expands to show an inner list of titles. The
 * constructor fills counter with one zero per notification, so it holds one click count per row.
 * An even count means the next click expands the card, and an odd count means it collapses. Each
 * bind builds a fresh InnerRecyclerViewAdapter from that notification's getNotificationTitle() and
 * gives the inner RecyclerView its own LinearLayoutManager.
 */
package com.app.rtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.model.Notification;
import com.app.rtc.model.NotificationListMainModel;

import java.util.ArrayList;
import java.util.List;

public class ExpandableRecyclerViewAdapter extends RecyclerView.Adapter<ExpandableRecyclerViewAdapter.ViewHolder> {
    Context context;
    NotificationListMainModel notificationListMainModel;
    /**
     * Indexed by adapter position; it is sized only once, in the constructor, to the notification
     * count at that time.
     */
    List<Integer> counter = new ArrayList<>();

    public ExpandableRecyclerViewAdapter(Context context, NotificationListMainModel notificationListMainModel) {
        this.notificationListMainModel = notificationListMainModel;
        this.context = context;

        for (int i = 0; i < notificationListMainModel.getNotification().size(); i++) {
            counter.add(0);
        }
    }


    @NonNull
    @Override
    public ExpandableRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cat_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpandableRecyclerViewAdapter.ViewHolder holder, final int position) {

        holder.name.setText(((Notification) notificationListMainModel.getNotification().get(position)).getMnTitle());

        final InnerRecyclerViewAdapter adapter = new InnerRecyclerViewAdapter(((Notification) notificationListMainModel.getNotification().get(position)).getNotificationTitle(), context);
        holder.cardRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A bound row shows the state its click count gives, so a reused holder does not keep
        // another row's expanded card or arrows.
        boolean expanded = counter.get(position) % 2 == 1;
        holder.card_view_second.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.tv_arrow_down.setVisibility(expanded ? View.GONE : View.VISIBLE);
        holder.tv_arrow_up.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parity of this row's click count picks the action: count 0 expands (shows
                // card_view_second and swaps the arrows), count 1 collapses, count 2 expands
                // again, and so on.
                if (counter.get(position) % 2 == 0) {
                    holder.card_view_second.setVisibility(View.VISIBLE);
                    holder.tv_arrow_down.setVisibility(View.GONE);
                    holder.tv_arrow_up.setVisibility(View.VISIBLE);
                } else {
                    holder.card_view_second.setVisibility(View.GONE);
                    holder.tv_arrow_down.setVisibility(View.VISIBLE);
                    holder.tv_arrow_up.setVisibility(View.GONE);
                }
                // Incremented after the toggle, so the next click on this position takes the other
                // branch.
                counter.set(position, counter.get(position) + 1);
            }
        });

        holder.cardRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // Read from the model on each call, so it follows the current size of getNotification().
        return notificationListMainModel.getNotification().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, tv_arrow_down, tv_arrow_up;
        RecyclerView cardRecyclerView;
        CardView cardView, card_view_second;
        LinearLayout linear_lay_inner;
        ImageView iv_notific_icon;

        public ViewHolder(View cView) {
            super(cView);

            //initializing layout components
            iv_notific_icon = cView.findViewById(R.id.iv_notific_icon);
            name = cView.findViewById(R.id.categoryTitle);
            tv_arrow_down = cView.findViewById(R.id.tv_arrow_down);
            tv_arrow_up = cView.findViewById(R.id.tv_arrow_up);
            cardRecyclerView = cView.findViewById(R.id.innerRecyclerView);
            card_view_second = cView.findViewById(R.id.card_view_second);
            cardView = cView.findViewById(R.id.cardView);

        }
    }
}
