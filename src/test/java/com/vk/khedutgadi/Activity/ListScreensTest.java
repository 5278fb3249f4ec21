/*
 * Exercises the content screens against the test backend: about and contact text, today's city
 * prices, gallery, categories, category guides, and the JSON parser. Each screen fetches its data
 * on start, so the tests wait until the views fill, then tap list rows and follow the started
 * intent to the next screen. Image loads are proved by counting requests to the backend's image
 * paths rather than by inspecting bitmaps. The last test feeds failed replies straight into each
 * screen's response callback. It then checks that lists, text, city and image all keep their
 * earlier state.
 */
package com.vk.khedutgadi.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.khedutgadi.Model.Categories;
import com.vk.khedutgadi.Model.City;
import com.vk.khedutgadi.R;
import com.vk.khedutgadi.ws.JsonParserUniversal;
import com.vk.khedutgadi.ws.NetworkCall;
import com.vk.khedutgadi.ws.Services;

import org.json.JSONObject;
import org.junit.Test;

public class ListScreensTest extends AppTestBase {

    /**
     * Reads a TextView's current text by id. It is used both in assertions and inside waitFor
     * polls.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the category that CategoryDetailActivity reads from the cat_id extra.
     * DashboardActivityTest uses it too.
     */
    static Intent categoryIntent(String id, String name) {
        Categories category = new Categories();
        category.cak_id = id;
        category.cak_name = name;
        return intent(CategoryDetailActivity.class).putExtra("cat_id", category);
    }

    @Test
    public void aboutAndContactShowTheDecodedHtml() throws Exception {
        AboutActivity about = start(AboutActivity.class, intent(AboutActivity.class));
        waitFor(() -> text(about, R.id.tv_desc).contains("Farm guides, crop prices and tools for farmers."));
        // The HTML reply is rendered as plain text, so the heading comes first with no markup
        // around it.
        assertTrue(text(about, R.id.tv_desc).startsWith("About us"));

        ContactActivity contact = start(ContactActivity.class, intent(ContactActivity.class));
        waitFor(() -> text(contact, R.id.tv_desc).contains("Phone: 0281 000000"));
        // No raw paragraph tag may survive the decoding.
        assertTrue(!text(contact, R.id.tv_desc).contains("<p>"));
    }

    /** Whether the zoom view shows a loaded price image, not the placeholder. */
    static boolean priceShown(TodayActivity today) {
        Drawable shown = today.myZoomageView.getDrawable();
        // A drawable created from empty_view is the placeholder, so any other drawable counts as a
        // loaded image.
        return shown != null && shadowOf(shown).getCreatedFromResId() != R.drawable.empty_view;
    }

    @Test
    public void todayShowsTheFirstCityAndLoadsThePickedCitysPrice() throws Exception {
        TodayActivity today = start(TodayActivity.class, intent(TodayActivity.class));
        // The view starts empty: an image shows once the first city's price has come back.
        waitFor(() -> priceShown(today));
        assertEquals("Rajkot", text(today, R.id.tv_city));
        assertTrue(count("/admin/assets/images/price/rajkot.png") > 0);

        today.tv_city.performClick();
        // The popup lists all three cities. Item id 1 picks Junagadh, the item at position 1.
        assertEquals(3, today.popup.getMenu().size());
        assertEquals("Junagadh", today.popup.getMenu().getItem(1).getTitle().toString());
        today.popup.getMenu().performIdentifierAction(1, 0);
        assertEquals("Junagadh", text(today, R.id.tv_city));
        // Waits for the Loading dialog of the new price request to close before checking the
        // image.
        waitForReply();
        waitFor(() -> priceShown(today));
        assertTrue(count("/admin/assets/images/price/junagadh.png") > 0);

        // Amreli has no price: the placeholder is shown instead.
        today.tv_city.performClick();
        today.popup.getMenu().performIdentifierAction(2, 0);
        assertEquals("Amreli", text(today, R.id.tv_city));
        waitForReply();
        // The placeholder is identified by the resource id it was created from.
        assertEquals(R.drawable.empty_view, shadowOf(today.myZoomageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void parserSkipsAKeyItCannotSetAndFillsNestedModels() throws Exception {
        JsonParserUniversal parser = new JsonParserUniversal();
        // A number for the String city_id is skipped; city_name still fills.
        City city = (City) parser.parseJson(new JSONObject("{\"city_id\":3,\"city_name\":\"Amreli\"}"), new City());
        assertEquals("Amreli", city.getCity_name());

        // A key whose field is itself a model is parsed into a new instance of that model, even
        // though holder.city starts null.
        CityHolder holder = (CityHolder) parser.parseJson(
                new JSONObject("{\"city\":{\"city_id\":\"1\",\"city_name\":\"Rajkot\"}}"), new CityHolder());
        assertEquals("Rajkot", holder.city.getCity_name());
    }

    @Test
    public void galleryGridOpensTheTappedImageZoomable() throws Exception {
        GallaryActivity gallery = start(GallaryActivity.class, intent(GallaryActivity.class));
        // Three images sit in a two-column grid; tapping position 1 opens that image's detail.
        tap(gallery.recyclerView, 3, 1);
        assertEquals(2, ((GridLayoutManager) gallery.recyclerView.getLayoutManager()).getSpanCount());

        GallaryDetailActivity detail = (GallaryDetailActivity) next(gallery);
        // The detail screen receives the image file name and fetches it from the gallery image
        // path.
        assertEquals("harvest.png", detail.image);
        assertTrue(count("/admin/assets/images/gallery/harvest.png") > 0);
        waitFor(() -> detail.myZoomageView.getDrawable() != null);
    }

    @Test
    public void categoryGridOpensTheTappedCategory() throws Exception {
        CategoryActivity categories = start(CategoryActivity.class, intent(CategoryActivity.class));
        // Categories use a three-column grid, unlike the two-column product and gallery grids.
        tap(categories.recyclerView, 3, 1);
        assertEquals(3, ((GridLayoutManager) categories.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals("Government schemes", ((TextView) categories.recyclerView
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content)).getText().toString());

        CategoryDetailActivity detail = (CategoryDetailActivity) next(categories);
        assertEquals("Government schemes", text(detail, R.id.tv_title_heder));
        // The chosen category, id 2, has exactly one guide, and that guide's id is 3.
        tap(detail.recyclerView, 1, 0);
        assertEquals("3", detail.pakDetailArrayList.get(0).getPak_id());
    }

    @Test
    public void categoryGuidesListOnlyThatCategoryAndOpenTheTappedGuide() throws Exception {
        // Category 1 has two guides, and the list shows only those.
        CategoryDetailActivity guides = start(CategoryDetailActivity.class, categoryIntent("1", "Crops"));
        assertEquals("Crops", text(guides, R.id.tv_title_heder));
        tap(guides.recyclerView, 2, 1);
        assertEquals(2, ((GridLayoutManager) guides.recyclerView.getLayoutManager()).getSpanCount());
        // Guides keep the backend's order: Cotton comes first, so the tapped position 1 is
        // Groundnut.
        assertEquals("Cotton", guides.pakDetailArrayList.get(0).getPak_title());

        PakDetailActivity pak = (PakDetailActivity) next(guides);
        // The guide's title fills both the header and the body title, and its text fills the
        // description.
        assertEquals("Groundnut", text(pak, R.id.tv_title_heder));
        assertEquals("Groundnut", text(pak, R.id.tv_title));
        assertEquals("Light soil, seed treated before sowing.", text(pak, R.id.tv_desc));
        waitFor(() -> count("/admin/assets/images/pak/groundnut.png") > 0);
    }

    /** A reply whose success is not 1, or that is not JSON, leaves each screen as it was. */
    @Test
    public void failedRepliesLeaveEveryScreenAsItWas() throws Exception {
        // Three kinds of failure: success 0, a non-JSON page, and an empty body.
        String[] bad = {"{\"success\":0,\"message\":[]}", "<html>Service unavailable</html>", ""};

        GallaryActivity gallery = start(GallaryActivity.class, intent(GallaryActivity.class));
        CategoryActivity categories = start(CategoryActivity.class, intent(CategoryActivity.class));
        CategoryDetailActivity guides = start(CategoryDetailActivity.class, categoryIntent("1", "Crops"));
        DashboardActivity home = start(DashboardActivity.class, intent(DashboardActivity.class));
        AboutActivity about = start(AboutActivity.class, intent(AboutActivity.class));
        TodayActivity today = start(TodayActivity.class, intent(TodayActivity.class));
        RecyclerView[] lists = {gallery.recyclerView, categories.recyclerView, guides.recyclerView,
                home.recyclerView, home.recyclerView1};
        int[] sizes = {3, 3, 2, 3, 3};
        for (int i = 0; i < lists.length; i++) {
            RecyclerView list = lists[i];
            int size = sizes[i];
            // Waits until each list has its normal size, so the later comparisons start from a
            // filled screen.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == size);
        }
        // The about text and the Rajkot price image must also be in before the baseline is taken.
        waitFor(() -> text(about, R.id.tv_desc).contains("Farm guides") && count("/admin/assets/images/price/rajkot.png") > 0);
        // settle lets any late replies land now, so they cannot change the baseline afterwards.
        settle();
        // The adapter instances are recorded so the check can tell a replaced adapter from the
        // same one.
        RecyclerView.Adapter<?>[] adapters = new RecyclerView.Adapter<?>[lists.length];
        for (int i = 0; i < lists.length; i++) {
            adapters[i] = lists[i].getAdapter();
        }
        Object rajkot = today.myZoomageView.getDrawable();

        for (String reply : bad) {
            // Each reply goes straight to a screen's callback under the call name it handles. The
            // dashboard gets both PRODUCT and CAT.
            send(gallery.multiPartRequest, Services.GALLARY, reply);
            send(categories.multiPartRequest, Services.CAT, reply);
            send(guides.multiPartRequest, Services.CAT_DETAIL, reply);
            send(home.multiPartRequest, Services.PRODUCT, reply);
            send(home.multiPartRequest, Services.CAT, reply);
            send(about.multiPartRequest, Services.ABOUT, reply);
            send(today.multiPartRequest, Services.CITY, reply);
        }
        settle();

        for (int i = 0; i < lists.length; i++) {
            // assertSame fails if a failed reply installed a new adapter, even one of the same
            // size.
            assertSame(adapters[i], lists[i].getAdapter());
            assertEquals(sizes[i], lists[i].getAdapter().getItemCount());
        }
        assertTrue(text(about, R.id.tv_desc).contains("Farm guides"));
        assertEquals("Rajkot", text(today, R.id.tv_city));
        // The city list keeps all three entries, so a failed CITY reply did not clear it.
        assertEquals(3, today.cityArrayList.size());
        // The same drawable object shows the Rajkot image was not replaced by the placeholder.
        assertSame(rajkot, today.myZoomageView.getDrawable());
    }

    /**
     * Calls the callback synchronously on the test thread and bypasses the network.
     */
    static void send(NetworkCall.MultiPartRequest request, String call, String reply) {
        request.myResponseMethod(call, reply);
    }
}
