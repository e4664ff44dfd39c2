/*
 * Grid adapter showing picked image paths, each with a delete button, plus a trailing "add" cell
 * while room remains. paths and names are parallel lists kept by reference: a delete removes the
 * same index from both, deletes the file on disk, then refreshes the grid. updateData swaps in new
 * lists wholesale. maxCount caps the cell count, add cell included, and getView leaves cells past
 * that cap blank.
 */
package app.ui.picgrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.fenleto.jcmsht.R;

import java.io.File;
import java.util.List;

public class PicGridAdapter extends BaseAdapter {
    private List<String> paths;
    private List<String> names;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Counts cells including the add cell; with 7, the add cell shows only while fewer than six
     * images are listed.
     */
    private int maxCount = 7;

    public PicGridAdapter(List<String> paths, List<String> names, Context context) {
        this.paths = paths;
        this.names = names;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Index position must be valid in both lists, since both are shortened together.
     */
    private void deleteImage(File file, int position, View view) {
        if (file.exists()) {
            file.delete();
        }
        paths.remove(position);
        names.remove(position);
        notifyDataSetChanged();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void updateData(List<String> paths, List<String> names) {
        this.paths = paths;
        this.names = names;
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // One extra cell for "add"; for example, 3 paths give 4 cells, but 6 paths give 7, which
        // reaches maxCount, so only the 6 images are returned.
        int count = paths != null ? 1 + paths.size() : 1;
        if (count >= maxCount) {
            return paths.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Cells are looked up by position in paths, so no item object or stable id is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled cell keeps its ViewHolder in the tag, so views are looked up only once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions below paths.size() are images; the rest are the add cell or blanks.
        if (paths != null && position < paths.size()) {
            final File file = new File(paths.get(position));
            Glide.with(context).load(paths.get(position)).priority(Priority.HIGH).into(viewHolder.icon);
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            // The listener captures this bind's position and file; notifyDataSetChanged after a
            // delete rebinds the cells, refreshing them.
            viewHolder.deleteButton.setOnClickListener(v -> deleteImage(file, position, v));
        } else {
            // A cell at or past position maxCount - 1 is left blank instead of showing "add".
            if (position >= maxCount - 1) {
                viewHolder.icon.setVisibility(View.INVISIBLE);
                viewHolder.deleteButton.setVisibility(View.INVISIBLE);
            } else {
                Glide.with(context).load(R.mipmap.image_add_jcm).priority(Priority.HIGH).centerCrop().into(viewHolder.icon);
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // GONE rather than INVISIBLE, so the add cell does not reserve room for the
                // button.
                viewHolder.deleteButton.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Holds the views found once per inflated cell, stored as that cell's tag.
     */
    public class ViewHolder {
        public final ImageView icon;
        public final Button deleteButton;
        public final View itemView;

        public ViewHolder(View view) {
            icon = view.findViewById(R.id.iv_image);
            deleteButton = view.findViewById(R.id.bt_del);
            itemView = view;
        }
    }
}
