/*
 * Builds and shows a new map-type dialog on every click. It inflates dialog_type_maps and
 * highlights the button that matches the activity's stored map type. Each type button gets a
 * listener holding this object and the dialog, so the button can change the activity's map and
 * then dismiss the dialog. The mapping read here is 1 normal, 2 satellite, 3 terrain and 4 hybrid,
 * the same values the four type listeners store.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.galmetix.distancecalculatormap.landareacalculator.MyLocationActivity;
import com.galmetix.distancecalculatormap.landareacalculator.R;

public class MapTypeDialogClickListener implements android.view.View.OnClickListener{
    public final MyLocationActivity activity;

    public MapTypeDialogClickListener(MyLocationActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string._set_maps_type));


        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent; builder.setView below attaches it as the dialog body.
        View view2 = inflater.inflate(R.layout.dialog_type_maps, null);
        Button dismiss = (Button) view2.findViewById(R.id.btn_close);
        Button hybrid = (Button) view2.findViewById(R.id.btn_hybrid);
        Button terrain = (Button)view2.findViewById(R.id.btn_terrain);
        Button normal = (Button)view2.findViewById(R.id.btn_normal);
        Button satilate = (Button)view2.findViewById(R.id.btn_satellite);
        builder.setView(view2);
        // The dialog is created before any listener so that each one can be handed it for
        // dismissal.
        final AlertDialog dialog = builder.create();

        dismiss.setOnClickListener(new DismissDialogListener(this, dialog));

        // Any other stored value leaves all four buttons in their layout's default style.
        if (MyLocationActivity.getMapType(activity) == 4){
            hybrid.setBackgroundResource(R.drawable.rec_btn_selected);
            hybrid.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }else if (MyLocationActivity.getMapType(activity) == 1){
            normal.setBackgroundResource(R.drawable.rec_btn_selected);
            normal.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else if (MyLocationActivity.getMapType(activity) == 2){
            satilate.setBackgroundResource(R.drawable.rec_btn_selected);
            satilate.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else if (MyLocationActivity.getMapType(activity) == 3){
            terrain.setBackgroundResource(R.drawable.rec_btn_selected);
            terrain.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }

        hybrid.setOnClickListener(new HybridMapTypeClickListener(this, dialog));

        normal.setOnClickListener(new NormalMapTypeClickListener(this, dialog));
        terrain.setOnClickListener(new TerrainMapTypeClickListener(this, dialog));
        satilate.setOnClickListener(new SatelliteMapTypeClickListener(this, dialog));

        // show comes last, after every button has its listener and highlight.
        dialog.show();
    }
}
