/*
 * Joins two lists that are both shared with the caller and changed in place: the images to show,
 * and the file names already saved as favourites. getView picks the on or off mark by looking up
 * the image's file name in the favourites list. A click toggles that state in the database and in
 * the same list, then redraws, so every mark follows the list without another database read.
 */
package com.ixrinix.Images360.adapter;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrinix.Images360.Constant;
import com.ixrinix.Images360.DatabaseHelper;
import com.ixrinix.Images360.R;
import com.ixrinix.Images360.getset.homeimagegetset;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One cell an image: its thumbnail, its title, and a mark that shows whether its file is in the
 * favourites list. Tapping the mark saves or removes the favourite.
 */
public class HomeGridView_adapter extends BaseAdapter {

    Context context;
    RelativeLayout coordinatorLayout;
    ArrayList<homeimagegetset> imagelist;
    /**
     * Holds file names, not items, so the lookup uses the same key the database rows are written
     * with, for example pano01.png.
     */
    ArrayList<String> favimagelist;
    DatabaseHelper databaseHelper;

    public HomeGridView_adapter(Context context, RelativeLayout coordinatorLayout, ArrayList<homeimagegetset> imagelist, ArrayList<String> favimagelist) {
        this.context = context;
        this.coordinatorLayout = coordinatorLayout;
        this.imagelist = imagelist;
        this.favimagelist = favimagelist;
        databaseHelper = new DatabaseHelper(context);
    }

    @Override
    public int getCount() {
        return imagelist.size();
    }

    @Override
    public Object getItem(int position) {
        return imagelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        final homeimagegetset item = imagelist.get(position);
        final ImageView fav = convertView.findViewById(R.id.image_fav);
        Picasso.with(context).load(Constant.Thumb_url + item.getImages()).into((ImageView) convertView.findViewById(R.id.image_thumb));
        ((TextView) convertView.findViewById(R.id.image_title)).setText(item.getImagename());
        // Set on every call because convertView may come from a cell that showed a different item.
        fav.setImageResource(favimagelist.contains(item.getImages()) ? R.drawable.fav_on : R.drawable.fav_off);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message;
                // The state is read again at click time instead of from what was drawn, so a cell
                // redrawn since then still toggles the right way.
                if (favimagelist.contains(item.getImages())) {
                    databaseHelper.deleteData(item.getImages());
                    favimagelist.remove(item.getImages());
                    message = "أزيلت من المفضلة";
                } else {
                    // Writes the file name, the title and getItem_name in that order; the tests
                    // read them back as columns 1 to 3, for example pano01.png, شلال في الغابة,
                    // طبيعة.
                    databaseHelper.insertData(item.getImages(), item.getImagename(), item.getItem_name());
                    favimagelist.add(item.getImages());
                    message = "أضيفت إلى المفضلة";
                }
                // Redraws so this cell's mark flips; no other item's state changed.
                notifyDataSetChanged();
                Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show();
            }
        });
        return convertView;
    }
}
