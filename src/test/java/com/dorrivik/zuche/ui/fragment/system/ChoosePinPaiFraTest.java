/*
 * Checks that the brand picker in single-select mode returns only the brand tapped last. The test
 * taps two brands in turn and then confirms.
 */
package com.dorrivik.zuche.ui.fragment.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoosePinPaiFraTest {

    @Test
    public void withoutIsMoreOnlyTheLastTappedBrandIsReturned() throws Exception {
        Robo.server();
        Activity host = Robo.open(ChoosePinPaiFra.class, new Bundle());
        RecyclerView groups = host.findViewById(R.id.recyclerView);
        for (String name : Arrays.asList("本田", "丰田")) {
            // Robo.texts is called only for its effect on the groups before their children are
            // read.
            Robo.texts(groups);
            // Each group is searched, since it is not known which grid holds the brand. A grid
            // without it gives index -1 and is skipped.
            for (int g = 0; g < groups.getChildCount(); g++) {
                GridView grid = groups.getChildAt(g).findViewById(R.id.gv);
                int i = Robo.texts(grid).indexOf(name);
                if (i >= 0) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                }
            }
        }
        Robo.click(host, "确定");
        // The result holds a single id, the one expected for the last tapped brand, rather than
        // both.
        assertEquals(Arrays.asList("2"), shadowOf(host).getResultIntent().getStringArrayListExtra("brandidlist"));
    }
}
