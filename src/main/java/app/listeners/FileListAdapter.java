/*
 * Backs a ListView of files, one row per file with a label and a delete icon. getView reuses rows
 * through a ViewHolder kept in the row's tag. It turns MapsMeasure_ names that carry a millisecond
 * timestamp into a local date string and strips the extension from other names. One delete
 * listener is shared by every row: it reads the row position from the icon's tag, removes that
 * file from the list, deletes it from storage and refreshes the adapter.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Show list of files
 */
public class FileListAdapter extends BaseAdapter {
    private static class ViewHolder {
        public View icon;
        public TextView label;
    }

    private final LayoutInflater inflater;
    public final ArrayList<File> files;

    public FileListAdapter(File[] files, Map map) {
        // The copy into an ArrayList is what allows remove; the list from Arrays.asList is
        // fixed-size and throws on remove.
        this.files = new ArrayList<>(Arrays.asList(files));
        this.inflater = map.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return this.files.size();
    }

    @Override
    public Object getItem(int position) {
        return this.files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after a delete the rows below it take new ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileListAdapter.ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so one is inflated, its holder is
        // stored in the tag and the delete listener is attached once; recycled rows reuse that
        // holder and listener.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.deletelistitem, null);
            viewHolder = new FileListAdapter.ViewHolder();
            viewHolder.icon = convertView.findViewById(R.id.icon);
            viewHolder.label = convertView.findViewById(R.id.text);
            viewHolder.icon.setOnClickListener(deleteClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FileListAdapter.ViewHolder) convertView.getTag();
        }
        File file = files.get(position);
        String name = file.getName();
        if (name.startsWith("MapsMeasure_")) {
            try {
                // The digits between the last underscore and the last dot are read as epoch
                // milliseconds, so MapsMeasure_12345.kml yields 12345; if they don't parse, the
                // raw file name is shown.
                long milli = Long.parseLong(name.substring(name.lastIndexOf("_") + 1, name.lastIndexOf(".")));
                Date date = new Date(milli);
                name = date.toLocaleString();
            } catch (NumberFormatException e) {
            }
        } else {
            // Other names lose everything from the last dot, so plan.kml is shown as plan.
            name = name.substring(0, name.lastIndexOf("."));
        }
        viewHolder.label.setText(name);
        // Tag is needed to pass the position of the clicked item
        viewHolder.icon.setTag(position);
        return convertView;
    }

    /**
     * Click listener for the delete button
     */
    private final View.OnClickListener deleteClickListener = new DeleteClickListener(this);

    class DeleteClickListener implements View.OnClickListener {

        private final FileListAdapter adapter;

        @Override
        public void onClick(View view) {
            // intValue() selects remove(int), which returns the removed File; that file is then
            // deleted from storage.
            files.remove(((Integer) view.getTag()).intValue()).delete();
            // Refreshing rebinds the visible rows, so every icon tag again matches its row's new
            // position.
            adapter.notifyDataSetChanged();
        }

        public DeleteClickListener(FileListAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
