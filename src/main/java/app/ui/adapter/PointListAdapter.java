/*
 * Lists saved MeasuredPoint coordinates, each row with a delete image. Every bind gives that image
 * a new DeletePointListener that holds the adapter, the point and the row position. That listener
 * uses the adapter's dbHelper and points list, then calls notifyDataSetChanged. The rebind that
 * follows gives each row a position that matches the shortened list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.database.PointDatabase;
import app.listeners.model.MeasuredPoint;

import com.galmetix.distancecalculatormap.landareacalculator.R;

import java.util.ArrayList;

public class PointListAdapter extends RecyclerView.Adapter<PointListAdapter.PointViewHolder> {

    public ArrayList<MeasuredPoint> points;
    public Context context;
    /**
     * Created in the constructor from the adapter's context, and used by DeletePointListener for
     * deletes.
     */
    public PointDatabase dbHelper;
    
    class PointViewHolder extends RecyclerView.ViewHolder {

        public TextView coordinateView;
        public ImageView deleteButton;

        public PointViewHolder(View itemView) {
            super(itemView);
            this.coordinateView = (TextView) itemView.findViewById(R.id.tv_coordinate);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.img_delete);
        }
        public static TextView getCoordinate(PointViewHolder holder) {
            return holder.coordinateView;
        }

        public static ImageView getDeleteButton(PointViewHolder holder) {
            return holder.deleteButton;
        }
    }

    @Override
    public void onBindViewHolder(PointViewHolder holder, int position) {
        MeasuredPoint point = this.points.get(position);
        // A point at 12.5, 77.3 is shown as "12.5,77.3", with no brackets or spaces.
        PointViewHolder.getCoordinate(holder).setText(String.valueOf(point.getLatitude()) + "," + String.valueOf(point.getLongitude()));
        PointViewHolder.getDeleteButton(holder).setOnClickListener(new DeletePointListener(this, point, position));
    }

    @Override
    public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's, and leaves
        // attaching to RecyclerView.
        return new PointViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_point, parent, false));
    }

    public PointListAdapter(Context context2, ArrayList<MeasuredPoint> points2) {
        this.context = context2;
        this.points = points2;
        this.dbHelper = new PointDatabase(context2);
    }

    @Override
    public int getItemCount() {
        return this.points.size();
    }
}
