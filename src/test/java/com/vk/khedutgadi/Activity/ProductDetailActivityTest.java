package com.vk.khedutgadi.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.vk.khedutgadi.Model.Products;
import com.vk.khedutgadi.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProductDetailActivityTest extends AppTestBase {

    static Intent productIntent(String id, String name, String details, String image) {
        Products products = new Products();
        products.p_id = id;
        products.p_name = name;
        products.p_details = details;
        products.p_image = image;
        return new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("products", products);
    }

    @Test
    public void showsTheProductItWasGiven() throws Exception {
        ProductDetailActivity activity = start(ProductDetailActivity.class,
                productIntent("3", "Battery sprayer", "16 litre battery pump sprayer.", "sprayer.png"));

        assertEquals("Battery sprayer", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("16 litre battery pump sprayer.", ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());
        waitFor(() -> count("/admin/assets/images/product/sprayer.png") > 0);
        assertTrue(count("/admin/assets/images/product/sprayer.png") > 0);
    }
}
