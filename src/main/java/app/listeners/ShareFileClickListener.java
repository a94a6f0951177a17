package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.Toast;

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
        try {
            // The picked file is opened through ShareUtils first. Only then is the share chooser
            // offered.
            ShareUtils.openFile(Uri.fromFile(entry.files.get(which)), owner.host.map);
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            // The MIME type is application/csv whatever the file holds.
            myIntent.setDataAndType(Uri.fromFile(entry.files.get(which)), "application/csv");
            myIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(entry.files.get(which)));
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            owner.host.map.startActivity(Intent.createChooser(myIntent, "Choose one"));
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed and shown as the exception class and message.
            Toast.makeText(owner.host.map.getApplicationContext(), owner.host.map.getString(R.string.error, e.getClass().getSimpleName() + "\n" + e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }
}
