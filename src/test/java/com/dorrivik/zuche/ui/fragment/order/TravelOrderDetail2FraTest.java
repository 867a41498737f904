/*
 * Checks the second travel-order detail screen, the one whose tests show finished or
 * awaiting-evaluation orders. It reuses the order and open helpers of TravelOrderDetailFraTest, so
 * each order gets its own unique number and no other test touches it.
 */
package com.dorrivik.zuche.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;

import java.util.Arrays;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TravelOrderDetail2FraTest {

    @Test
    public void aFinishedOrderShowsItsDriverAndStars() throws Exception {
        Robo.login("2");
        com.google.gson.JsonObject order = TravelOrderDetailFraTest.order("6", "2");
        // The screen renders these two fields with units, so 29 must show as "29公里" and 87 as
        // "¥87".
        order.addProperty("distance", "29");
        order.addProperty("allprice", "87");
        Activity detail = TravelOrderDetailFraTest.open(TravelOrderDetail2Fra.class, order);
        assertTrue(Robo.texts(detail).containsAll(Arrays.asList("订单当前状态：已完成", "29公里", "¥87", "钱师傅", "13900000002")));
        // The rating comes from driver 2's seeded record, which gives 4.5.
        assertEquals(4.5f, ((MaterialRatingBar) detail.findViewById(R.id.pdstar)).getRating(), 0);
    }

    @Test
    public void aDriverWithoutStarsYetShowsAnEmptyRating() throws Exception {
        Robo.login("2");
        String driver = Robo.id("d");
        // Clones driver 2 under a fresh id with an empty star value. The name stays "钱师傅", and the
        // rating bar must fall back to 0.
        Robo.copy("drivers", "driverid", "2", "driverid", driver, "star", "");
        Activity detail = TravelOrderDetailFraTest.open(TravelOrderDetail2Fra.class, TravelOrderDetailFraTest.order("5", driver));
        assertTrue(Robo.texts(detail).containsAll(Arrays.asList("订单当前状态：待评价", "钱师傅")));
        assertEquals(0f, ((MaterialRatingBar) detail.findViewById(R.id.pdstar)).getRating(), 0);
    }

    @Test
    public void aDetailComingBackAfterTheScreenClosedIsDropped() throws Exception {
        Robo.login("2");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("ordernum", TravelOrderDetailFraTest.order("6", "2").get("ordernum").getAsString());
        // Has no assertion of its own. It passes when the screen's late replies, arriving after
        // closeBeforeReplies has shut it, are handled without an exception.
        Robo.closeBeforeReplies(TravelOrderDetail2Fra.class, args);
    }
}
