/*
 * Runs the shared payment check from OrderDetailFraTest on CzOrderDetailFra with seeded order
 * C2001, its 长租说明： line and the fee lines 租期 and 2个月.
 */
package com.dorrivik.zuche.ui.fragment.order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CzOrderDetailFraTest {

    @Test
    public void anUnpaidOrderOpensPaymentFromGoPayAndTheFeeDialog() throws Exception {
        OrderDetailFraTest.opensPayment(CzOrderDetailFra.class, "C2001", "长租说明：", "租期", "2个月");
    }
}
