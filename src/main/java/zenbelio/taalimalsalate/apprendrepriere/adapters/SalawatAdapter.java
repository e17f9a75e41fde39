/*
 * Builds the list for one salat by reading two levels of typed arrays. R.array.salawat holds one
 * array per salat, and each of those lists the ids of its entry arrays. Each entry's id goes into
 * entries and its name into the ArrayAdapter in the same loop iteration, so a row's position
 * indexes both. A row's click sends that id to StepsActivity, which reads the entry again for its
 * steps.
 */
package zenbelio.taalimalsalate.apprendrepriere.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import zenbelio.taalimalsalate.apprendrepriere.R;
import zenbelio.taalimalsalate.apprendrepriere.activities.StepsActivity;

/**
 * The entries of one salat (1 to 8, item salat - 1 of R.array.salawat), one row with its name
 * each. 0 is no salat: the list is empty. A row tap opens the entry's steps.
 */
public class SalawatAdapter extends ArrayAdapter<String> {

    private final List<Integer> entries = new ArrayList<>();

    public SalawatAdapter(Context context, int salat) {
        super(context, android.R.layout.simple_list_item_1);
        // A salat of 0 or below skips reading, so both the row list and entries stay empty. Salat
        // 1 reads index 0.
        if (salat > 0) {
            Resources res = context.getResources();
            TypedArray salawat = res.obtainTypedArray(R.array.salawat);
            TypedArray list = res.obtainTypedArray(salawat.getResourceId(salat - 1, 0));
            for (int i = 0; i < list.length(); i++) {
                int id = list.getResourceId(i, 0);
                TypedArray entry = res.obtainTypedArray(id);
                entries.add(id);
                // Only item 0, the name, is read here. The steps are left for StepsActivity.
                add(entry.getString(0));
                entry.recycle();
            }
            list.recycle();
            salawat.recycle();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The listener is set on every call, because a reused convertView would otherwise keep the
        // click of the position it last showed.
        View row = super.getView(position, convertView, parent);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), StepsActivity.class);
                // The id at this position belongs to this row's name, because both were added
                // together in the constructor.
                intent.putExtra(StepsActivity.ENTRY, entries.get(position));
                getContext().startActivity(intent);
            }
        });
        return row;
    }
}
