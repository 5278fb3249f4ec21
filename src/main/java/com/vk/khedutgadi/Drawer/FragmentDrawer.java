/*
 * Builds the navigation drawer's content as a plain ListView of the drawer_items string array and
 * ties it to a DrawerLayout owned by the host activity. The host must call setUp before any item
 * tap, because the click handler uses mDrawerLayout and containerView, and only setUp assigns
 * them. The host must also register a FragmentDrawerListener, since the handler calls it without a
 * null check. setUp makes the menu icon open the drawer and shifts the main layout by the drawer's
 * visible width while it slides.
 */
package com.vk.khedutgadi.Drawer;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vk.khedutgadi.R;

/**
 * Navigation drawer pane. Lists R.array.drawer_items; a tap closes the drawer and hands the
 * item's position to the listener.
 */
public class FragmentDrawer extends Fragment {

    /**
     * The pane looked up by id in setUp. It is passed to openDrawer and closeDrawer so the
     * DrawerLayout knows which child to move.
     */
    private View containerView;
    private DrawerLayout mDrawerLayout;
    private FragmentDrawerListener drawerListener;

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setBackgroundResource(R.color.drawer);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.drawer_items)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDrawerLayout.closeDrawer(containerView);
                // The view and position go to the host, which decides what each position opens.
                drawerListener.onDrawerItemSelected(view, position);
            }
        });
        return listView;
    }

    /**
     * The menu icon opens the pane with id fragmentId, and mainLay slides along with it.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, ImageView navMenu, final RelativeLayout mainLay) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        navMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(containerView);
            }
        });
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // slideOffset runs from 0 when closed to 1 when open. With a 300 px pane halfway
                // open, the main layout moves 150 px right and stays beside the pane.
                mainLay.setTranslationX(slideOffset * drawerView.getWidth());
            }
        });
    }

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }
}
