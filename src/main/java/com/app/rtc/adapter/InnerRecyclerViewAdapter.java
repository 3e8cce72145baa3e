/*
 * Lists notifications, each showing its message and its date text split into two parts.
 * notificationTitles is public and is read directly on every bind, so changes to it appear once
 * the adapter is notified.
 */
package com.app.rtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.model.NotificationTitle;

import java.util.List;

public class InnerRecyclerViewAdapter extends RecyclerView.Adapter<InnerRecyclerViewAdapter.ViewHolder> {

    Context context;
    public List<NotificationTitle> notificationTitles;

    public InnerRecyclerViewAdapter(List<NotificationTitle> notificationTitles, Context context) {
        this.notificationTitles = notificationTitles;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_cat_items, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.itemTextViewDesc.setText(notificationTitles.get(position).getMSG());
        String msage_date = notificationTitles.get(position).getMSGDATE();
        // Splitting on single spaces needs at least three parts, otherwise indexing throws
        // ArrayIndexOutOfBoundsException. For "A B C" the row shows A, a run of spaces, then "B
        // C", and any fourth part is dropped; two spaces in a row give an empty part.
        String[] myStrings = msage_date.split(" ");
        holder.add_date.setText(myStrings[0]+"                    "+myStrings[1]+" "+myStrings[2]);
    }

    @Override
    public int getItemCount() {
        return notificationTitles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView itemTextViewDesc,add_date;


        public ViewHolder(View itemView) {
            super(itemView);


            itemTextViewDesc = itemView.findViewById(R.id.itemTextViewDesc);
            add_date = itemView.findViewById(R.id.add_date);
        }
    }
}
