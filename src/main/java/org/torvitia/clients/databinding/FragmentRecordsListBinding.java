/*
 * Holds the views of the fragment_records_list layout as public final fields and supplies the
 * static entry points that inflate or bind that layout. Overloads without a component argument use
 * DataBindingUtil's default component and forward to the overload that takes one. Inflation goes
 * through DataBindingUtil.inflate with the layout id, and binding an existing view goes through
 * ViewDataBinding.bind. A subclass finds the views and passes them to the protected constructor,
 * which stores them as given.
 */
package org.torvitia.clients.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FragmentRecordsListBinding extends ViewDataBinding {

    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;

    @NonNull
    public final android.widget.LinearLayout linearLayoutBottomItem;

    @NonNull
    public final android.support.design.widget.NavigationView navView;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewRecords;

    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.widget.TextView textViewFooterEnd;

    @NonNull
    public final android.widget.TextView textViewFooterStart;

    @NonNull
    public final android.widget.TextView textViewFooterWhitespace;

    @NonNull
    public final org.torvitia.clients.shared.TextViewPlus textViewNoItems;

    @NonNull
    public final android.view.View toolbarBlack;


    /**
     * Stores each view reference as passed; localFieldCount is handed to ViewDataBinding
     * unchanged.
     */
    protected FragmentRecordsListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v4.widget.DrawerLayout drawerLayout, android.widget.LinearLayout linearLayoutBottomItem, android.support.design.widget.NavigationView navView, android.support.v7.widget.RecyclerView recyclerViewRecords, android.support.v4.widget.SwipeRefreshLayout swipeRefresh, android.widget.TextView textViewFooterEnd, android.widget.TextView textViewFooterStart, android.widget.TextView textViewFooterWhitespace, org.torvitia.clients.shared.TextViewPlus textViewNoItems, android.view.View toolbarBlack) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.linearLayoutBottomItem = linearLayoutBottomItem;
        this.navView = navView;
        this.recyclerViewRecords = recyclerViewRecords;
        this.swipeRefresh = swipeRefresh;
        this.textViewFooterEnd = textViewFooterEnd;
        this.textViewFooterStart = textViewFooterStart;
        this.textViewFooterWhitespace = textViewFooterWhitespace;
        this.textViewNoItems = textViewNoItems;
        this.toolbarBlack = toolbarBlack;
    }

    @NonNull
    public static FragmentRecordsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecordsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<FragmentRecordsListBinding>inflate(inflater, org.torvitia.clients.R.layout.fragment_records_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRecordsListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecordsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<FragmentRecordsListBinding>inflate(inflater, org.torvitia.clients.R.layout.fragment_records_list, null, false, component);
    }
    public static FragmentRecordsListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecordsListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent component) {
        // The cast assumes the binding that ViewDataBinding.bind returns for this layout id is a
        // FragmentRecordsListBinding.
        return (FragmentRecordsListBinding)bind(component, view, org.torvitia.clients.R.layout.fragment_records_list);
    }
}
