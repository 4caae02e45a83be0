/*
 * Feeds a ListView with comments, one simple_list_item_1 text row per MassData.Comment showing its
 * content. setList swaps the backing list, and getCount, getItem and getView read that list.
 */
package com.prirabex.palm_readning.pageInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirabex.palm_readning.pageInfo.bean.MassData;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表，每行一条评论内容
 */
public class PageAdapter extends BaseAdapter {
    private final Context context;
    private List<MassData.Comment> list = new ArrayList<>();

    public PageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and does not call notifyDataSetChanged, so the caller must
     * call it after swapping. A null list makes getCount throw.
     */
    public void setList(List<MassData.Comment> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MassData.Comment getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one in. The TextView cast below relies on the
        // root view of simple_list_item_1 being a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getCommentContent());
        return convertView;
    }
}
