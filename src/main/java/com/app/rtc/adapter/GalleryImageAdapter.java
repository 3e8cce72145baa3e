/*
 * Displays drawable images and opens NewimageviewAct at the tapped one. picturesList holds
 * drawable resource IDs as Integer values; each bind puts one into the row's ImageView, and a tap
 * passes the whole list and the tapped position as intent extras.
 */
package com.app.rtc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.activity.NewimageviewAct;

import java.util.ArrayList;

public class GalleryImageAdapter extends RecyclerView.Adapter<GalleryImageAdapter.GalleryImageViewHolder> {

    Context context;
    /**
     * Raw list read as Integer resource IDs; an element of any other type throws
     * ClassCastException on bind.
     */
    ArrayList picturesList;

    public GalleryImageAdapter(Context context, ArrayList picturesList) {
        this.context = context;
        this.picturesList = picturesList;
    }

    @NonNull
    @Override
    public GalleryImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.images_fragment_ui, parent, false);

        return new GalleryImageAdapter.GalleryImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryImageViewHolder holder, int position) {

        holder.pictures.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.pictures.setImageResource((Integer) picturesList.get(position));

        holder.pictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewimageviewAct.class);
                // ArrayList is Serializable, so the list goes through the Serializable putExtra
                // overload; position is the value captured when the row was bound.
                intent.putExtra("IMAGES", picturesList);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return picturesList.size();
    }

    class GalleryImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictures;
        public GalleryImageViewHolder(@NonNull View itemView) {
            super(itemView);

            pictures = itemView.findViewById(R.id.gallery_image);
        }
    }
}
