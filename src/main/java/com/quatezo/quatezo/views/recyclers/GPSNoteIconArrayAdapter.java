/*
 * Supplies rows for an AdapterView of GPS note icon names, each showing the name and, for known
 * names, a matching drawable. getView inflates a new gps_note_icon row on every call, sets the
 * text, then picks the icon by matching the name string. The match is exact and case-sensitive
 * against a fixed set of labels.
 */
package com.quatezo.quatezo.views.recyclers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatezo.quatezo.R;

public class GPSNoteIconArrayAdapter extends ArrayAdapter {
    private final Context context;
    private final String[] values;

    public GPSNoteIconArrayAdapter(Context context, String[] values) {
        // The array also goes to ArrayAdapter, which uses it for the count and getItem; getView
        // below builds each row itself.
        super(context, R.layout.gps_note_icon, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Setup
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused; each call inflates a fresh row and looks up its two views.
        View rowView = inflater.inflate(R.layout.gps_note_icon, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.gpsNoteIconName);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.gpsNoteIconImage);

        textView.setText(values[position]);

        // A name with no case, such as lowercase "gate", gets no drawable from this method and
        // keeps whatever image the layout defines. Context.getDrawable requires API level 21 or
        // higher.
        switch(values[position]){
            case "Inspection":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.inspection));
                break;

            case "Crop Observation":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.crop));
                break;

            case "Gate":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.gate));
                break;

            case "Slug Trap":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.slug));
                break;

            case "Rat Bait":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.rat));
                break;

            case "Mole Trap":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.mole));
                break;

            case "Idea":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.idea));
                break;

            case "Building":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.building));
                break;

            case "Drain":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.drain));
                break;

            case "Wet Patch":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.wetpatch));
                break;

            case "Power Line":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.powerline));
                break;

            case "Wind Turbine":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.windturbine));
                break;

            case "Tree":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.tree));
                break;

            case "Obstacle":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.stop));
                break;

            case "Bale Stack":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.balestack));
                break;

            case "Muck Heap":
                imageView.setImageDrawable(context.getApplicationContext().getDrawable(R.drawable.muckheap));
                break;
        }

        return rowView;
    }
}
