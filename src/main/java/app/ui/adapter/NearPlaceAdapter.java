/*
 * Shows NearPlace entries as RecyclerView rows, each with a name and an icon inflated from
 * row_near_places. The adapter reads the list passed to the constructor directly, and that list's
 * size gives the item count. The context argument is not kept.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.model.NearPlace;

import com.galmetix.distancecalculatormap.landareacalculator.R;

import java.util.ArrayList;

public class NearPlaceAdapter extends RecyclerView.Adapter<NearPlaceAdapter.NearPlaceViewHolder> {

    public ArrayList<NearPlace> items;

    static class NearPlaceViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iconView;

        public NearPlaceViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            this.iconView = (ImageView) itemView.findViewById(R.id.img_icon);
        }

        public static TextView getName(NearPlaceViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getIcon(NearPlaceViewHolder holder) {
            return holder.iconView;
        }
    }

    @Override
    public void onBindViewHolder(NearPlaceViewHolder holder, int position) {
        NearPlace nearPlace = this.items.get(position);
        NearPlaceViewHolder.getName(holder).setText(nearPlace.name);
        // icon is a drawable resource id, which setImageResource loads directly.
        NearPlaceViewHolder.getIcon(holder).setImageResource(nearPlace.icon);
    }

    @Override
    public NearPlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the parent's context and are not attached, since RecyclerView
        // attaches them itself.
        return new NearPlaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_near_places, parent, false));
    }

    public NearPlaceAdapter(Context context, ArrayList<NearPlace> items2) {
        this.items = items2;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes when an item before this row is added or
        // removed.
        return (long) position;
    }
}
