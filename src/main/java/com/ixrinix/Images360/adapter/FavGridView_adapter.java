/*
 * Backs the favourites grid with the list the caller passes in and changes that list in place. It
 * opens its own DatabaseHelper for deletes. Each cell loads its thumbnail through Picasso from
 * Constant.Thumb_url plus the stored file name. The click handler captures the cell's item,
 * deletes the row keyed by that file name, drops the same item from the list and asks the grid to
 * redraw, so table, list and grid stay in step.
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
import com.ixrinix.Images360.getset.favorite_getset;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One cell a stored favourite: its thumbnail, its title and a set mark. Tapping the mark removes
 * the favourite from the database and from the grid.
 */
public class FavGridView_adapter extends BaseAdapter {

    Context context;
    RelativeLayout activity_fav;
    /**
     * Shared with the caller: a removal here also shows in the activity's favimagelist, as the
     * tests check.
     */
    ArrayList<favorite_getset> favimagelist;
    DatabaseHelper databaseHelper;

    public FavGridView_adapter(Context context, RelativeLayout activity_fav, ArrayList<favorite_getset> favimagelist) {
        this.context = context;
        this.activity_fav = activity_fav;
        this.favimagelist = favimagelist;
        databaseHelper = new DatabaseHelper(context);
    }

    @Override
    public int getCount() {
        return favimagelist.size();
    }

    @Override
    public Object getItem(int position) {
        return favimagelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it shifts when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. Every field below is reset on each call, so nothing
        // from the previous item stays in this cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        final favorite_getset item = favimagelist.get(position);
        ImageView fav = convertView.findViewById(R.id.image_fav);
        Picasso.with(context).load(Constant.Thumb_url + item.getImages()).into((ImageView) convertView.findViewById(R.id.image_thumb));
        ((TextView) convertView.findViewById(R.id.image_title)).setText(item.getImagename());
        // Every item in this grid is a favourite, so the mark is always drawn on.
        fav.setImageResource(R.drawable.fav_on);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseHelper.deleteData(item.getImages());
                // Removes the captured item, not whatever now sits at the original position, so
                // earlier removals cannot make it drop the wrong entry.
                favimagelist.remove(item);
                // The grid then calls getCount and getView again, and the removed cell disappears.
                notifyDataSetChanged();
                Snackbar.make(activity_fav, "أزيلت من المفضلة", Snackbar.LENGTH_SHORT).show();
            }
        });
        return convertView;
    }
}
