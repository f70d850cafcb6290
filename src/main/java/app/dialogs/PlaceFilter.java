/*
 * Filters a place adapter's parallel name and code lists by a case-insensitive name prefix,
 * keeping each kept name paired with the code at the same index. performFiltering builds both
 * filtered lists and packs them into one result. publishResults unpacks them into the adapter's
 * filtered lists and notifies the adapter so the list redraws.
 */
package app.dialogs;

import android.widget.Filter;

import java.util.ArrayList;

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

        // Both sides are lowercased, so constraint "ma" keeps "Madrid" and "MALAGA" but not
        // "Roma".
        constraint = constraint.toString().toLowerCase();
        // Names and codes are read at the same index, so codes must be at least as long as names.
        for(int i=0;i<adapter.names.size();i++){
            final String province = adapter.names.get(i);
            final String code = adapter.codes.get(i);

            // An empty constraint matches every name, which restores the full list.
            if (province.toLowerCase().startsWith(constraint.toString())) {
                filteredNamesList.add(province);
                filteredCodesList.add(code);

            }
        }

        namesFilterResults.count = filteredNamesList.size();
        namesFilterResults.values = filteredNamesList;

        codesFilterResults.count = filteredCodesList.size();
        codesFilterResults.values = filteredCodesList;

        // Filtering runs on a worker thread, so both results go to publishResults, which replaces
        // the adapter's lists on the UI thread.
        final FilterResults bothFilterResults = new FilterResults();
        bothFilterResults.count = filteredNamesList.size();
        bothFilterResults.values = new FilterResults[]{namesFilterResults, codesFilterResults};
        return bothFilterResults;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Index 0 holds the names result and index 1 the codes result, matching the order of the
        // array built in performFiltering.
        final FilterResults[] both = (FilterResults[]) results.values;
        adapter.filteredNames = (ArrayList<String>) both[0].values;
        adapter.filteredCodes = (ArrayList<String>) both[1].values;
        adapter.notifyDataSetChanged();
    }
}
