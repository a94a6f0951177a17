/*
 * Writes the Map's current data to a CSV file when the save button is pressed, then shows a toast
 * with either a success message or the error's class name and message.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;

import java.io.File;

public class SaveFileClickListener implements DialogInterface.OnClickListener{
    public final SaveDialogClickListener owner;

    public final View view;

    public final File folder;

    public SaveFileClickListener(SaveDialogClickListener owner, View view, File folder) {
        this.owner = owner;
        this.view = view;
        this.folder = folder;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        try {
            EditText filename = view.findViewById(R.id.filename);

            String name = filename.getText().toString();

            // An empty field falls back to MapsMeasure_ plus the current epoch milliseconds; a
            // name made only of spaces is kept as typed.
            if (name.length() < 1) {
                name = "MapsMeasure_" + System.currentTimeMillis();
            }

            // The .csv suffix is always added, so typing trip.csv yields trip.csv.csv.
            File csv = new File(folder, name + ".csv");
            ShareUtils.writeFile(csv, Map.buildCsv(owner.host.map));

            Toast.makeText(owner.host.map.getApplicationContext(), R.string.file_saved, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure from building or writing the CSV lands here instead of escaping the
            // dialog click.
            Toast.makeText(owner.host.map.getApplicationContext(), owner.host.map.getString(R.string.error, e.getClass().getSimpleName() + "\n" + e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }
}
