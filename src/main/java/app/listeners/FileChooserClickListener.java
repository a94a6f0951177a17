/*
 * Opens the file picked in the list dialog through ShareUtils, then closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.net.Uri;

public class FileChooserClickListener implements DialogInterface.OnClickListener{
    public final ViewFilesClickListener owner;
    public final FileListAdapter entry;

    public FileChooserClickListener(ViewFilesClickListener owner, FileListAdapter entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // which is the clicked row, used as an index into the files of the same adapter the dialog
        // shows.
        ShareUtils.openFile(Uri.fromFile(entry.files.get(which)), owner.host.map);
        dialog.dismiss();
    }
}
