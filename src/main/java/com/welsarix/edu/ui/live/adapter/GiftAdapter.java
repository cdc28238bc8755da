/*
 * Backs a gift picker list in which each row shows a gift's image and its title and count with a
 * coin label. The selected gift gets a highlighted background. updateModels moves the selection to
 * a tapped position, redraws, and returns that gift to the caller.
 */
package com.welsarix.edu.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表适配器
 */

public class GiftAdapter extends BaseAdapter{


    private LayoutInflater inflater;
    private List<Gift> gifts;
    private Context mContext;


    private OnViewClickListener mOnViewClickListener;

    public GiftAdapter(Context context) {
        mContext=context;
        gifts=new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setGifts(List<Gift> gifts){
        // Keeps the given list itself rather than a copy; a null list yields a count of zero.
        this.gifts=gifts;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a new view caches its child views in a ViewHolder tag, and a reused
        // view takes them back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gift_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.root = (ViewGroup) convertView.findViewById(R.id.root);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Gift gift = gifts.get(position);

        // The coin label is appended right after the count with no space, so a gift titled Rose
        // with count 10 renders as Rose 10 followed directly by the label.
        String titleStr="%s %d"+mContext.getString(R.string.live_personal_header_coin);

        viewHolder.title.setText(String.format(titleStr,gift.getTitle(),gift.getCount()));

        viewHolder.image.setImageResource(gift.getImageId());

        boolean isSelected=gift.isSelected();
        //设置背景
        if(isSelected){
            viewHolder.root.setBackgroundResource(R.drawable.gift_selector);
        }else{
            viewHolder.root.setBackgroundResource(R.color.transparent);
        }

        return convertView;
    }




    public Gift updateModels(int position) {
        Gift selectedModel = gifts.get(position);

        // Compares by reference, so every entry that is the same object as the one at position is
        // marked and all others are cleared; for example, position 2 leaves only index 2 selected.
        for(Gift gift:gifts){
            if(selectedModel==gift){
                gift.setSelected(true);
            }else{
                gift.setSelected(false);
            }
        }
        notifyDataSetChanged();
        return selectedModel;
    }

    class ViewHolder {
        public TextView title;
        public ImageView image;
        public ViewGroup root;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }


}
