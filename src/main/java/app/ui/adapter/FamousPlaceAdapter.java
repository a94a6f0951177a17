/*
 * Binds Place records to RecyclerView rows, each showing a name, an address, a bracketed
 * coordinate pair and a photo that Picasso loads from the place's url. The constructor keeps the
 * given list for display and copies its entries into placesCopy. Because placesCopy is a separate
 * list, adding or removing places later does not change it. Both the item count and binding read
 * places.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.area.map.core.model.Place;

import com.galmetix.distancecalculatormap.landareacalculator.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class FamousPlaceAdapter extends RecyclerView.Adapter<FamousPlaceAdapter.PlaceViewHolder> {

    public Context context;
    public ArrayList<Place> places;
    public ArrayList<Place> placesCopy;

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        Place place = this.places.get(position);
        PlaceViewHolder.getName(holder).setText(place.name);
        PlaceViewHolder.getAddress(holder).setText(place.address);
        // A place at 12.5, 77.3 reads "(12.5,77.3)", using Java's default conversion of a double
        // to text.
        PlaceViewHolder.getCoordinate(holder).setText(new StringBuilder().append("(").append(place.getLatitude()).append(",").append(place.getLongitude()).append(")").toString());
        RequestCreator requestCreator = Picasso.with(this.context).load(place.url);
        // Picasso needs a target size before centerCrop, so the resize to 100 by 60 pixels comes
        // first. The image is then cropped to fill that box.
        requestCreator.resize(100, 60);
        // Center crop, which may not follow center inside
        // When center inside is already set this throws IllegalStateException, and the row's image
        // is not loaded.
        requestCreator.centerCrop();
        // Center crop is set before loading, so it applies to this image request.
        requestCreator.into(PlaceViewHolder.getImage(holder), null);
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params are applied.
        return new PlaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_famous_place, parent, false));
    }

    public FamousPlaceAdapter(Context context2, ArrayList<Place> places2) {
        this.context = context2;
        this.places = places2;
        this.placesCopy = new ArrayList<>();
        this.placesCopy.addAll(places2);
    }

    @Override
    public int getItemCount() {
        return this.places.size();
    }

    /**
     * Holds the four row views, looked up once per inflated row, so binding does no view lookups.
     */
    class PlaceViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView addressView;
        public TextView coordinateView;
        public ImageView imageView;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            this.addressView = (TextView) itemView.findViewById(R.id.tv_address);
            this.coordinateView = (TextView) itemView.findViewById(R.id.tv_coodinate);
            this.imageView =  itemView.findViewById(R.id.img_place);
        }
        public static TextView getName(PlaceViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getAddress(PlaceViewHolder holder) {
            return holder.addressView;
        }

        public static TextView getCoordinate(PlaceViewHolder holder) {
            return holder.coordinateView;
        }

        public static ImageView getImage(PlaceViewHolder holder) {
            return holder.imageView;
        }

    }
}
