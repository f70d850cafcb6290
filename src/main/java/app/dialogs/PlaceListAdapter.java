/*
 * Adapter for a filterable list of places held as two parallel lists, names and codes. The
 * filtered lists start out as the full lists and are replaced by PlaceFilter. Count, items and
 * rows are always taken from the filtered lists, so the view shows only the current matches.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.evdeza.measure.R;

import java.util.ArrayList;

public class PlaceListAdapter extends BaseAdapter implements Filterable {
    public Context context;
    /**
     * filteredNames and filteredCodes must stay the same length and index-aligned, because getView
     * reads both at one position.
     */
    public ArrayList<String> filteredNames;
    public ArrayList<String> filteredCodes;
    public ArrayList<String> names;
    public ArrayList<String> codes;

    public PlaceListAdapter(Context context, ArrayList<String> names,ArrayList<String> codes) {
        this.context = context;
        this.names = names;
        this.codes = codes;
        // Until a filter runs, the filtered fields refer to the same list objects as names and
        // codes.
        filteredNames = names;
        filteredCodes = codes;

    }

    @Override
    public int getCount() {

        return filteredNames.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on each call, and each one reads the full names and codes, so
        // successive filters replace rather than narrow each other.
        Filter filter = new PlaceFilter(this);
        return filter;
    }
    @Override
    public Object getItem(int position) {

        return filteredNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current filtered list, so the same place can get a
        // different id after filtering.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View newView = view;
        ViewHolder holder;

        //inflate the custom layout
        if (newView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means layout params from the row XML's root are not
            // applied.
            newView = inflater.inflate(R.layout.listviewdatalayoutcrs, null);
            //create a holder
            holder = new ViewHolder();
            holder.idView = newView.findViewById(R.id.textViewID);
            holder.nameView = newView.findViewById(R.id.textViewName);
            //lock the holder to the custom layout
            newView.setTag(holder);
        } else {
            //if custom layout isn't null, just grab the holder's tag
            holder = (ViewHolder) newView.getTag();
        }

        //display appropriate text in the respective holder
        holder.idView.setText(filteredNames.get(position));
        // The name at this filtered position went into idView on the line above, and the code from
        // the same position goes into nameView.
        holder.nameView.setText(filteredCodes.get(position));

        return newView;
    }

    /**
     * Kept in the row's tag so a recycled row reuses its two text views without looking them up
     * again.
     */
    public class ViewHolder {
        public TextView idView;
        public TextView nameView;
    }

}
