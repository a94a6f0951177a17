/*
 * Opens a saved file from the file tab. It gathers the files in the private traces folder, plus
 * those in the external files folder when storage is mounted and that folder can be listed. It
 * then acts on the count: none shows a toast, one opens it directly through ShareUtils, and more
 * shows a list dialog whose picks go to FileChooserClickListener. Errors become a toast with the
 * exception class and message.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.galmetix.distancecalculatormap.landareacalculator.R;

import java.io.File;

public class ViewFilesClickListener implements View.OnClickListener{
    public final FileTabClickListener host;

    public ViewFilesClickListener(FileTabClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        try {
            File[] files = host.map.getDir("traces", Context.MODE_PRIVATE).listFiles();
            // listFiles gives null when the traces folder cannot be listed, which ends the click
            // with a read-error toast.
            if (files == null) {
                Toast.makeText(host.map.getApplicationContext(), host.map.getString(R.string.dir_read_error, host.map.getDir("traces", Context.MODE_PRIVATE).getAbsolutePath()), Toast.LENGTH_SHORT).show();
            } else {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    File externalDir = host.map.getExternalFilesDir(null);

                    if (externalDir != null && externalDir.listFiles() != null) {
                        File[] externalFiles = externalDir.listFiles();
                        // Traces files come first, so their dialog rows precede the external ones:
                        // with 1 trace file and 2 external files, the trace file is row 0 and the
                        // external files are rows 1 and 2.
                        File[] allFiles = new File[files.length + externalFiles.length];

                        System.arraycopy(files, 0, allFiles, 0, files.length);
                        System.arraycopy(externalFiles, 0, allFiles, files.length, externalFiles.length);

                        files = allFiles;
                    }
                }

                if (files.length == 0) {
                    Toast.makeText(host.map.getApplicationContext(), host.map.getString(R.string.no_files_found, host.map.getDir("traces", Context.MODE_PRIVATE).getAbsolutePath()), Toast.LENGTH_SHORT).show();
                } else if (files.length == 1) {
                    ShareUtils.openFile(Uri.fromFile(files[0]), host.map);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(host.map);
                    builder.setTitle(R.string.select_file);

                    FileListAdapter entry = new FileListAdapter(files, host.map);
                    builder.setAdapter(entry, new FileChooserClickListener(this, entry));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(host.map.getApplicationContext(), host.map.getString(R.string.error, e.getClass().getSimpleName() + "\n" + e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }
}
