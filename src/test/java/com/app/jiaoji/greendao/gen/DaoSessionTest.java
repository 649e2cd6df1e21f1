/*
 * Robolectric tests for the DAO session. fill inserts three cart rows and one row in each of three
 * other tables. all serializes every table to JSON, so two sessions can be compared as strings.
 */
package com.app.jiaoji.greendao.gen;

import static org.junit.Assert.*;

import com.app.jiaoji.bean.cart.CartGoodsEntity;
import com.app.jiaoji.bean.search.HistorySearchData;
import com.app.jiaoji.bean.shop.*;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {
    static CartGoodsEntity cart(String shop, String good, int n) {
        // The rows differ only in shop id, good id and count. Ids are null, so the database
        // assigns keys 1, 2 and 3 in insertion order.
        return new CartGoodsEntity(null, shop, "店", 2, good, "菜", 1, n, "u", 12, 10.5, 99, 10, 1);
    }

    static DaoSession fill(String name) {
        DaoSession s = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), name);
        for (Object o : new Object[]{cart("s1", "g1", 2), cart("s1", "g2", 1), cart("s2", "g5", 3),
                new HistorySearchData(null, "面", 5), new FavoriteShopData(null, "s1", "鲜香"), new FootprintShopData(null, "s2", "老北京", 7)})
            s.insert(o);
        return s;
    }

    static String all(DaoSession s) {
        return new Gson().toJson(Arrays.asList(s.loadAll(CartGoodsEntity.class), s.loadAll(HistorySearchData.class),
                s.loadAll(FavoriteShopData.class), s.loadAll(FootprintShopData.class)));
    }

    @Test
    public void storesAndReadsTheFourTables() {
        // The second session is built on the first one's database. Equal JSON therefore shows the
        // rows were written, not just cached in the first session's identity scope.
        DaoSession w = fill("test.db"), s = new DaoMaster(w.getDatabase()).newSession();
        String rows = all(s);
        assertEquals(all(w), rows);
        assertTrue(rows, rows.contains("\"key\":3,\"goodOwnId\":\"s2\"") && rows.contains("\"id\":1,\"shopId\":\"s2\",\"shopName\":\"老北京\",\"time\":7"));
        CartGoodsEntityDao d = s.getCartGoodsEntityDao();
        assertEquals(1, d.queryBuilder().where(CartGoodsEntityDao.Properties.GoodId.eq("g2")).unique().getGoodCount());
        assertEquals(2, d.queryBuilder().where(CartGoodsEntityDao.Properties.GoodOwnId.eq("s1")).count());
        assertEquals("g5", d.queryBuilder().where(CartGoodsEntityDao.Properties.GoodOwnId.eq("s2")).unique().getGoodId());
    }

    @Test
    public void lowerVersionIsDroppedAndRecreated() {
        DaoSession s = fill("up.db");
        // Lowering the stored schema version makes the next dev session see an upgrade, which
        // drops and recreates every table, so all four come back empty.
        s.getDatabase().execSQL("PRAGMA user_version=2");
        s.getDatabase().close();
        assertEquals("[[],[],[],[]]", all(DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "up.db")));
    }

    @Test
    public void eachSessionHasItsOwnIdentityScope() {
        DaoMaster m = new DaoMaster(fill("id.db").getDatabase());
        DaoSession s1 = m.newSession(), s2 = m.newSession();
        // Within one session repeated loads return the same object, while another session over the
        // same database gets its own.
        CartGoodsEntity g = s1.load(CartGoodsEntity.class, 1L), g2 = s2.load(CartGoodsEntity.class, 1L);
        assertSame(g, s1.load(CartGoodsEntity.class, 1L));
        assertNotSame(g, g2);
        assertSame(g2, s2.load(CartGoodsEntity.class, 1L));
        FavoriteShopData f = s1.load(FavoriteShopData.class, 1L);
        // clear empties this session's identity scope, so later loads build new objects. The rows
        // stay in the database, as the count of 3 shows.
        s1.clear();
        assertNotSame(f, s1.load(FavoriteShopData.class, 1L));
        assertNotSame(g, g = s1.load(CartGoodsEntity.class, 1L));
        assertEquals("g1", g.getGoodId());
        assertEquals(3, s1.getCartGoodsEntityDao().count());
    }
}
