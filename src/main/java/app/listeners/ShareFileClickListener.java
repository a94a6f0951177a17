/*
 * Shares the file picked in the list dialog by sending it through a system chooser; a failure is
 * printed and shown as an error toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.galmetix.distancecalculatormap.landareacalculator.R;

public class ShareFileClickListener implements DialogInterface.OnClickListener{
    public final ShareFilesClickListener owner;
    public final FileListAdapter entry;

    public ShareFileClickListener(ShareFilesClickListener owner, FileListAdapter entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths, and the catch turns that into a toast.
        try {
            // The picked file is handed out through the app's FileProvider, with read permission.
            Uri uri = FileProvider.getUriForFile(owner.host.map, owner.host.map.getPackageName() + ".fileprovider", entry.files.get(which));
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setDataAndType(uri, "application/csv");
            // The same content URI is set both as the data and as the stream extra.
            myIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this flag the receiving app could not open the content URI.
            myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            owner.host.map.startActivity(Intent.createChooser(myIntent, "Choose one"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(owner.host.map.getApplicationContext(), owner.host.map.getString(R.string.error, e.getClass().getSimpleName() + "\n" + e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }
}
