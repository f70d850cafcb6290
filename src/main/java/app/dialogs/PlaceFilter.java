package app.dialogs;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Keeps rows whose name starts with the text, ignoring case, and writes both filtered lists to the
 * adapter.
 */
public class PlaceFilter extends Filter {

    public final PlaceListAdapter adapter;

    public PlaceFilter(PlaceListAdapter adapter) {
        super();
        this.adapter = adapter;
    }


    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        final FilterResults namesFilterResults = new FilterResults();
        final FilterResults codesFilterResults = new FilterResults();
        final ArrayList<String> filteredNamesList = new ArrayList<>();
        final ArrayList<String> filteredCodesList = new ArrayList<>();

        // A null constraint throws here; an empty one matches every name.
        constraint = constraint.toString().toLowerCase();
        for(int i=0;i<adapter.names.size();i++){
            final String province = adapter.names.get(i);
            final String code = adapter.codes.get(i);

            // Lowercasing uses the default locale, so case matching follows the device language.
            if (province.toLowerCase().startsWith(constraint.toString())) {
                filteredNamesList.add(province);
                filteredCodesList.add(code);

            }
        }

        namesFilterResults.count = filteredNamesList.size();
        namesFilterResults.values = filteredNamesList;
        // Filtering runs on a worker thread, so the adapter lists change before publishResults
        // runs on the UI thread.
        adapter.filteredNames = filteredNamesList;


        codesFilterResults.count = filteredCodesList.size();
        codesFilterResults.values = filteredCodesList;
        adapter.filteredCodes = filteredCodesList;

        // Only the names result is returned; the codes reach the adapter only through the field.
        return namesFilterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.notifyDataSetChanged();
    }
}
