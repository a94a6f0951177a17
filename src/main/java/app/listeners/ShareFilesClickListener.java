/*
 * Lists saved files for sharing. It reads the private traces folder and, when storage is mounted,
 * appends the external files folder's contents. It then either reports a problem in a toast or
 * shows a chooser dialog whose row clicks go to ShareFileClickListener with the same adapter.
 * Unlike the view flow, a single file still goes through the chooser.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.galmetix.distancecalculatormap.landareacalculator.R;

import java.io.File;

public class ShareFilesClickListener implements View.OnClickListener{
    public final FileTabClickListener host;

    public ShareFilesClickListener(FileTabClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        try {
            File[] files = host.map.getDir("traces", Context.MODE_PRIVATE).listFiles();
            // listFiles returns null when the folder cannot be listed; in that case nothing else
            // runs.
            if (files == null) {
                Toast.makeText(host.map.getApplicationContext(), host.map.getString(R.string.dir_read_error, host.map.getDir("traces", Context.MODE_PRIVATE).getAbsolutePath()), Toast.LENGTH_SHORT).show();
            } else {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    File externalDir = host.map.getExternalFilesDir(null);

                    if (externalDir != null && externalDir.listFiles() != null) {
                        File[] externalFiles = externalDir.listFiles();
                        // Example: 2 trace files and 3 external ones give a 5-slot array, with
                        // traces at 0 and 1 and external files at 2 to 4.
                        File[] allFiles = new File[files.length + externalFiles.length];

                        System.arraycopy(files, 0, allFiles, 0, files.length);
                        System.arraycopy(externalFiles, 0, allFiles, files.length, externalFiles.length);

                        files = allFiles;
                    }
                }

                // The empty-state toast names only the traces folder, even when the external
                // folder was searched too.
                if (files.length == 0) {
                    Toast.makeText(host.map.getApplicationContext(), host.map.getString(R.string.no_files_found, host.map.getDir("traces", Context.MODE_PRIVATE).getAbsolutePath()), Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(host.map);
                    builder.setTitle(R.string.select_file);

                    FileListAdapter entry = new FileListAdapter(files, host.map);
                    builder.setAdapter(entry, new ShareFileClickListener(this, entry));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        } catch (Exception e) {
            // Any exception shows its class name and message in a long toast.
            Toast.makeText(host.map.getApplicationContext(), host.map.getString(R.string.error, e.getClass().getSimpleName() + "\n" + e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }
}
