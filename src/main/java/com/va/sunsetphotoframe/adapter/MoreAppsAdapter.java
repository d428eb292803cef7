/*
 * Binds a list of more-apps entries to rows of row_more_app: each row shows an entry's name, short
 * description and icon, and a tap opens the entry's store page by package name. The adapter keeps
 * the caller's list itself rather than a copy, so its count follows that list, and every item must
 * be a MoreApp or binding fails on the cast.
 */
package com.va.sunsetphotoframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.va.sunsetphotoframe.R;
import com.va.sunsetphotoframe.model.MoreApp;

import java.util.List;

/**
 * Rows of the more-apps list: name, icon and short description; a tap opens the app's store page.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.Holder> {

    private final Context context;
    private final List<Object> items;

    public MoreAppsAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MoreApp app = (MoreApp) items.get(position);
        holder.name.setText(app.getName());
        holder.description.setText(app.getShort_description());
        // Glide loads the icon off the main thread and sets it when ready.
        Glide.with(context).load(app.getIcon()).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackage_name()));
                // NEW_TASK lets startActivity work when the context is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the three child views once per row so binding needs no lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name, description;

        Holder(View row) {
            super(row);
            icon = row.findViewById(R.id.iv_app_icon);
            name = row.findViewById(R.id.tv_app_name);
            description = row.findViewById(R.id.tv_app_description);
        }
    }
}
