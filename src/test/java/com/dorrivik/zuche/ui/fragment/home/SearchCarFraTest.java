/*
 * Tests the car-model search screen SearchCarFra as user "1" against the seeded models. Type and
 * brand filters are chosen on screens started for a result and handed back with Robo.result. Every
 * list check goes through assertCars, which compares the shown texts against the six seeded names
 * in ALL. Other tests cover the detail row, the no-data view, a failing reply, replies arriving
 * after close, and paging with 20 added rows.
 */
package com.dorrivik.zuche.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.google.gson.JsonElement;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchCarFraTest {
    /**
     * The seeded names in list order; index 5, 别克GL8, is the row aRowOpensTheModelsDetail clicks.
     */
    private static final String[] ALL = {"大众朗逸", "大众途观L", "丰田凯美瑞", "丰田卡罗拉", "本田CR-V", "别克GL8"};
    private Activity host;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        Robo.login("1");
        host = Robo.open(SearchCarFra.class, new Bundle());
    }

    private List<String> cars() {
        RecyclerView list = host.findViewById(R.id.xRecyclerView);
        // A hidden list, as when the no-data view shows, counts as showing no models.
        return list.getVisibility() == View.VISIBLE ? Robo.texts(list) : java.util.Collections.<String>emptyList();
    }

    private void assertCars(String... names) {
        List<String> texts = cars();
        for (String name : ALL) {
            // Each of the six names must appear exactly when it is named. For example,
            // assertCars("大众朗逸") requires 朗逸 and the absence of the other five; the failure
            // message is the name. Names outside ALL are not checked.
            assertEquals(name, java.util.Arrays.asList(names).contains(name), texts.contains(name));
        }
    }

    private void pickType(String name) {
        host.findViewById(R.id.flLx).performClick();
        Activity types = Robo.nextForResult(host);
        AbsListView list = types.findViewById(R.id.lvType);
        // The click position comes from the text index, so this assumes each row shows exactly one
        // text.
        int i = Robo.texts(list).indexOf(name);
        list.performItemClick(list.getChildAt(i), i, i);
        Robo.click(types, "确定");
        Robo.result(host, types);
    }

    private void pickBrands(String... names) {
        host.findViewById(R.id.flPp).performClick();
        Activity brands = Robo.nextForResult(host);
        RecyclerView groups = brands.findViewById(R.id.recyclerView);
        for (String name : names) {
            // The groups are laid out again for each name, since a click can rebind rows. Each
            // group's grid is searched and the match is clicked; a name found in no group is
            // skipped silently.
            Robo.texts(groups);
            for (int g = 0; g < groups.getChildCount(); g++) {
                GridView grid = groups.getChildAt(g).findViewById(R.id.gv);
                int i = Robo.texts(grid).indexOf(name);
                if (i >= 0) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                }
            }
        }
        Robo.click(brands, "确定");
        Robo.result(host, brands);
    }

    @Test
    public void theUnfilteredListShowsEveryModel() {
        assertCars(ALL);
        assertTrue(Robo.texts(host).contains("1.5L|经济型|5座"));
    }

    @Test
    public void aTypeFilterNarrowsTheList() {
        pickType("SUV");
        assertCars("大众途观L", "本田CR-V");
    }

    @Test
    public void aBrandFilterTakesSeveralBrands() {
        pickBrands("丰田", "本田");
        assertCars("丰田凯美瑞", "丰田卡罗拉", "本田CR-V");
    }

    @Test
    public void clearingTheConditionsRestoresTheList() {
        pickType("经济型");
        pickBrands("大众");
        assertCars("大众朗逸");
        Robo.click(host, "清空条件");
        assertCars(ALL);
    }

    @Test
    public void aRowOpensTheModelsDetail() {
        RecyclerView list = host.findViewById(R.id.xRecyclerView);
        Robo.texts(list);
        list.getChildAt(5).performClick();
        Activity detail = Robo.next();
        List<String> texts = Robo.texts(detail);
        assertTrue(texts.contains("别克GL8"));
        assertTrue(texts.contains("排量：2.0T\n类型：商务车\n座位：7座"));
        assertEquals(2, ((android.view.ViewGroup) detail.findViewById(R.id.llImages)).getChildCount());
    }

    @Test
    public void aFilterWithNoMatchShowsTheNoDataView() {
        // No seeded model is both 商务车 and 大众, so the list empties and the no-data text shows.
        pickType("商务车");
        pickBrands("大众");
        assertCars();
        assertTrue(Robo.texts(host).contains("暂无车型"));
    }

    @Test
    public void aFailureReplyEndsTheRefresh() throws Exception {
        // Removing "models" makes the server's reply fail. The finally block puts it back, so
        // later tests see the seeded list.
        JsonElement models = Robo.server().data().remove("models");
        try {
            ((SwipeRefreshLayout) host.findViewById(R.id.refreshLayout)).setRefreshing(true);
            Robo.click(host, "清空条件");
            // The failure path must clear the spinner that was set by hand, and the earlier list
            // stays shown.
            assertFalse(((SwipeRefreshLayout) host.findViewById(R.id.refreshLayout)).isRefreshing());
            assertCars(ALL);
        } finally {
            Robo.server().data().add("models", models);
        }
    }

    @Test
    public void aListComingBackAfterTheScreenClosedIsDropped() {
        Robo.closeBeforeReplies(SearchCarFra.class, new Bundle());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        int seeded = Robo.server().data().getAsJsonArray("models").size();
        // The twenty copies share pmid 1's fields under new keys, and closing removes them again
        // for later tests. The first page then holds 20 rows, and after loading more the total is
        // seeded + 20; with six seeded rows, that is 20 and then 26.
        try (AutoCloseable added = Robo.twentyCopies("models", "pmid", "1")) {
            Robo.click(host, "清空条件");
            RecyclerView list = host.findViewById(R.id.xRecyclerView);
            assertEquals(20, list.getAdapter().getItemCount());
            Robo.loadMore(host.getWindow().getDecorView());
            assertEquals(seeded + 20, list.getAdapter().getItemCount());
        }
    }
}
