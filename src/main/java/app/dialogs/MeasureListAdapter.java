/*
 * Feeds a ListView with saved measurements held as six parallel string lists (id, type, result,
 * note, photo and name), where index i across all of them describes one row. The master lists stay
 * as given. The display lists start as the same list objects and are replaced by new filtered
 * lists when the filter runs. getView binds display entries into recycled rows and loads each
 * row's photo, or a placeholder, with Glide. A tap on a photo hands that row's id to the hosting
 * ListActivity.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.evdeza.measure.ListActivity;
import com.evdeza.measure.R;

import java.util.ArrayList;

public class MeasureListAdapter extends BaseAdapter implements Filterable {
    public Context context;
    /**
     * Master lists, read only by the filter; each must have at least as many entries as ids.
     */
    public ArrayList<String> ids;
    public ArrayList<String> types;
    public ArrayList<String> results;
    public ArrayList<String> notes;
    public ArrayList<String> photos;
    public ArrayList<String> names;

    /**
     * What the list shows: getCount, getItem and getView read only these.
     */
    public ArrayList<String> displayIds;
    public ArrayList<String> displayTypes;
    public ArrayList<String> displayResults;
    public ArrayList<String> displayNotes;
    public ArrayList<String> displayPhotos;
    public ArrayList<String> displayNames;

    /**
     * Cached child views of one row, stored as the row's tag so a recycled row skips findViewById.
     */
    public class ViewHolder{
        public TextView typeView;
        public TextView idView;
        public TextView nameView;
        public TextView resultView;
        public TextView noteView;
        public ImageView avatarView;
    }

    /**
     * A tap on a row's photo: the row's id becomes the list's photoId and the photo menu opens
     * (gallery or camera, handled by PhotoMenuListener).
     */
    public class ImageClickListener implements View.OnClickListener {
        public final MeasureListAdapter parent = MeasureListAdapter.this;

        @Override
        public void onClick(View view) {
            ((ListActivity) context).photoId = (String) view.getTag();
            // The tapped row's id, read from the tag set in getView, is stored on the activity
            // before the menu shows. The context must be a ListActivity for that cast to work.
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.edit_add_photo))
                    .setItems(context.getResources().getStringArray(R.array.menu_array_add_photo), new PhotoMenuListener(this))
                    .show();
        }
    }

    public MeasureListAdapter(Context context,ArrayList<String> idlist, ArrayList<String> typelist, ArrayList<String> resultlist, ArrayList<String> notelist,ArrayList<String> photolist, ArrayList<String> namelist)
    {
        super();
        this.context = context;
        this.ids = idlist;
        this.types = typelist;
        this.results = resultlist;
        this.notes = notelist;
        this.photos = photolist;
        this.names = namelist;

        // The display lists alias the master lists, so until the first filter, any change to a
        // master list also shows in the display.
        displayIds = idlist;
        displayTypes = typelist;
        displayResults = resultlist;
        displayNotes = notelist;
        displayPhotos = photolist;
        displayNames = namelist;
    }
    @Override
    public int getCount()
    {
        return displayIds.size();
    }

    @Override
    public Object getItem(int position) {
        return displayIds.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as item ids, so an id changes when filtering changes which rows are
        // shown.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null view means there is no row to recycle. One is inflated, its children are found
        // once, and a single click listener is attached; the listener works for any later row
        // because it reads the id from the tag.
        if(view == null)
        {
            LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.listviewdatalayout, null);

            holder = new ViewHolder();
            holder.idView = (TextView)view.findViewById(R.id.textViewID);
            holder.typeView = (TextView)view.findViewById(R.id.textViewTYPE);
            holder.nameView = (TextView)view.findViewById(R.id.textViewName);
            holder.resultView = (TextView)view.findViewById(R.id.textViewRESULT);
            holder.noteView = (TextView)view.findViewById(R.id.textViewNOTE);
            holder.avatarView = (ImageView)view.findViewById(R.id.avatar) ;
            holder.avatarView.setOnClickListener(new ImageClickListener());
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        holder.idView.setText(displayIds.get(position));
        // The avatar tag is reset on every bind, so a recycled row's listener reports the current
        // row's id, not the one it was created for.
        holder.avatarView.setTag(displayIds.get(position));
        holder.typeView.setText(displayTypes.get(position));
        holder.nameView.setText(displayNames.get(position));
        holder.resultView.setText(displayResults.get(position));
        holder.noteView.setText(displayNotes.get(position));
        // Null and empty photo strings both count as no photo.
        if(displayPhotos.get(position) != null && !displayPhotos.get(position).isEmpty()) {
            RequestOptions options = new RequestOptions();
            RequestBuilder<Drawable> load = Glide.with(holder.avatarView.getContext())
                    .load(displayPhotos.get(position));
            RequestOptions transformed = options.fitCenter();
            load.apply(transformed).into(holder.avatarView);
        }
        else{
            // no photo stored: show the placeholder image
            RequestOptions options = new RequestOptions();
            RequestBuilder<Drawable> load = Glide.with(holder.avatarView.getContext())
                    .load(R.drawable.no_camera_reds);
            RequestOptions transformed = options.fitCenter();
            load.apply(transformed).into(holder.avatarView);
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                Filter.FilterResults idReturn = new Filter.FilterResults();
                Filter.FilterResults typeReturn = new Filter.FilterResults();
                Filter.FilterResults nameReturn = new Filter.FilterResults();
                Filter.FilterResults resultReturn = new Filter.FilterResults();
                Filter.FilterResults noteReturn = new Filter.FilterResults();
                Filter.FilterResults photoReturn = new Filter.FilterResults();

                // Lower-cased once here; each id is lower-cased inside the loop before comparing.
                String idFilterString = charSequence.toString().toLowerCase();

                ArrayList<String> idfilter = new ArrayList<String>();
                ArrayList<String> typefilter = new ArrayList<String>();
                ArrayList<String> namefilter = new ArrayList<String>();
                ArrayList<String> resultfilter = new ArrayList<String>();
                ArrayList<String> notefilter = new ArrayList<String>();
                ArrayList<String> photofilter = new ArrayList<String>();

                // Only ids are matched: a row is kept when its lower-cased id starts with the
                // query. For example, "1" keeps ids 1, 12 and 105 but not 21, and an empty query
                // keeps every row. Row i of each master list is copied together, so the six
                // filtered lists stay parallel.
                for (int i = 0; i < ids.size(); i++){
                   String id_ =  ids.get(i);
                   String type_ = types.get(i);
                   String result_ = results.get(i);
                    String note_ = notes.get(i);
                    String photo_ = photos.get(i);
                    String name_ = names.get(i);

                    if (id_.toLowerCase().startsWith(idFilterString.toString()))
                    {
                        idfilter.add(id_);
                        typefilter.add(type_);
                        namefilter.add(name_);
                        resultfilter.add(result_);
                        notefilter.add(note_);
                        photofilter.add(photo_);
                    }
                }
                idReturn.count = idfilter.size();
                idReturn.values = idfilter;

                typeReturn.count = typefilter.size();
                typeReturn.values = typefilter;

                nameReturn.count = namefilter.size();
                nameReturn.values = namefilter;


                resultReturn.count = resultfilter.size();
                resultReturn.values = resultfilter;

                noteReturn.count = notefilter.size();
                noteReturn.values = notefilter;

                photoReturn.count = photofilter.size();
                photoReturn.values = photofilter;

                // All six results go to publishResults, which replaces the display lists on the
                // UI thread.
                Filter.FilterResults allReturn = new Filter.FilterResults();
                allReturn.count = idfilter.size();
                // publishResults unpacks these by index in the order id, type, name, result, note,
                // photo, so both sides must change together.
                allReturn.values = new Filter.FilterResults[]{idReturn, typeReturn, nameReturn, resultReturn, noteReturn, photoReturn};
                return allReturn;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                Filter.FilterResults[] all = (Filter.FilterResults[]) filterResults.values;
                // New list objects replace the display lists, leaving the master lists intact for
                // the next query. notifyDataSetChanged then redraws the rows.
                displayIds = (ArrayList<String>) all[0].values;
                displayTypes = (ArrayList<String>) all[1].values;
                displayNames = (ArrayList<String>) all[2].values;
                displayResults = (ArrayList<String>) all[3].values;
                displayNotes = (ArrayList<String>) all[4].values;
                displayPhotos = (ArrayList<String>) all[5].values;
                notifyDataSetChanged();
            }
        };

        return filter;
    }


}
