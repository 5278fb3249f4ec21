/*
 * Tests the product detail screen and the order flow behind its btnNext button. A user whose phone
 * is on record orders straight away, which shows a toast and the thank-you alert. A user without a
 * phone gets a dialog with et_mobile, and the number must be filled in before the number and the
 * order are sent. The backend's request log and order list, read through count and
 * FarmStore.orders, show what was sent. An order entry is the user id and the product id joined by
 * a colon. The last test covers the login and order error paths.
 */
package com.vk.khedutgadi.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vk.khedutgadi.App;
import com.vk.khedutgadi.Model.Products;
import com.vk.khedutgadi.R;

import farmstore.FarmStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductDetailActivityTest extends AppTestBase {
    /**
     * The exact message of the alert shown after a successful order; thanked compares against it.
     */
    static final String THANKS = "ઓર્ડર કરવા બદલ આભાર!\nટુંક સમયમાં ખેતીસેવા કંપની તમારો સંપર્ક કરશે.";
    /**
     * Request path of the phone-number call, counted to tell whether a number was sent.
     */
    static final String SET_PHONE = "/admin/api/set_phonenumber.php";

    static Intent productIntent(String id, String name, String details, String image) {
        Products products = new Products();
        products.p_id = id;
        products.p_name = name;
        products.p_details = details;
        products.p_image = image;
        return intent(ProductDetailActivity.class).putExtra("products", products);
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static boolean thanked() {
        AlertDialog dialog = latestDialog();
        // String.valueOf turns a missing message into the text null, so the comparison never
        // throws.
        return dialog != null && dialog.isShowing() && THANKS.equals(String.valueOf(shadowOf(dialog).getMessage()));
    }

    static boolean phoneDialogShown() {
        AlertDialog dialog = latestDialog();
        // The phone dialog is recognised by its et_mobile field, which the thank-you alert lacks.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.et_mobile) != null;
    }

    /** Logs in, taps the product at position in the home grid, and returns its detail screen. */
    static ProductDetailActivity openProduct(String email, int position) throws Exception {
        DashboardActivity home = loginAs(email);
        // The home grid holds three products, and position picks the one to order.
        tap(home.recyclerView, 3, position);
        return (ProductDetailActivity) next(home);
    }

    @Test
    public void showsTheProductItWasGiven() throws Exception {
        ProductDetailActivity activity = start(ProductDetailActivity.class,
                productIntent("3", "Battery sprayer", "16 litre battery pump sprayer.", "sprayer.png"));

        assertEquals("Battery sprayer", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("16 litre battery pump sprayer.", ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());
        waitFor(() -> count("/admin/assets/images/product/sprayer.png") > 0);
    }

    @Test
    public void orderForAUserWithAPhoneOnRecord() throws Exception {
        ProductDetailActivity detail = openProduct("ramesh@farmstore.example", 1);
        assertEquals("Drip irrigation kit", detail.tv_title.getText().toString());

        detail.btnNext.performClick();
        waitFor(ProductDetailActivityTest::thanked);
        assertEquals("Phone number 9800000001 is on record", ShadowToast.getTextOfLatestToast());
        // The entry reads user id, colon, product id, so 1:2 is user 1 ordering product 2.
        assertTrue(FarmStore.orders().contains("1:2"));
    }

    @Test
    public void orderForAUserWithNoPhoneAsksForIt() throws Exception {
        ProductDetailActivity detail = openProduct("suresh@farmstore.example", 0);
        // The id stored at login is read now so the order entry can be matched later.
        String userId = App.mySharedPref.getUserId();
        // A baseline of phone calls already sent, so the test counts only its own.
        int phonesSent = count(SET_PHONE);

        // The close icon dismisses the dialog and sends nothing.
        detail.btnNext.performClick();
        waitFor(ProductDetailActivityTest::phoneDialogShown);
        AlertDialog closed = latestDialog();
        closed.findViewById(R.id.img_close).performClick();
        // settle gives any stray request time to arrive before the count is checked.
        settle();
        assertFalse(closed.isShowing());
        assertEquals(phonesSent, count(SET_PHONE));

        detail.btnNext.performClick();
        waitFor(ProductDetailActivityTest::phoneDialogShown);
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText("9800000002");
        dialog.findViewById(R.id.btn_submit).performClick();
        // Submitting a number closes the dialog at once, before the reply comes back.
        assertFalse(dialog.isShowing());
        waitFor(ProductDetailActivityTest::thanked);
        assertEquals(phonesSent + 1, count(SET_PHONE));
        // The product at position 0 has id 1 in this backend.
        assertTrue(FarmStore.orders().contains(userId + ":1"));
    }

    @Test
    public void loginAndOrderErrorPaths() throws Exception {
        // A bad or empty email: a toast, no request, no dashboard.
        Activity login = launch();
        EditText email = login.findViewById(R.id.et_email);
        Button button = login.findViewById(R.id.btn_login);
        int usersSent = count("/admin/api/set_user.php");
        // A missing address, a missing domain and a missing @ are each rejected by the email check
        // before any request.
        for (String bad : new String[] {"", "farmer@", "farmer.example"}) {
            email.setText(bad);
            button.performClick();
            assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());
        }
        settle();
        assertEquals(usersSent, count("/admin/api/set_user.php"));
        assertNull(shadowOf(login).getNextStartedActivity());

        // An empty number keeps the dialog open and sends nothing.
        loginAs("mahesh@farmstore.example");
        // Product 99 is unknown to the backend, which later refuses its order.
        ProductDetailActivity detail = start(ProductDetailActivity.class, productIntent("99", "Unknown", "", "none.png"));
        detail.btnNext.performClick();
        waitFor(ProductDetailActivityTest::phoneDialogShown);
        AlertDialog dialog = latestDialog();
        int phonesSent = count(SET_PHONE);
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
        // An empty number keeps the dialog open so the user can try again.
        assertTrue(dialog.isShowing());

        // The backend refuses an order for a product it doesn't have: no thank-you alert.
        int ordersSent = count("/admin/api/set_order.php");
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText("9800000003");
        dialog.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> count("/admin/api/set_order.php") > ordersSent);
        // The latest dialog here is the Loading one of the order request, so this waits until its
        // reply is handled.
        waitForReply();
        // The number was still sent once, but no thank-you alert followed the refused order.
        assertEquals(phonesSent + 1, count(SET_PHONE));
        assertFalse(thanked());
    }
}
