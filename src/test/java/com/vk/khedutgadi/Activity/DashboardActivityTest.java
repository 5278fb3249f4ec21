/*
 * Drives the dashboard under Robolectric: its two lists after login, the drawer items, the share,
 * logout and exit confirmations, the home tiles, and the back arrow of every other screen.
 * Navigation is checked by reading the last intent an activity started through its shadow. Drawer
 * picks go through the real menu icon and ListView, with frames drawn so the DrawerLayout
 * animation can finish. Dialog buttons are pressed on the latest alert, and the main looper is
 * idled so their handlers run before the assertions.
 */
package com.vk.khedutgadi.Activity;

import static com.vk.khedutgadi.Activity.ListScreensTest.categoryIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vk.khedutgadi.Model.PakDetail;
import com.vk.khedutgadi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DashboardActivityTest extends AppTestBase {

    /**
     * getNextStartedActivity consumes the intent, so each call sees only what was started since
     * the previous one. Null means nothing was started.
     */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Opens the drawer with the menu icon and taps the item at position in its list. */
    static void pick(DashboardActivity home, int position) throws Exception {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        ListView items = home.findViewById(R.id.fragment_navigation_drawer);
        home.nav_menu.performClick();
        // The drawer must be fully open before the item click. The main layout's translation shows
        // that the slide listener from setUp ran.
        slide(home, drawer, true);
        assertTrue(home.mainLay.getTranslationX() > 0);
        // The position is also passed as the id argument; the drawer listener only receives the
        // position.
        items.performItemClick(items.getChildAt(position), position, position);
        // Waiting for the close keeps the next pick from starting while the drawer is still
        // animating.
        slide(home, drawer, false);
    }

    /** The drawer slides in draw passes: draws frames until it is open or closed. */
    static void slide(DashboardActivity home, DrawerLayout drawer, boolean open) throws Exception {
        // A canvas the size of the drawer layout lets the whole decor view be drawn on every poll.
        Canvas canvas = new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            home.getWindow().getDecorView().draw(canvas);
            return drawer.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs whatever the button's handler queued on the main thread before the test
        // checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeListsProductsAndCategoriesAndOpensTheTappedProduct() throws Exception {
        DashboardActivity home = loginAs("dinesh@farmstore.example");
        // Three categories come back. Tapping the third, at position 2, must start the category
        // detail screen.
        tap(home.recyclerView1, 3, 2);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) home.recyclerView1.getLayoutManager()).getOrientation());
        assertEquals("Animal husbandry", ((TextView) home.recyclerView1.findViewHolderForAdapterPosition(2)
                .itemView.findViewById(R.id.content)).getText().toString());
        assertEquals(CategoryDetailActivity.class.getName(), started(home));

        tap(home.recyclerView, 3, 0);
        // Products use a two-column grid, while categories use a horizontal row.
        assertEquals(2, ((GridLayoutManager) home.recyclerView.getLayoutManager()).getSpanCount());
        TextView price = home.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price);
        assertEquals("Rs. 85000", price.getText().toString());
        // The product image is requested from the backend by its file name before the detail
        // screen is followed.
        waitFor(() -> count("/admin/assets/images/product/trolley.png") > 0);
        ProductDetailActivity detail = (ProductDetailActivity) next(home);
        assertEquals("Tractor trolley", detail.tv_title.getText().toString());
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        // Started directly, without logging in, the dashboard still loads both lists.
        DashboardActivity home = listed(start(DashboardActivity.class, intent(DashboardActivity.class)));
        // Position 0 starts no activity. Positions 1 to 4 open these screens in this order.
        Class<?>[] screens = {null, AboutActivity.class, ContactActivity.class, TodayActivity.class, GallaryActivity.class};
        for (int i = 0; i < screens.length; i++) {
            pick(home, i);
            assertEquals(screens[i] == null ? null : screens[i].getName(), started(home));
        }
    }

    @Test
    public void shareSendsTheShareText() throws Exception {
        DashboardActivity home = listed(start(DashboardActivity.class, intent(DashboardActivity.class)));
        // Position 5 is share: it starts a plain-text ACTION_SEND whose text begins with the app's
        // share line.
        pick(home, 5);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("હું ખેડૂતગાડી એપ્લિકેશનનો ઉપયોગ કરુ છું."));
    }

    @Test
    public void logoutAsksFirstThenOpensLogin() throws Exception {
        DashboardActivity home = start(DashboardActivity.class, intent(DashboardActivity.class));
        // Position 6 is logout. The negative button must leave the dashboard running and start
        // nothing.
        pick(home, 6);
        assertEquals("Are you sure?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        assertNull(started(home));

        pick(home, 6);
        // Confirming opens login and finishes the dashboard.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOnTheDashboardAsksBeforeExit() throws Exception {
        DashboardActivity home = start(DashboardActivity.class, intent(DashboardActivity.class));
        // Back shows an Exit? dialog instead of finishing at once; only the positive button
        // finishes the screen.
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit?", shadowOf(dialog).getTitle().toString());
        assertFalse(home.isFinishing());
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeTilesOpenTodaysPriceAndGallery() throws Exception {
        DashboardActivity home = listed(start(DashboardActivity.class, intent(DashboardActivity.class)));
        // row opens today's price and row1 the gallery. started consumes each intent, so the
        // second check cannot see the first one.
        home.row.performClick();
        assertEquals(TodayActivity.class.getName(), started(home));
        home.row1.performClick();
        assertEquals(GallaryActivity.class.getName(), started(home));
    }

    @Test
    public void backArrowFinishesEachScreen() throws Exception {
        // An empty PakDetail is enough for its detail screen to start and show its back arrow.
        PakDetail pak = new PakDetail();
        Intent[] intents = {intent(AboutActivity.class), intent(ContactActivity.class), intent(CategoryActivity.class),
                categoryIntent("2", "Government schemes"), intent(GallaryActivity.class),
                intent(GallaryDetailActivity.class).putExtra("image", "field.png"), intent(TodayActivity.class),
                intent(PakDetailActivity.class).putExtra("PakDetail", pak),
                ProductDetailActivityTest.productIntent("1", "Tractor trolley", "", "trolley.png")};
        // Each screen is started from its own intent and must finish when img_back is clicked. The
        // class name labels any failure.
        for (Intent screen : intents) {
            Activity activity = start(screen);
            activity.findViewById(R.id.img_back).performClick();
            assertTrue(screen.getComponent().getClassName(), activity.isFinishing());
        }
    }
}
