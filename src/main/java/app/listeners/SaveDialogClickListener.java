/*
 * Opens the save dialog from the file tab. It picks a target folder and shows that folder's path
 * above a filename field. It then hands the folder and the dialog view to SaveFileClickListener,
 * which does the writing when the save button is pressed. Any exception thrown while building the
 * dialog is swallowed, and the click then shows nothing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galmetix.distancecalculatormap.landareacalculator.R;

import java.io.File;

public class SaveDialogClickListener implements android.view.View.OnClickListener{
    public final FileTabClickListener host;

    public SaveDialogClickListener(FileTabClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        try {
            File dir;

            // The external files folder is used only when storage is mounted and the folder is
            // available; otherwise the private traces folder from getDir is used.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && host.map.getExternalFilesDir(null) != null) {
                dir = host.map.getExternalFilesDir(null);
            } else {
                dir = host.map.getDir("traces", Context.MODE_PRIVATE);
            }

            if (dir == null) {
                Toast.makeText(host.map.getApplicationContext(), host.map.getString(R.string.error, "Can not access external files directory"), Toast.LENGTH_LONG).show();
            } else {
                //Instantiate builder variable
                AlertDialog.Builder builder = new AlertDialog.Builder(host.map);

                //set title
                builder.setTitle(R.string.save);

                //set content area
                View dialogView = host.map.getLayoutInflater().inflate(R.layout.dialog_enter_filename, null);

                TextView location = dialogView.findViewById(R.id.location);

                // A slash is appended before formatting, so a folder /a/b is shown as /a/b/
                // through the file_path string.
                location.setText(host.map.getString(R.string.file_path, dir.getAbsolutePath() + "/"));
                builder.setView(dialogView);

                //set action buttons
                builder.setPositiveButton(R.string.save, new SaveFileClickListener(this, dialogView, dir));

                //create the dialog
                AlertDialog dialog = builder.create();

                //show the dialog
                dialog.show();
            }
        } catch (Exception e) {
            // nop
        }
    }
}
