/*
 * Backs a list of languages, showing each one's native name, its English name and a tick when it
 * is selected. Rows are recycled with a holder stored in the view's tag, so the three child views
 * are looked up only when a row is first inflated.
 */
package app.clienttask;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Language;

public class LanguageAdapter extends BaseAdapter {

    private List<Language> languages;
    private LayoutInflater inflater;

    public LanguageAdapter(Activity context, List<Language> languages, String name) {
        this.languages = languages;
        this.inflater = context.getLayoutInflater();
    }

    /**
     * Replaces the whole list and redraws; the list is kept by reference, not copied.
     */
    public void setLanguages(List<Language> languages) {
        this.languages = languages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class LanguageViewHolder{
        TextView nameText;
        TextView englishNameText;
        ImageView selectedIcon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LanguageViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_language_list, parent,false);

            viewHolder = new LanguageViewHolder();
            viewHolder.nameText = convertView.findViewById(R.id.tv_name);
            viewHolder.englishNameText = convertView.findViewById(R.id.tv_name_english);
            viewHolder.selectedIcon = convertView.findViewById(R.id.iv_select);

            convertView.setTag(viewHolder);
        }else{
            // A recycled row already carries its holder in the tag, so no lookups are needed here.
            viewHolder = (LanguageViewHolder)convertView.getTag();
        }

        Language item = languages.get(position);
        viewHolder.nameText.setText(item.getLangName());
        viewHolder.englishNameText.setText(item.getLangNameEnglish());

        // Visibility is set in both branches because a recycled row may still show the previous
        // language's tick.
        if (item.isSelected())
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        else
            viewHolder.selectedIcon.setVisibility(View.GONE);

        return convertView;
    }

}
